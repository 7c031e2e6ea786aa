/*
 * Immutable triple of untyped values fixed at construction; their meaning rests with whoever
 * builds it.
 */
package app.functional;

public final class Settings {
    public final Object first;
    public final Object second;
    public final Object third;

    public Settings(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
