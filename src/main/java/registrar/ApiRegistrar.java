package registrar;

import webview.InstanceManager;

/** Holds what the APIs share: the instance manager. */
public class ApiRegistrar {
    public final InstanceManager instanceManager = new InstanceManager();
}
