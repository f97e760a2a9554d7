// Short name used by the app for jcifs' SmbException: extends the served class.
package jcifs.smb;

public class a0 extends SmbException {
    public a0(String message, Throwable cause) {
        super(message, cause);
    }

    /** The served exception under this name (an authentication failure becomes y). */
    static a0 of(SmbException e) {
        return e instanceof SmbAuthException ? new y(e.getMessage(), e) : new a0(e.getMessage(), e);
    }
}
