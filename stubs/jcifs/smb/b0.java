// Short name used by the app for jcifs-ng's SmbFile: extends the served class (z = listFiles, y = list, l = exists, reading
// the attributes into b, t = isDirectory, u = isFile, q = getPath, w = lastModified, x = length; i = the URL locator: g = share, o = root or share, e = parent).
package jcifs.smb;

import java.net.MalformedURLException;

public class b0 extends SmbFile {
    public final Locator i = new Locator();
    /** Attributes read by l(); 0x2 is hidden. */
    public int b;

    public b0(String url) throws MalformedURLException {
        super(url);
    }

    /** listFiles. */
    public b0[] z() throws a0 {
        try {
            SmbFile[] files = listFiles();
            b0[] result = new b0[files.length];
            for (int k = 0; k < files.length; k++) {
                result[k] = new b0(files[k].getPath());
            }
            return result;
        } catch (SmbException e) {
            throw a0.of(e);
        } catch (MalformedURLException e) {
            throw new a0(e.getMessage(), e);
        }
    }

    /** list: the names, folders ending in "/". */
    public String[] y() throws a0 {
        try {
            return list();
        } catch (SmbException e) {
            throw a0.of(e);
        }
    }

    /** exists; the attributes of an existing file are read into b. */
    public boolean l() throws a0 {
        try {
            if (!exists()) return false;
            b = getAttributes();
            return true;
        } catch (SmbException e) {
            throw a0.of(e);
        }
    }

    public boolean t() throws a0 {
        try {
            return isDirectory();
        } catch (SmbException e) {
            throw a0.of(e);
        }
    }

    public boolean u() throws a0 {
        try {
            return isFile();
        } catch (SmbException e) {
            throw a0.of(e);
        }
    }

    public String q() {
        return getPath();
    }

    public long w() throws a0 {
        try {
            return lastModified();
        } catch (SmbException e) {
            throw a0.of(e);
        }
    }

    public long x() throws a0 {
        try {
            return length();
        } catch (SmbException e) {
            throw a0.of(e);
        }
    }

    /** The parts of the address. */
    public final class Locator {
        /** The share name, or null for a server or workgroup address. */
        public String g() {
            return getShare();
        }

        /** True for the address of a server root or of a share itself. */
        public boolean o() {
            String path = getURL().getPath();
            String[] parts = path.replaceAll("^/+|/+$", "").split("/");
            return path.replaceAll("^/+|/+$", "").isEmpty() || parts.length <= 1;
        }

        /** The address of the folder above. */
        public String e() {
            return getParent();
        }
    }
}
