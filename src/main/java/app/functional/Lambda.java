/*
 * Base class storing a completion Continuation; toString prints the concrete subclass's fully
 * qualified class name.
 */
package app.functional;

import coroutines.Continuation;

public abstract class Lambda {
    public final Continuation completion;

    public Lambda(Continuation completion) {
        this.completion = completion;
    }

    @Override
    public String toString() {
        return getClass().getName();
    }
}
