/*
 * Shows the bundled asset photos as a swipeable pager, one PhotoViewerFragment per page, and lets
 * the user toggle captions, share the current photo or set it as wallpaper. File names, titles and
 * captions come from three parallel string arrays indexed by page position. PhotoPagerAdapter
 * builds the fragments and keeps weak references to them, so a caption toggle can reach pages that
 * are already built. Sharing copies the asset to a timestamped file in internal storage and sends
 * it through a file provider URI. Setting the wallpaper first checks the storage write permission,
 * then copies the asset into public Pictures storage, registers it with the media store and opens
 * an attach-data chooser, with a direct WallpaperManager path besides. wallpaperPending links that
 * direct path to the receiver that shows a success toast.
 */
package com.ixlerel.dev19481.app724158;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixlerel.dev19481.app724158.ads.AdPlacement;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Map;

public class Photogallery_1588724470_55eb2d1d24_Content extends AndromoActivity
		implements ViewPager.OnPageChangeListener {

	/**
	 * Shared by every instance; isParentReachable queries it with the "material" key.
	 */
	private static AndromoActivity.ParentChecker parentChecker = new AndromoActivity.ParentChecker();
	int pendingIndex = -1;
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager pager;
	/**
	 * When true, onCreate jumps to the page index passed in the launching intent's extras.
	 */
	private boolean applyIntentIndex = true;
	/**
	 * Read once when the activity is constructed; when false, the wallpaper menu and context
	 * entries are dropped and both wallpaper paths do nothing.
	 */
	private boolean wallpaperSupported = !DeviceCapabilities.isWallpaperUnsupported();
	/**
	 * Gates the share menu item, the share context entry and the building of share intents.
	 */
	private boolean shareEnabled = true;
	/**
	 * Sets the starting caption state when there is no saved state; when false, the captions
	 * toggle is removed from the options menu.
	 */
	private boolean captionsDefault = true;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only listens while this activity
	 * exists.
	 */
	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
	/**
	 * Set just before WallpaperManager.setStream so the next wallpaper-changed broadcast shows a
	 * success toast; cleared by the receiver or when the stream fails.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Caption visibility applied to every page; saved under "CaptionState" and handed to each new
	 * fragment.
	 */
	private boolean captionsShown = captionsDefault;
	/**
	 * Obtained in onCreate, before the adapter can build any page, and passed to every fragment it
	 * creates.
	 */
	private ImageLoader imageLoader = null;

	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}

	@Override
	protected int getDetailOverridesResId() {
		// Swaps each of the two unpinned detail styles for its pinned counterpart; any other style
		// is returned unchanged.
		int resid = super.getDetailOverridesResId();
		if (resid == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			resid = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (resid == R.style.DetailOverrides_UnpinnedNoImage) {
			resid = R.style.DetailOverrides_PinnedNoImage;
		}
		return resid;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1588724470_55eb2d1d24_activity_title);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		 setToolbarTitle(R.string.Photogallery_1588724470_55eb2d1d24_activity_title);

		// Restores the caption toggle after recreation; a missing key defaults to shown.
		if (savedInstanceState != null) {
			captionsShown = savedInstanceState.getBoolean("CaptionState",
					true);
		} else {
			captionsShown = captionsDefault;
		}

		imageLoader = ImageLoader.getInstance(this);

		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered before any wallpaper can be set from this screen, so the change broadcast is
		// not missed.
		registerReceiver(wallpaperReceiver, filter);

		// init pager adapter
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

		// init pager
		pager = findViewById(R.id.pager);
		// Converts 16dp to pixels for the screen density, e.g. 32px at a density of 2.0.
		int pageMarginPx = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
						.getDisplayMetrics());
		pager.setPageMargin(pageMarginPx);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		// With no extras, or an index of -1, the pager stays on its first page; false skips the
		// scroll animation.
		if (applyIntentIndex) {
			// go to correct page if index was passed in extras
			Bundle extras = getIntent().getExtras();
			int index = -1;
			if (extras != null) {
				index = extras.getInt("index_position", -1);
			}
			if (index != -1) {
				pager.setCurrentItem(index, false);
			}
		}
		// The same banner load runs again in onDelayedAdLoad.
		AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout),
				AdPlacement.CONTENT);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; without it the receiver would outlive the
		// activity.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout),
				AdPlacement.CONTENT);
	}

	/**
	 * Returns an ACTION_SEND intent carrying a content URI with a read grant, or null when sharing
	 * is off, the index has no asset, or the copy fails.
	 */
	private Intent createShareIntent(int photoIndex) {
		if (shareEnabled) {
			final Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
			String photoPath = getPhotoAssetPath(photoIndex);
			if (photoPath != "") {
				// copy asset to temp file name
				String fileExtension = photoPath.substring(photoPath
						.lastIndexOf("."));
				String tempFileName = System.currentTimeMillis() + fileExtension;
				File file = new File(getFilesDir(), tempFileName);
				try (InputStream is = getAssets().open(photoPath);
						FileOutputStream fos = new FileOutputStream(file)) {
					byte[] buffer = new byte[1024];
					int len;
					// Copies in 1 KB chunks until read returns no bytes.
					while ((len = is.read(buffer, 0, buffer.length)) > 0) {
						fos.write(buffer, 0, len);
					}
					// The authority is the package name plus ".provider"; the read grant lets the
					// receiving app open the URI.
					Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(),
							getPackageName() + ".provider", file);
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
					return shareIntent;
				} catch (Exception e) {
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * Wraps the share intent in a chooser titled with share_using; a null intent gives null, and
	 * callers then skip startActivity.
	 */
	private Intent createShareChooser(int photoIndex) {
		if (shareEnabled) {
			final Intent intent = createShareIntent(photoIndex);
			if (intent != null) {
				return Intent.createChooser(intent, getString(R.string.share_using));
			}
		}
		return null;
	}

	/**
	 * An out-of-range index gives the empty string, which every caller here treats as no photo.
	 */
	private String getPhotoAssetPath(int index) {
		String photoFiles[] = getResources().getStringArray(
				R.array.Photogallery_1588724470_55eb2d1d24_photo_files);
		if (index >= 0 && index < photoFiles.length
				&& photoFiles[index] != "") {
			return "Photogallery_1588724470_55eb2d1d24/gallery_0/" + photoFiles[index];
		}
		return "";
	}

	/**
	 * instantiateItem returns the fragment already held for that position or builds one, so this
	 * call can create a page; refreshView asks the fragment to redraw now.
	 */
	private void updateFragmentState(int index, boolean captionState,
			boolean refreshView) {
		if (index >= 0 && index < pagerAdapter.getCount()) {
			PhotoViewerFragment fragment = (PhotoViewerFragment) pagerAdapter
					.instantiateItem(pager, index);
			if (fragment != null) {
				fragment.setCaptionsVisible(captionState, refreshView);
			}
		}
	}

	/**
	 * Fires when the pager is scrolled. We notify the current and the next fragment.
	 */
	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// At the last page position + 1 equals the count, and the range check in
		// updateFragmentState ignores it.
		updateFragmentState(position, captionsShown, false);
		updateFragmentState(position + 1, captionsShown, false);
	}

	/**
	 * Fires when a pager item is selected. We notify the current fragment.
	 */
	@Override
	public final void onPageSelected(int position) {
		pager.currentView = null;
		updateFragmentState(position, captionsShown, false);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// remove the captions and wallpaper items when disabled
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.photo_viewer_options_menu, menu);
		if (menu != null) {
			if (!captionsDefault) {
				menu.removeItem(R.id.captions);
			}
			if (!wallpaperSupported) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		if (shareEnabled) {
			// Added in code rather than from the menu resource, always shown as an action with the
			// share icon.
			MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				shareItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.captions:
				// The current page is refreshed at once; other built pages only get the new state,
				// and positions whose fragment was collected or destroyed are skipped.
				captionsShown = !captionsShown;
				int currentPage = pager.getCurrentItem();
				// Force update of current page
				updateFragmentState(currentPage, captionsShown, true);
				// Update other pages
				for (int i = 0; i < pagerAdapter.getCount(); i++) {
					PhotoViewerFragment fragment = null;
					// Keyed by page position; a cleared reference returns null from get.
					WeakReference<Fragment> weakRef = pagerAdapter.fragmentRefs.get(i);
					if (weakRef != null) {
						fragment = (PhotoViewerFragment) weakRef.get();
					}
					if (i != currentPage && fragment != null) {
						fragment.setCaptionsVisible(captionsShown, false);
					}
				}
				return true;

			case R.id.set_as_wallpaper:
				// The wallpaper is set either right away or after the permission result arrives.
				ensureStoragePermission();
				return true;

			case R.id.share:
				Intent chooser = createShareChooser(pager.getCurrentItem());
				if (chooser != null) {
					startActivity(chooser);
				}
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void ensureStoragePermission() {
		// Code 2 matches the case handled in onRequestPermissionsResult.
		permissionRequestCode = 2;
		if (ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			// After an earlier denial, a dialog explains the request, and permission is asked only
			// if the user taps OK; Cancel does nothing.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				showPermissionRationale(getString(R.string.file_save_permission_request),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int which) {
								if (which == DialogInterface.BUTTON_POSITIVE) {
									ActivityCompat.requestPermissions(Photogallery_1588724470_55eb2d1d24_Content.this,
											new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
											permissionRequestCode);
								}
							}
						});
			} else {
				ActivityCompat.requestPermissions(this,
						new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
						2);
			}
		} else {
			// Permission already held, so the current page is used straight away.
			setWallpaperFromAssets(pager.getCurrentItem());
		}
	}

	private int permissionRequestCode;

	/**
	 * One listener serves both buttons; it tells them apart by the which argument.
	 */
	private void showPermissionRationale(String message, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(this)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, listener)
				.setNegativeButton(android.R.string.cancel, listener)
				.create()
				.show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
	                                       String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// An empty result array, as when the request is interrupted, sets nothing; other
				// request codes go to super.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setWallpaperFromAssets(pager.getCurrentItem());
				}
				return;
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);
		if (wallpaperSupported) {
			// The group id encodes the action: 1 for wallpaper, 3 for share; onContextItemSelected
			// switches on getGroupId.
			menu.add(1, Menu.NONE, Menu.NONE, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(3, Menu.NONE, Menu.NONE, R.string.photo_context_menu_share);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int pos = pager.getCurrentItem();
		Intent intent;
		if (pos != -1) {
			switch (item.getGroupId()) {
				case 1:
					// set as wallpaper
					if (wallpaperSupported) {
						ensureStoragePermission();
					}
					return true;

				// No entry with group 2 is added above, but the item is still consumed without any
				// action.
				case 2:
					return true;

				case 3:
					// share
					if (shareEnabled) {
						intent = createShareChooser(pos);
						if (intent != null) {
							startActivity(intent);
						}
					}
					return true;

				default:
					break;
			}
			// If we didn't handle it, let super handle it.
			return super.onContextItemSelected(item);
		} else {
			return super.onContextItemSelected(item);
		}
	}

	

	/**
	 * On API 9 and later, or when WallpaperUtils.useChooser is true, the file and chooser path is
	 * used; otherwise the asset is streamed straight into WallpaperManager.
	 */
	private void setWallpaperFromAssets(int index) {
		if (wallpaperSupported) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperUtils.useChooser()) {
				setWallpaperFromFile(index);
			} else {
				String assetPath = getPhotoAssetPath(index);
				if (assetPath != "") {
					try (InputStream is = getResources().getAssets().open(assetPath)) {
						// Set before setStream so the resulting change broadcast finds it true.
						wallpaperPending = true;
						WallpaperManager wm = WallpaperManager
								.getInstance(Photogallery_1588724470_55eb2d1d24_Content.this);
						wm.setStream(is);
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(Photogallery_1588724470_55eb2d1d24_Content.this,
								R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	/**
	 * Copies the asset to public storage and resolves a media store URI for it; a null at either
	 * step ends in the failure toast.
	 */
	private void setWallpaperFromFile(int index) {
		if (wallpaperSupported) {
			String assetPath = getPhotoAssetPath(index);
			if (assetPath != "") {
				// copy to Pictures
				Uri uri = copyPhotoToPictures(index, wallpaperSupported);

				Uri mediaStoreUri = (uri != null) ? findMediaStoreUri(
						this,
						new File(uri.getPath())) : null;
				if (mediaStoreUri != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(mediaStoreUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					Intent chooser = Intent.createChooser(
							intent,
							getString(R.string.set_as_chooser_title));
					// The chooser is started as a new task.
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						startActivity(chooser);
					} catch (ActivityNotFoundException e) {
						if (WallpaperUtils.hasSetterFallback()) {
							WallpaperUtils.launchSetterFallback(this);
						} else {
							try {
								if (assetPath != "") {
									try (InputStream is = getResources().getAssets().open(assetPath)) {
										wallpaperPending = true;
										WallpaperManager wm = WallpaperManager
												.getInstance(this);
										wm.setStream(is);
									} catch (IOException e2) {
										wallpaperPending = false;
										Toast.makeText(this,
												R.string.failed_to_set_wallpaper,
												Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException e2) {

							}
						}
					}
				} else {
					Toast.makeText(this, R.string.failed_to_set_wallpaper,
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	/**
	 * Looks up an image row by its DATA path; if none exists but the file does, inserts a row with
	 * that path and returns the new URI, else returns null. The cursor is closed in finally on
	 * every path.
	 */
	private static Uri findMediaStoreUri(Context context, File imageFile) {
		String path = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] {
						MediaStore.Images.Media._ID
				},
				MediaStore.Images.Media.DATA + "=? ",
				new String[] {
						path
				}, null);
		try {
			if (cursor != null && cursor.moveToFirst()) {
				// The row id is appended to the collection URI, e.g. id 42 gives
				// EXTERNAL_CONTENT_URI/42.
				int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
				return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
						String.valueOf(id));
			} else if (imageFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, path);
				return context.getContentResolver().insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private Uri copyPhotoToPictures(int index, boolean setAsWallpaper) {
		Uri result = null;
		String sourceAssetUrl = getPhotoAssetPath(index);
		if (sourceAssetUrl != "") {
			Uri inputUri = Uri.parse(sourceAssetUrl);
			if (inputUri != null) {
				String fileName;
				// For an asset path the last segment is the bare file name.
				String fullFileName = inputUri.getLastPathSegment();
				String extension = fullFileName.substring(fullFileName
						.lastIndexOf("."));
				if (setAsWallpaper) {
					if (fullFileName != null && !"".equals(fullFileName)) {
						// determine extension from file
						extension = fullFileName.substring(fullFileName
								.lastIndexOf("."));
						fileName = "wallpaper";
					} else {
						fileName = "wallpaper";
						extension = ".jpg";
					}
				} else {
					if (fullFileName != null && !"".equals(fullFileName)) {
						// determine extension from file
						extension = fullFileName.substring(fullFileName
								.lastIndexOf("."));
						fileName = fullFileName;
					} else {
						fileName = "image";
						extension = ".jpg";
					}
				}
				File imagesDir;
				// On API 8 and later the public Pictures directory is used, otherwise a Pictures
				// folder at the storage root; both get the same subfolder.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					imagesDir = new File(Environment
							.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
							+ File.separator + "Emoji Wallpaper");
				} else {
					imagesDir = new File(Environment.getExternalStorageDirectory()
							+ File.separator + "Pictures"
							+ File.separator + "Emoji Wallpaper");
				}
				if (!imagesDir.exists()) {
					imagesDir.mkdirs();
				}
				String path = imagesDir.getAbsolutePath();
				if (path != null) {
					// Picks a name that does not yet exist, so earlier copies are never
					// overwritten.
					path = uniqueFilePath(path, fileName, extension);
				}
				File outputFile = null;
				if (path != null) {
					result = Uri.parse(path);
					if (result != null) {
						String storagePath = result.getPath();
						outputFile = new File(storagePath);
					}
				}
				if (outputFile != null) {
					try {
						AssetFileDescriptor fd = getResources().getAssets()
								.openFd(sourceAssetUrl);
						copyStream(fd, outputFile);
						// add to media store
						Intent intent = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
						// Asks the media scanner to index the new file so other apps can see it.
						sendBroadcast(intent);

					} catch (IOException e) {
						e.printStackTrace();
						// A failed copy returns null, which leads setWallpaperFromFile to show the
						// failure toast.
						result = null;
					}
				}
			}
		}
		return result;
	}

	private static String uniqueFilePath(String path, String fileName,
			String fileExtension) {
		String result = fileName + fileExtension;
		File file = new File(path, result);
		int nextSuffix = 0;
		while (file.exists()) {
			nextSuffix++;
			result = fileName + nextSuffix + fileExtension;
			file = new File(path, result);
		}
		return "file://" + path + File.separator + result;
	}

	/**
	 * Copies through 8 KB buffers; an IOException is logged and rethrown so the caller can drop
	 * its result. The streams are closed in finally, input first.
	 */
	private static void copyStream(AssetFileDescriptor input, File outputFile)
			throws IOException {
		InputStream bis = null;
		OutputStream bos = null;
		try {
			final byte[] buffer = new byte[8192];
			int read;
			bis = new BufferedInputStream(input.createInputStream());
			bos = new BufferedOutputStream(new FileOutputStream(outputFile));
			while ((read = bis.read(buffer)) != -1) {
				bos.write(buffer, 0, read);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (bis != null) {
					bis.close();
				}
				if (bos != null) {
					bos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * An inner class, so it reads and clears the activity's wallpaperPending; a wallpaper change
	 * not started here shows no toast.
	 */
	final class WallpaperChangeReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context,
						R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * The pager adapter, which provides the pages to the view pager widget.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Weak references let the caption toggle reach built pages without keeping destroyed
		 * fragments alive.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new java.util.HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final int getCount() {
			// The count follows the file-name array; the title and caption arrays are read at the
			// same positions, so they must be at least as long.
			return getResources()
					.getStringArray(R.array.Photogallery_1588724470_55eb2d1d24_photo_files).length;
		}

		@Override
		public final Fragment getItem(int position) {
			PhotoViewerFragment result = null;
			Resources resources = getResources();
			if (resources != null) {
				String photoFiles[] = resources
						.getStringArray(R.array.Photogallery_1588724470_55eb2d1d24_photo_files);
				String photoTitles[] = resources
						.getStringArray(R.array.Photogallery_1588724470_55eb2d1d24_photo_titles);
				String photoCaptions[] = resources
						.getStringArray(R.array.Photogallery_1588724470_55eb2d1d24_photo_captions);
				if (photoFiles != null && photoTitles != null && photoCaptions != null) {
					String asset = "Photogallery_1588724470_55eb2d1d24/gallery_0/" + photoFiles[position];
					String title = photoTitles[position];
					String caption = photoCaptions[position];
					// New pages start with the current caption state rather than the default.
					result = PhotoViewerFragment.newInstance(
							asset, title, caption, captionsShown,
							imageLoader);
				}
			}
			return result;
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			// super returns the fragment already held for this position if there is one; the old
			// reference is cleared before it is replaced.
			Object result = super.instantiateItem(container, position);
			if (result != null) {
				// store the fragment in weak ref
				PhotoViewerFragment fragment = (PhotoViewerFragment) result;
				WeakReference<Fragment> weakRef = fragmentRefs.get(position);
				if (weakRef != null) {
					weakRef.clear();
				}
				weakRef = new WeakReference<Fragment>(fragment);
				fragmentRefs.put(position, weakRef);
			}
			return result;

		}

		@Override
		public final void destroyItem(ViewGroup container, int position,
				Object object) {
			super.destroyItem(container, position, object);
			// The entry stays in the map but is cleared, so later lookups get null and are
			// skipped.
			WeakReference<Fragment> weakRef = fragmentRefs.get(position);
			if (weakRef != null) {
				weakRef.clear();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (outState != null) {
			// Read back in onCreate and onRestoreInstanceState.
			outState.putBoolean("CaptionState", captionsShown);
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// Reapplies the saved caption state, defaulting to shown, as onCreate does.
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		// unimplemented, part of the interface
	}
}
