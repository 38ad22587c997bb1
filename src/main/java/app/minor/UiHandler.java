/*
 * Holds one static Handler, created on the thread that first loads this class.
 */
package app.minor;

import android.os.Handler;

public final class UiHandler
{
    public static Handler handler = new Handler();
}
