// Stand-in for the ad SDK download library's chunk calculator: how many chunks a file is fetched in.
package com.ss.android.socialbase.downloader.downloader;

public interface IChunkCalculator {
    int calculateChunkCount(long fileLength);
}
