// Stand-in for the process lifecycle owner whose delayed pause is RunnableTask type 19.
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    /** Activities still resumed; ON_PAUSE goes out at 0. */
    public int resumedCounter;
    /** Activities still started; ON_STOP goes out at 0. */
    public int startedCounter;
    public boolean pauseSent;
    public boolean stopSent;
    public final LifecycleRegistry registry = new LifecycleRegistry();
}
