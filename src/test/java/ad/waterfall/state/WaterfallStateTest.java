/*
 * Checks WaterfallState's counters: pendingCount counts the given ids not marked loaded,
 * totalWaterfall counts the given entries less keys already decremented, isIdle turns true once
 * the last waterfall key is decremented with nothing pending, and reset empties the loaded map.
 */
package ad.waterfall.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_try19.h;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaterfallStateTest {
    private final WaterfallState state = new WaterfallState();

    @Test
    public void loadsAndWaterfallsCountDownToIdleAndResetClears() {
        state.loaded.put(1, false);
        state.loaded.put(2, true);
        state.updatePendingCount(Arrays.asList(1, 2, 3));
        // Id 1 is marked false and id 3 has no entry, so both count, while id 2 is loaded: 2
        // pending.
        assertEquals(2, state.pendingCount.get());
        state.markLoaded(1, false);
        // After the false mark and then the true mark for id 1, only id 3 is left pending: 1.
        state.markLoaded(1, true);
        assertEquals(1, state.pendingCount.get());
        // Ids 1 and 2 are now both loaded, so nothing is pending before the single waterfall entry
        // is counted.
        state.updatePendingCount(Arrays.asList(1, 2));
        state.updateWaterfallCount(Arrays.asList(new h("a")));
        assertFalse(state.isIdle());
        state.decrementWaterfall("a");
        assertTrue(state.isIdle());

        state.reset();
        state.updateWaterfallCount(Arrays.asList(new h("a"), new h("b")));
        assertEquals(2, state.totalWaterfall.get());
        assertTrue(state.loaded.isEmpty());
    }

    @Test
    public void decrementStopsAtZeroAndEachRecordedKeySubtractsOnce() {
        state.decrementWaterfall("a");
        state.decrementWaterfall("b");
        assertEquals(0, state.totalWaterfall.get());
        state.updateWaterfallCount(Arrays.asList(new h("a"), new h("a"), new h("b"), new h("c")));
        // Keys decremented while the count was already zero are still remembered: of the four
        // entries, with a twice, one goes for a and one for b, leaving 2.
        assertEquals(2, state.totalWaterfall.get());
    }
}
