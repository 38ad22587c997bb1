// Stand-in for the ad SDK download library's download helpers (DownloadBinderAdapters uses it unimported,
// so it sits in the adapter package): maps a ListenerType ordinal back to the enum.
package com.ss.android.socialbase.downloader.adapter;

import com.ss.android.socialbase.downloader.constants.ListenerType;

public class DownloadUtils {
    /** Unknown ordinals map to MAIN. */
    public static ListenerType getListenerType(int ordinal) {
        ListenerType[] types = ListenerType.values();
        return ordinal >= 0 && ordinal < types.length ? types[ordinal] : ListenerType.MAIN;
    }
}
