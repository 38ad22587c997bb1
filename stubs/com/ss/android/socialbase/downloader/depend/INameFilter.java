// Stand-in for the ad SDK download library's name filter: a list of names to filter.
package com.ss.android.socialbase.downloader.depend;

import java.util.List;

public interface INameFilter {
    void setNames(List<String> names);

    boolean hasNames();
}
