/*
 * Owns one EngineJni instance, created with the connection and never replaced.
 */
package app.engine;

public class EngineConnection {
    public final EngineJni jni = new EngineJni();
}
