/*
 * Declares no methods; GlobalProvider keeps its instances in a concurrent set.
 */
package providers;

public interface Provider {
}
