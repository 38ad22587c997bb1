// Stand-in for the ad SDK download library's base monitor depend: a monitor depend that also gives status codes.
package com.ss.android.socialbase.downloader.depend;

public abstract class AbsMonitorDepend implements IMonitorDepend {
    public abstract int[] getMonitorStatus();
}
