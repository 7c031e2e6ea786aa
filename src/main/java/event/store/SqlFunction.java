/*
 * Package-private function from one untyped input to one untyped output.
 */
package event.store;

interface SqlFunction {
    Object apply(Object input);
}
