package functions;

/** Maps one value to another. */
public interface ResultFunction {
    Object apply(Object value);
}
