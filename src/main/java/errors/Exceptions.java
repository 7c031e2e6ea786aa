package errors;

public final class Exceptions {
    /** Rethrows errors no caller can recover from. */
    public static void throwIfFatal(Throwable t) {
        if (t instanceof VirtualMachineError || t instanceof ThreadDeath || t instanceof LinkageError) {
            // The cast holds because all three checked types are Error subclasses.
            throw (Error) t;
        }
    }
}
