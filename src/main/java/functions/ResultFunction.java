package functions;

/** Maps one value to another: the same function as functions.Function. */
public interface ResultFunction extends Function {
}
