// Stand-in for the ad SDK download library's listener kinds: by the thread the listener runs on.
package com.ss.android.socialbase.downloader.constants;

public enum ListenerType {
    MAIN, SUB, NOTIFICATION
}
