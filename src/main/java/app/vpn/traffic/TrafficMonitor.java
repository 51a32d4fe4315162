/*
 * Measures device-wide network traffic on a dedicated HandlerThread. start records the
 * TrafficStats totals as both the baseline and the last sample, then posts TrafficPollTask. That
 * task reports totals since start and deltas since the previous sample to each listener, and keeps
 * reposting itself until stop sets stopped. formatTraffic turns a byte count into a localized
 * bits-per-second or byte-volume string.
 */
package app.vpn.traffic;

import android.content.res.Resources;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;

import com.teltenex.sup.R;

import java.util.Vector;

public class TrafficMonitor {

    public Runnable pollTask = new TrafficPollTask(this);

    public boolean paused = false;

    public boolean stopped = false;

    public volatile boolean running = false;

    public long rxBytesAtStart;

    public long txBytesAtStart;

    /**
     * Totals at the previous poll; each poll replaces them after computing its deltas.
     */
    public long lastRxBytes;

    public long lastTxBytes;

    public HandlerThread workerThread;

    public Handler handler;

    /**
     * Listeners are invoked on the worker thread by each poll.
     */
    public Vector<TrafficListener> listeners;

    public TrafficMonitor() {
        // 初始化用于轮询流量的线程和Handler
        this.workerThread = new HandlerThread("net traffics");
        this.workerThread.start();
        this.handler = new Handler(workerThread.getLooper());
        this.listeners = new Vector<>();
    }

    public void start() {
        // Seeding the last sample with the baseline makes the first poll's delta equal its
        // since-start total.
        rxBytesAtStart = lastRxBytes = TrafficStats.getTotalRxBytes();
        txBytesAtStart = lastTxBytes = TrafficStats.getTotalTxBytes();
        stopped = false;
        running = true;
        handler.post(pollTask);
    }

    public void stop() {
        stopped = true;
        running = false;
        // Removing all callbacks cancels a queued poll, and stopped keeps a poll already running
        // from reposting.
        handler.removeCallbacksAndMessages(null);
    }

    // 将字节数格式化为带单位的速率（比特）或流量（字节）文本
    public static String formatTraffic(long bytes, boolean inBits, Resources resources) {
        // Bits use a 1000 step and bytes a 1024 step; the exponent is the integer log in that
        // base, clamped to 0..3. For example, 1,500,000 bytes gives log ratio 2.05, so exponent 2
        // and 1.43 MB. 1,000 bytes in bits mode is 8,000 bits, which gives 8.0 kbit/s. Zero gives
        // a log of negative infinity, which casts to the int minimum and clamps to 0.
        int unit = inBits ? 1000 : 1024;
        double value = inBits ? bytes * 8L : bytes;
        double log = Math.log(value);
        double base = unit;
        int exponent = Math.max(0, Math.min((int) (log / Math.log(base)), 3));
        float scaled = (float) (value / Math.pow(base, exponent));
        if (inBits) {
            switch (exponent) {
                case 0:
                    return resources.getString(R.string.bits_per_second, Float.valueOf(scaled));
                case 1:
                    return resources.getString(R.string.kbits_per_second, Float.valueOf(scaled));
                case 2:
                    return resources.getString(R.string.mbits_per_second, Float.valueOf(scaled));
                default:
                    return resources.getString(R.string.gbits_per_second, Float.valueOf(scaled));
            }
        }
        switch (exponent) {
            case 0:
                return resources.getString(R.string.volume_byte, Float.valueOf(scaled));
            case 1:
                return resources.getString(R.string.volume_kbyte, Float.valueOf(scaled));
            case 2:
                return resources.getString(R.string.volume_mbyte, Float.valueOf(scaled));
            default:
                return resources.getString(R.string.volume_gbyte, Float.valueOf(scaled));
        }
    }

    public interface TrafficListener {
        void onTrafficUpdate(long rxBytes, long txBytes, long rxDelta, long txDelta);
    }
}
