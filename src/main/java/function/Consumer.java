package function;

public interface Consumer<T> {
    void accept(T value);
}
