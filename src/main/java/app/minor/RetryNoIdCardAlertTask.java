/*
 * Delayed task that reruns the no-ID-card alert time query after its wait.
 */
package app.minor;

public final class RetryNoIdCardAlertTask implements Runnable
{
    @Override
    public final void run()
    {
        RealNameChecker.queryNoIdCardAlertTime();
    }
}
