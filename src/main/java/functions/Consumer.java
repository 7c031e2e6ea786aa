package functions;

public interface Consumer {
    void accept(Object value);
}
