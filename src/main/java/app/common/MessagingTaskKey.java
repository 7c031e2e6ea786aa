/*
 * Wraps one MessagingTask; equals is not overridden, so keys compare by identity.
 */
package app.common;

public class MessagingTaskKey {
    public final MessagingTask task;

    public MessagingTaskKey(MessagingTask task) {
        this.task = task;
    }
}
