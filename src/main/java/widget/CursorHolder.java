/*
 * Inherits everything from CursorHolderBase and declares no members of its own.
 */
package widget;

import adapter.CursorHolderBase;

public class CursorHolder extends CursorHolderBase {
}
