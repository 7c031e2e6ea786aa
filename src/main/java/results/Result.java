/*
 * Result type with no members; ResultMapper resolves a code from it.
 */
package results;

public class Result {
}
