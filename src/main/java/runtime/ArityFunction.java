/*
 * A function that reports how many arguments it takes.
 */
package runtime;

public interface ArityFunction {
    int getArity();
}
