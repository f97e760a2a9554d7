/*
 * Turns the running traffic totals from a DataCollector into per-interval deltas:
 * recordUsageSample does this for the wifi totals and stores type 1 readings in usageRecords.
 * collectPendingUsage runs calculateUsage on the mobile totals, which queues type 0 readings, then
 * sums and clears that queue. Each path keeps its own stored totals and rebases when a baseline is
 * zero. It zeroes the baselines when totals go negative, and holds a negative delta until a larger
 * one absorbs it.
 */
package com.pelmelix.m2sdk.data_collection

import com.pelmelix.m2sdk.logger.M2SDKLogger
import java.util.ArrayList
import kotlin.math.abs

internal class WifiUsageTracker(private val trafficStatsWrapper: DataCollector) {
    /**
     * Negative mobile delta that calculateUsage holds until a later reading whose parts are both
     * larger in size absorbs it; a newer negative delta replaces it.
     */
    private var pendingReading: UsageReading? = null
    private var pendingDelta: UsageReading? = null

    /**
     * Baselines are read once at construction, so the first reading on each path covers traffic
     * since the tracker was created.
     */
    private var prevTotalMobileTx = trafficStatsWrapper.mobileTx()
    private var prevTotalMobileRx = trafficStatsWrapper.mobileRx()

    private var prevTotalWifiTx = trafficStatsWrapper.wifiTx()
    private var prevTotalWifiRx = trafficStatsWrapper.wifiRx()

    /**
     * Type 0 mobile readings queued by calculateUsage; collectPendingUsage empties it on each call
     * that succeeds.
     */
    val pendingUsageRecords = ArrayList<UsageReading>()
    val usageRecords = ArrayList<UsageReading>()

    private val logger = M2SDKLogger.getLogger("WIFI")
    /**
     * Collects the pending usage
     */
    fun collectPendingUsage(): UsageReading {
        // If calculateUsage or the summing throws, a zero reading is returned and the queue is not
        // cleared, so those records count in the next successful call.
        try {
            calculateUsage()

            // Collapse all usages into one object.
            val result = UsageReading(0, 0, 0)

            // Only type 0 records are summed, e.g. (tx 100, rx 300) and (tx 50, rx 20) give tx
            // 150, rx 320.
            pendingUsageRecords.filter { it.type == 0 }.forEach {
                result.rx += it.rx
                result.tx += it.tx
            }

            pendingUsageRecords.clear()

            return result
        } catch (e: Exception) {
            return UsageReading(0, 0, 0)
        }
    }
    /**
     * Computes the wifi delta against the stored totals; the first matching when branch decides
     * whether it is stored, held or dropped, and every path updates the stored totals.
     */
    fun recordUsageSample() {
        val currentTotalWifiTx = trafficStatsWrapper.wifiTx()
        val currentTotalWifiRx = trafficStatsWrapper.wifiRx()

        val result = UsageReading(
            1,
            (currentTotalWifiTx - prevTotalWifiTx),
            (currentTotalWifiRx - prevTotalWifiRx)
        )

        when {
            (prevTotalWifiRx == 0L || prevTotalWifiTx == 0L) && currentTotalWifiRx > 0 && currentTotalWifiTx > 0 -> {
                // Previous readings are reset/zero: start counting from the current totals
                prevTotalWifiRx = currentTotalWifiRx
                prevTotalWifiTx = currentTotalWifiTx
                return
            }
            // Zeroing the baselines makes the next call with positive totals take the first
            // branch, so it rebases instead of reporting the whole total as one delta.
            currentTotalWifiTx < 0 || currentTotalWifiRx < 0 -> {
                // The values read from TrafficStats totals are broken (have gone negative)
                prevTotalWifiTx = 0
                prevTotalWifiRx = 0
                return
            }
            // E.g. stored tx 1000 and current tx 200 give tx -800: nothing is stored, the reading
            // replaces any earlier pendingDelta, and the baseline moves to 200.
            result.tx < 0 || result.rx < 0 -> {
                // One of the deltas is negative. Ignore it and add it to the next one.
                pendingDelta = result
                prevTotalWifiRx = currentTotalWifiRx
                prevTotalWifiTx = currentTotalWifiTx
                return
            }
            // With -800 held, a later tx delta of 1800 is stored as 1000; a delta of 500 is stored
            // unchanged and the held value keeps waiting.
            pendingDelta != null
                && result.tx > abs(pendingDelta!!.tx)
                && result.rx > abs(pendingDelta!!.rx) -> {

                result.tx = result.tx + pendingDelta!!.tx
                result.rx = result.rx + pendingDelta!!.rx
                pendingDelta = null
            }
        }

        // Reached after a merge or when no branch matched, so each stored delta is zero or
        // positive.
        usageRecords.add(result)
        prevTotalWifiTx = currentTotalWifiTx
        prevTotalWifiRx = currentTotalWifiRx
    }

    /**
     * Calculates the usage
     */
    private fun calculateUsage() {
        // Mobile counterpart of recordUsageSample written as nested ifs; every path updates the
        // stored mobile totals.
        logger.v("WIFI", "begin data usage calculations")

        // Obtain the current totals
        val currentTotalMobileTx = trafficStatsWrapper.mobileTx()
        val currentTotalMobileRx = trafficStatsWrapper.mobileRx()

        logger.v("WIFI", "currentTotalMobileTx:${currentTotalMobileTx}")
        logger.v("WIFI", "currentTotalMobileRx:${currentTotalMobileRx}")

        // Create a UsageReading object
        val result = UsageReading(
            0,
            (currentTotalMobileTx - prevTotalMobileTx),
            (currentTotalMobileRx - prevTotalMobileRx)
        )

        logger.v("WIFI", "result.rx:${result.rx}")
        logger.v("WIFI", "result.tx:${result.tx}")

        // handle bad values
        if ((prevTotalMobileRx != 0L && prevTotalMobileTx != 0L) || currentTotalMobileRx <= 0 || currentTotalMobileTx <= 0) {
            // Here both baselines are non-zero or a current total is not positive; a negative
            // total takes the else branch that zeroes the baselines.
            if (currentTotalMobileRx >= 0 && currentTotalMobileTx >= 0) {
                // If all values are positive
                if (result.tx >= 0 && result.rx >= 0) {
                    logger.v("WIFI", "last else")
                    // if a pending reading exists and both deltas exceed its magnitude, merge it in
                    if (pendingReading != null
                        && result.tx > abs(pendingReading!!.tx)
                        && result.rx > abs(pendingReading!!.rx)
                    ) {
                        logger.v("WIFI", "last if")
                        logger.v("WIFI", "tx:" + result.tx + "> badNetTx:" + abs(pendingReading!!.tx) + "&& rx:" + result.rx + "> badNetRx:" + abs(pendingReading!!.rx))
                        result.tx = pendingReading!!.tx + result.tx
                        result.rx = pendingReading!!.rx + result.rx
                        pendingReading = null
                    }
                    pendingUsageRecords.add(result)
                    prevTotalMobileTx = currentTotalMobileTx
                    prevTotalMobileRx = currentTotalMobileRx
                } else {
                    // E.g. stored rx 4000 and current rx 0 give rx -4000, which waits in
                    // pendingReading and replaces any earlier one.
                    logger.v("WIFI", "3rd if")
                    logger.v("WIFI", "prevTotalMobileRx:${prevTotalMobileRx}")
                    logger.v("WIFI", "prevTotalMobileTx:${prevTotalMobileTx}")

                    logger.v("WIFI", "result.rx:${result.rx}")
                    logger.v("WIFI", "result.tx:${result.tx}")

                    // One or more deltas are negative; hold the reading to merge into the next valid one
                    pendingReading = result
                    prevTotalMobileRx = currentTotalMobileRx
                    prevTotalMobileTx = currentTotalMobileTx
                }
            } else {
                logger.v("WIFI", "2nd if")
                logger.v("WIFI", "prevTotalMobileRx:0")
                logger.v("WIFI", "prevTotalMobileTx:0")

                prevTotalMobileRx = 0
                prevTotalMobileTx = 0
            }
        } else {
            // Reached only when a baseline is zero and both current totals are positive; nothing
            // is queued.
            logger.v("WIFI", "first if")
            logger.v("WIFI", "prevTotalMobileRx:${prevTotalMobileRx}")
            logger.v("WIFI", "prevTotalMobileTx:${prevTotalMobileTx}")
            // readings are reset/ zero
            prevTotalMobileRx = currentTotalMobileRx
            prevTotalMobileTx = currentTotalMobileTx
        }

        M2SDKLogger.getLogger("WIFI").v("WIFI", "return result tx:${result.tx} rx:${result.rx}")
    }
}
