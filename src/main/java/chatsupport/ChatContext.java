package chatsupport;

/** The chat's context: the screen that owns the chat and receives the results of its picks. */
public class ChatContext {
    public final Object owner;

    /**
     * The owner is kept as given; its type is not checked here.
     */
    public ChatContext(Object owner) {
        this.owner = owner;
    }
}
