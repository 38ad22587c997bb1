/*
 * Tracks how many ad positions and waterfall entries are still loading, so isIdle can report when
 * both counts reach zero. updatePendingCount sets the pending count from a list of position ids
 * and markLoaded lowers it. updateWaterfallCount sets the waterfall total and decrementWaterfall
 * lowers it. Keys recorded by decrementWaterfall are subtracted again by a later
 * updateWaterfallCount. The methods that change the counts lock on the instance, because the
 * HashMap and ArrayList fields are not thread-safe.
 */
package ad.waterfall.state;

import android.text.TextUtils;

import com.bytedance.msdk.adapter.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/** 瀑布流加载状态 */
public final class WaterfallState {
    /**
     * Maps a position id to its loaded flag. An absent id and a false value both count as not
     * loaded.
     */
    public final Map<Integer, Boolean> loaded = new HashMap<>();
    public final Map<Integer, AtomicInteger> waterfallCounts = new HashMap<>();
    public final AtomicInteger pendingCount = new AtomicInteger();
    public final AtomicInteger retryCount = new AtomicInteger();
    public final AtomicBoolean ready = new AtomicBoolean(false);
    public final AtomicInteger totalWaterfall = new AtomicInteger();
    public final AtomicBoolean finished = new AtomicBoolean(false);
    public final List<Integer> loadedIds = new ArrayList<>();
    private List<String> decrementedKeys = new CopyOnWriteArrayList<>();
    public final AtomicBoolean idle = new AtomicBoolean(false);

    /**
     * 重置状态
     */
    public final void reset() {
        totalWaterfall.set(0);
        pendingCount.set(0);
        loaded.clear();
        waterfallCounts.clear();
        retryCount.set(0);
        ready.set(false);
        finished.set(false);
        decrementedKeys.clear();
        loadedIds.clear();
        idle.set(false);
    }

    /**
     * Changes something only when the id is present and false. A repeat call, or an id that was
     * never entered, leaves the map and the count alone.
     */
    public final void markLoaded(int positionId, boolean success) {
        synchronized (this) {
            Boolean flag = this.loaded.get(positionId);
            if (flag != null && !flag) {
                this.loaded.put(positionId, true);
                this.pendingCount.decrementAndGet();
            }
        }

    }

    public final void decrementWaterfall(String dedupeKey) {
        synchronized (this) {
            // 无论是否去重，都减少waterfall计数
            if (!TextUtils.isEmpty(dedupeKey)) {
                decrementedKeys.add(dedupeKey);
            }
            // The total never goes below zero. At zero the call only logs.
            if (this.totalWaterfall.get() != 0) {
                this.totalWaterfall.decrementAndGet();
            } else {
                Logger.e("TTMediationSDK", "decrementTotalWaterFall--waterfall数量减少一个 ---不用再减了不然就变成-1了");
            }
        }
    }

    /**
     * Recounts from scratch. For example, ids [1,2,3] with loaded {1:true, 2:false} give 2,
     * because 2 is false and 3 is absent. A null or empty list leaves the count unchanged.
     */
    public final void updatePendingCount(List<Integer> positionIds) {
        if (positionIds != null && positionIds.size() != 0) {
            synchronized (this) {
                AtomicInteger newPendingCount = new AtomicInteger();

                for (Integer id : positionIds) {
                    Boolean loaded = this.loaded.get(id);
                    if (loaded == null || !loaded) {
                        newPendingCount.incrementAndGet();
                    }
                }

                this.pendingCount.set(newPendingCount.get());
            }
        }
    }

    public final boolean isLoaded(int positionId) {
        return this.loaded.get(positionId) != null && this.loaded.get(positionId);
    }

    /**
     * The total is the list size minus one for each recorded key that equals some element's c()
     * value. The break stops one key from subtracting twice. For example, 5 elements and keys
     * ["a","b"] where only "a" matches give 4.
     */
    public final void updateWaterfallCount(List<bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_try19.h> waterfallList) {
        if (waterfallList != null && waterfallList.size() != 0) {
            synchronized (this) {
                int finalSize = waterfallList.size();
                for (String dedupeKey : decrementedKeys) {
                    for (bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_try19.h waterfall : waterfallList) {
                        if (!TextUtils.isEmpty(dedupeKey) && waterfall != null && dedupeKey.equals(waterfall.c())) {
                            finalSize--;
                            break;
                        }
                    }
                }
                this.totalWaterfall.set(finalSize);
            }
        }
    }

    private int getTotalWaterfall() {
        synchronized (this) {
            return this.totalWaterfall.get();
        }
    }

    private int getPendingCount() {
        synchronized (this) {
            return this.pendingCount.get();
        }
    }

    public final boolean isIdle() {
        // 没有待加载的广告位和waterfall
        return getPendingCount() == 0 && getTotalWaterfall() == 0;
    }
}
