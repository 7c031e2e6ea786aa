/*
 * Checked exception with no fields or methods of its own.
 */
package scanner;

public class AlreadyStartedException extends Exception {
}
