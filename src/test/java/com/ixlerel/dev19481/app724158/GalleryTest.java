/*
 * Robolectric tests of the photo gallery: the launcher grid Photogallery_1588724470_55eb2d1d24,
 * the pager viewer Photogallery_1588724470_55eb2d1d24_Content, and ImageLoader, ImageTarget and
 * PhotoViewerFragment. startGrid and viewerAt build an activity and then call awaitImages, because
 * Glide decodes on its own threads and posts each result to the main looper; a check made before
 * that would see an empty view. page reaches a live fragment through the references the viewer's
 * adapter keeps for each index. The tests cover the grid's layout and spacing, caching, stale
 * targets, opening the viewer, captions across pages and after recreation, and the context menu.
 */
package com.ixlerel.dev19481.app724158;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	static Photogallery_1588724470_55eb2d1d24 startGrid() throws InterruptedException {
		Photogallery_1588724470_55eb2d1d24 grid = Robolectric.buildActivity(Photogallery_1588724470_55eb2d1d24.class).setup().get();
		awaitImages(grid.getWindow().getDecorView());
		return grid;
	}

	static ActivityController<Photogallery_1588724470_55eb2d1d24_Content> viewerAt(int index) throws InterruptedException {
		// index_position is the extra that the grid puts on the viewer's intent, and the viewer
		// opens on that page.
		Intent intent = new Intent().putExtra("index_position", index);
		ActivityController<Photogallery_1588724470_55eb2d1d24_Content> controller =
				Robolectric.buildActivity(Photogallery_1588724470_55eb2d1d24_Content.class, intent).setup();
		awaitImages(controller.get().getWindow().getDecorView());
		return controller;
	}

	/**
	 * Idles the main looper until Glide, which decodes on its own threads, has put every photo
	 * that a view waits for: a load left running would be lost with the looper at the test's end.
	 */
	static void awaitImages(View root) throws InterruptedException {
		// The first idle lets views attach and start their loads; then up to 300 rounds of 10 ms,
		// about three seconds, give Glide's threads time to post their results.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 300 && waiting(root); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * An ImageView is waiting while it holds a source tag but no drawable; a cache hit in
	 * PhotoViewerFragment clears the tag, and a drawable set by ImageTarget ends the wait too.
	 */
	private static boolean waiting(View view) {
		if (view instanceof ImageView) {
			return view.getTag() != null && ((ImageView) view).getDrawable() == null;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (waiting(((ViewGroup) view).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The entry for an index exists only once the pager has created that page.
	 */
	static PhotoViewerFragment page(Photogallery_1588724470_55eb2d1d24_Content viewer, int index) {
		return (PhotoViewerFragment) viewer.pagerAdapter.fragmentRefs.get(index).get();
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xxhdpi")
	public void launcherShowsOneSquareThumbnailPerPhotoInThreeColumns() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The app's launcher intent must name the grid activity.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Photogallery_1588724470_55eb2d1d24.class.getName(), launch.getComponent().getClassName());
		Photogallery_1588724470_55eb2d1d24 grid = startGrid();
		RecyclerView recycler = grid.findViewById(R.id.recycler);
		String[] thumbnails = grid.getResources().getStringArray(R.array.Photogallery_1588724470_55eb2d1d24_photo_index_files);
		assertTrue(recycler instanceof DetachingRecyclerView);
		// There is one child for each listed thumbnail, so at this size all of them are laid out.
		assertEquals(thumbnails.length, recycler.getChildCount());
		assertEquals("Gallery", ((Toolbar) grid.findViewById(R.id.toolbar)).getTitle());
		assertEquals(3, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
		View thumbnail = recycler.getChildAt(0).findViewById(R.id.thumbnail);
		// Each cell is a third of the display width: 1080 / 3 = 360 px, and square.
		int side = grid.getWindowManager().getDefaultDisplay().getWidth() / 3;
		assertEquals(side, thumbnail.getLayoutParams().width);
		assertEquals(side, thumbnail.getLayoutParams().height);
		Rect offsets = new Rect();
		// getDecoratedBoundsWithMargins adds the decoration's offsets to the view's box, so the
		// distance between the bounds and the view's edges is the spacing on that side.
		recycler.getDecoratedBoundsWithMargins(recycler.getChildAt(1), offsets);
		// 4 dp in pixels: 4 × 3 = 12 at xxhdpi.
		int gap = Math.round(4 * grid.getResources().getDisplayMetrics().density);
		assertEquals(gap, recycler.getChildAt(1).getLeft() - offsets.left);
		assertEquals(gap, offsets.bottom - recycler.getChildAt(1).getBottom());
		// No ad network: the banner layout stays empty and hidden.
		View ads = grid.findViewById(R.id.contentAdLayout);
		assertEquals(View.GONE, ads.getVisibility());
	}

	@Test
	public void thumbnailsLoadThroughGlideAsArgb8888AndAreKept() throws Exception {
		Photogallery_1588724470_55eb2d1d24 grid = startGrid();
		RecyclerView recycler = grid.findViewById(R.id.recycler);
		ImageView thumbnail = recycler.getChildAt(0).findViewById(R.id.thumbnail);
		// The first thumbnail has arrived, so its drawable is a BitmapDrawable holding the bitmap
		// Glide decoded.
		Bitmap bitmap = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
		assertEquals(120, bitmap.getWidth());
		assertEquals(Bitmap.Config.ARGB_8888, bitmap.getConfig());
		String src = "Photogallery_1588724470_55eb2d1d24/gallery_0/red_circle.jpg";
		ImageView other = new ImageView(grid);
		other.setTag(src);
		// A second request for the same asset is served from the cache: loadDrawable returns the
		// kept drawable at once, and it wraps the very bitmap the grid shows.
		BitmapDrawable kept = ImageLoader.getInstance(grid).loadDrawable(src, new ImageTarget(other, src));
		assertSame(bitmap, kept.getBitmap());
	}

	@Test
	public void targetSkipsAViewThatWaitsForAnotherSource() throws Exception {
		Photogallery_1588724470_55eb2d1d24 grid = startGrid();
		ImageView view = new ImageView(grid);
		// The view waits for b.jpg, so a result for a.jpg goes into the cache but is not shown.
		view.setTag("b.jpg");
		new ImageTarget(view, "a.jpg").onResourceReady(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), null);
		assertNull(view.getDrawable());
		// Once the tag matches the target's source, the drawable is set.
		view.setTag("a.jpg");
		new ImageTarget(view, "a.jpg").onResourceReady(Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888), null);
		assertNotNull(view.getDrawable());
	}

	@Test
	public void tapOnThumbnailOpensViewerOnThatPhoto() throws Exception {
		Photogallery_1588724470_55eb2d1d24 grid = startGrid();
		RecyclerView recycler = grid.findViewById(R.id.recycler);
		// Clicking the third cell starts the viewer with index_position 2.
		recycler.getChildAt(2).performClick();
		Intent started = shadowOf(grid).getNextStartedActivity();
		assertEquals(Photogallery_1588724470_55eb2d1d24_Content.class.getName(), started.getComponent().getClassName());
		assertEquals(2, started.getIntExtra("index_position", -1));

		// Building the viewer from the started intent checks the hand-off end to end: it opens on
		// page 2, with that photo's title and caption.
		Photogallery_1588724470_55eb2d1d24_Content viewer =
				Robolectric.buildActivity(Photogallery_1588724470_55eb2d1d24_Content.class, started).setup().get();
		awaitImages(viewer.getWindow().getDecorView());
		assertEquals(2, viewer.pager.getCurrentItem());
		View page = page(viewer, 2).getView();
		assertEquals("Blue triangle", ((TextView) page.findViewById(R.id.title)).getText().toString());
		assertEquals("A blue triangle on white", ((TextView) page.findViewById(R.id.caption)).getText().toString());
	}

	@Test
	public void viewerSwipesToTheNextPhotoAndUpGoesBack() throws Exception {
		Photogallery_1588724470_55eb2d1d24_Content viewer = viewerAt(0).get();
		Toolbar toolbar = viewer.findViewById(R.id.toolbar);
		assertEquals("Gallery", toolbar.getTitle());
		// A navigation icon means the toolbar offers Up.
		assertNotNull(toolbar.getNavigationIcon());
		viewer.pager.setCurrentItem(1);
		// The new page's neighbour is created now and starts its own load, so the wait runs again.
		awaitImages(viewer.getWindow().getDecorView());
		View page = page(viewer, 1).getView();
		assertEquals("Green square", ((TextView) page.findViewById(R.id.title)).getText().toString());
		ImageView photo = page.findViewById(R.id.photo);
		assertEquals(120, ((BitmapDrawable) photo.getDrawable()).getBitmap().getHeight());
		// Up on the viewer finishes it.
		shadowOf(viewer).clickMenuItem(android.R.id.home);
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void captionsToggleOnEveryLivePageAndSurviveRecreation() throws Exception {
		// Opening at 1 makes pages 0 to 2 live, the current page and one on each side, so the
		// toggle must reach all three.
		ActivityController<Photogallery_1588724470_55eb2d1d24_Content> controller = viewerAt(1);
		Photogallery_1588724470_55eb2d1d24_Content viewer = controller.get();
		// Hiding captions acts on every live page, not only on the current one.
		shadowOf(viewer).clickMenuItem(R.id.captions);
		for (int i = 0; i <= 2; i++) {
			View page = page(viewer, i).getView();
			assertEquals(View.GONE, page.findViewById(R.id.title).getVisibility());
			assertEquals(View.GONE, page.findViewById(R.id.caption).getVisibility());
		}
		// Page 3 is created after the toggle and must be hidden from the start.
		viewer.pager.setCurrentItem(3, false);
		awaitImages(viewer.getWindow().getDecorView());
		assertEquals(View.GONE, page(viewer, 3).getView().findViewById(R.id.title).getVisibility());

		// setCaptionsVisible writes the choice into each page's arguments, so the hidden state
		// survives recreation; a second toggle then shows the caption again on the same page view.
		viewer = controller.recreate().get();
		awaitImages(viewer.getWindow().getDecorView());
		View current = page(viewer, viewer.pager.getCurrentItem()).getView();
		assertEquals(View.GONE, current.findViewById(R.id.caption).getVisibility());
		shadowOf(viewer).clickMenuItem(R.id.captions);
		assertEquals(View.VISIBLE, current.findViewById(R.id.caption).getVisibility());
	}

	@Test
	public void longPressOnThePhotoBuildsTheViewersContextMenu() throws Exception {
		Photogallery_1588724470_55eb2d1d24_Content viewer = viewerAt(0).get();
		View photo = page(viewer, 0).getView().findViewById(R.id.photo);
		// createContextMenu builds the menu a long press would; it reaches the viewer because the
		// fragment registered the photo for context menus.
		ContextMenuBuilder menu = new ContextMenuBuilder(viewer);
		photo.createContextMenu(menu);
		assertEquals(2, menu.size());
		assertEquals("Set as wallpaper", menu.getItem(0).getTitle().toString());
		assertEquals("Share", menu.getItem(1).getTitle().toString());
		// The wallpaper item belongs to a group other than Menu.NONE.
		assertFalse(menu.getItem(0).getGroupId() == Menu.NONE);
	}
}
