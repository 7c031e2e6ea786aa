package registrar;

import messaging.Codec;
import webview.InstanceManager;

/** Holds what the APIs share: the messenger and codec they talk through, and the instance manager. */
public class ApiRegistrar {
    /**
     * Not final, so the messenger can be replaced, while the codec and instance manager stay fixed
     * for this registrar.
     */
    public Object messenger;
    private final Codec codec;
    public final InstanceManager instanceManager = new InstanceManager();

    public ApiRegistrar(Object messenger, Codec codec) {
        this.messenger = messenger;
        this.codec = codec;
    }

    public Codec getCodec() {
        return codec;
    }
}
