package components;

import com.google.crypto.tink.internal.r_2;

public interface ComponentFactory {
    Object create(r_2 container);
}
