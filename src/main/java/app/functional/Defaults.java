/*
 * Holds a shared empty Settings constant and a mutable current Settings.
 */
package app.functional;

public abstract class Defaults {
    public static final Settings EMPTY = new Settings(null, null, null);
    public static Settings current;
}
