package com.pelmelix.m2sdk.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import android.os.Process
import android.os.StatFs
import com.pelmelix.m2sdk.data_transmission.ingestion.dtos.MonitoringStatsV10Message

/**
 * Collects system storage statistics using StatFs.
 *
 * Stores available and total internal storage in bytes.
 */
fun MonitoringStatsV10Message.Builder.collectStorage() {
    // Any exception from StatFs leaves both storage fields unchanged on the builder.
    try {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        val totalBlocks = stat.blockCountLong

        // Bytes are blocks times block size, e.g. 1,000 available blocks of 4,096 bytes give
        // 4,096,000 bytes.
        system_available_internal_storage = availableBlocks * blockSize
        system_total_internal_storage = totalBlocks * blockSize
    } catch (_: Exception) {
        // Gracefully handle potential exceptions
    }
}

/**
 * Collects system memory statistics using ActivityManager.
 *
 * Stores available memory and current memory usage in bytes.
 * Note: these values will be null if ActivityManager fails or values are invalid
 */
fun MonitoringStatsV10Message.Builder.collectSystemMemory(context: Context) {
    try {
        // Reset first, so a failure or a non-positive reading never leaves an earlier value on the
        // builder.
        system_available_memory = null
        system_current_memory = null

        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager

        activityManager?.let {
            val memoryInfo = ActivityManager.MemoryInfo()
            it.getMemoryInfo(memoryInfo)
            val available = memoryInfo.availMem
            if (available > 0) system_available_memory = available
            // Used memory is total minus available, e.g. 8,000 minus 3,000 gives 5,000 bytes.
            val used = memoryInfo.totalMem - memoryInfo.availMem
            if (used > 0) system_current_memory = used
        }
    } catch (_: Exception) {
        // Gracefully handle potential exceptions
    }
}

/**
 * Collects app memory statistics using ActivityManager.
 *
 * Stores app memory in bytes, or null if the data is unavailable.
 */
fun MonitoringStatsV10Message.Builder.collectAppMemory(context: Context) {
    try {
        // Reset first, so any exception below leaves app_memory null.
        app_memory = null

        val activityManager =
            (context.getSystemService(Context.ACTIVITY_SERVICE)) as ActivityManager

        val processMemoryInfoArray = activityManager.getProcessMemoryInfo(
            intArrayOf(Process.myPid())
        )

        // One pid is requested, so exactly one entry is expected; any other size leaves app_memory
        // null.
        if (processMemoryInfoArray.size == 1) {
            // Bytes
            app_memory = (processMemoryInfoArray[0].totalPss * 1024).toLong()
        }
    } catch (_: Exception) {
        // Gracefully handle potential exceptions
    }
}
