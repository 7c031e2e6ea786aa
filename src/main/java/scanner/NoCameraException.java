/*
 * Checked exception with no fields or methods of its own.
 */
package scanner;

public class NoCameraException extends Exception {
}
