package com.ixlerel.dev19481.app724158;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import java.util.Arrays;

/**
 * Base of the app's screens. It lays the screen out under its toolbar. A top-level screen, one
 * that activity_000_classes lists, offers those entries in its options menu; a screen below them
 * shows Up instead, and Up finishes it.
 */
public abstract class AndromoActivity extends AppCompatActivity {

	/**
	 * Group of the options menu items that open the top-level entries. Each item's id is the
	 * entry's index in activity_000_classes.
	 */
	private static final int NAVIGATION_GROUP = 1000;

	protected abstract boolean isParentReachable();

	public abstract String[] getParentClassNamesArray();

	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();

	protected abstract boolean getHandleCustomWindowColor();

	protected abstract void setContentView();

	protected abstract boolean isDetailActivity();

	protected abstract boolean isToolbarEnabled();

	/**
	 * The style laid over the theme of a detail screen.
	 */
	protected int getDetailOverridesResId() {
		return R.style.DetailOverrides_UnpinnedNoImage;
	}

	public void onDelayedAdLoad() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (isDetailActivity()) {
			getTheme().applyStyle(getDetailOverridesResId(), true);
		}
		super.onCreate(savedInstanceState);
		setContentView();
		if (isToolbarEnabled()) {
			setSupportActionBar(findViewById(R.id.toolbar));
			getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
		}
	}

	protected void setToolbarTitle(int resId) {
		setTitle(resId);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (!isParentReachable()) {
			String[] titles = getResources().getStringArray(R.array.activity_000_titles);
			for (int i = 0; i < titles.length; i++) {
				menu.add(NAVIGATION_GROUP, i, Menu.NONE, titles[i]);
			}
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		if (item.getGroupId() == NAVIGATION_GROUP) {
			openEntry(getParentClassNamesArray()[item.getItemId()]);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * An Activity class is started; any other class is created and its runIntent(Context) run.
	 */
	private void openEntry(String className) {
		try {
			Class<?> cls = Class.forName(className);
			if (Activity.class.isAssignableFrom(cls)) {
				IntentLauncher.start(this, new Intent(this, cls));
			} else {
				cls.getMethod("runIntent", Context.class).invoke(cls.getDeclaredConstructor().newInstance(), this);
			}
		} catch (ReflectiveOperationException ex) {
		}
	}

	public static class ParentChecker {
		/**
		 * True when the activity is not one of its top-level entries, so it has a parent to go
		 * Up to.
		 */
		public boolean isReachable(AndromoActivity activity, String navigationType) {
			return !Arrays.asList(activity.getParentClassNamesArray()).contains(activity.getClass().getName());
		}
	}
}
