/*
 * Runs a loop on its own single-thread executor that, while started, uploads stored ad data
 * through HSReporter.trackDatabaseAdData every REPORT_TIME seconds. start and stop only set the
 * volatile isRun flag and reset mStartTime, both of which the loop thread reads. The loop is
 * launched in the constructor and keeps running after stop.
 */
package com.telrotia.smallgamesdk.report;

import android.content.Context;

import com.telrotia.smallgamesdk.comm.HsLogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TimingExecutor {
    public Context mContext;
    public volatile boolean isRun;//定时器启动标志位
    public volatile long mStartTime;//开始时间（定时器启动时的时间戳
    public ExecutorService mExecutorService;//线程池

    /**
     * The loop thread starts here; isRun stays false until start is called, so until then no
     * upload happens.
     */
    public TimingExecutor(Context context) {
        mContext = context;
        mExecutorService = Executors.newSingleThreadExecutor();
        mExecutorService.execute(new TimingRunnable(this));
    }

    public void start() {
        this.isRun = true;
        this.mStartTime = System.currentTimeMillis() / 1000;//秒
    }

    public void stop() {
        this.isRun = false;
        this.mStartTime = System.currentTimeMillis() / 1000;//重新复位
    }

    public class TimingRunnable implements Runnable {
        private final TimingExecutor executor;
        /**
         * Measured in seconds to match the second-based timestamps: 180 seconds between uploads.
         */
        public final int REPORT_TIME = 60 * 3; // 3分钟上报一次

        TimingRunnable(TimingExecutor executor) {
            this.executor = executor;
        }

        @Override
        public void run() {
            // 1。循环不停判断当前是否有新的请求
            // 2。判断时间间隔是否够   (当前时间戳-startTime) 时间相减   > 间隔时间
            // 3。满足条件做相应的定时操作（定时上报操作）
            while (true) {
                if (executor.isRun) {
                    long currentTime = System.currentTimeMillis() / 1000;
                    // For example, a start at 1000 s first uploads once the current time reaches
                    // 1180; mStartTime is then reset, so the next upload comes near 1360.
                    if (currentTime - executor.mStartTime >= REPORT_TIME) {
                        //这里是定时上报的相应操作
                        HsLogUtil.d("循环线程定时上报" + "  currentTime=" + currentTime + "   mStartTime=" + executor.mStartTime);

                        //上报逻辑代码
                        HSReporter.trackDatabaseAdData(executor.mContext);
                        executor.mStartTime = System.currentTimeMillis() / 1000;
                    }
                }
            }
        }
    }
}
