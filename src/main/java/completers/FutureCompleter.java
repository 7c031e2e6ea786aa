package completers;

import completer.Completer;

/** The completer of a future built from a resolver: the same thing as completer.Completer. */
public class FutureCompleter<T> extends Completer<T> {
}
