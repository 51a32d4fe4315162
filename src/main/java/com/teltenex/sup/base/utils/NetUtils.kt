/*
 * Network probes for a host: a reachability check, plus packet loss and ping time read from the
 * output of a shell ping. The two ping helpers first turn the name into one numeric address,
 * preferring IPv4, and then run the same three-packet ping. Each function switches to the IO
 * dispatcher itself, so it can be called from any coroutine. Failures give a fallback value
 * instead of throwing: false, "100%" or 1000.
 */
package com.teltenex.sup.base.utils

import android.text.TextUtils
import app.shell.ShellExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.logging.core.ErrorLogger
import java.net.Inet4Address
import java.net.InetAddress
import java.util.regex.Pattern

//检测连通性
suspend fun checkUrl(url: String): Boolean {
    return withContext(Dispatchers.IO) {
        try {
            // Waits up to 3000 ms; a lookup or probe exception is logged and reported as
            // unreachable.
            InetAddress.getByName(url).isReachable(3000)
        } catch (e: Exception) {
            ErrorLogger.logError(e)
            false
        }
    }
}

//获取丢包率,
suspend fun getPacketLoss(url: String): String {
    return withContext(Dispatchers.IO) {
        // Returned unchanged when resolution fails, the command gives no output, or no segment
        // mentions packet loss.
        var result = "100%"

        val host = resolveHostAddress(url) ?: return@withContext result
        val command = "ping -c 3 -i 0.2 -W 1 $host"
        // 执行
        val output = ShellExecutor.runCommand(command)
        if (output != null) {
            // Comma-separated ping summary segments, e.g. " 0% packet loss" becomes "0%" after the
            // phrase is removed and trimmed.
            for (string in output.split(",")) {
                if (string.contains("packet loss")) {
                    result = string.replace("packet loss", "").trim()
                    break
                }
            }
        }
        result
    }
}

//解析为数字IP地址
private fun resolveHostAddress(url: String): String? {
    return try {
        // Takes the first IPv4 address, else the first address of any kind; lookup errors are
        // logged and give null.
        val addresses = InetAddress.getAllByName(url)
        (addresses.firstOrNull { it is Inet4Address } ?: addresses.firstOrNull())?.hostAddress
    } catch (e: Exception) {
        ErrorLogger.logError(e)
        null
    }
}

//get ping value
suspend fun getPing(url: String): Float {
    return withContext(Dispatchers.IO) {
        // Fallback value when the host doesn't resolve or no round-trip summary is found.
        var result = 1000f
        val host = resolveHostAddress(url) ?: return@withContext result
        val command = "ping -c 3 -i 0.2 -W 1 $host"

        // 执行
        val output = ShellExecutor.runCommand(command)
        if (!TextUtils.isEmpty(output)) {
            // Matches a summary like "= 12.3/15.0/18.1/2.0 ms"; group 1 is the first of those
            // numbers, so this returns 12.3.
            val p = Pattern.compile("=\\s*([\\d\\.]+)/([\\d\\.]+)/([\\d\\.]+)/.*\\s*ms")
            val m = p.matcher(output)
            if (m.find()) {
                result = m.group(1).toFloat()
            }
        }
        result
    }
}
