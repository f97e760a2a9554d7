/*
 * Full-screen pager that shows the items copied from AppGlobals.recentFiles, starting at the "pos"
 * intent extra. onCreate sets the system bar style from the app theme, inflates the layout and
 * checks that its required views are present, then connects a VideoPagerAdapter whose host is this
 * activity. The adapter can call back into playNext through OnPageActionListener to move to the
 * next page. position is shared between onCreate and playNext and tracks the current page.
 */
package com.tool.file.filemanager.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.internal.ads.bg0;
import com.tool.file.filemanager.AppGlobals;
import com.tool.file.filemanager.CustomViewPager;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.BaseActivity;
import com.tool.file.filemanager.adapters.VideoPagerAdapter;
import com.tool.file.filemanager.adapters.data.MediaItem;
import com.tool.file.filemanager.utils.OnPageActionListener;

import java.util.ArrayList;

public class VideoPlayActivity extends BaseActivity implements OnPageActionListener {

	/**
	 * -1 until onCreate reads the "pos" extra; it stays -1 if there is no intent.
	 */
	public int position = -1;
	public RelativeLayout toolbar;
	public bg0 binding;
	public VideoPagerAdapter adapter;
	/**
	 * Filled once in onCreate and shared by reference with the adapter, so both see the same list.
	 */
	public final ArrayList items = new ArrayList<>();

	@Override
	public final void playNext() {
		// Stops at the last index; with 5 items, position 4 stays 4 and the page does not change.
		if (position != items.size() - 1) {
			++position;
			((CustomViewPager) binding.d).setCurrentItem(position);
		}
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window window = getWindow();
		// Drawing system bar backgrounds and clearing translucent status are both needed for
		// setStatusBarColor below to take effect.
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		// The window style and the background colours below are chosen from getAppTheme by the
		// same kind of check; the first branch also hides navigation in sticky immersive mode.
		if (androidx.profileinstaller.g.a(getAppTheme(), 1)) {
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			window.setStatusBarColor(ContextCompat.getColor(this, R.color.main));
		} else {
			// The old flags are kept and only two bits change: the light status bar bit is cleared
			// and navigation is hidden.
			int flags = window.getDecorView().getSystemUiVisibility();
			flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			flags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
			window.getDecorView().setSystemUiVisibility(flags);

			window.setStatusBarColor(ContextCompat.getColor(this, R.color.holo_dark_background));
		}

		// Look up the required views in layout order; the first missing one is reported.
		View root = getLayoutInflater().inflate(R.layout.activity_video_play, null, false);
		// missingId is updated just before each lookup, so when a lookup returns null it names
		// that view; the results for iv_more and toolbar are only checked, not kept.
		int missingId = R.id.iv_back;
		ImageView backButton = (ImageView) androidx.appcompat.widget.m.e(root, R.id.iv_back);
		TextView titleText = null;
		CustomViewPager pager = null;
		if (backButton != null) {
			missingId = R.id.iv_more;
			if (androidx.appcompat.widget.m.e(root, R.id.iv_more) != null) {
				missingId = R.id.toolbar;
				if (androidx.appcompat.widget.m.e(root, R.id.toolbar) != null) {
					missingId = R.id.txt_title;
					titleText = (TextView) androidx.appcompat.widget.m.e(root, R.id.txt_title);
					if (titleText != null) {
						missingId = R.id.view_pager;
						pager = (CustomViewPager) androidx.appcompat.widget.m.e(root, R.id.view_pager);
					}
				}
			}
		}
		// pager is set only after every earlier lookup succeeded, so null here covers a missing
		// view at any step.
		if (pager == null) {
			String resourceName = root.getResources().getResourceName(missingId);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}

		// The binding holds the root, back button, title and pager found above, and later code
		// reaches them through its fields.
		binding = new bg0((RelativeLayout) root, backButton, titleText, pager);

		setContentView((RelativeLayout) root);

		toolbar = findViewById(R.id.toolbar);

		if (androidx.profileinstaller.g.a(getAppTheme(), 1)) {
			getWindow().setBackgroundDrawableResource(android.R.color.white);
		} else if (androidx.profileinstaller.g.a(getAppTheme(), 5)) {
			getWindow().setBackgroundDrawableResource(android.R.color.black);
		} else {
			// Only this last branch recolours the back icon and title text to white.
			getWindow().setBackgroundDrawableResource(R.color.holo_dark_background);

			((ImageView) binding.b).setColorFilter(getResources()
					.getColor(R.color.white));
			((TextView) binding.c).setTextColor(getResources().getColor(R.color.white));
		}

		Intent intent = getIntent();
		// The list is copied once here, so later changes to AppGlobals.recentFiles do not affect
		// this screen.
		items.addAll(AppGlobals.recentFiles);
		if (intent != null) {
			// Defaults to 0 when the extra is absent.
			position = intent.getIntExtra("pos", 0);
			try {
				// The adapter's fields are set directly before it goes to the pager; host is this
				// activity as the OnPageActionListener.
				VideoPagerAdapter pagerAdapter = new VideoPagerAdapter();
				pagerAdapter.context = this;
				pagerAdapter.items = items;
				pagerAdapter.host = this;
				pagerAdapter.inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				adapter = pagerAdapter;
				((CustomViewPager) binding.d).setAdapter(pagerAdapter);
				((CustomViewPager) binding.d).setCurrentItem(position);
				((CustomViewPager) binding.d).setOffscreenPageLimit(0);
				((CustomViewPager) binding.d).setOnPageChangeListener(new PageChangeListener(this));
				((TextView) binding.c).setText(((MediaItem) items.get(position)).name);
			} catch (Exception e) {
				// Any exception, for example items.get when "pos" is past the end of the list, is
				// only printed; the steps after it in this block are skipped.
				e.printStackTrace();
			}
		}

		((ImageView) binding.b).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back icon behaves like the system back button.
				onBackPressed();
			}
		});
	}

	@Override
	public final void onPause() {
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
	}
}
