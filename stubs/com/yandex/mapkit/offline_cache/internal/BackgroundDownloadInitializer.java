// Stand-in for the map kit's background download initializer: the job attached to it, if any.
package com.yandex.mapkit.offline_cache.internal;

public class BackgroundDownloadInitializer {
    public BackgroundDownloadJob job;
}
