/*
 * Supplies an Object on demand and may throw any checked exception.
 */
package suppliers;

public interface ThrowingSupplier {
    Object get() throws Exception;
}
