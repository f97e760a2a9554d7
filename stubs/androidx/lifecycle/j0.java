// Short name used by the app for the Lifecycle ViewModelProvider: a(cls) = get(cls).
package androidx.lifecycle;

public class j0 extends ViewModelProvider {
    public j0(ViewModelStoreOwner owner) {
        super(owner);
    }

    public <T extends ViewModel> T a(Class<T> modelClass) {
        return get(modelClass);
    }
}
