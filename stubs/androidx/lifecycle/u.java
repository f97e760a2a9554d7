// Short name used by the app for the Lifecycle Observer: d(value) = onChanged(value).
package androidx.lifecycle;

public interface u {
    void d(Object value);
}
