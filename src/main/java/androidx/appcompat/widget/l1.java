package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

public final class l1 {
    public final Context a;
    public TypedValue c;
    public final TypedArray b;

    public l1(Context context, TypedArray typedArray) {
        this.a = context;
        this.b = typedArray;
    }

    public static l1 e(Context context, AttributeSet set, int[] attrs, int defStyleAttr, int defStyleRes) {
        return new l1(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes));
    }

    /**
     * A resource reference is tried through c_2.c first. A null result or an inline value falls
     * back to the TypedArray's own color.
     */
    public final ColorStateList a(int index) {
        if (this.b.hasValue(index)) {
            int resId = this.b.getResourceId(index, 0);
            if (resId != 0) {
                ColorStateList value = androidx.core.content.c_2.c(resId, this.a);
                if (value != null) {
                    return value;
                }
            }
        }
        return this.b.getColorStateList(index);
    }

    /**
     * Inline values and id 0 fall back to the TypedArray's getDrawable.
     */
    public final Drawable b(int index) {
        if (this.b.hasValue(index)) {
            int resourceId = this.b.getResourceId(index, 0);
            if (resourceId != 0) {
                return androidx.appcompat.content.res.a_2.a(this.a, resourceId);
            }
        }
        return this.b.getDrawable(index);
    }

    /**
     * Unlike b, this returns null for inline values or a missing reference.
     */
    public final Drawable c(int index) {
        if (this.b.hasValue(index)) {
            int resourceId = this.b.getResourceId(index, 0);
            if (resourceId != 0) {
                j manager = j.a();
                Drawable drawable;
                synchronized (manager) {
                    // The manager's lock is held for the whole lookup.
                    drawable = manager.a.g(this.a, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    public final Typeface d(int attr, int style, a0.a callback) {
        // A missing attribute or a non-reference gives id 0 and returns null.
        int resourceId = this.b.getResourceId(attr, 0);
        if (resourceId == 0) {
            return null;
        }
        if (this.c == null) {
            // Created lazily and reused by later calls on this instance.
            this.c = new TypedValue();
        }
        // Fonts are not loaded for restricted contexts.
        if (this.a.isRestricted()) {
            return null;
        }
        return androidx.core.content.res.g.c(this.a, resourceId, this.c, style, callback, true, false);
    }

    public final void f() {
        // After this, no getter of this instance may be used, since the TypedArray is recycled.
        this.b.recycle();
    }
}
