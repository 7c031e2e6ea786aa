package payload;

/** What is sent: its text. */
public class Payload {
    public final String text;

    /**
     * ObjectBuilder.encode reads text and calls getBytes on it, so it must be non-null.
     */
    public Payload(String text) {
        this.text = text;
    }
}
