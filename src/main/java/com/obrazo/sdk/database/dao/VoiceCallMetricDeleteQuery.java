/*
 * Supplies fixed SQL without placeholders that deletes every row of the voicecallmetric table.
 */
package com.obrazo.sdk.database.dao;

public final class VoiceCallMetricDeleteQuery extends androidx.room.z {
  public VoiceCallMetricDeleteQuery(androidx.room.r database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM voicecallmetric";
    return query;
  }
}
