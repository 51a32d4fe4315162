/*
 * Performs one polling step for TrafficMonitor on its worker handler. It samples TrafficStats,
 * derives bytes since start and since the last sample, and passes both to every listener. It then
 * waits two seconds and reposts itself unless the monitor has stopped.
 */
package app.vpn.traffic;

import android.net.TrafficStats;

public final class TrafficPollTask implements Runnable {
    public final TrafficMonitor monitor;

    @Override
    public final void run() {
        try {

            // 获取当前累计流量样本
            long totalRxBytes = TrafficStats.getTotalRxBytes();
            long totalTxBytes = TrafficStats.getTotalTxBytes();

            // 与基准值比较，得到累计流量
            long rxBytes = totalRxBytes - monitor.rxBytesAtStart;
            // Example: baseline 5,000, previous sample 8,000 and current 9,000 give 4,000 since
            // start and a delta of 1,000; tx follows the same pattern.
            long txBytes = totalTxBytes - monitor.txBytesAtStart;

            // 与上次采样参考值比较，得到最近一次采样间隔的流量
            long rxDelta = totalRxBytes - monitor.lastRxBytes;
            long txDelta = totalTxBytes - monitor.lastTxBytes;

            // 更新上次采样值
            monitor.lastRxBytes = totalRxBytes;
            monitor.lastTxBytes = totalTxBytes;

            // Each listener's exception is caught and printed, so one failing listener does not
            // skip the others.
            for (TrafficMonitor.TrafficListener listener : monitor.listeners) {
                try {
                    listener.onTrafficUpdate(rxBytes, txBytes, rxDelta, txDelta);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 两秒钟之后重新执行任务
            Thread.sleep(2000L);
            monitor.handler.removeCallbacksAndMessages(null);
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // Reposting in finally keeps polling after any failure; only the stopped flag ends the
            // loop.
            if (!monitor.stopped) {
                monitor.handler.post(monitor.pollTask);
            }
        }
    }

    public TrafficPollTask(TrafficMonitor monitor) {
        this.monitor = monitor;
    }
}
