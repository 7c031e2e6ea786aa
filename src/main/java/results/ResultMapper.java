/*
 * Turns a Result into the code resolved from it, as an Object.
 */
package results;

public interface ResultMapper {
    Object resolveCode(Result result);
}
