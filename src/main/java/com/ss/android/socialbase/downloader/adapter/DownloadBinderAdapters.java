/*
 * Converts download callbacks, helper strategies and whole download tasks between their local
 * interfaces and their AIDL binder interfaces. Each wrap method builds a Stub that forwards binder
 * calls to a local object. Each unwrap method builds a local object that calls through the AIDL
 * interface, catching RemoteException and falling back to a fixed default. wrapDownloadTask and
 * createDownloadTask apply these pairs to every component of a DownloadTask, one in each
 * direction. Listener events leaving through wrapDownloadListener are either run on the calling
 * thread or posted to the single static main-thread Handler.
 */
package com.ss.android.socialbase.downloader.adapter;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.SparseArray;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.AbsMonitorDepend;
import com.ss.android.socialbase.downloader.depend.IAidlChunkCalculator;
import com.ss.android.socialbase.downloader.depend.IAidlDiskSpaceHandler;
import com.ss.android.socialbase.downloader.depend.IAidlDownloadCompleteHandler;
import com.ss.android.socialbase.downloader.depend.IAidlDownloadDepend;
import com.ss.android.socialbase.downloader.depend.IAidlDownloadListener;
import com.ss.android.socialbase.downloader.depend.IAidlFileUriProvider;
import com.ss.android.socialbase.downloader.depend.IAidlForbiddenCallback;
import com.ss.android.socialbase.downloader.depend.IAidlForbiddenHandler;
import com.ss.android.socialbase.downloader.depend.IAidlInterceptor;
import com.ss.android.socialbase.downloader.depend.IAidlMonitorDepend;
import com.ss.android.socialbase.downloader.depend.IAidlNameFilter;
import com.ss.android.socialbase.downloader.depend.IAidlNotificationClickCallback;
import com.ss.android.socialbase.downloader.depend.IAidlNotificationEventListener;
import com.ss.android.socialbase.downloader.depend.IAidlProgressCallback;
import com.ss.android.socialbase.downloader.depend.IAidlRetryDelayTimeCalculator;
import com.ss.android.socialbase.downloader.depend.IDiskSpaceHandler;
import com.ss.android.socialbase.downloader.depend.IDownloadCompleteHandler;
import com.ss.android.socialbase.downloader.depend.IDownloadDepend;
import com.ss.android.socialbase.downloader.depend.IDownloadExtListener;
import com.ss.android.socialbase.downloader.depend.IDownloadFileUriProvider;
import com.ss.android.socialbase.downloader.depend.IDownloadInterceptor;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.depend.IForbiddenCallback;
import com.ss.android.socialbase.downloader.depend.IForbiddenHandler;
import com.ss.android.socialbase.downloader.depend.IMonitorDepend;
import com.ss.android.socialbase.downloader.depend.INameFilter;
import com.ss.android.socialbase.downloader.depend.INotificationClickCallback;
import com.ss.android.socialbase.downloader.depend.INotificationEventListener;
import com.ss.android.socialbase.downloader.depend.IProgressCallback;
import com.ss.android.socialbase.downloader.downloader.IChunkCalculator;
import com.ss.android.socialbase.downloader.downloader.IRetryDelayTimeCalculator;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.model.IAidlDownloadTask;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Converts download callbacks and tasks between their local form and their AIDL binder form.
 */
public class DownloadBinderAdapters {

    /**
     * Bound to the main Looper when the class loads, and shared by every listener Stub that posts
     * to the main thread. getMainHandler reads this field at each post, so replacing it redirects
     * only posts made after the change.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Wrapped listeners call this on every event instead of capturing the handler once, so they
     * always use the current value of mainHandler.
     */
    public static Handler getMainHandler() {
        return mainHandler;
    }

    /**
     * Returns null for a null provider. Otherwise the result is a local provider whose
     * getUriForFile passes both arguments unchanged to the AIDL provider and returns its Uri.
     */
    public static IDownloadFileUriProvider unwrapFileUriProvider(final IAidlFileUriProvider provider) {
        if (provider == null) {
            return null;
        }
        return new IDownloadFileUriProvider() {
            @Override
            public Uri getUriForFile(String name, String directory) {
                try {
                    return provider.getUriForFile(name, directory);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Reached only after a RemoteException has been printed. Callers cannot tell this
                // null apart from a null Uri sent back by the provider itself.
                return null;
            }
        };
    }

    /**
     * Maps the local method intercepte onto the AIDL method intercept, the reverse of
     * wrapInterceptor.
     */
    public static IDownloadInterceptor unwrapInterceptor(final IAidlInterceptor interceptor) {
        if (interceptor == null) {
            return null;
        }
        return new IDownloadInterceptor() {
            @Override
            public boolean intercepte() {
                try {
                    return interceptor.intercept();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // A failed binder call is reported as false, meaning nothing intercepts.
                return false;
            }
        };
    }

    /**
     * The declared return type is IDownloadListener, but the object is always an
     * IDownloadExtListener. Any instanceof IDownloadExtListener check on it therefore passes,
     * including the one in wrapDownloadListener when the object is wrapped again. Every event is
     * forwarded on the thread that raised it; switching threads happens only in
     * wrapDownloadListener.
     */
    public static IDownloadListener unwrapDownloadListener(final IAidlDownloadListener listener) {
        if (listener == null) {
            return null;
        }
        return new IDownloadExtListener() {
            @Override
            public void onExtraEvent(final DownloadInfo downloadInfo) {
                try {
                    listener.onExtraEvent(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            // Each callback below follows the same pattern as onExtraEvent. It forwards the same
            // arguments to the AIDL listener, then prints any RemoteException and returns
            // normally. A failed call never reaches the code that raised the event.
            @Override
            public void onPrepare(final DownloadInfo downloadInfo) {
                try {
                    listener.onPrepare(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart(DownloadInfo downloadInfo) {
                try {
                    listener.onStart(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRetry(DownloadInfo downloadInfo, BaseException baseException) {
                try {
                    listener.onRetry(downloadInfo, baseException);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(DownloadInfo downloadInfo) {
                try {
                    listener.onProgress(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPause(DownloadInfo downloadInfo) {
                try {
                    listener.onPause(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccessed(DownloadInfo downloadInfo) {
                try {
                    listener.onSuccessed(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(DownloadInfo downloadInfo, BaseException baseException) {
                try {
                    listener.onFailed(downloadInfo, baseException);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCanceled(DownloadInfo downloadInfo) {
                try {
                    listener.onCanceled(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRetryDelay(DownloadInfo downloadInfo, BaseException baseException) {
                try {
                    listener.onRetryDelay(downloadInfo, baseException);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFirstStart(DownloadInfo downloadInfo) {
                try {
                    listener.onFirstStart(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFirstSuccess(DownloadInfo downloadInfo) {
                try {
                    listener.onFirstSuccess(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }


    /**
     * The Stub forwards the three click callbacks and returns each boolean unchanged. No catch is
     * needed because the local interface declares no RemoteException.
     */
    public static IAidlNotificationClickCallback wrapCheckCallback(final INotificationClickCallback callback) {
        if (callback == null) {
            return null;
        }
        return new IAidlNotificationClickCallback.Stub() {
            @Override
            public boolean onSuccessClick(DownloadInfo downloadInfo) {
                return callback.onSuccessClick(downloadInfo);
            }

            @Override
            public boolean onPendingClick(DownloadInfo downloadInfo) {
                return callback.onPendingClick(downloadInfo);
            }

            @Override
            public boolean onFailedClick(DownloadInfo downloadInfo) {
                return callback.onFailedClick(downloadInfo);
            }
        };
    }

    /**
     * Each click method returns the remote answer. If the binder call fails, it prints the error
     * and returns false.
     */
    public static INotificationClickCallback unwrapCheckCallback(final IAidlNotificationClickCallback callback) {
        if (callback == null) {
            return null;
        }
        return new INotificationClickCallback() {
            @Override
            public boolean onSuccessClick(DownloadInfo downloadInfo) {
                try {
                    return callback.onSuccessClick(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onPendingClick(DownloadInfo downloadInfo) {
                try {
                    return callback.onPendingClick(downloadInfo);
                } catch (RemoteException e) {
                     e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onFailedClick(DownloadInfo downloadInfo) {
                try {
                    return callback.onFailedClick(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return false;
            }
        };
    }


    /**
     * Exposes a local retry delay calculator through binder. Both ints and the long result pass
     * through without change.
     */
    public static IAidlRetryDelayTimeCalculator wrapDelayCalculator(final IRetryDelayTimeCalculator calculator) {
        if (calculator == null) {
            return null;
        }
        return new IAidlRetryDelayTimeCalculator.Stub() {
            @Override
            public long calculateRetryDelayTime(int retryCount, int firstDefault) {
                return calculator.calculateRetryDelayTime(retryCount, firstDefault);
            }
        };
    }


    /**
     * Example: calculateRetryDelayTime(2, 500) sends 2 and 500 to the AIDL calculator and returns
     * its long. If the call throws RemoteException, the result is 0, not the 500 passed as
     * firstDefault.
     */
    public static IRetryDelayTimeCalculator unwrapDelayCalculator(final IAidlRetryDelayTimeCalculator calculator) {
        if (calculator == null) {
            return null;
        }
        return new IRetryDelayTimeCalculator() {
            @Override
            public long calculateRetryDelayTime(int retryCount, int firstDefault) {
                try {
                    return calculator.calculateRetryDelayTime(retryCount, firstDefault);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        };

    }


    /**
     * Passes both ints to the local progress callback in the same order.
     */
    public static IAidlProgressCallback wrapProgressCallback(final IProgressCallback callback) {
        if (callback == null) {
            return null;
        }
        return new IAidlProgressCallback.Stub() {
            @Override
            public void onProgress(int retryTime, int delayTime) {
                callback.onProgress(retryTime,delayTime);
            }
        };
    }

    /**
     * onProgress has no return value, so a failed binder call is only printed.
     */
    public static IProgressCallback unwrapProgressCallback(final IAidlProgressCallback callback) {
        if (callback == null) {
            return null;
        }
        return new IProgressCallback() {
            @Override
            public void onProgress(int retryTime, int delayTime) {
                try {
                    callback.onProgress(retryTime, delayTime);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }


    /**
     * The Stub returns the local strategy's chunk count for the given file length unchanged.
     */
    public static IAidlChunkCalculator wrapChunkStrategy(final IChunkCalculator strategy) {
        if (strategy == null) {
            return null;
        }
        return new IAidlChunkCalculator.Stub() {
            @Override
            public int calculateChunkCount(long fileLength) {
                return strategy.calculateChunkCount(fileLength);
            }
        };
    }

    /**
     * Example: calculateChunkCount(10485760) returns whatever count the AIDL strategy gives for
     * that length. A RemoteException gives 0.
     */
    public static IChunkCalculator unwrapChunkStrategy(final IAidlChunkCalculator strategy) {
        if (strategy == null) {
            return null;
        }
        return new IChunkCalculator() {
            @Override
            public int calculateChunkCount(long fileLength) {
                try {
                    return strategy.calculateChunkCount(fileLength);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return 0;
            }
        };
    }

    /**
     * Forwards every event, including one whose info is null, straight to the local depend.
     */
    public static IAidlDownloadDepend wrapDepend(final IDownloadDepend depend) {
        if (depend == null) {
            return null;
        }
        return new IAidlDownloadDepend.Stub() {
            @Override
            public void handleDownloadEvent(DownloadInfo info, BaseException baseException, int status) {
                depend.handleDownloadEvent(info, baseException, status);
            }
        };
    }


    /**
     * Unlike the Stub from wrapDepend, this side drops any event with a null DownloadInfo before
     * making the binder call.
     */
    public static IDownloadDepend unwrapDepend(final IAidlDownloadDepend depend) {
        if (depend == null) {
            return null;
        }
        return new IDownloadDepend() {
            @Override
            public void handleDownloadEvent(DownloadInfo info, BaseException baseException, int status) {
                // Checked before the try block, so a null info costs no binder call and prints
                // nothing.
                if (info == null) {
                    return;
                }
                try {
                    depend.handleDownloadEvent(info, baseException, status);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        };
    }

    /**
     * The Stub receives monitor logs as a JSON string and parses them back into a JSONObject for
     * the local depend. This mirrors the toString call in unwrapMonitorDepend.
     */
    public static IAidlMonitorDepend wrapMonitorDepend(final IMonitorDepend depend) {
        if (depend == null) {
            return null;
        }
        return new IAidlMonitorDepend.Stub() {
            @Override
            public String getEventTag() {

                return depend.getEventTag();
            }

            @Override
            public void sendMonitorLog(String str) {
                // A null or empty string is ignored, so the local depend never sees an empty log.
                if (TextUtils.isEmpty(str)) return;

                // If the string is not valid JSON, the JSONException is printed and the log is
                // dropped; sendMonitorLog is not called.
                try {
                    JSONObject json = new JSONObject(str);
                    depend.sendMonitorLog(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Only AbsMonitorDepend provides getMonitorStatus. For any other IMonitorDepend the
            // Stub reports null.
            @Override
            public int[] getMonitorStatus() {
                if (depend instanceof AbsMonitorDepend) {
                    return ((AbsMonitorDepend) depend).getMonitorStatus();
                }
                return null;
            }
        };
    }


    /**
     * The adapter subclasses AbsMonitorDepend so that wrapping it again with wrapMonitorDepend
     * still exposes getMonitorStatus through the instanceof check there.
     */
    public static IMonitorDepend unwrapMonitorDepend(final IAidlMonitorDepend depend) {
        if (depend == null) {
            return null;
        }
        return new AbsMonitorDepend() {
            @Override
            public void sendMonitorLog(JSONObject json) {
                // A null JSONObject is dropped before the binder call, since it has no string form
                // to send.
                if (json == null) {
                    return;
                }
                try {
                    // The log crosses the interface as its string form, and the Stub from
                    // wrapMonitorDepend parses it back.
                    depend.sendMonitorLog(json.toString());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public int[] getMonitorStatus() {
                try {
                    return depend.getMonitorStatus();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // On failure this returns null, the same value the Stub reports when no status is
                // available.
                return null;
            }

            @Override
            public String getEventTag() {
                try {
                    return depend.getEventTag();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // The event tag falls back to an empty string, not null, so callers of getEventTag
                // get a non-null String even when the binder call fails.
                return "";
            }
        };
    }

    /**
     * Unlike most adapters here, handle does not swallow binder failures. It turns them into a
     * BaseException with code 1008, so the failure surfaces through handle's declared exception.
     */
    public static IDownloadCompleteHandler unwrapCompleteHandler(final IAidlDownloadCompleteHandler handler) {
        if (handler == null) {
            return null;
        }
        return new IDownloadCompleteHandler() {
            @Override
            public void handle(DownloadInfo downloadInfo) throws BaseException {
                try {
                    handler.handle(downloadInfo);
                } catch (RemoteException e) {
                    throw new BaseException(1008, e);
                }
            }

            // needHandle reports false when the binder call fails.
            @Override
            public boolean needHandle(DownloadInfo downloadInfo) {
                try {
                    return handler.needHandle(downloadInfo);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return false;
            }
        };
    }

    /**
     * The AIDL handle method cannot declare the checked BaseException. The Stub therefore rethrows
     * it wrapped in an unchecked IllegalArgumentException, with the original as the cause.
     */
    public static IAidlDownloadCompleteHandler wrapCompleteHandler(final IDownloadCompleteHandler handler) {
        if (handler == null) {
            return null;
        }
        return new IAidlDownloadCompleteHandler.Stub() {

            @Override
            public void handle(DownloadInfo downloadInfo) {
                try {
                    handler.handle(downloadInfo);
                } catch (BaseException e) {
                    throw new IllegalArgumentException(e);
                }
            }

            @Override
            public boolean needHandle(DownloadInfo downloadInfo) {
                return handler.needHandle(downloadInfo);
            }
        };
    }

    /**
     * onCallback has no result, so a RemoteException is only printed.
     */
    public static IForbiddenCallback unwrapForbiddenCallback(final IAidlForbiddenCallback forbiddenCallback) {
        if (forbiddenCallback == null) {
            return null;
        }
        return new IForbiddenCallback() {
            @Override
            public void onCallback() {
                try {
                    forbiddenCallback.onCallback();
                } catch (RemoteException e) {
                	        e.printStackTrace();
                }
            }
        };
    }

    /**
     * The Stub calls the local forbidden callback directly.
     */
    public static IAidlForbiddenCallback wrapForbiddenCallback(final IForbiddenCallback forbiddenCallback) {
        if (forbiddenCallback == null) {
            return null;
        }
        return new IAidlForbiddenCallback.Stub() {
            @Override
            public void onCallback() {
                forbiddenCallback.onCallback();
            }
        };
    }

    /**
     * The forbidden callback argument arrives in AIDL form and is unwrapped before the local
     * handler sees it. Calling that callback from the local side goes back through the binder. A
     * null callback stays null because unwrapForbiddenCallback returns null for null.
     */
    public static IAidlDiskSpaceHandler wrapDiskSpaceHandler(final IDiskSpaceHandler handler) {
        if (handler == null) {
            return null;
        }
        return new IAidlDiskSpaceHandler.Stub() {
            @Override
            public boolean handleDiskSpace(long needSpace, long retainSpace, IAidlForbiddenCallback forbiddenCallback) {
                return handler.handleDiskSpace(needSpace, retainSpace, unwrapForbiddenCallback(forbiddenCallback));
            }
        };
    }

    /**
     * Mirrors wrapDiskSpaceHandler: the local callback is wrapped in a Stub so the AIDL handler
     * can call it back. A failed call reports false.
     */
    public static IDiskSpaceHandler unwrapDiskSpaceHandler(final IAidlDiskSpaceHandler handler) {
        if (handler == null) {
            return null;
        }
        return new IDiskSpaceHandler() {
            @Override
            public boolean handleDiskSpace(long needSpace, long retainSpace, IForbiddenCallback forbiddenCallback) {
                try {
                    return handler.handleDiskSpace(needSpace, retainSpace, wrapForbiddenCallback(forbiddenCallback));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return false;
            }
        };
    }

    /**
     * The name filter argument is unwrapped, so the local handler reads and writes names through
     * binder calls on the original filter.
     */
    public static IAidlForbiddenHandler wrapForbiddenHandler(final IForbiddenHandler handler) {
        if (handler == null) {
            return null;
        }
        return new IAidlForbiddenHandler.Stub() {
            @Override
            public boolean onForbidden(IAidlNameFilter elements) {
                return handler.onForbidden(unwrapNames(elements));
            }
        };
    }

    /**
     * The local filter is wrapped as a Stub before the call, so the AIDL handler can call setNames
     * and hasNames on it. Binder failure gives false.
     */
    public static IForbiddenHandler unwrapForbiddenHandler(final IAidlForbiddenHandler handler) {
        if (handler == null) {
            return null;
        }
        return new IForbiddenHandler() {
            @Override
            public boolean onForbidden(INameFilter names) {
                try {
                    return handler.onForbidden(wrapNames(names));
                } catch (RemoteException e) {
                     e.printStackTrace();
                }
                return false;
            }
        };
    }

    /**
     * setNames sends the whole list in one call. hasNames reports false if the binder call fails,
     * the same answer as when no names are set.
     */
    public static INameFilter unwrapNames(final IAidlNameFilter names) {
        if (names == null) {
            return null;
        }
        return new INameFilter() {
            @Override
            public void setNames(List<String> filterNames) {
                try {
                    names.setNames(filterNames);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean hasNames() {
                try {
                    return names.hasNames();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return false;
            }
        };
    }

    /**
     * The Stub hands the received list to the local filter and returns its hasNames result
     * unchanged.
     */
    public static IAidlNameFilter wrapNames(final INameFilter names) {
        if (names == null) {
            return null;
        }
        return new IAidlNameFilter.Stub() {
            @Override
            public void setNames(List<String> elements) {
                names.setNames(elements);
            }

            @Override
            public boolean hasNames() {
                return names.hasNames();
            }
        };
    }

    /**
     * All three methods forward their arguments and return values unchanged to the local listener.
     */
    public static IAidlNotificationEventListener wrapNotifyListener(final INotificationEventListener listener) {
        if (listener == null) {
            return null;
        }
        return new IAidlNotificationEventListener.Stub() {
            @Override
            public String getName() {
                return listener.getName();
            }

            @Override
            public void onNotificationEvent(int type, DownloadInfo downloadInfo, String clickAction, String jumpUrl) {
                listener.onNotificationEvent(type, downloadInfo, clickAction, jumpUrl);
            }

            @Override
            public boolean interceptNotification(boolean isFromFailedRetry) {
                return listener.interceptNotification(isFromFailedRetry);
            }
        };
    }


    /**
     * On binder failure getName returns null, interceptNotification returns false and
     * onNotificationEvent just prints the error.
     */
    public static INotificationEventListener unwrapNotifyListener(final IAidlNotificationEventListener listener) {
        if (listener == null) {
            return null;
        }
        return new INotificationEventListener() {
            @Override
            public String getName() {
                try {
                    return listener.getName();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            public void onNotificationEvent(int type, DownloadInfo downloadInfo, String clickAction, String jumpUrl) {
                try {
                    listener.onNotificationEvent(type, downloadInfo, clickAction, jumpUrl);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean interceptNotification(boolean isFromFailedRetry) {
                try {
                    return listener.interceptNotification(isFromFailedRetry);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                return false;
            }
        };
    }

    /**
     * Maps the AIDL method intercept onto the local method intercepte, the reverse of
     * unwrapInterceptor.
     */
    public static IAidlInterceptor wrapInterceptor(final IDownloadInterceptor interceptor) {
        if (interceptor == null) {
            return null;
        }
        return new IAidlInterceptor.Stub() {
            @Override
            public boolean intercept() {
                return interceptor.intercepte();
            }
        };
    }

    /**
     * The Stub returns the local provider's Uri for the given name and directory.
     */
    public static IAidlFileUriProvider wrapFileUriProvider(final IDownloadFileUriProvider provider) {
        if (provider == null) {
            return null;
        }
        return new IAidlFileUriProvider.Stub() {
            @Override
            public Uri getUriForFile(String name, String directory) {
                return provider.getUriForFile(name, directory);
            }
        };
    }


    /**
     * Returns a Stub that reads the DownloadTask on every call, never once at wrap time. Each
     * getter builds a new wrapper per call, and returns null when the task holds no such
     * component. Listener getters take a ListenerType ordinal as flag and turn it back into a
     * ListenerType with DownloadUtils.getListenerType.
     */
    public static IAidlDownloadTask wrapDownloadTask(final DownloadTask downloadTask) {
        if (downloadTask == null) {
            return null;
        }
        return new IAidlDownloadTask.Stub() {
            @Override
            public DownloadInfo getDownloadInfo() {
                return downloadTask.getDownloadInfo();
            }

            @Override
            public IAidlChunkCalculator getChunkStrategy() {
                return wrapChunkStrategy(downloadTask.getChunkStrategy());
            }

            @Override
            public IAidlNotificationEventListener getNotificationEventListener() {
                return wrapNotifyListener(downloadTask.getNotificationEventListener());
            }

            @Override
            public IAidlNotificationClickCallback getNotificationClickCallback() {
                return wrapCheckCallback(downloadTask.getNotificationClickCallback());
            }

            @Override
            public IAidlInterceptor getInterceptor() {
                return wrapInterceptor(downloadTask.getInterceptor());
            }

            @Override
            public IAidlDownloadDepend getDepend() {
                return wrapDepend(downloadTask.getDepend());
            }

            @Override
            public IAidlForbiddenHandler getForbiddenHandler() {
                return wrapForbiddenHandler(downloadTask.getForbiddenHandler());
            }

            @Override
            public IAidlRetryDelayTimeCalculator getRetryDelayTimeCalculator() {
                return wrapDelayCalculator(downloadTask.getRetryDelayTimeCalculator());
            }

            @Override
            public IAidlDiskSpaceHandler getDiskSpaceHandler() {
                return wrapDiskSpaceHandler(downloadTask.getDiskSpaceHandler());
            }

            @Override
            public IAidlMonitorDepend getMonitorDepend() {
                return wrapMonitorDepend(downloadTask.getMonitorDepend());
            }

            @Override
            public IAidlFileUriProvider getFileUriProvider() {
                return wrapFileUriProvider(downloadTask.getFileUriProvider());
            }

            @Override
            public int getDownloadListenerSize(int flag) {
                // Reports how many listeners of the given type the task holds;
                // attachDownloadListeners uses this as its loop bound.
                return downloadTask.getDownloadListenerSize(DownloadUtils.getListenerType(flag));
            }

            @Override
            public IAidlDownloadListener getSingleDownloadListener(int flag) {
                // Returns the single listener of this type. createDownloadTask keys it by the
                // hashCode of the binder object it receives, not by getListenerHashCode.
                IDownloadListener downloadListener = downloadTask.getSingleDownloadListener(DownloadUtils.getListenerType(flag));
                // sub-thread listeners are called directly, all others are posted to the main thread
                return wrapDownloadListener(downloadListener, flag != ListenerType.SUB.ordinal());
            }

            @Override
            public IAidlDownloadListener getDownloadListenerByIndex(int flag, int position) {
                // These indexed listeners are the ones attachDownloadListeners reads. Their
                // getListenerHashCode returns the local listener's hashCode, which becomes the
                // SparseArray key on the receiving side.
                IDownloadListener downloadListener = downloadTask.getDownloadListenerByIndex(DownloadUtils.getListenerType(flag), position);
                return wrapDownloadListener(downloadListener, flag != ListenerType.SUB.ordinal());
            }

            @Override
            public IAidlDownloadCompleteHandler getDownloadCompleteHandlerByIndex(int position) {
                // Returns null when the handler at this position is null, and
                // attachCompleteHandlers skips such entries.
                return wrapCompleteHandler(downloadTask.getDownloadCompleteHandlerByIndex(position));
            }

            @Override
            public int getDownloadCompleteHandlerSize() {
                // Relies on getDownloadCompleteHandlers returning a list; a null list would throw
                // here.
                return downloadTask.getDownloadCompleteHandlers().size();
            }
        };
    }

    /**
     * Builds a local DownloadTask from an AIDL task in a fixed order. First it sets the
     * DownloadInfo and the single-valued components, then the single listener of each type, then
     * the listener lists, and last the complete handlers. A RemoteException at any step prints the
     * error and returns null, and the partly built task is discarded.
     */
    public static DownloadTask createDownloadTask(final IAidlDownloadTask taskInfo) {
        if (taskInfo == null) {
            return null;
        }
        try {
            // This binder call runs first, so if the remote task is already unreachable nothing
            // else is attempted.
            DownloadTask downloadTask = new DownloadTask(taskInfo.getDownloadInfo());


            // Each getter result goes through its unwrap adapter. A component the remote task
            // lacks arrives as null and is set as null.
            downloadTask
                    .chunkStategy(unwrapChunkStrategy(taskInfo.getChunkStrategy()))
                    .notificationEventListener(unwrapNotifyListener(taskInfo.getNotificationEventListener()))
                    .interceptor(unwrapInterceptor(taskInfo.getInterceptor()))
                    .depend(unwrapDepend(taskInfo.getDepend()))
                    .monitorDepend(unwrapMonitorDepend(taskInfo.getMonitorDepend()))
                    .forbiddenHandler(unwrapForbiddenHandler(taskInfo.getForbiddenHandler()))
                    .diskSpaceHandler(unwrapDiskSpaceHandler(taskInfo.getDiskSpaceHandler()))
                    .fileUriProvider(unwrapFileUriProvider(taskInfo.getFileUriProvider()))
                    .notificationClickCallback(unwrapCheckCallback(taskInfo.getNotificationClickCallback()))
                    .retryDelayTimeCalculator(unwrapDelayCalculator(taskInfo.getRetryDelayTimeCalculator()))
            ;


            // The single listener of each type is registered under the hashCode of the binder
            // interface object received here. That is a different value from the
            // getListenerHashCode used for the listener lists below.
            IAidlDownloadListener mainThread = taskInfo.getSingleDownloadListener(ListenerType.MAIN.ordinal());
            if (mainThread != null) {
                downloadTask.mainThreadListenerWithHashCode(mainThread.hashCode(),
                        unwrapDownloadListener(mainThread));
            }

            IAidlDownloadListener subThread = taskInfo.getSingleDownloadListener(ListenerType.SUB.ordinal());
            if (subThread != null) {
                downloadTask.subThreadListenerWithHashCode(subThread.hashCode(),
                        unwrapDownloadListener(subThread));
            }

            IAidlDownloadListener notifyThread = taskInfo.getSingleDownloadListener(ListenerType.NOTIFICATION.ordinal());
            if (notifyThread != null) {
                downloadTask.notificationListenerWithHashCode(notifyThread.hashCode(),
                        unwrapDownloadListener(notifyThread));
            }

            // Runs after the single listeners for all three types. Each call hands
            // setDownloadListeners a freshly built SparseArray for its type.
            attachDownloadListeners(downloadTask, taskInfo, ListenerType.MAIN);
            attachDownloadListeners(downloadTask, taskInfo, ListenerType.SUB);
            attachDownloadListeners(downloadTask, taskInfo, ListenerType.NOTIFICATION);

            // Complete handlers are attached last. Any RemoteException while reading them also
            // falls through to the catch below.
            attachCompleteHandlers(downloadTask, taskInfo);

            return downloadTask;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reached only when a binder call above failed.
        return null;
    }


    /**
     * Reads the handler count once, then fetches each index in order and skips null entries.
     * Example: a count of 3 with index 1 null adds the handlers at indexes 0 and 2, in that order.
     * RemoteException propagates to the caller.
     */
    public static void attachCompleteHandlers(DownloadTask downloadTask,
    IAidlDownloadTask taskInfo) throws RemoteException {
        int completeHandlerCount = taskInfo.getDownloadCompleteHandlerSize();
        IAidlDownloadCompleteHandler completeHandler;
        for (int i = 0; i < completeHandlerCount; i++) {
            completeHandler = taskInfo.getDownloadCompleteHandlerByIndex(i);
            if (completeHandler != null) {
                downloadTask.addDownloadCompleteHandler(unwrapCompleteHandler(completeHandler));
            }
        }
    }


    /**
     * Builds a SparseArray of unwrapped listeners for one ListenerType. It passes that array to
     * setDownloadListeners even when the count is 0, in which case the array is empty.
     */
    public static void attachDownloadListeners(DownloadTask downloadTask, IAidlDownloadTask taskInfo, ListenerType threadType) throws RemoteException {
        int count = taskInfo.getDownloadListenerSize(threadType.ordinal());
        SparseArray<IDownloadListener> downloadListeners = new SparseArray<>();
        IAidlDownloadListener downloadListener;
        for (int i = 0; i < count; i++) {
            downloadListener = taskInfo.getDownloadListenerByIndex(threadType.ordinal(), i);
            if (downloadListener != null) {
                // The key comes from a second binder call per listener. If two listeners report
                // the same key, the one at the higher index overwrites the earlier one. Example:
                // keys 7, 9, 7 at indexes 0 to 2 leave two entries, and key 7 maps to index 2.
                downloadListeners.put(downloadListener.getListenerHashCode(), unwrapDownloadListener(downloadListener));
            }
        }
        downloadTask.setDownloadListeners(downloadListeners, threadType);
    }


    /**
     * When runInMainThread is true, each callback is posted as a Runnable to the main Handler and
     * the binder call returns at once. Posts to one Handler run in the order they were posted.
     * When it is false, the local listener runs on the thread that delivered the call.
     */
    public static IAidlDownloadListener wrapDownloadListener(final IDownloadListener listener,final  boolean runInMainThread) {
        if (listener == null) {
            return null;
        }
        return new IAidlDownloadListener.Stub() {
            @Override
            public int getListenerHashCode() {
                // Reports the wrapped local listener's hashCode, not the Stub's. Separate wraps of
                // one listener therefore give the same key to attachDownloadListeners.
                return listener.hashCode();
            }

            @Override
            public void onPrepare(final DownloadInfo downloadInfo) {
                // The captured arguments are final so the posted Runnable can read them after this
                // method has returned.
                if (runInMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                        listener.onPrepare(downloadInfo);
                        }
                    });
                } else {
                    listener.onPrepare(downloadInfo);
                }
            }

            @Override
            public void onFailed(final DownloadInfo downloadInfo, final BaseException baseException) {
                // Failure callbacks carry the exception into the Runnable together with the info.
                if (runInMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(downloadInfo, baseException);
                        }
                    });
                } else {
                    listener.onFailed(downloadInfo, baseException);
                }
            }

            @Override
            public void onStart(final DownloadInfo downloadInfo) {
                if (runInMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onStart(downloadInfo);
                        }
                    });
                } else {
                    listener.onStart(downloadInfo);
                }
            }

            @Override
            public void onRetry(final DownloadInfo downloadInfo, final BaseException baseException) {
                if (runInMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRetry(downloadInfo, baseException);
                        }
                    });
                } else {
                    listener.onRetry(downloadInfo, baseException);
                }
            }

            @Override
            public void onProgress(final DownloadInfo downloadInfo) {

                // Progress events follow the same choice, so with runInMainThread true each update
                // becomes its own queued Runnable on the main thread.
                if (runInMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(downloadInfo);
                        }
                    });
                } else {
                    listener.onProgress(downloadInfo);
                }

            }

            @Override
            public void onRetryDelay(final DownloadInfo downloadInfo, final BaseException baseException) {

                // Like onRetry, this passes both the info and the exception.
                if (runInMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onRetryDelay(downloadInfo,baseException);
                        }
                    });
                } else {
                    listener.onRetryDelay(downloadInfo, baseException);
                }

            }

            @Override
            public void onPause(final DownloadInfo downloadInfo) {
                // Pause, success and cancel callbacks below use the same post-or-call choice as
                // the others.
                if (runInMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onPause(downloadInfo);
                        }
                    });
                } else {
                    listener.onPause(downloadInfo);
                }

            }

            @Override
            public void onSuccessed(final DownloadInfo downloadInfo) {

                if (runInMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccessed(downloadInfo);
                        }
                    });
                } else {
                    listener.onSuccessed(downloadInfo);
                }

            }

            @Override
            public void onCanceled(final DownloadInfo downloadInfo) {

                if (runInMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCanceled(downloadInfo);
                        }
                    });
                } else {
                    listener.onCanceled(downloadInfo);
                }

            }

            @Override
            public void onFirstStart(final DownloadInfo downloadInfo) {

               // First-start and first-success events follow the same rule.
               if (runInMainThread) {
                   getMainHandler().post(new Runnable() {
                       @Override
                       public void run() {
                           listener.onFirstStart(downloadInfo);
                       }
                   });
               } else {
                   listener.onFirstStart(downloadInfo);
               }

            }

            @Override
            public void onFirstSuccess(final DownloadInfo downloadInfo) {
                if (runInMainThread) {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFirstSuccess(downloadInfo);
                        }
                    });
                } else {
                    listener.onFirstSuccess(downloadInfo);
                }

            }

            @Override
            public void onExtraEvent(final DownloadInfo downloadInfo) {
                // Extra events reach only listeners that implement IDownloadExtListener. For any
                // other listener the event is dropped on both the main-thread and direct paths.
                if (listener instanceof IDownloadExtListener) {
                    if (runInMainThread) {
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                            ((IDownloadExtListener) listener).onExtraEvent(downloadInfo);
                            }
                        });
                    } else {
                        ((IDownloadExtListener) listener).onExtraEvent(downloadInfo);
                    }

                }
            }
        };
    }


}
