package chat;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiConsumer;

/** The chat's shared state: whether older messages may remain, and named flags such as "typing". */
public final class ChatState {
    public static final ChatState instance = new ChatState();

    public boolean canLoadMore = true;
    public final Map<String, Boolean> flags = new ConcurrentHashMap<>();
    /**
     * Copy-on-write, so observers may be added or removed while setState iterates.
     */
    public final List<BiConsumer<String, Boolean>> observers = new CopyOnWriteArrayList<>();

    public void setState(String key, boolean value) {
        // The flag is stored before observers run, so they read the new value.
        flags.put(key, value);
        for (BiConsumer<String, Boolean> observer : observers) {
            observer.accept(key, value);
        }
    }
}
