/*
 * Holds an untyped engine reference, null until a caller assigns one.
 */
package app.engine;

public class EngineHolder {
    public Object engine;
}
