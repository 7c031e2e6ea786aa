/*
 * A lambda base class that stores a fixed arity and reports it through getArity. Its toString
 * shows the first implemented generic interface when there is no completion, and otherwise defers
 * to the parent's rendering.
 */
package app.functional;

import coroutines.Continuation;

import runtime.ArityFunction;

public abstract class ArityLambda extends Lambda implements ArityFunction {
    public final int arity;

    public ArityLambda(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public final int getArity() {
        return arity;
    }

    @Override
    public final String toString() {
        String rendered;
        if (completion == null) {
            // Render the implemented function interface without its package prefix
            rendered = getClass().getGenericInterfaces()[0].toString();
            if (rendered.startsWith("kotlin.jvm.functions.")) {
                // The 21 characters removed are exactly the length of the prefix just checked.
                rendered = rendered.substring(21);
            }
        } else {
            rendered = super.toString();
        }
        return rendered;
    }
}
