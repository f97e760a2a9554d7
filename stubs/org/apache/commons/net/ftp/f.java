// Short name used by the app for commons-net's FTPFile: a = its type (1 = directory).
package org.apache.commons.net.ftp;

public class f extends FTPFile {
    public final int a;

    /**
     * Copies only type, name, size and timestamp; the given FTPFile's permissions, user, group,
     * link and raw listing are not carried over.
     */
    public f(FTPFile file) {
        a = file.getType();
        setType(a);
        setName(file.getName());
        setSize(file.getSize());
        setTimestamp(file.getTimestamp());
    }
}
