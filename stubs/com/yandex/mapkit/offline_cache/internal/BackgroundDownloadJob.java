// Stand-in for the map kit's background download job: attaches itself to an initializer and is detached again.
package com.yandex.mapkit.offline_cache.internal;

public class BackgroundDownloadJob {
    public static void a(BackgroundDownloadJob job, BackgroundDownloadInitializer init) {
        init.job = job;
    }

    public static void c(BackgroundDownloadInitializer init) {
        init.job = null;
    }
}
