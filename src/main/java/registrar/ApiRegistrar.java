package registrar;

import messaging.Codec;

/** Holds the messenger and codec the APIs talk through. */
public class ApiRegistrar {
    public Object messenger;
    private final Codec codec;

    public ApiRegistrar(Object messenger, Codec codec) {
        this.messenger = messenger;
        this.codec = codec;
    }

    public Codec getCodec() {
        return codec;
    }
}
