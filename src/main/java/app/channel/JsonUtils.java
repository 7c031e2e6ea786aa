package app.channel;

/** String helpers for messages and descriptions. */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** The prefix followed by the value. */
    public static String concat(int value, String prefix) {
        // Example: concat(5, "id=") gives "id=5".
        return prefix + value;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /** Appends the last value and the closing suffix, and gives the whole text. */
    public static String finish(StringBuilder sb, int value, String suffix) {
        // Example: sb "[1,2," with 3 and "]" gives "[1,2,3]". sb keeps that text too.
        return sb.append(value).append(suffix).toString();
    }
}
