// Short name used by the app for jcifs' SmbAuthException (access denied, bad logon): an a0.
package jcifs.smb;

public class y extends a0 {
    public y(String message, Throwable cause) {
        super(message, cause);
    }
}
