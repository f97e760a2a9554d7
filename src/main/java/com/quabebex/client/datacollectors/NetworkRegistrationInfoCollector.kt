package com.quabebex.client.datacollectors

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import android.util.Log

import androidx.core.content.ContextCompat

import com.quabebex.client.models.DataSpecificRegistrationInfo
import com.quabebex.client.models.NetworkRegistrationData

/**
 * Returns null when READ_PHONE_STATE is missing, when there is no service state, or when no
 * registration entry parses to a non-empty map. Otherwise it returns data for the first entry that
 * does.
 */
fun collectNetworkRegistrationInfo(context: Context): NetworkRegistrationData? {
  // Get the telephony service and check permissions
  val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
  if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
    return null
  }

  // Get the serviceState
  val serviceState = telephonyManager.serviceState

  if (serviceState != null) {
    // Loop through and return the first registration with parsable data specific info
    val serviceStateRegistration = serviceState.networkRegistrationInfoList
    serviceStateRegistration?.forEach { networkRegInfo ->
      // Get the data specific info
      val networkRegString = networkRegInfo.toString()
      // The fields come from the entry's toString() text, and two spellings of the section header
      // are tried. The content stops at the first "}".
      var dataSpecificString = getStringBetweenStrings(networkRegString, "DataSpecificRegistrationInfo { ", "}")
      if (dataSpecificString == null) { dataSpecificString = getStringBetweenStrings(networkRegString, "DataSpecificRegistrationInfo :{ ", "}") }

      // Get the nr state
      val nrState = getStringBetweenStrings(networkRegString, "nrState=", " ") ?: "UNKNOWN"

      if (dataSpecificString != null) {
        try {
          // Parse the information we want
          val dataSpecificInfo = parseDataSpecificString(dataSpecificString)
          // An empty map moves on to the next entry instead of returning all-default values.
          if (dataSpecificInfo.isNotEmpty()) {
            // Create the main objects
            val domainData = networkRegInfo.domain.toString()
            val transportTypeData = networkRegInfo.transportType.toString()
            val techData = networkRegInfo.accessNetworkTechnology.toString()
            val serviceData = networkRegInfo.availableServices.map { it.toString() }
            // Missing or unparsable fields fall back to 0 or false. toBoolean is true only for
            // "true", ignoring case.
            val dataRegistrationInfo = DataSpecificRegistrationInfo(
              maxDataCalls = dataSpecificInfo["maxDataCalls"]?.toIntOrNull() ?: 0,
              isDcNrRestricted = dataSpecificInfo["isDcNrRestricted"]?.toBoolean() ?: false,
              isNrAvailable = dataSpecificInfo["isNrAvailable"]?.toBoolean() ?: false,
              isEnDcAvailable = dataSpecificInfo["isEnDcAvailable"]?.toBoolean() ?: false,
              lteVopsSupport = dataSpecificInfo["lteVopsSupport"]?.toIntOrNull() ?: 0,
              emcBearerSupport = dataSpecificInfo["emcBearerSupport"]?.toIntOrNull() ?: 0,
              isUsingCarrierAggregation = dataSpecificInfo["isUsingCarrierAggregation"]?.toBoolean() ?: false,
            )

            return NetworkRegistrationData(domain = domainData, transportType = transportTypeData, accessNetworkTechnology = techData, availableServices = serviceData, dataSpecificInfo = dataRegistrationInfo, nrState = nrState)
          }
        } catch (e: Exception) { Log.e("TgSdkMeasurementManager", "Error parsing DataSpecificInfo: ${e.message}") }
      }
    }
  }

  return null
}

/**
 * Example: "a nrState=NONE b" with "nrState=" and " " gives "NONE". If startString is missing,
 * indexOf gives -1, so startIndex drops below startString.length and the result is null.
 */
private fun getStringBetweenStrings(fullString: String, startString: String, endString: String): String? {
  // Find the startString index + leaving index
  val startIndex = fullString.indexOf(startString) + startString.length

  // Find the next index by the endString
  val endIndex = if (endString == " ") fullString.indexOf(' ', startIndex) else fullString.indexOf(endString, startIndex)

  // If there is a match, trim then return
  return if (startIndex >= startString.length && endIndex != -1) {
    return fullString.substring(startIndex, endIndex).trim()
  } else {
    null
  }
}

// Function to parse the DataSpecificRegistrationInfo string
private fun parseDataSpecificString(input: String): Map<String, String> {
  // Split the string by spaces, and then by equals sign
  val data = input.replace(" = ", "=")
    .split(" ")
    .mapNotNull {
      // "maxDataCalls = 16" was already joined to "maxDataCalls=16". Tokens with no "=" or with
      // several are dropped, and for duplicate keys the last value wins.
      val keyValue = it.split("=")
      if (keyValue.size == 2) keyValue else null
    }

  // Convert the key/value lists to a map
  return data.associate { it[0] to it[1] }
}
