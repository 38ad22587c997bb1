/*
 * Checks the wrap and unwrap pairs in DownloadBinderAdapters that convert local download
 * interfaces to their AIDL forms and back. Each side is a dynamic proxy that writes every called
 * method name into calls. A round trip must forward each call and its result unchanged. When the
 * far side throws RemoteException, the unwrapped side returns a default instead: 0, null, a
 * silently dropped call, or a null task. The complete handler is the exception and raises
 * BaseException 1008. The second test rebuilds a DownloadTask from its AIDL form and checks that
 * its chunk strategy, typed listeners and complete handlers still reach the originals.
 */
package com.ss.android.socialbase.downloader.adapter;

import static com.ss.android.socialbase.downloader.adapter.DownloadBinderAdapters.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.RemoteException;

import com.ss.android.socialbase.downloader.constants.ListenerType;
import com.ss.android.socialbase.downloader.depend.IAidlChunkCalculator;
import com.ss.android.socialbase.downloader.depend.IAidlDownloadCompleteHandler;
import com.ss.android.socialbase.downloader.depend.IAidlDownloadListener;
import com.ss.android.socialbase.downloader.depend.IAidlNotificationEventListener;
import com.ss.android.socialbase.downloader.depend.IDownloadCompleteHandler;
import com.ss.android.socialbase.downloader.depend.IDownloadListener;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.model.DownloadTask;
import com.ss.android.socialbase.downloader.model.IAidlDownloadTask;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadBinderAdaptersTest {
    /**
     * The same instance is used throughout, so assertSame can prove that the rebuilt task holds
     * this exact object.
     */
    private final DownloadInfo info = new DownloadInfo.Builder("http://x/a.apk").build();
    private final List<String> calls = new ArrayList<>();

    /** Records each call's name in calls; with calls null every call fails with RemoteException. */
    public static <T> T fake(Class<T> type, List<String> calls) {
        // Object methods are answered on the spot and are never recorded: equals compares
        // identity, hashCode is the identity hash, and toString is "fake". This keeps proxies
        // usable as keys and list members without adding noise to calls. Every other call is
        // recorded and returns 7 for int, "tag" for String, and null otherwise.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? (Object) (p == a[0]) : m.getName().equals("hashCode") ? (Object) System.identityHashCode(p) : "fake";
            }
            if (calls == null) {
                throw new RemoteException();
            }
            calls.add(m.getName());
            return m.getReturnType() == int.class ? (Object) 7 : m.getReturnType() == String.class ? "tag" : null;
        }));
    }

    @Test
    public void wrapsForwardBothWaysAndAnswerDefaultsWhenTheFarSideFails() throws Exception {
        // A strategy of len / 10 applied to 100 gives 10 only if both the argument and the result
        // cross the round trip intact.
        assertEquals(10, unwrapChunkStrategy(wrapChunkStrategy(len -> (int) (len / 10))).calculateChunkCount(100));
        IAidlDownloadListener aidl = wrapDownloadListener(unwrapDownloadListener(fake(IAidlDownloadListener.class, calls)), false);
        aidl.onStart(info);
        aidl.onExtraEvent(info);
        assertEquals("tag", wrapNotifyListener(unwrapNotifyListener(fake(IAidlNotificationEventListener.class, calls))).getName());
        // The exact list shows that each call reached the inner proxy once and in the order it was
        // made.
        assertEquals(Arrays.asList("onStart", "onExtraEvent", "getName"), calls);

        // Every proxy from here on throws, so each line checks the default that the unwrapped side
        // returns in its place.
        assertEquals(0, unwrapChunkStrategy(fake(IAidlChunkCalculator.class, null)).calculateChunkCount(100));
        unwrapDownloadListener(fake(IAidlDownloadListener.class, null)).onStart(info);
        assertNull(unwrapNotifyListener(fake(IAidlNotificationEventListener.class, null)).getName());
        try {
            unwrapCompleteHandler(fake(IAidlDownloadCompleteHandler.class, null)).handle(info);
            fail();
        } catch (BaseException e) {
            assertEquals(1008, e.getErrorCode());
        }
        // A task whose remote side fails is not rebuilt at all.
        assertNull(createDownloadTask(fake(IAidlDownloadTask.class, null)));
    }

    @Test
    public void aTaskComesBackFromItsAidlFormWithItsListenersAndHandlers() throws Exception {
        // The main and sub listeners are registered under hash codes 1 and 2, so the rebuilt task
        // must keep them apart by ListenerType.
        DownloadTask task = new DownloadTask(info).chunkStategy(len -> 4)
                .mainThreadListenerWithHashCode(1, fake(IDownloadListener.class, calls))
                .subThreadListenerWithHashCode(2, fake(IDownloadListener.class, calls))
                .addDownloadCompleteHandler(fake(IDownloadCompleteHandler.class, calls));

        DownloadTask back = createDownloadTask(wrapDownloadTask(task));
        assertSame(info, back.getDownloadInfo());
        assertEquals(4, back.getChunkStrategy().calculateChunkCount(1));
        // The main-thread listener's call is posted to the main looper, so it is missing from
        // calls until the looper idles below.
        back.getSingleDownloadListener(ListenerType.MAIN).onSuccessed(info);
        back.getSingleDownloadListener(ListenerType.SUB).onProgress(info);
        back.getDownloadListenerByIndex(ListenerType.SUB, 0).onPause(info);
        back.getDownloadCompleteHandlerByIndex(0).handle(info);
        // Only the sub listener, the indexed listener and the handler have run so far, because
        // they are called directly.
        assertEquals(Arrays.asList("onProgress", "onPause", "handle"), calls);
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the posted onSuccessed is the fourth entry.
        assertEquals("onSuccessed", calls.get(3));
    }
}
