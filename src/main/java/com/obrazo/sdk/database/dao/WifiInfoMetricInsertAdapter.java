/*
 * Inserts or replaces a WifiInfoMetric row. createQuery names 26 columns, and bind fills
 * placeholders 1 to 26 from the entity's fields in exactly that order. Adding or moving a column
 * means changing both the column list and the index in every later bind call.
 */
package com.obrazo.sdk.database.dao;

import com.obrazo.sdk.networking.beans.request.WifiInfoMetric;

public final class WifiInfoMetricInsertAdapter extends androidx.room.j {
  public WifiInfoMetricInsertAdapter(androidx.room.r database) {
    super(database);
  }

  @Override
  public String createQuery() {
    // The first placeholder is wrapped in nullif, so an entity id of 0 is stored as NULL and the
    // database assigns a new id instead of using 0.
    return "INSERT OR REPLACE INTO `WifiInfoMetric` (`id`,`mobileClientId`,`measurementSequenceId`,`dateTimeOfMeasurement`,`accessTechnology`,`bssid`,`ssid`,`level`,`age`,`anonymize`,`sdkOrigin`,`frequency`,`linkSpeed`,`maxSupportedRxLinkSpeed`,`maxSupportedTxLinkSpeed`,`wifiStandard`,`networkId`,`isConnected`,`isRooted`,`rxLinkSpeed`,`txLinkSpeed`,`channelWidth`,`metricId`,`externalDeviceId`,`accessTypeRaw`,`isSending`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(androidx.sqlite.db.f statement, Object item) {
    WifiInfoMetric entity = (WifiInfoMetric) item;
    statement.k(1, entity.id);
    // Nullable String fields are checked one by one: null goes to s, and other values go to d,
    // each with the field's column index.
    if (entity.mobileClientId == null) {
      statement.s(2);
    } else {
      statement.d(2, entity.mobileClientId);
    }
    if (entity.measurementSequenceId == null) {
      statement.s(3);
    } else {
      statement.d(3, entity.measurementSequenceId);
    }
    if (entity.dateTimeOfMeasurement == null) {
      statement.s(4);
    } else {
      statement.d(4, entity.dateTimeOfMeasurement);
    }
    if (entity.accessTechnology == null) {
      statement.s(5);
    } else {
      statement.d(5, entity.accessTechnology);
    }
    if (entity.bssid == null) {
      statement.s(6);
    } else {
      statement.d(6, entity.bssid);
    }
    if (entity.ssid == null) {
      statement.s(7);
    } else {
      statement.d(7, entity.ssid);
    }
    // level and age, like the other numeric fields here, are passed straight to k with no null
    // check.
    statement.k(8, entity.level);
    statement.k(9, entity.age);
    // anonymize is a Boolean object mapped to null, 1 or 0, so the stored value keeps the
    // difference between unset and false.
    final Integer anonymizeValue;
    if (entity.anonymize == null) {
      anonymizeValue = null;
    } else {
      anonymizeValue = entity.anonymize ? 1 : 0;
    }
    if (anonymizeValue == null) {
      statement.s(10);
    } else {
      statement.k(10, anonymizeValue);
    }
    if (entity.sdkOrigin == null) {
      statement.s(11);
    } else {
      statement.d(11, entity.sdkOrigin);
    }
    statement.k(12, entity.frequency);
    statement.k(13, entity.linkSpeed);
    statement.k(14, entity.maxSupportedRxLinkSpeed);
    statement.k(15, entity.maxSupportedTxLinkSpeed);
    if (entity.wifiStandard == null) {
      statement.s(16);
    } else {
      statement.d(16, entity.wifiStandard);
    }
    statement.k(17, entity.networkId);
    // isConnected follows the same null, 1, 0 mapping; for example, false gives 0 at index 18.
    final Integer isConnectedValue;
    if (entity.isConnected == null) {
      isConnectedValue = null;
    } else {
      isConnectedValue = entity.isConnected ? 1 : 0;
    }
    if (isConnectedValue == null) {
      statement.s(18);
    } else {
      statement.k(18, isConnectedValue);
    }
    final Integer isRootedValue;
    // isRooted gets the same three-way mapping at index 19.
    if (entity.isRooted == null) {
      isRootedValue = null;
    } else {
      isRootedValue = entity.isRooted ? 1 : 0;
    }
    if (isRootedValue == null) {
      statement.s(19);
    } else {
      statement.k(19, isRootedValue);
    }
    statement.k(20, entity.rxLinkSpeed);
    statement.k(21, entity.txLinkSpeed);
    statement.k(22, entity.channelWidth);
    statement.k(23, entity.metricId);
    if (entity.externalDeviceId == null) {
      statement.s(24);
    } else {
      statement.d(24, entity.externalDeviceId);
    }
    if (entity.accessTypeRaw == null) {
      statement.s(25);
    } else {
      statement.d(25, entity.accessTypeRaw);
    }
    // isSending is used directly in the condition with no null branch, giving 1L for true and 0L
    // for false.
    statement.k(26, entity.isSending ? 1L : 0L);
  }
}
