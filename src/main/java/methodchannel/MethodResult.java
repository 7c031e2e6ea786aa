package methodchannel;

/** Answers a method call once: its result or an error. */
public interface MethodResult {
    void success(Object result);

    void error(String code, String message, Object details);
}
