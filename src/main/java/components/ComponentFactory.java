/*
 * Builds a component instance from the container it can draw dependencies from.
 */
package components;

import com.google.firebase.components.ComponentContainer;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
