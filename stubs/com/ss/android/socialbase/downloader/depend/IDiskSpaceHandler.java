// Stand-in for the ad SDK download library's disk space handler: decides what to do when space runs short.
package com.ss.android.socialbase.downloader.depend;

public interface IDiskSpaceHandler {
    boolean handleDiskSpace(long needSpace, long retainSpace, IForbiddenCallback callback);
}
