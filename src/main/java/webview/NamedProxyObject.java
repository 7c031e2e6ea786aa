/*
 * Pairs a fixed name with an InstanceApi; tag-27 test messages create these.
 */
package webview;

public class NamedProxyObject {
    public final String name;
    public final InstanceApi api;

    public NamedProxyObject(String name, InstanceApi api) {
        this.name = name;
        this.api = api;
    }
}
