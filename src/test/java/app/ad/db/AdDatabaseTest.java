/*
 * Checks that AdDatabase keeps one row per ad id, type and status: the first event inserts a row,
 * and a repeat updates it, raising the count and adding its price.
 */
package app.ad.db;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.telrotia.smallgamesdk.model.AdBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdDatabaseTest {

    @Test
    public void firstEventIsInsertedAndARepeatUpdatesItsRow() {
        // Clearing the singleton makes getInstance build a fresh database for this test.
        AdDatabase.instance = null;
        AdDatabase db = AdDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.insert(new AdBean("901", "banner", "onAdShow", 1, 100, 2500));
        db.insert(new AdBean("901", "banner", "onAdClicked", 1, 100, 2500));
        db.insert(new AdBean("901", "banner", "onAdShow", 1, 200, 3000));
        // The main looper is drained so any insert work posted to it has finished before the rows
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        Cursor shows = db.getReadableDatabase().rawQuery(
                "select ad_num, time, real_price, ad_amount, ad_price from ad_table where ad_status='onAdShow'", null);
        assertEquals(1, shows.getCount());
        shows.moveToFirst();
        // The two shows give ad_num 2 and the later time 200; real_price lists each price over 100
        // (2500 to 25.0, 3000 to 30.0), ad_amount sums the prices over 100000 (0.025 + 0.03), and
        // ad_price keeps the latest 30.0.
        assertEquals(2, shows.getInt(0));
        assertEquals(200, shows.getLong(1));
        assertEquals("25.0,30.0", shows.getString(2));
        assertEquals(0.025 + 0.03, shows.getDouble(3), 1e-9);
        assertEquals(30.0, shows.getDouble(4), 1e-9);
        shows.close();
        Cursor clicks = db.getReadableDatabase().rawQuery("select ad_num, ad_amount from ad_table where ad_status='onAdClicked'", null);
        clicks.moveToFirst();
        // The click row keeps its own count of 1 and the amount 0.025 from its single event.
        assertEquals(1, clicks.getInt(0));
        assertEquals(0.025, clicks.getDouble(1), 1e-9);
        clicks.close();
    }
}
