package webview;

import registrar.ApiRegistrar;

/** The API that creates proxy objects for the other side. */
public class InstanceApi {
    /**
     * Its instance manager is where created proxies are stored under their identifiers.
     */
    public ApiRegistrar registrar;
}
