// Stand-in for the map kit's background download job: starts an initializer for a job.
package com.yandex.mapkit.offline_cache.internal;

public class BackgroundDownloadJob {
    public static void a(BackgroundDownloadJob job, BackgroundDownloadInitializer init) {
        init.job = job;
        init.started = true;
    }
}
