/*
 * Checks the screens' options menus and how the store links open, depending on which store the
 * device looks like. installGooglePlay adds the Play Store package, and acceptView registers a
 * viewer so that links of a scheme resolve. opened reads the data of the next activity started
 * from the plain test activity. In anotherStoreOpensTheMarketLinkOnlyWhenAnAppTakesIt, with no
 * store package and no Amazon manufacturer, DeviceCapabilities reports another store.
 */
package com.ixlerel.dev19481.app724158;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

	private static final String RATE = "details?id=com.ixlerel.dev19481.app724158";
	private static final String MORE = "developer?id=Developer";

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * A bare activity used only as the context for runIntent; opened reads what it started.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private static Menu options(Activity activity) {
		// Reads the menu from the view with id toolbar, so the screen must use a layout that holds
		// one.
		return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
	}

	private void installGooglePlay() {
		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		shadowOf(app.getPackageManager()).installPackage(store);
	}

	/** Lets an app on the device take ACTION_VIEW links of the scheme. */
	static void acceptView(String scheme) {
		// The component is named after the scheme, so "http" gives http.viewer/http.viewer.Main.
		ComponentName viewer = new ComponentName(scheme + ".viewer", scheme + ".viewer.Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme(scheme);
		// The activity is added before its filter, because the filter is attached to that
		// component.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(viewer);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(viewer, filter);
	}

	private String opened() {
		Intent started = shadowOf(activity).getNextStartedActivity();
		// Returns null when nothing was started, so tests can assert that a link did not open.
		return started == null ? null : started.getDataString();
	}

	@Test
	public void topLevelScreensListTheEntriesAndOpenThem() throws Exception {
		installGooglePlay();
		Photogallery_1588724470_55eb2d1d24 grid = GalleryTest.startGrid();
		Menu menu = options(grid);
		String[] titles = {"Gallery", "Rate this app", "More apps", "About"};
		assertEquals(titles.length, menu.size());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], menu.getItem(i).getTitle().toString());
		}
		// Item 3, "About", starts the custom page. Item 1, "Rate this app", gives the market link
		// because the Play Store is installed.
		grid.onOptionsItemSelected(menu.getItem(3));
		assertEquals(Custompage_1588744223_a8a2777b32.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
		grid.onOptionsItemSelected(menu.getItem(1));
		assertEquals("market://" + RATE, shadowOf(grid).getNextStartedActivity().getDataString());

		Custompage_1588744223_a8a2777b32 page = Robolectric.buildActivity(Custompage_1588744223_a8a2777b32.class).setup().get();
		// Idles the main looper so that posted work finishes before the menu is read.
		shadowOf(Looper.getMainLooper()).idle();
		menu = options(page);
		assertEquals("More apps", menu.getItem(3).getTitle().toString());
		page.onOptionsItemSelected(menu.getItem(3));
		assertEquals("market://" + MORE, shadowOf(page).getNextStartedActivity().getDataString());
		// The custom page is not below an entry, so it lists the four entries itself.
		assertFalse(new AndromoActivity.ParentChecker().isReachable(page, "material"));

		// A screen below the entries shows Up instead of them.
		Photogallery_1588724470_55eb2d1d24_Content viewer = GalleryTest.viewerAt(0).get();
		assertTrue(new AndromoActivity.ParentChecker().isReachable(viewer, "material"));
		// The viewer shows three items rather than the four entries.
		assertEquals(3, options(viewer).size());
	}

	@Test
	public void googlePlayOpensTheMarketLinkElseTheWebLink() {
		installGooglePlay();
		assertFalse(DeviceCapabilities.isOtherStore());
		new Googleplay_1588744009_be97479b14().runIntent(activity);
		assertEquals("market://" + RATE, opened());
		// With activity checks on, a start that no app resolves fails. The market link then gives
		// way to the web link once acceptView("http") makes that link resolvable.
		shadowOf(app).checkActivities(true);
		acceptView("http");
		new Googleplay_1588744009_be97479b14().runIntent(activity);
		assertEquals("http://play.google.com/store/apps/" + RATE, opened());
		new Googleplay_1588744164_084193f494().runIntent(activity);
		assertEquals("http://play.google.com/store/apps/" + MORE, opened());
	}

	@Test
	public void amazonOpensItsStoreOrToastsForALinkWithNoAmazonForm() {
		// The Amazon manufacturer alone makes the device count as an Amazon store.
		ShadowBuild.setManufacturer("Amazon");
		assertTrue(DeviceCapabilities.isAmazonStore());
		assertFalse(DeviceCapabilities.isOtherStore());
		new Googleplay_1588744009_be97479b14().runIntent(activity);
		assertEquals("amzn://apps/android?p=com.ixlerel.dev19481.app724158", opened());
		new Googleplay_1588744164_084193f494().runIntent(activity);
		// The more-apps link has no Amazon form, so nothing starts and a toast is shown instead.
		assertNull(opened());
		assertEquals("Unable to open the store link", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void anotherStoreOpensTheMarketLinkOnlyWhenAnAppTakesIt() {
		assertTrue(DeviceCapabilities.isOtherStore());
		new Googleplay_1588744009_be97479b14().runIntent(activity);
		// With no app taking market links, nothing starts. After acceptView("market"), the same
		// kind of link opens.
		assertNull(opened());
		acceptView("market");
		new Googleplay_1588744164_084193f494().runIntent(activity);
		assertEquals("market://" + MORE, opened());
	}
}
