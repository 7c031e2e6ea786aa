/*
 * Declares one copy method that returns another SelfCopyable instance.
 */
package app.functional;

public interface SelfCopyable {
    SelfCopyable copy();
}
