/*
 * Tells data binding which two other mappers to consult, the base adapters' mapper and the
 * location SDK's. It also fills a local table that maps three layouts to the ids 1, 2 and 3.
 */
package com.tool.file.filemanager;

import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.a_2 {

    @Override
    public final List<androidx.databinding.a_2> a() {
        // The capacity of 2 matches the two mappers added below.
        ArrayList<androidx.databinding.a_2> binders = new ArrayList(2);
        binders.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        binders.add(new com.location.allsdk.DataBinderMapperImpl());
        return binders;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(3);
        // The ids run 1 to 3, one for each of the three layouts put into the table.
        sparseIntArray.put(R.layout.fragment_ftp_file_transfer, 1);
        sparseIntArray.put(R.layout.list_item_table_row_small, 2);
        sparseIntArray.put(R.layout.tablerow, 3);
    }
}
