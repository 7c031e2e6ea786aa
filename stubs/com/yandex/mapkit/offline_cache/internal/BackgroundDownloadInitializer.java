// Stand-in for the map kit's background download initializer: the job it was started for.
package com.yandex.mapkit.offline_cache.internal;

public class BackgroundDownloadInitializer {
    public BackgroundDownloadJob job;
    public boolean started;
}
