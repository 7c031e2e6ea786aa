package firebasecore;

import java.util.HashMap;

public class CorePluginState {
    public static final HashMap instances = new HashMap();
}
