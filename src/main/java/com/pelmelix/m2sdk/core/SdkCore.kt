/*
 * Gathers the repositories the SDK works with into one object, made by a single constructor call.
 * Each is a read-only property fixed at construction, so using a different repository means
 * building a new SdkCore.
 */
package com.pelmelix.m2sdk.core

import com.pelmelix.m2sdk.business.repositories.DeviceRepository
import com.pelmelix.m2sdk.business.repositories.LocationRepository
import com.pelmelix.m2sdk.business.repositories.MNSIRepository
import com.pelmelix.m2sdk.business.repositories.NDTRepository
import com.pelmelix.m2sdk.business.repositories.NoSignalMNSIRepository
import com.pelmelix.m2sdk.business.repositories.WifiRepository
import com.pelmelix.m2sdk.features.badsignals.BadSignalsRepository

class SdkCore(
    val locationRepository: LocationRepository,
    val mnsiRepository: MNSIRepository,
    val noSignalRepository: NoSignalMNSIRepository,
    val wifiRepository: WifiRepository,
    val ndtRepository: NDTRepository,
    val badSignalsRepository: BadSignalsRepository,
    val deviceRepository: DeviceRepository,
)
