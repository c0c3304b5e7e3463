/*
 * Starts the app the way a launcher would: it asks the package manager for the launch intent,
 * loads that activity class by name and builds it with Robolectric. It then prints the toolbar
 * title and how many thumbnail views the recycler holds.
 */
package com.ixlerel.dev19481.app724158;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (not a test; run by name): starts the manifest's MAIN/LAUNCHER activity as
 * Android does and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The package manager returns null here if the manifest declares no launcher activity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
		// Idles the main looper so that posted layout work runs before the recycler's children are
		// counted.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
		// getChildCount counts the attached views, not the adapter's items, so it can be lower
		// than the number of photos.
		System.out.println("Thumbnails: " + ((RecyclerView) activity.findViewById(R.id.recycler)).getChildCount());
	}
}
