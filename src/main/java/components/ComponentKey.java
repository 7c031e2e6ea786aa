/*
 * Keys come only from of(), and two keys are equal when they hold the very same Class.
 */
package components;

/** Names the components registered for a type. */
public final class ComponentKey {
    public final Class<?> type;

    private ComponentKey(Class<?> type) {
        this.type = type;
    }

    public static ComponentKey of(Class<?> type) {
        return new ComponentKey(type);
    }

    @Override
    public boolean equals(Object obj) {
        // Class objects are compared with ==, and hashCode uses the type's hash, so equal keys
        // always hash alike.
        return obj instanceof ComponentKey && ((ComponentKey) obj).type == type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }
}
