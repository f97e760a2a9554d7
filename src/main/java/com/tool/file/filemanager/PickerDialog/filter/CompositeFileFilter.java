package com.tool.file.filemanager.PickerDialog.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Composite file filter.
 */
public final class CompositeFileFilter implements FileFilter, Serializable {

    public ArrayList<FileFilter> filters;

    /**
     * Determines whether the file meets all filters.
     *
     * @param file {@link File}.
     * @return true, if the file meets all filters; false, otherwise.
     */
    @Override
    public final boolean accept(File file) {
        // Stops at the first filter that rejects; an empty list accepts every file.
        for (FileFilter filter : filters) {
            if (filter.accept(file) == false)
                return false;
        }
        return true;
    }

    public CompositeFileFilter() {
        filters = new ArrayList<>();
    }

    /**
     * Leaves filters null, so it must be assigned before accept is called.
     */
    public CompositeFileFilter(int ignored) {}
}
