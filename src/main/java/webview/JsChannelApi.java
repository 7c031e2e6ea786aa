/*
 * Carries one ApiRegistrar, set once at construction and never replaced.
 */
package webview;

import registrar.ApiRegistrar;

public class JsChannelApi {
    public final ApiRegistrar registrar;

    public JsChannelApi(ApiRegistrar registrar) {
        this.registrar = registrar;
    }
}
