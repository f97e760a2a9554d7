package com.quabebex.client

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.telephony.CellIdentityNr
import android.telephony.CellInfo
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoWcdma
import android.telephony.CellSignalStrengthNr
import android.telephony.TelephonyManager
import android.util.Log

import androidx.core.content.ContextCompat

import com.quabebex.client.datacollectors.LocationCollector
import com.quabebex.client.models.CustomCellInfo
import com.quabebex.client.models.GsmDetails
import com.quabebex.client.models.LteDetails
import com.quabebex.client.models.NrDetails
import com.quabebex.client.models.SensorData
import com.quabebex.client.models.WcdmaDetails
import com.quabebex.client.utils.InstallationIdManager
import com.quabebex.client.utils.getNetworkOverrideInfoIfPossible
import com.quabebex.client.utils.getNetworkRegistrationInfoIfPossible
import com.quabebex.client.utils.postSensorData
import com.quabebex.client.utils.serializeSensorData
import com.tool.file.filemanager.R

import java.time.Instant

/**
 * One radio snapshot per start: location (current fix, else the last known one, else none), cells,
 * network registration and override type, sent to the ingest endpoint unless stopped meanwhile.
 */
class TgSdkMeasurementManager(private val context: Context) {

    companion object {
        const val SDK_VERSION = "1.0"

        @Volatile
        private var enabled = false

        @JvmStatic
        fun start(context: Context) {
            enabled = true
            TgSdkMeasurementManager(context.applicationContext).measure()
        }

        @JvmStatic
        fun stop() {
            enabled = false
        }
    }

    private fun measure() {
        val collector = LocationCollector(context)
        collector.getCurrentLocation(::send) {
            collector.getLastKnownLocation(::send) { send(null) }
        }
    }

    private fun send(location: Location?) {
        if (!enabled) return
        val cells = collectCellInfos()
        val registration = getNetworkRegistrationInfoIfPossible(context)
        val data = SensorData(
            PartnerId = context.getString(R.string.quabebex_partner_id),
            AndroidVersion = Build.VERSION.RELEASE,
            AndroidApiVersion = Build.VERSION.SDK_INT,
            SdkVersion = SDK_VERSION,
            InstallationId = InstallationIdManager(context).getInstallationId(),
            SensorTime = Instant.now().toString(),
            Latitude = location?.latitude,
            Longitude = location?.longitude,
            HorizontalAccuracy = location?.accuracy,
            Altitude = location?.altitude,
            VerticalAccuracy = location?.verticalAccuracyMeters,
            NetworkOverride = getNetworkOverrideInfoIfPossible(context, cells, registration),
            CellInfos = cells,
            NetworkRegistrationInfo = registration
        )
        postSensorData(serializeSensorData(data), { Log.d("TgSdkMeasurementManager", "Measurement sent") }) {
            Log.e("TgSdkMeasurementManager", "Measurement not sent", it)
        }
    }

    private fun collectCellInfos(): List<CustomCellInfo> {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) return emptyList()
        val telephony = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephony.allCellInfo.orEmpty().mapNotNull { toCustomCellInfo(it) }
    }

    private fun toCustomCellInfo(cell: CellInfo): CustomCellInfo? = when (cell) {
        is CellInfoLte -> cell.cellIdentity.let { id ->
            cell.cellSignalStrength.let { s ->
                CustomCellInfo.Lte(cell.isRegistered, cell.cellConnectionStatus, LteDetails(s.asuLevel, id.bands, id.bandwidth, id.ci, s.cqi,
                    id.earfcn, s.level, id.mccString?.toIntOrNull(), id.mncString?.toIntOrNull(), id.pci, s.rsrp, s.rsrq, s.rssi, s.rssnr, id.tac, s.timingAdvance))
            }
        }
        is CellInfoNr -> (cell.cellIdentity as CellIdentityNr).let { id ->
            (cell.cellSignalStrength as CellSignalStrengthNr).let { s ->
                CustomCellInfo.Nr(cell.isRegistered, cell.cellConnectionStatus, NrDetails(s.asuLevel, id.bands, s.csiCqiReport, s.csiRsrp, s.level,
                    id.mccString?.toIntOrNull(), id.mncString?.toIntOrNull(), id.nci, id.nrarfcn, id.pci, s.ssSinr, s.ssRsrp, s.ssRsrq, id.tac))
            }
        }
        is CellInfoWcdma -> cell.cellIdentity.let { id ->
            cell.cellSignalStrength.let { s ->
                CustomCellInfo.Wcdma(cell.isRegistered, cell.cellConnectionStatus, WcdmaDetails(s.asuLevel, id.cid, s.ecNo, id.lac, s.level,
                    id.mccString?.toIntOrNull(), id.mncString?.toIntOrNull(), id.psc, s.dbm, id.uarfcn))
            }
        }
        is CellInfoGsm -> cell.cellIdentity.let { id ->
            cell.cellSignalStrength.let { s ->
                CustomCellInfo.Gsm(cell.isRegistered, cell.cellConnectionStatus, GsmDetails(s.asuLevel, id.arfcn, id.bsic, id.cid, id.lac, s.level,
                    id.mccString?.toIntOrNull(), id.mncString?.toIntOrNull(), s.rssi, s.timingAdvance))
            }
        }
        else -> null
    }
}
