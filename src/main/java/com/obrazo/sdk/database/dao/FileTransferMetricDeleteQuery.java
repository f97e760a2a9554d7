/*
 * Supplies fixed SQL with no placeholders that deletes all rows of filetransfermetric, whatever
 * their content.
 */
package com.obrazo.sdk.database.dao;

public final class FileTransferMetricDeleteQuery extends androidx.room.z {
  public FileTransferMetricDeleteQuery(androidx.room.r database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM filetransfermetric";
    return query;
  }
}
