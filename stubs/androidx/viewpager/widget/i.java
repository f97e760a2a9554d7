// Short name used by the app for the ViewPager library's OnPageChangeListener (ViewPager.i in the
// shrunk build): a onPageScrolled (offset, position), b onPageScrollStateChanged, e onPageSelected.
package androidx.viewpager.widget;

public interface i extends ViewPager.OnPageChangeListener {
    void a(float positionOffset, int position);

    void b(int state);

    void e(int position);

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // positionOffsetPixels is dropped, though the real callback supplies it.
        a(positionOffset, position);
    }

    @Override
    default void onPageScrollStateChanged(int state) {
        b(state);
    }

    @Override
    default void onPageSelected(int position) {
        e(position);
    }
}
