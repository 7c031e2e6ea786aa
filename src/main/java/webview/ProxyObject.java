/*
 * Keeps its InstanceApi; tag-26 test messages store these by identifier.
 */
package webview;

public class ProxyObject {
    public final InstanceApi api;

    public ProxyObject(InstanceApi api) {
        this.api = api;
    }
}
