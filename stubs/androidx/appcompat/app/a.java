// Short name used by the app for AppCompat's ActionBar (what getSupportActionBar() returns in the app's
// code): hands every call on to the real ActionBar, and adds the short-named calls the app makes.
package androidx.appcompat.app;

public class a extends ActionBar {
    public final ActionBar d;

    public a(ActionBar d) {
        this.d = d;
    }

    /** setBackgroundDrawable */
    public void m(android.graphics.drawable.Drawable drawable) {
        d.setBackgroundDrawable(drawable);
    }

    /** setDisplayHomeAsUpEnabled */
    public void o(boolean enabled) {
        d.setDisplayHomeAsUpEnabled(enabled);
    }

    /** setHomeButtonEnabled(true) */
    public void p() {
        d.setHomeButtonEnabled(true);
    }

    /** setHomeAsUpIndicator */
    public void r(android.graphics.drawable.Drawable indicator) {
        d.setHomeAsUpIndicator(indicator);
    }

    /** setDisplayShowHomeEnabled */
    public void s(boolean enabled) {
        d.setDisplayShowHomeEnabled(enabled);
    }

    /** setTitle(int) */
    public void u(int title) {
        d.setTitle(title);
    }

    /** setTitle(CharSequence) */
    public void v(CharSequence title) {
        d.setTitle(title);
    }

    @Override
    public void setCustomView(android.view.View p0) {
        d.setCustomView(p0);
    }

    @Override
    public void setCustomView(android.view.View p0, androidx.appcompat.app.ActionBar.LayoutParams p1) {
        d.setCustomView(p0, p1);
    }

    @Override
    public void setCustomView(int p0) {
        d.setCustomView(p0);
    }

    @Override
    public void setIcon(int p0) {
        d.setIcon(p0);
    }

    @Override
    public void setIcon(android.graphics.drawable.Drawable p0) {
        d.setIcon(p0);
    }

    @Override
    public void setLogo(int p0) {
        d.setLogo(p0);
    }

    @Override
    public void setLogo(android.graphics.drawable.Drawable p0) {
        d.setLogo(p0);
    }

    @Override
    public void setListNavigationCallbacks(android.widget.SpinnerAdapter p0, androidx.appcompat.app.ActionBar.OnNavigationListener p1) {
        d.setListNavigationCallbacks(p0, p1);
    }

    @Override
    public void setSelectedNavigationItem(int p0) {
        d.setSelectedNavigationItem(p0);
    }

    @Override
    public int getSelectedNavigationIndex() {
        return d.getSelectedNavigationIndex();
    }

    @Override
    public int getNavigationItemCount() {
        return d.getNavigationItemCount();
    }

    @Override
    public void setTitle(java.lang.CharSequence p0) {
        d.setTitle(p0);
    }

    @Override
    public void setTitle(int p0) {
        d.setTitle(p0);
    }

    @Override
    public void setSubtitle(java.lang.CharSequence p0) {
        d.setSubtitle(p0);
    }

    @Override
    public void setSubtitle(int p0) {
        d.setSubtitle(p0);
    }

    @Override
    public void setDisplayOptions(int p0) {
        d.setDisplayOptions(p0);
    }

    @Override
    public void setDisplayOptions(int p0, int p1) {
        d.setDisplayOptions(p0, p1);
    }

    @Override
    public void setDisplayUseLogoEnabled(boolean p0) {
        d.setDisplayUseLogoEnabled(p0);
    }

    @Override
    public void setDisplayShowHomeEnabled(boolean p0) {
        d.setDisplayShowHomeEnabled(p0);
    }

    @Override
    public void setDisplayHomeAsUpEnabled(boolean p0) {
        d.setDisplayHomeAsUpEnabled(p0);
    }

    @Override
    public void setDisplayShowTitleEnabled(boolean p0) {
        d.setDisplayShowTitleEnabled(p0);
    }

    @Override
    public void setDisplayShowCustomEnabled(boolean p0) {
        d.setDisplayShowCustomEnabled(p0);
    }

    @Override
    public void setBackgroundDrawable(android.graphics.drawable.Drawable p0) {
        d.setBackgroundDrawable(p0);
    }

    @Override
    public void setStackedBackgroundDrawable(android.graphics.drawable.Drawable p0) {
        d.setStackedBackgroundDrawable(p0);
    }

    @Override
    public void setSplitBackgroundDrawable(android.graphics.drawable.Drawable p0) {
        d.setSplitBackgroundDrawable(p0);
    }

    @Override
    public android.view.View getCustomView() {
        return d.getCustomView();
    }

    @Override
    public java.lang.CharSequence getTitle() {
        return d.getTitle();
    }

    @Override
    public java.lang.CharSequence getSubtitle() {
        return d.getSubtitle();
    }

    @Override
    public int getNavigationMode() {
        return d.getNavigationMode();
    }

    @Override
    public void setNavigationMode(int p0) {
        d.setNavigationMode(p0);
    }

    @Override
    public int getDisplayOptions() {
        return d.getDisplayOptions();
    }

    @Override
    public androidx.appcompat.app.ActionBar.Tab newTab() {
        return d.newTab();
    }

    @Override
    public void addTab(androidx.appcompat.app.ActionBar.Tab p0) {
        d.addTab(p0);
    }

    @Override
    public void addTab(androidx.appcompat.app.ActionBar.Tab p0, boolean p1) {
        d.addTab(p0, p1);
    }

    @Override
    public void addTab(androidx.appcompat.app.ActionBar.Tab p0, int p1) {
        d.addTab(p0, p1);
    }

    @Override
    public void addTab(androidx.appcompat.app.ActionBar.Tab p0, int p1, boolean p2) {
        d.addTab(p0, p1, p2);
    }

    @Override
    public void removeTab(androidx.appcompat.app.ActionBar.Tab p0) {
        d.removeTab(p0);
    }

    @Override
    public void removeTabAt(int p0) {
        d.removeTabAt(p0);
    }

    @Override
    public void removeAllTabs() {
        d.removeAllTabs();
    }

    @Override
    public void selectTab(androidx.appcompat.app.ActionBar.Tab p0) {
        d.selectTab(p0);
    }

    @Override
    public androidx.appcompat.app.ActionBar.Tab getSelectedTab() {
        return d.getSelectedTab();
    }

    @Override
    public androidx.appcompat.app.ActionBar.Tab getTabAt(int p0) {
        return d.getTabAt(p0);
    }

    @Override
    public int getTabCount() {
        return d.getTabCount();
    }

    @Override
    public int getHeight() {
        return d.getHeight();
    }

    @Override
    public void show() {
        d.show();
    }

    @Override
    public void hide() {
        d.hide();
    }

    @Override
    public boolean isShowing() {
        return d.isShowing();
    }

    @Override
    public void addOnMenuVisibilityListener(androidx.appcompat.app.ActionBar.OnMenuVisibilityListener p0) {
        d.addOnMenuVisibilityListener(p0);
    }

    @Override
    public void removeOnMenuVisibilityListener(androidx.appcompat.app.ActionBar.OnMenuVisibilityListener p0) {
        d.removeOnMenuVisibilityListener(p0);
    }

    @Override
    public void setHomeButtonEnabled(boolean p0) {
        d.setHomeButtonEnabled(p0);
    }

    @Override
    public android.content.Context getThemedContext() {
        return d.getThemedContext();
    }

    @Override
    public boolean isTitleTruncated() {
        return d.isTitleTruncated();
    }

    @Override
    public void setHomeAsUpIndicator(android.graphics.drawable.Drawable p0) {
        d.setHomeAsUpIndicator(p0);
    }

    @Override
    public void setHomeAsUpIndicator(int p0) {
        d.setHomeAsUpIndicator(p0);
    }

    @Override
    public void setHomeActionContentDescription(java.lang.CharSequence p0) {
        d.setHomeActionContentDescription(p0);
    }

    @Override
    public void setHomeActionContentDescription(int p0) {
        d.setHomeActionContentDescription(p0);
    }

    @Override
    public void setHideOnContentScrollEnabled(boolean p0) {
        d.setHideOnContentScrollEnabled(p0);
    }

    @Override
    public boolean isHideOnContentScrollEnabled() {
        return d.isHideOnContentScrollEnabled();
    }

    @Override
    public int getHideOffset() {
        return d.getHideOffset();
    }

    @Override
    public void setHideOffset(int p0) {
        d.setHideOffset(p0);
    }

    @Override
    public void setElevation(float p0) {
        d.setElevation(p0);
    }

    @Override
    public float getElevation() {
        return d.getElevation();
    }

    @Override
    public void setDefaultDisplayHomeAsUpEnabled(boolean p0) {
        d.setDefaultDisplayHomeAsUpEnabled(p0);
    }

    @Override
    public void setShowHideAnimationEnabled(boolean p0) {
        d.setShowHideAnimationEnabled(p0);
    }

    @Override
    public void onConfigurationChanged(android.content.res.Configuration p0) {
        d.onConfigurationChanged(p0);
    }

    @Override
    public void dispatchMenuVisibilityChanged(boolean p0) {
        d.dispatchMenuVisibilityChanged(p0);
    }

    @Override
    public androidx.appcompat.view.ActionMode startActionMode(androidx.appcompat.view.ActionMode.Callback p0) {
        return d.startActionMode(p0);
    }

    @Override
    public boolean openOptionsMenu() {
        return d.openOptionsMenu();
    }

    @Override
    public boolean closeOptionsMenu() {
        return d.closeOptionsMenu();
    }

    @Override
    public boolean invalidateOptionsMenu() {
        return d.invalidateOptionsMenu();
    }

    @Override
    public boolean onMenuKeyEvent(android.view.KeyEvent p0) {
        return d.onMenuKeyEvent(p0);
    }

    @Override
    public boolean onKeyShortcut(int p0, android.view.KeyEvent p1) {
        return d.onKeyShortcut(p0, p1);
    }

    @Override
    public boolean collapseActionView() {
        return d.collapseActionView();
    }

    @Override
    public void setWindowTitle(java.lang.CharSequence p0) {
        d.setWindowTitle(p0);
    }
}
