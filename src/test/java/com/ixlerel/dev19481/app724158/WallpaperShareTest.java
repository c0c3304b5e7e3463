/*
 * Tests setting a gallery photo as wallpaper and sharing it from the viewer's toolbar and from the
 * grid's and viewer's context menus. Setting as wallpaper copies the asset into a folder under
 * Pictures and records that path in MediaStoreDouble, which is registered for the "media"
 * authority before each test. It then sends ACTION_ATTACH_DATA through a chooser. Other tests
 * cover the write permission's rationale and result, the fallbacks when no app takes the chooser,
 * devices without wallpaper, and the asset provider's query and open paths.
 */
package com.ixlerel.dev19481.app724158;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperShareTest {

	/**
	 * Writing the copy needs this permission, so most tests grant it first; the permission test
	 * starts without it.
	 */
	private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	/**
	 * The asset of the photo at index 1 in these tests. It is used both to compare bytes and to
	 * build the provider URI.
	 */
	private static final String GREEN = "Photogallery_1588724470_55eb2d1d24/gallery_0/green_square.jpg";

	private final Application app = RuntimeEnvironment.getApplication();

	private static File picture(String name) {
		// Copies land in "Emoji Wallpaper" under the public Pictures folder, with names such as
		// wallpaper.jpg.
		return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Emoji Wallpaper/" + name);
	}

	private byte[] asset(String path) throws Exception {
		try (InputStream in = app.getAssets().open(path)) {
			return in.readAllBytes();
		}
	}

	private static Intent chosen(Activity activity) {
		// Checks that the started intent is a chooser and returns the intent it wraps.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	private static ContextMenuBuilder contextMenu(View view) {
		ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
		// createContextMenu fills the builder through the view's registered context-menu listener,
		// as a long press would.
		view.createContextMenu(menu);
		return menu;
	}

	private static View gridCell(Activity grid, int index) {
		// getChildAt returns the attached child at that position, which matches the adapter
		// position only while the grid is scrolled to the top.
		return ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(index);
	}

	private static View viewerPhoto(Photogallery_1588724470_55eb2d1d24_Content viewer) {
		// Looks up the photo view inside the page fragment of the pager's current item.
		return GalleryTest.page(viewer, viewer.pager.getCurrentItem()).getView().findViewById(R.id.photo);
	}

	/**
	 * The device's MediaStore, as the app uses it: rows of a DATA path, found by that path.
	 * Robolectric's own refuses the DATA column, as a store of scoped storage does.
	 */
	public static final class MediaStoreDouble extends ContentProvider {
		final List<String> paths = new ArrayList<>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor has only the requested columns. It takes args[0] as the path and stays
			// empty for an unknown path, which makes the app insert one.
			MatrixCursor cursor = new MatrixCursor(projection);
			if (paths.contains(args[0])) {
				// The row holds the path's position in paths, which is the same id that insert put
				// into the URI, so a known path gives back its old URI.
				cursor.addRow(new Object[] {paths.indexOf(args[0])});
			}
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			paths.add(values.getAsString(MediaStore.Images.Media.DATA));
			// The id is the new index, so the first insert gives ".../0" and the second ".../1".
			return Uri.withAppendedPath(uri, String.valueOf(paths.size() - 1));
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	private final MediaStoreDouble mediaStore = new MediaStoreDouble();

	@Before
	public void setUp() {
		// Replaces the "media" authority for this test, so MediaStore URIs reach the double.
		ShadowContentResolver.registerProviderInternal("media", mediaStore);
	}

	private void register(String action) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		// Makes one outside activity resolve the action; the wallpaper test uses this for
		// ACTION_SET_WALLPAPER.
		info.activityInfo.packageName = "other.app";
		info.activityInfo.name = "other.app.Picker";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
	}

	@Test
	public void viewerSetsWallpaperThroughAttachDataChooserOnACopyInPictures() throws Exception {
		shadowOf(app).grantPermissions(WRITE);
		Photogallery_1588724470_55eb2d1d24_Content viewer = GalleryTest.viewerAt(1).get();
		shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
		assertArrayEquals(asset(GREEN), Files.readAllBytes(picture("wallpaper.jpg").toPath()));
		Intent attach = chosen(viewer);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		assertEquals("image/*", attach.getType());
		// The first insert gets id 0, and its path is the absolute path of the copy.
		assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "0"), attach.getData());
		assertEquals(picture("wallpaper.jpg").getAbsolutePath(), mediaStore.paths.get(0));

		// The context menu does the same, and a second copy takes the first free name.
		viewer.onContextItemSelected(contextMenu(viewerPhoto(viewer)).getItem(0));
		// wallpaper.jpg already exists, so the next copy is named wallpaper1.jpg.
		assertTrue(picture("wallpaper1.jpg").exists());
		assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), chosen(viewer).getData());
		// A path that the store already holds keeps its row.
		picture("wallpaper1.jpg").delete();
		// Deleting the file frees the name wallpaper1.jpg. The new copy reuses it, and the query
		// finds that path's row, so id 1 comes back and nothing is inserted; the store still holds
		// two paths.
		shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
		assertEquals(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), chosen(viewer).getData());
		assertEquals(2, mediaStore.paths.size());
	}

	@Test
	public void gridContextMenuSetsWallpaperAndSharesTheAssetUri() throws Exception {
		shadowOf(app).grantPermissions(WRITE);
		Photogallery_1588724470_55eb2d1d24 grid = GalleryTest.startGrid();
		ContextMenuBuilder menu = contextMenu(gridCell(grid, 1));
		// The grid's menu has the header "Photo" and two items: item 0 sets the wallpaper and item
		// 1 shares.
		assertEquals("Photo", menu.getHeaderTitle().toString());
		assertEquals(2, menu.size());
		grid.onContextItemSelected(menu.getItem(0));
		assertTrue(picture("wallpaper.jpg").exists());
		assertEquals(Intent.ACTION_ATTACH_DATA, chosen(grid).getAction());

		grid.onContextItemSelected(menu.getItem(1));
		Intent send = chosen(grid);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The grid shares the asset's provider URI directly rather than a copy.
		assertEquals(Uri.parse("content://com.ixlerel.dev19481.app724158.provider.FileAssetProvider/" + GREEN),
				send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void permissionIsAskedAfterTheRationaleAndADenialChangesNothing() throws Exception {
		Photogallery_1588724470_55eb2d1d24_Content viewer = GalleryTest.viewerAt(0).get();
		// With a rationale due, the app first shows a dialog; pressing its negative button
		// requests nothing.
		shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
		shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(viewer).getLastRequestedPermission());

		shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Request code 2 is the one passed to onRequestPermissionsResult below.
		assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
		assertEquals(WRITE, shadowOf(viewer).getLastRequestedPermission().requestedPermissions[0]);
		// Takes any intent started so far off the queue, so the null check below sees only what
		// the results start.
		shadowOf(viewer).getNextStartedActivity();

		viewer.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_DENIED});
		// A denial, or an empty result as when the request is cancelled, starts nothing and writes
		// no copy.
		viewer.onRequestPermissionsResult(2, new String[] {WRITE}, new int[0]);
		assertNull(shadowOf(viewer).getNextStartedActivity());
		assertFalse(picture("wallpaper.jpg").exists());
		// A grant makes the copy and starts the attach chooser.
		viewer.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_GRANTED});
		assertEquals(Intent.ACTION_ATTACH_DATA, chosen(viewer).getAction());
	}

	@Test
	public void withNoAppForTheChooserThePickerOrWallpaperManagerSetsIt() throws Exception {
		shadowOf(app).grantPermissions(WRITE);
		// With activity checks on, the chooser finds no app. The photo then goes straight to
		// WallpaperManager, whose bitmap is 120 pixels wide here.
		shadowOf(app).checkActivities(true);
		Photogallery_1588724470_55eb2d1d24 grid = GalleryTest.startGrid();
		MenuItem wallpaper = contextMenu(gridCell(grid, 0)).getItem(0);
		grid.onContextItemSelected(wallpaper);
		WallpaperManager manager = WallpaperManager.getInstance(app);
		assertEquals(120, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
		// The first wallpaper-changed broadcast shows the success toast; a second one shows
		// nothing, so one setting gives one toast.
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(ShadowToast.getLatestToast());

		// Once an app takes ACTION_SET_WALLPAPER, the same menu item starts that picker instead of
		// using the manager.
		register(Intent.ACTION_SET_WALLPAPER);
		assertTrue(WallpaperUtils.hasSetterFallback());
		grid.onContextItemSelected(wallpaper);
		assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(grid).getNextStartedActivity().getAction());
	}

	@Test
	public void devicesWithoutWallpapersGetNoWallpaperItem() throws Exception {
		WallpaperManager manager = WallpaperManager.getInstance(app);
		// Either flag alone, setting not allowed or wallpaper not supported, makes wallpaper count
		// as unsupported.
		assertFalse(DeviceCapabilities.isWallpaperUnsupported());
		shadowOf(manager).setIsSetWallpaperAllowed(false);
		assertTrue(DeviceCapabilities.isWallpaperUnsupported());
		shadowOf(manager).setIsSetWallpaperAllowed(true);
		shadowOf(manager).setIsWallpaperSupported(false);
		assertTrue(DeviceCapabilities.isWallpaperUnsupported());

		// The manager still reports wallpaper unsupported when the viewer is built, so the viewer
		// leaves out the toolbar item and the context menu holds only Share.
		Photogallery_1588724470_55eb2d1d24_Content viewer = GalleryTest.viewerAt(0).get();
		Toolbar toolbar = viewer.findViewById(R.id.toolbar);
		assertNull(toolbar.getMenu().findItem(R.id.set_as_wallpaper));
		ContextMenuBuilder menu = contextMenu(viewerPhoto(viewer));
		assertEquals(1, menu.size());
		assertEquals("Share", menu.getItem(0).getTitle().toString());
	}

	@Test
	public void viewerSharesACopyThroughTheFileProvider() throws Exception {
		Photogallery_1588724470_55eb2d1d24_Content viewer = GalleryTest.viewerAt(1).get();
		shadowOf(viewer).clickMenuItem(R.id.share);
		Intent send = chosen(viewer);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The receiver is granted read access, and the URI comes from the ".provider" authority,
		// unlike the asset provider URI the grid shares.
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("com.ixlerel.dev19481.app724158.provider", uri.getAuthority());
		try (InputStream in = app.getContentResolver().openInputStream(uri)) {
			assertArrayEquals(asset(GREEN), in.readAllBytes());
		}
	}

	@Test
	public void assetProviderServesNameSizeTypeAndBytesAndRefusesMissingAssets() throws Exception {
		Uri uri = Uri.parse("content://com.ixlerel.dev19481.app724158.provider.FileAssetProvider/" + GREEN);
		byte[] bytes = asset(GREEN);
		// A query with a null projection still returns the display name, size and MIME type of the
		// asset.
		try (Cursor cursor = app.getContentResolver().query(uri, null, null, null, null)) {
			assertTrue(cursor.moveToFirst());
			assertEquals("green_square.jpg", cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME)));
			assertEquals(bytes.length, cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE)));
			assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.MIME_TYPE)));
		}
		try (InputStream in = app.getContentResolver().openAssetFileDescriptor(uri, "r").createInputStream()) {
			assertArrayEquals(bytes, in.readAllBytes());
		}
		try (InputStream in = app.getContentResolver().openTypedAssetFileDescriptor(uri, "image/*", null).createInputStream()) {
			assertArrayEquals(bytes, in.readAllBytes());
		}
		Uri missing = Uri.parse("content://com.ixlerel.dev19481.app724158.provider.FileAssetProvider/none.jpg");
		try {
			app.getContentResolver().openAssetFileDescriptor(missing, "r");
			fail();
		} catch (FileNotFoundException e) {
			// A missing asset raises FileNotFoundException whose message names the URI.
			assertEquals("Unable to open " + missing, e.getMessage());
		}
	}
}
