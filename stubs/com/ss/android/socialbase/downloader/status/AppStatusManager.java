// Stand-in for the ad SDK download library's app status manager: tracks whether the app is in the
// foreground (from activity lifecycle) and keeps and notifies download status listeners.
package com.ss.android.socialbase.downloader.status;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class AppStatusManager implements Application.ActivityLifecycleCallbacks {
    public interface AppStatusListener {
        void onDownloadStart();

        void onDownloadFinished();
    }

    private static final AppStatusManager INSTANCE = new AppStatusManager();
    private final List<AppStatusListener> listeners = new CopyOnWriteArrayList<>();
    private final AtomicInteger startedActivities = new AtomicInteger();
    private boolean registered;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    /** Starts following the app's activities; foreground means at least one is started. */
    public synchronized void init(Application app) {
        if (!registered) {
            app.registerActivityLifecycleCallbacks(this);
            registered = true;
        }
    }

    public boolean isAppForeground() {
        return startedActivities.get() > 0;
    }

    public void addListener(AppStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(AppStatusListener listener) {
        listeners.remove(listener);
    }

    public List<AppStatusListener> getListeners() {
        return listeners;
    }

    /** Listeners may remove themselves while being told (the list is copy-on-write). */
    public void notifyDownloadStart() {
        for (AppStatusListener l : listeners) {
            l.onDownloadStart();
        }
    }

    public void notifyDownloadFinished() {
        for (AppStatusListener l : listeners) {
            l.onDownloadFinished();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivities.incrementAndGet();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedActivities.decrementAndGet() < 0) {
            startedActivities.set(0);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
