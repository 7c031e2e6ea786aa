/*
 * Consumer whose behaviour is chosen by mode. For modes 0 and 1 every call ends in an exception: a
 * null value first resets the target and then throw null raises NullPointerException, and any
 * other value raises ClassCastException. Other modes cast the value to Snapshot, require a
 * non-null target via getClass, and call Invalidator.invalidate().
 */
package app.ui;

import chat.ChatContext;

import core.Snapshot;

import support.Invalidator;

import model.Target;

public final class ResultConsumer
implements function.Consumer {
    public final int mode;
    public final Target target;

    public ResultConsumer(Target target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * chatContext is not stored; this form always uses mode 1.
     */
    public ResultConsumer(Target target, ChatContext chatContext) {
        this.mode = 1;
        this.target = target;
    }

    @Override
    public final void accept(Object object) {
        switch (this.mode) {
            default: {
                Snapshot snapshot = (Snapshot)object;
                Object currentTarget = this.target;
                currentTarget.getClass();
                Invalidator.invalidate();
                return;
            }
            case 1: {
                if (object == null) {
                    this.target.reset();
                    throw null;
                }
                throw new ClassCastException();
            }
            case 0: 
        }
        if (object == null) {
            this.target.reset();
            throw null;
        }
        throw new ClassCastException();
    }
}
