/*
 * Receives either the loaded MetadataRepo or the Throwable that stopped loading.
 */
package app.util;

import app.common.MetadataRepo;

public interface EmojiCompatCallback {
    void onLoaded(MetadataRepo repo);

    void onFailed(Throwable t);
}
