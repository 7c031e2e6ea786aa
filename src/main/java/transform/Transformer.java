/*
 * Maps one Object to another through its single apply method.
 */
package transform;

public interface Transformer {
    Object apply(Object input);
}
