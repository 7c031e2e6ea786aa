/*
 * Immutable key and value pair; MapFactory turns a sequence of them into a map.
 */
package pairs;

public final class NamedValue {
    public final String key;
    public final Object value;

    public NamedValue(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
