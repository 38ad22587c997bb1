// Stand-in for the ad SDK download library's forbidden callback: told when a forbidden download may go on.
package com.ss.android.socialbase.downloader.depend;

public interface IForbiddenCallback {
    void onCallback();
}
