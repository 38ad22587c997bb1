// Stand-in for the ad SDK download library's event reporter: keeps each event sent, in order.
package com.ss.android.downloadlib.event;

import com.ss.android.downloadad.api.model.DownloadAdInfo;
import com.ss.android.downloadlib.utils.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AdEventHandler {
    public static class Event {
        public final String tag;
        public final DownloadAdInfo adInfo;

        Event(String tag, DownloadAdInfo adInfo) {
            this.tag = tag;
            this.adInfo = adInfo;
        }
    }

    private static final AdEventHandler INSTANCE = new AdEventHandler();
    public final List<Event> events = new CopyOnWriteArrayList<>();

    public static AdEventHandler getInstance() {
        return INSTANCE;
    }

    public void sendEvent(String tag, DownloadAdInfo adInfo) {
        events.add(new Event(tag, adInfo));
        Logger.log("AdEventHandler", "event " + tag, null);
    }
}
