/*
 * Delayed task that repeats the minor-info query when its timer fires.
 */
package app.minor;

public final class RecheckMinorTask implements Runnable
{
    @Override
    public final void run()
    {
        RealNameChecker.queryMinorAlert();
    }
}
