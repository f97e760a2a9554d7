/*
 * Picks the MnsiBuilder for the running SDK level, passing subId on as receivingSubId together
 * with the slot index.
 */
package com.pelmelix.m2sdk.data_collection.mnsi_builder_strategies

import android.content.Context
import android.os.Build

abstract class MnsiBuilderStrategyFactory {
    companion object {
        fun create(
            context: Context,
            subId: Int,
            receivingSlotIndex: Int
        ): MnsiBuilder {
            // Below API 30 (R) PreApi30MnsiBuilder is used; R itself and every later level get
            // Api30MnsiBuilder.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // Handle previous API 30
                PreApi30MnsiBuilder(
                    context,
                    receivingSubId = subId,
                    receivingSlotIndex = receivingSlotIndex
                )
            } else {
                // Handle API 30+
                Api30MnsiBuilder(
                    context,
                    receivingSubId = subId,
                    receivingSlotIndex = receivingSlotIndex
                )
            }
        }
    }
}
