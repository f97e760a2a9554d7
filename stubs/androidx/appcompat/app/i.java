// Short name used by the app for AppCompat's AppCompatActivity: the real activity, whose
// getSupportActionBar() gives the app's short-named ActionBar (androidx.appcompat.app.a).
package androidx.appcompat.app;

public class i extends AppCompatActivity {
    private a actionBar;

    @Override
    public a getSupportActionBar() {
        ActionBar bar = super.getSupportActionBar();
        if (bar == null) {
            return null;
        }
        if (actionBar == null || actionBar.delegate != bar) {
            actionBar = new a(bar);
        }
        return actionBar;
    }
}
