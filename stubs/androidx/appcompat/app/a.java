// Short name used by the app for AppCompat's ActionBar (what getSupportActionBar() returns in the app's
// code): hands every call on to the real ActionBar, and adds the short-named calls the app makes.
package androidx.appcompat.app;

public class a extends ActionBar {
    public final ActionBar delegate;

    public a(ActionBar delegate) {
        this.delegate = delegate;
    }

    /** setBackgroundDrawable */
    public void m(android.graphics.drawable.Drawable drawable) {
        delegate.setBackgroundDrawable(drawable);
    }

    /** setDisplayHomeAsUpEnabled */
    public void o(boolean enabled) {
        delegate.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setHomeButtonEnabled(true) */
    public void p() {
        delegate.setHomeButtonEnabled(true);
    }

    /** setHomeAsUpIndicator */
    public void r(android.graphics.drawable.Drawable indicator) {
        delegate.setHomeAsUpIndicator(indicator);
    }

    /** setDisplayShowHomeEnabled */
    public void s(boolean enabled) {
        delegate.setDisplayShowHomeEnabled(enabled);
    }

    /** setTitle(int) */
    public void u(int resId) {
        delegate.setTitle(resId);
    }

    /** setTitle(CharSequence) */
    public void v(CharSequence title) {
        delegate.setTitle(title);
    }

    @Override
    public void setCustomView(android.view.View view) {
        delegate.setCustomView(view);
    }

    @Override
    public void setCustomView(android.view.View view, androidx.appcompat.app.ActionBar.LayoutParams layoutParams) {
        delegate.setCustomView(view, layoutParams);
    }

    @Override
    public void setCustomView(int resId) {
        delegate.setCustomView(resId);
    }

    @Override
    public void setIcon(int resId) {
        delegate.setIcon(resId);
    }

    @Override
    public void setIcon(android.graphics.drawable.Drawable icon) {
        delegate.setIcon(icon);
    }

    @Override
    public void setLogo(int resId) {
        delegate.setLogo(resId);
    }

    @Override
    public void setLogo(android.graphics.drawable.Drawable logo) {
        delegate.setLogo(logo);
    }

    @Override
    public void setListNavigationCallbacks(android.widget.SpinnerAdapter adapter, androidx.appcompat.app.ActionBar.OnNavigationListener callback) {
        delegate.setListNavigationCallbacks(adapter, callback);
    }

    @Override
    public void setSelectedNavigationItem(int position) {
        delegate.setSelectedNavigationItem(position);
    }

    @Override
    public int getSelectedNavigationIndex() {
        return delegate.getSelectedNavigationIndex();
    }

    @Override
    public int getNavigationItemCount() {
        return delegate.getNavigationItemCount();
    }

    @Override
    public void setTitle(java.lang.CharSequence title) {
        delegate.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {
        delegate.setTitle(resId);
    }

    @Override
    public void setSubtitle(java.lang.CharSequence subtitle) {
        delegate.setSubtitle(subtitle);
    }

    @Override
    public void setSubtitle(int resId) {
        delegate.setSubtitle(resId);
    }

    @Override
    public void setDisplayOptions(int options) {
        delegate.setDisplayOptions(options);
    }

    @Override
    public void setDisplayOptions(int options, int mask) {
        delegate.setDisplayOptions(options, mask);
    }

    @Override
    public void setDisplayUseLogoEnabled(boolean enabled) {
        delegate.setDisplayUseLogoEnabled(enabled);
    }

    @Override
    public void setDisplayShowHomeEnabled(boolean enabled) {
        delegate.setDisplayShowHomeEnabled(enabled);
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean enabled) {
        delegate.setDisplayHomeAsUpEnabled(enabled);
    }

    @Override
    public void setDisplayShowTitleEnabled(boolean enabled) {
        delegate.setDisplayShowTitleEnabled(enabled);
    }

    @Override
    public void setDisplayShowCustomEnabled(boolean enabled) {
        delegate.setDisplayShowCustomEnabled(enabled);
    }

    @Override
    public void setBackgroundDrawable(android.graphics.drawable.Drawable drawable) {
        delegate.setBackgroundDrawable(drawable);
    }

    @Override
    public void setStackedBackgroundDrawable(android.graphics.drawable.Drawable drawable) {
        delegate.setStackedBackgroundDrawable(drawable);
    }

    @Override
    public void setSplitBackgroundDrawable(android.graphics.drawable.Drawable drawable) {
        delegate.setSplitBackgroundDrawable(drawable);
    }

    @Override
    public android.view.View getCustomView() {
        return delegate.getCustomView();
    }

    @Override
    public java.lang.CharSequence getTitle() {
        return delegate.getTitle();
    }

    @Override
    public java.lang.CharSequence getSubtitle() {
        return delegate.getSubtitle();
    }

    @Override
    public int getNavigationMode() {
        return delegate.getNavigationMode();
    }

    @Override
    public void setNavigationMode(int mode) {
        delegate.setNavigationMode(mode);
    }

    @Override
    public int getDisplayOptions() {
        return delegate.getDisplayOptions();
    }

    @Override
    public androidx.appcompat.app.ActionBar.Tab newTab() {
        return delegate.newTab();
    }

    @Override
    public void addTab(androidx.appcompat.app.ActionBar.Tab tab) {
        delegate.addTab(tab);
    }

    @Override
    public void addTab(androidx.appcompat.app.ActionBar.Tab tab, boolean setSelected) {
        delegate.addTab(tab, setSelected);
    }

    @Override
    public void addTab(androidx.appcompat.app.ActionBar.Tab tab, int position) {
        delegate.addTab(tab, position);
    }

    @Override
    public void addTab(androidx.appcompat.app.ActionBar.Tab tab, int position, boolean setSelected) {
        delegate.addTab(tab, position, setSelected);
    }

    @Override
    public void removeTab(androidx.appcompat.app.ActionBar.Tab tab) {
        delegate.removeTab(tab);
    }

    @Override
    public void removeTabAt(int position) {
        delegate.removeTabAt(position);
    }

    @Override
    public void removeAllTabs() {
        delegate.removeAllTabs();
    }

    @Override
    public void selectTab(androidx.appcompat.app.ActionBar.Tab tab) {
        delegate.selectTab(tab);
    }

    @Override
    public androidx.appcompat.app.ActionBar.Tab getSelectedTab() {
        return delegate.getSelectedTab();
    }

    @Override
    public androidx.appcompat.app.ActionBar.Tab getTabAt(int index) {
        return delegate.getTabAt(index);
    }

    @Override
    public int getTabCount() {
        return delegate.getTabCount();
    }

    @Override
    public int getHeight() {
        return delegate.getHeight();
    }

    @Override
    public void show() {
        delegate.show();
    }

    @Override
    public void hide() {
        delegate.hide();
    }

    @Override
    public boolean isShowing() {
        return delegate.isShowing();
    }

    @Override
    public void addOnMenuVisibilityListener(androidx.appcompat.app.ActionBar.OnMenuVisibilityListener listener) {
        delegate.addOnMenuVisibilityListener(listener);
    }

    @Override
    public void removeOnMenuVisibilityListener(androidx.appcompat.app.ActionBar.OnMenuVisibilityListener listener) {
        delegate.removeOnMenuVisibilityListener(listener);
    }

    @Override
    public void setHomeButtonEnabled(boolean enabled) {
        delegate.setHomeButtonEnabled(enabled);
    }

    @Override
    public android.content.Context getThemedContext() {
        return delegate.getThemedContext();
    }

    @Override
    public boolean isTitleTruncated() {
        return delegate.isTitleTruncated();
    }

    @Override
    public void setHomeAsUpIndicator(android.graphics.drawable.Drawable indicator) {
        delegate.setHomeAsUpIndicator(indicator);
    }

    @Override
    public void setHomeAsUpIndicator(int resId) {
        delegate.setHomeAsUpIndicator(resId);
    }

    @Override
    public void setHomeActionContentDescription(java.lang.CharSequence description) {
        delegate.setHomeActionContentDescription(description);
    }

    @Override
    public void setHomeActionContentDescription(int resId) {
        delegate.setHomeActionContentDescription(resId);
    }

    @Override
    public void setHideOnContentScrollEnabled(boolean enabled) {
        delegate.setHideOnContentScrollEnabled(enabled);
    }

    @Override
    public boolean isHideOnContentScrollEnabled() {
        return delegate.isHideOnContentScrollEnabled();
    }

    @Override
    public int getHideOffset() {
        return delegate.getHideOffset();
    }

    @Override
    public void setHideOffset(int offset) {
        delegate.setHideOffset(offset);
    }

    @Override
    public void setElevation(float elevation) {
        delegate.setElevation(elevation);
    }

    @Override
    public float getElevation() {
        return delegate.getElevation();
    }

    @Override
    public void setDefaultDisplayHomeAsUpEnabled(boolean enabled) {
        delegate.setDefaultDisplayHomeAsUpEnabled(enabled);
    }

    @Override
    public void setShowHideAnimationEnabled(boolean enabled) {
        delegate.setShowHideAnimationEnabled(enabled);
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration config) {
        delegate.onConfigurationChanged(config);
    }

    @Override
    public void dispatchMenuVisibilityChanged(boolean visible) {
        delegate.dispatchMenuVisibilityChanged(visible);
    }

    @Override
    public androidx.appcompat.view.ActionMode startActionMode(androidx.appcompat.view.ActionMode.Callback callback) {
        return delegate.startActionMode(callback);
    }

    @Override
    public boolean openOptionsMenu() {
        return delegate.openOptionsMenu();
    }

    @Override
    public boolean closeOptionsMenu() {
        return delegate.closeOptionsMenu();
    }

    @Override
    public boolean invalidateOptionsMenu() {
        return delegate.invalidateOptionsMenu();
    }

    @Override
    public boolean onMenuKeyEvent(android.view.KeyEvent event) {
        return delegate.onMenuKeyEvent(event);
    }

    @Override
    public boolean onKeyShortcut(int keyCode, android.view.KeyEvent event) {
        return delegate.onKeyShortcut(keyCode, event);
    }

    @Override
    public boolean collapseActionView() {
        return delegate.collapseActionView();
    }

    @Override
    public void setWindowTitle(java.lang.CharSequence title) {
        delegate.setWindowTitle(title);
    }
}
