package webview;

import registrar.ApiRegistrar;

/** The API of the web storage. */
public class StorageApi {
    /**
     * May share one registrar, and so one instance manager, with InstanceApi.
     */
    public ApiRegistrar registrar;
}
