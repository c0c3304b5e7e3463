/*
 * Shows bundled asset images as a scrolling grid (or list) of square thumbnails, opens a detail
 * screen when one is tapped, and offers a long-press menu to set an image as wallpaper or share
 * it. Each menu item carries the tapped adapter position as its item id and the action as its
 * group id. The wallpaper action first needs the storage permission, which may pause the flow
 * until onRequestPermissionsResult. It then either streams the asset straight into
 * WallpaperManager or copies it to public Pictures storage, finds or adds its MediaStore row and
 * offers a "set as" chooser. A receiver registered in onCreate and removed in onDestroy reports
 * success only for the direct-stream route, which it knows through the shared wallpaperPending
 * flag.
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
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixlerel.dev19481.app724158.ads.AdPlacement;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1588724470_55eb2d1d24 extends AndromoActivity implements PhotoClickListener {
	
	/**
	 * Read once when the class loads. It is static so the nested ThumbnailHolder can decide
	 * whether to add the wallpaper menu entry and register the long-press listener.
	 */
	private static boolean wallpaperEnabled =   !DeviceCapabilities.isWallpaperUnsupported();
	
	private static boolean shareEnabled =  true;
	
	private static AndromoActivity.ParentChecker parentChecker = new AndromoActivity.ParentChecker();
	
	/**
	 * -1 means not set yet; onCreate fills it from AppConfig only while it still holds -1.
	 */
	int contentId = -1;
		
	private int selectedIndex = -1;
	
	/**
	 * Set to true just before a direct setStream call and cleared on IOException or after the
	 * receiver shows its success toast, so the chooser route never produces that toast.
	 */
	private boolean wallpaperPending = false;
	
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	
	protected RecyclerView recycler;
	protected RecyclerView.LayoutManager layoutManager;
	PhotoAdapter adapter;
	int permissionRequestCode;
	/**
	 * Keeps the long-pressed position while the permission dialog is open, so
	 * onRequestPermissionsResult knows which photo to use.
	 */
	private int pendingItemId;
	private int thumbnailSize = 0;
	private int columnCount = 0;
	private int layoutType = 1; // 0 for linear layout, 1 for grid layout
	
	@Override
	protected boolean isParentReachable() {
		return parentChecker.isReachable(this, "material");
	}
	
	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}
	
	@Override
	protected String getActivityTitleForAnalytics() {
	    return this.getString(R.string.Photogallery_1588724470_55eb2d1d24_activity_title);
	}
	
	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}
	
	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}
	
	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}
	
	@Override
	protected boolean isDetailActivity() {
		return false;
	}
	
	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with unregisterReceiver in onDestroy, so the receiver stays active for the whole
		// life of the activity.
		registerReceiver(wallpaperReceiver, intentFilter);
		if (contentId == -1) {
			contentId = AppConfig.getContentId(this);
		}
		setToolbarTitle(R.string.Photogallery_1588724470_55eb2d1d24_activity_title);
		recycler = findViewById(R.id.recycler);
		if (recycler != null) {
			WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			// Starts from a third of the shorter side, then rounds the column count up and
			// recomputes the size so the columns fill the width exactly. On 1080x1920 this gives
			// min(360,640)=360, 1080/360=3 columns, 3 is not below 3.0, and the size stays 360. On
			// 1920x1080 it gives 360, 1920/360=5, and 5 < 5.33 raises that to 6 columns of
			// 1920/6=320.
			thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailSize;
			if (columnCount < (double)display.getWidth() / (double)thumbnailSize) {
				++columnCount;
			}
			thumbnailSize = display.getWidth() / columnCount;
			recycler.setHasFixedSize(true);
			switch (layoutType) {
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
			}
			recycler.setLayoutManager(layoutManager);
			adapter = new PhotoAdapter(this, thumbnailSize, this);
			if (layoutType == 1) {
				// Spacing is added only for the grid layout; the linear layout gets none.
				recycler.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
			}
			recycler.setAdapter(adapter);
		}
		// Loads the content banner at creation; onDelayedAdLoad loads it again into the same
		// container.
		AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdPlacement.CONTENT);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the registration in onCreate; skipping it would leak the receiver after the
		// activity is gone.
		unregisterReceiver(wallpaperReceiver);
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
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		AdBannerLoader.loadBanner(this, findViewById(R.id.contentAdLayout), AdPlacement.CONTENT);
	}
	
	/**
	 * Maps a position to its full-size asset path under the gallery folder, or to "" when the
	 * array entry is empty. The adapter reads thumbnails from a different array by the same
	 * position, so both arrays must list photos in the same order.
	 */
	private String getPhotoPath(int index) {
		String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1588724470_55eb2d1d24_photo_files);
		String path = "";
		if (photoFiles[index] != "") {
			path = "Photogallery_1588724470_55eb2d1d24/gallery_0/" + photoFiles[index];	
		}
		return path;
	}
	
	/**
	 * Streams the asset directly only below Gingerbread when the chooser is not requested. Every
	 * other case goes through the chooser route, which also has its own direct-stream fallback.
	 */
	private void setWallpaper(final int pendingItemId) {
		if (wallpaperEnabled) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperUtils.useChooser()) {
					String path = getPhotoPath(pendingItemId);
					if (path != "") {
						try (InputStream inputStream = getResources().getAssets().open(path)) {
							wallpaperPending = true;
							WallpaperManager wallpaperManager = WallpaperManager.getInstance(Photogallery_1588724470_55eb2d1d24.this);
							wallpaperManager.setStream(inputStream);
						} catch (IOException e) {
							wallpaperPending = false;
							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
						}	
					}
			}
			else {
				setWallpaperWithChooser(pendingItemId); 
			}
		}
	}
	
	/**
	 * The image has to be copied to shared storage and resolved to a MediaStore content URI first,
	 * because the ACTION_ATTACH_DATA chooser is handed that URI and not the asset. If the export
	 * or the lookup yields null, only the failure toast is shown.
	 */
	private void setWallpaperWithChooser(final int pendingItemId) {
		if (wallpaperEnabled) {
			String path = getPhotoPath(pendingItemId);
			if (path != "") {
				Uri exportedUri = exportPhoto(pendingItemId, wallpaperEnabled);
				Uri mediaUri = (exportedUri != null) ? findOrInsertMediaUri(this, new File(exportedUri.getPath())) : null;
				if (mediaUri != null) {		
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(mediaUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					// Lets the app chosen in the chooser read the MediaStore image behind the URI.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					String title = getString(R.string.set_as_chooser_title);
					Intent chooserIntent = Intent.createChooser(intent, title);
					chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						startActivity(chooserIntent);
					} catch (ActivityNotFoundException ex) {
						if (WallpaperUtils.hasSetterFallback()) {
							WallpaperUtils.launchSetterFallback(this);
						}	
						else {
							try {
								if (path != "") {
									try (InputStream inputStream = getResources().getAssets().open(path)) {
										wallpaperPending = true;
										WallpaperManager wallpaperManager = WallpaperManager.getInstance(Photogallery_1588724470_55eb2d1d24.this);
										wallpaperManager.setStream(inputStream);
									} catch (IOException e) {
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}	
								}
							} catch (NullPointerException ex2) {		
							}	
						}
					}
				} else {
					Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}
			}
		}
	}
	
	/**
	 * Reuses the MediaStore row whose DATA column equals the absolute path. A new row is inserted
	 * only when the file exists, and null is returned otherwise. A null return makes the chooser
	 * path show the failure toast.
	 */
	private static Uri findOrInsertMediaUri(Context context, File file) {
		String path = file.getAbsolutePath();
		Uri uri = null;
		String selection = MediaStore.Images.Media.DATA + "=? ";
		Cursor cursor = context.getContentResolver().query(
		                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID },
		                selection, new String[] { path }, null);
		// Only the first matching row is used: its _ID is appended to the external images URI, so
		// id 42 yields that URI followed by "/42".
		if (cursor != null && cursor.moveToFirst()) {
			int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
			int id = cursor.getInt(idIndex);
			uri = Uri.withAppendedPath(
			                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else if (file.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, path);
			uri = context.getContentResolver().insert(
			                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);	
		}
		// The cursor is closed after either branch, including when a new row was inserted instead.
		if (cursor != null) {
			cursor.close();
		}
		return uri;
	}
	
	private Uri exportPhoto(int index, boolean isWallpaper) {
		Uri out = null;
		File outFile = null;
		String path = getPhotoPath(index);
		if (path != "") {
			Uri uri = Uri.parse(path);
			if (uri != null) {
				String basename = uri.getLastPathSegment();
				int pos = basename.lastIndexOf(".");
				String extension = basename.substring(pos);
				if (isWallpaper) {
					if (basename == null || "".equals(basename)) {
						basename = "wallpaper";
						extension = ".jpg";
					} else {
						pos = basename.lastIndexOf(".");
						extension = basename.substring(pos);
						basename = "wallpaper";
					}	
				} else {
					if (basename == null || "".equals(basename)) {
						basename = "image";
						extension =  ".jpg";
					}	
				}
				
				File dir = null;
				
				// From Froyo on, the public Pictures directory comes from the platform API;
				// earlier versions build the same location by hand from external storage.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					dir = new File (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Emoji Wallpaper");
				} else {
					dir = new File (Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Emoji Wallpaper");
				}
				if (!dir.exists()) {
					dir.mkdirs();
				}
				String availablePath = dir.getAbsolutePath();
				if (availablePath != null) {
					availablePath = uniqueFilePath(availablePath, basename, extension);
				}
				out = (availablePath != null) ? Uri.parse(availablePath) : null;
				if (out != null) {
					outFile = new File(out.getPath());	
				}
				if (outFile != null) {
					try {
						AssetManager assetManager = getResources().getAssets();
						// AssetManager.openFd throws an IOException for assets stored compressed
						// in the package, and this catch block turns that into a null result.
						AssetFileDescriptor assetFileDescriptor = assetManager.openFd(path);
						copyStream(assetFileDescriptor, outFile);
						    
						// The scan broadcast gets the new file indexed so MediaStore can find it;
						// the caller can still insert a row itself if no row exists yet.
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, out);
						sendBroadcast(intent);
					} catch (IOException e) {
						e.printStackTrace();
						out = null;
					}
				}
			}	
		}	
		return out;
	}
	
	private static String uniqueFilePath(final String folder, final String basename, final String extension) {
		String destfilename = basename + extension;
		int count = 0;
		File testfile = new File(folder, destfilename);
		while (testfile.exists()) {
			count += 1;
			destfilename = basename + count + extension;
			testfile = new File(folder, destfilename);
		}
		return "file://" + folder + File.separator + destfilename;
	}
	
	/**
	 * Copies in 8 KiB chunks and closes both streams in finally; any IOException is printed and
	 * rethrown, so exportPhoto returns null.
	 */
	private static void copyStream(AssetFileDescriptor source, File dest) throws IOException {
		InputStream is = null;
		OutputStream os = null;
		try {
			byte[] buffer = new byte[8192];
			is = new BufferedInputStream(source.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(dest));
			int count;
			while ((count = is.read(buffer)) != -1) {
				os.write(buffer, 0, count);
			}
		}
		catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (is != null) 
					is.close();
				if (os != null)
					os.close();
			}
			catch (IOException ioe) {
				ioe.printStackTrace();
				throw ioe;
			}	
		}
	}
	
	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		final int pendingItemId = item.getItemId();
		// The item id carries the adapter position set in onCreateContextMenu, so NO_POSITION
		// means the holder had no position when the menu was built.
		if (pendingItemId != RecyclerView.NO_POSITION) {
			// Group ids match those added in onCreateContextMenu: 1 sets the wallpaper and 3
			// shares. Group 2 is consumed without doing anything, and any other group goes to the
			// superclass.
			switch (item.getGroupId()) {
			case 1:
				if (wallpaperEnabled) {
					// Code 2 is the one onRequestPermissionsResult handles; the pending position
					// is saved before any dialog appears.
					permissionRequestCode = 2;
					this.pendingItemId = pendingItemId;
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							String message = getString(R.string.file_save_permission_request);
							// One listener serves both dialog buttons; only the positive button
							// asks for the permission, and cancel ends the flow with nothing done.
							DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
								public final void onClick(DialogInterface dialog, int which) {
									if (which == DialogInterface.BUTTON_POSITIVE) {
										ActivityCompat.requestPermissions(Photogallery_1588724470_55eb2d1d24.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
									}
								}
							};
							new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
						} else {
							ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
						}
					} else {
						setWallpaper(this.pendingItemId);
					}
				}
				return true;
			case 2:
				return true;
			case 3:
				if (shareEnabled) {
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					// The MIME type is image/jpeg whatever the file extension is.
					shareIntent.setType("image/jpeg");	
					String path = getPhotoPath(pendingItemId);
					if (path != "") {
						Uri uri = Uri.parse("content://com.ixlerel.dev19481.app724158.provider.FileAssetProvider/" + path);
						shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
						shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
					} else {
						shareIntent = null;
					}
					if (shareIntent != null) {
						 startActivity(shareIntent);
					}
				}
				return true;
			default:
				return super.onContextItemSelected(item);
			}
		} else {
			return super.onContextItemSelected(item);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		switch (requestCode) {
		case 2:
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setWallpaper(pendingItemId);
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {	
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Every wallpaper change fires ACTION_WALLPAPER_CHANGED, including changes made by other apps,
	 * so the flag limits the toast to changes this screen started through setStream.
	 */
	final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(final Context context, final Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}	
		}
	}
	
	/**
	 * Thumbnail paths come from the index array, one item per entry, and each bound view is filled
	 * through ImageLoader.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ThumbnailHolder> {
	
		private ImageLoader imageLoader = null;
		
		private final LayoutInflater inflater;
			
		int photoArrayResId = R.array.Photogallery_1588724470_55eb2d1d24_photo_index_files;
		
		Resources resources;
		
		String[] photoPaths;
		
		private int thumbSize;
		
		private PhotoClickListener clickListener;
			
		/**
		 * Forces the thumbnail to a thumbSize square and adds the long-press menu only when at
		 * least one action is enabled.
		 */
		public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
		
			private PhotoClickListener listener;
			
			ImageView thumbnail = null;
			
			public ThumbnailHolder(final View itemView, final int thumbSize, final PhotoClickListener listener) {
				super(itemView);
				this.listener = listener;
				itemView.setOnClickListener(this);
				if (wallpaperEnabled || shareEnabled) {
					itemView.setOnCreateContextMenuListener(this);
				}
				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
				}
			}
	
			@Override
			public final void onClick(final View view) {
				if (listener != null) {
					// getAdapterPosition can return NO_POSITION for a detached holder, and that
					// value is passed to the listener unchanged.
					final int position = getAdapterPosition();
					listener.onPhotoSelected(position);
				}	
			}
			
			@Override
			public final void onCreateContextMenu(final ContextMenu contextMenu, final View view, final ContextMenu.ContextMenuInfo contextMenuInfo) {
				// The position becomes the menu item id, which onContextItemSelected reads back to
				// pick the photo.
				int pos = getAdapterPosition();
				contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
				// group 1: set as wallpaper, group 3: share
				if (wallpaperEnabled) {
					contextMenu.add(1, pos, Menu.NONE, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					contextMenu.add(3, pos, Menu.NONE, R.string.photo_context_menu_share);
				}
			}	
		}
		
		public PhotoAdapter(final Context context, final int thumbSize, final PhotoClickListener clickListener) {
			inflater = LayoutInflater.from(context);
			imageLoader = ImageLoader.getInstance(context);
			resources = context.getResources();
			photoPaths = resources.getStringArray(photoArrayResId);
			this.thumbSize = thumbSize;
			this.clickListener = clickListener;
		}
		
		@Override
		public final int getItemCount() {
			return photoPaths.length;
		}
	
		@Override
		public final void onBindViewHolder(final ThumbnailHolder thumbnailHolder, final int index) {
			if ((thumbnailHolder != null) && thumbnailHolder.thumbnail != null) {
				// The path is stored as the view tag before loading. When the loader returns a
				// drawable at once, it is shown and the tag is cleared. A null return leaves the
				// tag set and the image to the ImageTarget given to the loader.
				final String src = "Photogallery_1588724470_55eb2d1d24/gallery_0/" + photoPaths[index];
				final ImageTarget imageTarget = new ImageTarget(thumbnailHolder.thumbnail, src);
				thumbnailHolder.thumbnail.setTag(src);
				final BitmapDrawable drawable = imageLoader.loadDrawable(src, imageTarget);
				if (drawable != null){
					thumbnailHolder.thumbnail.setImageDrawable(drawable);
					thumbnailHolder.thumbnail.setTag(null);
				}
			}	
		}
	
		@Override
		public final ThumbnailHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
			// Every holder gets its own inflated entry and the same square size and click
			// listener.
			final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
			return new ThumbnailHolder(view, thumbSize, clickListener);
		}	
	}
	
	@Override
	public final void onPhotoSelected(final int position) {
		try {
			Class<?> cls = Class.forName("com.ixlerel.dev19481.app724158.Photogallery_1588724470_55eb2d1d24_Content");
			
			Intent intent = new Intent(this, cls);
			
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
        	IntentLauncher.start(this, intent);
        	
        } catch(ClassNotFoundException ex) {
        }
	}
}
