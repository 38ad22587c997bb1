// Stand-in for the mediation ad SDK: the load, ready and view state its ad classes share (no SDK class of its own).
package com.bytedance.msdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * One ad of a local, always-filling network ("pangle", platform id 1, pre-eCPM "100.00"). Every event is
 * posted to the main looper; destroy drops the events still pending.
 */
public abstract class LocalAd {
    protected final Context context;
    protected final String adUnitId;
    protected final Handler handler = new Handler(Looper.getMainLooper());
    /** The placeholder view, once made. */
    protected View view;
    private final List<String> loadInfos = new ArrayList<>();
    private boolean ready;

    protected LocalAd(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /**
     * Fails when the ad unit id is empty. Otherwise the ad becomes ready and the success steps run, in
     * order.
     */
    protected final void load(final Consumer<AdError> onFail, Runnable... onSuccess) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            final AdError error = new AdError(40001, "ad unit id is empty");
            loadInfos.add("AdLoadInfo{adnName=pangle, rit=" + adUnitId + ", result=fail, code=40001, message=ad unit id is empty}");
            handler.post(() -> onFail.accept(error));
            return;
        }
        loadInfos.add("AdLoadInfo{adnName=pangle, rit=" + adUnitId + ", result=success, ecpm=" + getPreEcpm() + "}");
        handler.post(() -> ready = true);
        for (Runnable step : onSuccess) {
            handler.post(step);
        }
    }

    /**
     * Fails when the ad is not ready; otherwise plays the events in order and uses the ad up. Returns
     * whether it shows.
     */
    protected final boolean show(final Consumer<AdError> onFail, Runnable... events) {
        if (!ready) {
            final AdError error = new AdError(40002, "ad is not ready");
            handler.post(() -> onFail.accept(error));
            return false;
        }
        ready = false;
        for (Runnable event : events) {
            handler.post(event);
        }
        return true;
    }

    /**
     * Makes the placeholder: one solid colour, sized from the slot's image size in dp (the full parent
     * when not given). It runs onShown the first time it is visible on screen, and onClick on each click.
     */
    protected final View placeholder(int colour, AdSlot slot, final Runnable onShown, final Runnable onClick) {
        View placeholder = new View(context) {
            private boolean shown;

            @Override
            protected void onAttachedToWindow() {
                super.onAttachedToWindow();
                checkShown();
            }

            @Override
            protected void onVisibilityChanged(View changedView, int visibility) {
                super.onVisibilityChanged(changedView, visibility);
                checkShown();
            }

            /** On screen: attached, and it and every parent visible (the window's own state is not asked). */
            private void checkShown() {
                if (!shown && onShown != null && isAttachedToWindow() && isShown()) {
                    shown = true;
                    onShown.run();
                }
            }
        };
        placeholder.setBackgroundColor(colour);
        placeholder.setOnClickListener(v -> onClick.run());
        float density = context.getResources().getDisplayMetrics().density;
        int width = slot != null && slot.imageWidth > 0 ? Math.round(slot.imageWidth * density) : ViewGroup.LayoutParams.MATCH_PARENT;
        int height = slot != null && slot.imageHeight > 0 ? Math.round(slot.imageHeight * density) : ViewGroup.LayoutParams.MATCH_PARENT;
        placeholder.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        view = placeholder;
        return placeholder;
    }

    public boolean isReady() {
        return ready;
    }

    public int getAdNetworkPlatformId() {
        return 1;
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getPreEcpm() {
        return "100.00";
    }

    public List<String> getAdLoadInfoList() {
        return Collections.unmodifiableList(loadInfos);
    }

    public void destroy() {
        ready = false;
        handler.removeCallbacksAndMessages(null);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
