// Short name used by the app for the ViewPager library's PagerAdapter. Subclasses override the short
// names, which the real callbacks call: c getCount, f isViewFromObject, d getItemPosition,
// a destroyItem, h restoreState, i saveState, e instantiateItem; g() is notifyDataSetChanged.
package androidx.viewpager.widget;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class a_2 extends PagerAdapter {
    public abstract int c();

    public abstract boolean f(View view, Object object);

    public int d(Object object) {
        return super.getItemPosition(object);
    }

    public void a(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    public void h(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }

    public Parcelable i() {
        return super.saveState();
    }

    public Object e(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    public final void g() {
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return c();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return f(view, object);
    }

    @Override
    public final int getItemPosition(Object object) {
        return d(object);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        a(container, position, object);
    }

    @Override
    public final void restoreState(Parcelable state, ClassLoader loader) {
        h(state, loader);
    }

    @Override
    public final Parcelable saveState() {
        return i();
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        return e(container, position);
    }
}
