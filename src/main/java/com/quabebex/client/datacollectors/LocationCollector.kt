/*
 * Wraps the fused location client so a device position is delivered through a pair of callbacks
 * instead of a return value. Both requests first check the fine location permission and report a
 * SecurityException at once when it is missing, so the client is never queried without it. A fresh
 * high-accuracy fix and the cached last position then follow the same path: a null location and a
 * failed task are both turned into an Exception for the failure callback.
 */
package com.quabebex.client.datacollectors

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.util.Log

import androidx.core.content.ContextCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.p

class LocationCollector(private val context: Context) {
    /**
     * Created once per collector from the same context and shared by both requests.
     */
    private val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * When the permission is missing, the failure callback runs before this method returns.
     * Otherwise the method returns first and a callback runs later, when the task completes.
     */
    fun getCurrentLocation(
        successCallback: (Location) -> Unit,
        failureCallback: (Exception) -> Unit
    ) {
        val cancellationTokenSource = p()

        // Only fine location is checked, so a grant of coarse location alone still fails here.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            val exception = SecurityException("Permission ACCESS_FINE_LOCATION is not granted")
            Log.e("TgSdkMeasurementManager", "getCurrentLocation: Permission not granted.", exception)
            failureCallback(exception)
            return
        }

        fusedLocationClient.getCurrentLocation(
            Priority.PRIORITY_HIGH_ACCURACY,
            cancellationTokenSource
        )
            .addOnSuccessListener { location ->
                if (location != null) {
                    // Location obtained successfully
                    successCallback(location)
                } else {
                    // Location is null (likely location services disabled)
                    val exception = Exception("Received null location - device may have location services disabled.")
                    Log.e("TgSdkMeasurementManager", "getCurrentLocation: Location is null - check system location services are enabled.", exception)
                    // A null result is reported as a failure, so the success callback always
                    // receives a non-null Location.
                    failureCallback(exception)
                }
            }
            .addOnFailureListener { exception ->
                Log.e("TgSdkMeasurementManager", "getCurrentLocation: Failed to fetch location.", exception)
                // The original exception is kept as the cause, so its stack trace stays reachable
                // while its message is copied into the new text.
                failureCallback(Exception("Failed to fetch current location: ${exception.message}", exception))
            }
    }

    /**
     * Same callback contract as getCurrentLocation, but it reads the position the provider already
     * holds. That can be null on a device that has never recorded a location.
     */
    fun getLastKnownLocation(
        successCallback: (Location) -> Unit,
        failureCallback: (Exception) -> Unit
    ) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            val exception = SecurityException("Permission ACCESS_FINE_LOCATION is not granted")
            Log.e("TgSdkMeasurementManager", "getLastKnownLocation: Permission not granted.", exception)
            failureCallback(exception)
            return
        }

        // No cancellation object is passed here, unlike the request in getCurrentLocation.
        fusedLocationClient.lastLocation
            .addOnSuccessListener { location ->
                if (location != null) {
                    // Last known location available
                    successCallback(location)
                } else {
                    // No last known location (device may have location services disabled or has never recorded location)
                    val exception = Exception("No last known location available. Device may have location services disabled or has never recorded location.")
                    Log.e("TgSdkMeasurementManager", "getLastKnownLocation: No last known location - device may have location services disabled or has never recorded location.", exception)
                    failureCallback(exception)
                }
            }
            .addOnFailureListener { exception ->
                Log.e("TgSdkMeasurementManager", "getLastKnownLocation: Failed to fetch last known location.", exception)
                failureCallback(Exception("Failed to fetch last known location: ${exception.message}", exception))
            }
    }
}
