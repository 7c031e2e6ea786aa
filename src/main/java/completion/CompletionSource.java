package completion;

import workfutures.SettableResult;

/** Completes its task with a result or an exception. */
public class CompletionSource {
    public final SettableResult task = new SettableResult();

    public void setResult(Object value) {
        task.set(value);
    }

    public void setException(Exception e) {
        task.setException(e);
    }
}
