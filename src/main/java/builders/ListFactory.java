/*
 * Wraps the given items as a fixed-size list backed by the same array.
 */
package builders;

import java.util.Arrays;
import java.util.List;

public final class ListFactory {
    public static List fromArray(Object... items) {
        return Arrays.asList(items);
    }
}
