/*
 * Pairs an owner object with a flag fixed at construction, which shouldRun reports unchanged.
 */
package app.common;

public class MessagingTask {
    public final Object owner;
    private final boolean run;

    public MessagingTask(Object owner, boolean run) {
        this.owner = owner;
        this.run = run;
    }

    public boolean shouldRun() {
        return run;
    }
}
