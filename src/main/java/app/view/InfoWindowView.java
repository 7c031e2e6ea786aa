/*
 * Final ViewDelegate subclass that adds no members of its own.
 */
package app.view;

import widget.ViewDelegate;

public final class InfoWindowView extends ViewDelegate {
}
