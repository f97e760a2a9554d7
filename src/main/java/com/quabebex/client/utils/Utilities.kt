/*
 * Gathers phone network details only when READ_PHONE_STATE is granted, and returns null with a
 * debug log when a precondition fails. Measurements are turned into JSON by serializeSensorData
 * and then sent by postSensorData. postSensorData returns at once; its callbacks run later on an
 * OkHttp worker thread.
 */
package com.quabebex.client.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import androidx.core.content.ContextCompat

import com.quabebex.client.datacollectors.collectNetworkRegistrationInfo
import com.quabebex.client.datacollectors.determineNetworkOverride
import com.quabebex.client.models.CustomCellInfo
import com.quabebex.client.models.NetworkRegistrationData
import com.quabebex.client.models.SensorData

import java.io.IOException
import java.util.UUID

import kotlinx.serialization.json.Json

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each call builds a new OkHttpClient and reads the URL from the system property
 * quabebex.ingest.url, falling back to the default.
 */
fun postSensorData(serializedData: String, successCallback: (String) -> Unit, errorCallback: (Exception) -> Unit) {
    val client = OkHttpClient()

    var request = Request.Builder()
        .url(System.getProperty("quabebex.ingest.url", "https://data.example/ingest/v1/sdk/measurement"))
        .post(serializedData.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))

    // Each request gets a new random UUID in Tg-Sdk-Head, so no two posts share the value.
    val header = UUID.randomUUID().toString()
    request = request.header("Tg-Sdk-Head", header)

    val call = client.newCall(request.build())

    call.enqueue(object : Callback {
        override fun onFailure(call: Call, e: IOException) {
            Log.e("TgSdkMeasurementManager", "Error posting sensor data: ${e.localizedMessage}")
            // The original IOException is kept as the cause of the wrapped one.
            errorCallback(IOException("Error posting sensor data", e))
        }

        override fun onResponse(call: Call, response: Response) {
            // use closes the response in both branches, and each branch reads the body only once,
            // because an OkHttp body can be consumed once.
            response.use {
                if (!response.isSuccessful) {
                    val errorMessage = "Failed Response: ${response.body?.string()}"
                    Log.e("TgSdkMeasurementManager", errorMessage)
                    errorCallback(IOException("Unexpected code $response with error $errorMessage"))
                } else {
                    // A null body is reported to successCallback as the fixed text "No data
                    // returned".
                    successCallback(response.body?.string() ?: "No data returned")
                }
            }
        }
    })
}

fun serializeSensorData(sensorData: SensorData): String {
    return Json.encodeToString(SensorData.serializer(), sensorData)
}

fun getNetworkOverrideInfoIfPossible(context: Context, cellInfo: List<CustomCellInfo>, networkRegistrationInfo: NetworkRegistrationData?): String? {
    val hasPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
    // If the permission is granted but only a registered WCDMA cell is listed, the any check fails
    // and the result is null.
    return if (hasPermission &&
        cellInfo.any { it is CustomCellInfo.Lte && it.IsRegistered } &&
        networkRegistrationInfo != null) {
        determineNetworkOverride(cellInfo, networkRegistrationInfo)
    } else {
        // A missing permission is reported first, even when the other conditions also fail.
        val message = if (!hasPermission) {
            "Permission READ_PHONE_STATE not granted"
        } else {
            "No registered LTE cells or network registration info is null"
        }
        Log.d("TgSdkMeasurementManager", message)
        null
    }
}

fun getNetworkRegistrationInfoIfPossible(context: Context): NetworkRegistrationData? {
    return if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
        collectNetworkRegistrationInfo(context)
    } else {
        Log.d("TgSdkMeasurementManager", "getNetworkRegistrationInfoIfPossible returned null")
        null
    }
}
