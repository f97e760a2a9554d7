package com.quabebex.client.datacollectors

import com.quabebex.client.models.CustomCellInfo
import com.quabebex.client.models.NetworkRegistrationData

fun determineNetworkOverride(cellInfoData: List<CustomCellInfo>, networkRegistrationInfo: NetworkRegistrationData?): String {
  // Base parameters
  if (networkRegistrationInfo == null) { return "OVERRIDE_NETWORK_TYPE_NONE" }
  val isEnDcAvailable = networkRegistrationInfo.dataSpecificInfo?.isEnDcAvailable ?: false
  val isCA = networkRegistrationInfo.dataSpecificInfo?.isUsingCarrierAggregation ?: false

  // Filter the cell info data to match the criteria for NR Advanced
  val nrNsaCells = mutableListOf<CustomCellInfo>()
  for (cell in cellInfoData) {
    if (cell.IsRegistered) {
      if (cell is CustomCellInfo.Lte) {
        // A registered LTE cell must have a non-null bandwidth or this throws. The range keeps
        // 24000000 and above but excludes Int.MAX_VALUE.
        if (cell.Details.Bandwidth!! > 23999999 && cell.Details.Bandwidth!! < Int.MAX_VALUE) {
          // Keep registered LTE cells with a bandwidth of at least 24000000
          nrNsaCells.add(cell)
        }
      }
    }
  }

  // Determine NR Advanced status
  val hasNrAdvanced = isEnDcAvailable && nrNsaCells.isNotEmpty()
  // Order matters: carrier aggregation without EN-DC gives "LTE_CA" first. With EN-DC, a wide LTE
  // cell gives "NR_ADVANCED", otherwise "NR_NSA".
  return if (isCA && !isEnDcAvailable) { "LTE_CA" } else if (hasNrAdvanced) { "NR_ADVANCED" } else if (isEnDcAvailable) { "NR_NSA" }  else { "NONE" }
}
