// Stand-in for the process lifecycle owner whose delayed pause is RunnableTask type 19.
package androidx.lifecycle;

public class J_2 {
    /** Activities still resumed; ON_PAUSE goes out at 0. */
    public int N;
    /** Activities still started; ON_STOP goes out at 0. */
    public int M;
    /** ON_PAUSE sent. */
    public boolean O;
    /** ON_STOP sent. */
    public boolean P;
    public final LifecycleRegistry R = new LifecycleRegistry();
}
