package function;

public interface ValueFunction<I, O> {
    O apply(I input);
}
