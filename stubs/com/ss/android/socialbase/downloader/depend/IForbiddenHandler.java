// Stand-in for the ad SDK download library's forbidden handler: decides about a forbidden download.
package com.ss.android.socialbase.downloader.depend;

public interface IForbiddenHandler {
    boolean onForbidden(INameFilter names);
}
