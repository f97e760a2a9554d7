/*
 * Holds a mode callback that ignores the resolved file type, and a substring helper that trims a
 * string at both ends.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import com.tool.file.filemanager.filesystem.FileFactory;
import com.tool.file.filemanager.utils.FileType;

/**
 * The mode callback of a local listing, which needs nothing from the resolved mode, and the
 * string helper that cuts characters off the end of a name.
 */
public final class a_2 implements FileFactory.ModeCallback {

    @Override
    public final void onModeResolved(FileType mode) {
    }

    /**
     * Drops the last count characters and then the first start characters of s, so g("dir/", 1, 0)
     * gives "dir".
     */
    public static String g(String s, int count, int start) {
        // start counts from the front and count from the end, so g("abcd", 1, 1) gives "bc"; it
        // throws when start exceeds length minus count.
        return s.substring(start, s.length() - count);
    }
}
