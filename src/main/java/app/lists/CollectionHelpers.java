/*
 * listOf returns an immutable one-element list; unlike List.of, it accepts a null item.
 */
package app.lists;

import java.util.Collections;
import java.util.List;

public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    public static <T> List<T> listOf(T item) {
        return Collections.singletonList(item);
    }
}
