/*
 * Mutable holder for one file's listing data plus UI flags for selection and expansion. Two
 * instances are equal when their path and fileName match, whatever the other fields hold.
 */
package com.tool.file.filemanager.Modelclass;

import java.util.Date;

public final class FileMetadata {
    public boolean selectedState=false;
    public boolean expanded=false;

    public String path;
    public String fileName;
    public String mimeType;
    public Date modified;
    public String owner;
    public String group;
    public int permissions;
    public boolean hidden;

    public FileMetadata() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FileMetadata)) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        // Both fields must be non-null here. Changing either while the object is a HashSet member
        // or HashMap key strands it, because hashCode uses the same fields.
        return this.path.equals(((FileMetadata) obj).path)
                && this.fileName.equals(((FileMetadata) obj).fileName);
    }

    /** From the same two fields as equals. */
    @Override
    public final int hashCode() {
        return java.util.Objects.hash(path, fileName);
    }
}
