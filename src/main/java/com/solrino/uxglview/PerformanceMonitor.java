/*
 * Periodically samples this process's CPU share and memory footprint and pushes a text summary to
 * a listener on one background scheduler thread. The monitor is a lazily created singleton. init
 * must run before start, because start needs the interval and the memory sample needs the
 * ActivityManager. CPU is computed from the change in /proc/stat and /proc/<pid>/stat counters
 * between consecutive samples, so the first report shows 0. Memory is the process's total PSS
 * converted to megabytes.
 */
package com.solrino.uxglview;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;

import java.io.RandomAccessFile;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class PerformanceMonitor implements Runnable {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile PerformanceMonitor instance = null;
    private StatsListener listener = null;

    private ActivityManager activityManager;
    private RandomAccessFile systemStatFile;
    private RandomAccessFile processStatFile;

    /**
     * Cumulative counters from the previous sample; they stay null until the first sample, which
     * only records this baseline.
     */
    private Long lastTotalCpu;
    private Long lastProcessCpu;

    private long intervalMs;
    /**
     * A single thread means samples never overlap, so the stat files and last* fields are touched
     * by one sampling run at a time.
     */
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    private PerformanceMonitor() {

    }

    public static PerformanceMonitor getInstance() {

        if (instance == null) {
            synchronized (PerformanceMonitor.class) {
                if (instance == null) {
                    instance = new PerformanceMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * The stat files are opened once and rewound with seek(0) afterwards, and only their first
     * line is read. Any IO or parse failure returns 0 without moving the baseline.
     */
    private double getCpuUsage() {
        double cpuUsage = 0;
        try {
            if (systemStatFile == null || processStatFile == null) {
                systemStatFile = new RandomAccessFile("/proc/stat", "r");
                processStatFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
            } else {
                systemStatFile.seek(0L);
                processStatFile.seek(0L);
            }

            String systemStatString = systemStatFile.readLine();
            String processStatString = processStatFile.readLine();

            // The aggregate line of /proc/stat begins "cpu" followed by two spaces, so a
            // single-space split leaves an empty token at index 1 and the counters start at index
            // 2. In the per-process line, indexes 13 and 14 are utime and stime.
            String[] systemStats = systemStatString.split(" ");
            String[] processStats = processStatString.split(" ");

            // 系统cpu时间
            long totalCpuTime = Long.parseLong(systemStats[2])
                    + Long.parseLong(systemStats[3]) + Long.parseLong(systemStats[4])
                    + Long.parseLong(systemStats[5]) + Long.parseLong(systemStats[6])
                    + Long.parseLong(systemStats[7]) + Long.parseLong(systemStats[8]);
            // 应用cpu时间(用户与内核时间相加)
            long processCpuTime = Long.parseLong(processStats[13]) + Long.parseLong(processStats[14]);

            if (lastTotalCpu == null && lastProcessCpu == null) {
                lastTotalCpu = totalCpuTime;
                lastProcessCpu = processCpuTime;
                return cpuUsage;
            }

            // Example: if the process advanced 50 ticks while the summed system counters advanced
            // 1000, this gives 50 / 1000 * 100 = 5.0.
            cpuUsage = ((double) (processCpuTime - lastProcessCpu) / (double) (totalCpuTime - lastTotalCpu)) * 100.0D;

            lastTotalCpu = totalCpuTime;
            lastProcessCpu = processCpuTime;
        } catch (Exception e) {
        }
        return cpuUsage;
    }

    /**
     * Returns 0 when no memory info comes back or the PSS is negative; exceptions are printed and
     * also yield 0.
     */
    private double getMemoryUsage() {
        double memoryUsage = 0;
        try {
            int[] pids = new int[]{android.os.Process.myPid()};
            Debug.MemoryInfo[] memoryInfoArray = activityManager.getProcessMemoryInfo(pids);
            if (memoryInfoArray.length > 0) {
                int totalPss = memoryInfoArray[0].getTotalPss();
                // Example: a total PSS of 51200 KB becomes 50.0 MB.
                if (totalPss >= 0) {
                    //memoryInfo.getTotalPss() 以kb为单位
                    memoryUsage = totalPss / 1024.0;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memoryUsage;
    }

    /**
     * intervalMs must be positive, because scheduleWithFixedDelay rejects a delay of zero or less.
     */
    public void init(Context context, long intervalMs) {

        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        this.intervalMs = intervalMs;
    }

    /**
     * The first sample runs immediately, and each later one starts intervalMs after the previous
     * run finishes. Every call schedules another periodic task, and all tasks report to the latest
     * listener.
     */
    public void start(StatsListener listener) {

        this.listener = listener;
        scheduler.scheduleWithFixedDelay(this, 0, intervalMs, TimeUnit.MILLISECONDS);
    }

    @Override
    public void run() {
        double cpuUsage = getCpuUsage();
        double memoryUsage = getMemoryUsage();
        // Produces text such as "CPU: 5.0%\nMemory: 50.0MB"; onStats receives it on the scheduler
        // thread, not the main thread.
        String stats = "CPU: " + cpuUsage + "%" + "\n" + "Memory: " + memoryUsage + "MB";

        listener.onStats(stats);
    }

    public interface StatsListener {
        void onStats(String stats);
    }
}
