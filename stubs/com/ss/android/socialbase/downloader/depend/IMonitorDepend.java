// Stand-in for the ad SDK download library's monitor depend: receives monitor logs.
package com.ss.android.socialbase.downloader.depend;

import org.json.JSONObject;

public interface IMonitorDepend {
    String getEventTag();

    void sendMonitorLog(JSONObject json);
}
