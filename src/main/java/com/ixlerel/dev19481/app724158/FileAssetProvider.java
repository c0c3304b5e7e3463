/*
 * Serves the app's bundled assets through content URIs as read-only JPEG images. onCreate caches
 * the AssetManager, which every later call depends on. query reports name, type and optional size
 * as one row. openAssetFile and openTypedAssetFile hand back descriptors. Every write operation is
 * a no-op.
 */
package com.ixlerel.dev19481.app724158;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider
{

	private AssetManager assetManager;


	@Override
	public boolean onCreate() {
		final Context context = getContext();
		// The AssetManager is fetched once here, so query and the open methods must not run before
		// onCreate.
		this.assetManager = context.getAssets();
		return true;
	}

	@Override
	public Cursor query(@NonNull Uri uri, String[] projection, String selection,
	                    String[] selectionArgs, String sortOrder) {
		// The leading slash is dropped to get an asset-relative path; for example, a URI path
		// "/img/a.jpg" becomes the asset name "img/a.jpg".
		final String file = uri.getPath().substring(1);
		long fileSize = 0;
		if (file != null) {
			try {
				// openFd is used only to learn the length, so the descriptor is closed right away.
				// Any IOException leaves fileSize at 0.
				final AssetFileDescriptor fileDescr = assetManager.openFd(file);
				if (fileDescr != null) {
					fileSize = fileDescr.getLength();
					try {
						fileDescr.close();
					} catch (IOException ignored) {
					}
				}
			} catch (IOException ignored) {
			}
		}

		final String[] columns;
		// A zero size means the length is unknown, so the SIZE column is left out rather than
		// reported as 0. The two column arrays and the two row arrays must stay in the same order.
		if (fileSize == 0L) {
			columns = new String[]{
					MediaStore.Images.ImageColumns.DISPLAY_NAME,
					MediaStore.Images.ImageColumns.MIME_TYPE,
					MediaStore.Images.ImageColumns.DATA
			};
		}
		else {
			columns = new String[]{
					MediaStore.Images.ImageColumns.DISPLAY_NAME,
					MediaStore.Images.ImageColumns.SIZE,
					MediaStore.Images.ImageColumns.MIME_TYPE,
					MediaStore.Images.ImageColumns.DATA
			};
		}

		final MatrixCursor pictureCursor = new MatrixCursor(columns);
		if (fileSize == 0L) {
			// The MIME type is always "image/jpeg", whatever the file is. DATA holds only the last
			// path segment, not a filesystem path.
			pictureCursor.addRow(new Object[]{
					uri.getLastPathSegment(),
					"image/jpeg",
					uri.getLastPathSegment()
			});
		}
		else {
			pictureCursor.addRow(new Object[]{
					uri.getLastPathSegment(),
					fileSize,
					"image/jpeg",
					uri.getLastPathSegment()
			});
		}
		return pictureCursor;
	}


	@Override
	public int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
		// The provider is read-only: delete, insert and update change nothing and report 0 rows or
		// null.
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Nullable
	@Override
	public ParcelFileDescriptor openFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
		// Reads don't go through here, because openAssetFile is overridden and serves the asset
		// descriptor directly.
		return null;
	}

	@Override
	public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode)
			throws FileNotFoundException {

		final String file = uri.getPath().substring(1);
		if (file != null) {
			try {
				// The descriptor returned here belongs to the caller, who must close it.
				return assetManager.openFd(file);
			}
			catch (final IOException ignored) {
			}
		}
		// A failed open is turned into FileNotFoundException, which is the exception the
		// ContentProvider contract declares for these methods.
		throw new FileNotFoundException(getErrorMessage(uri));
	}

	@Nullable
	@Override
	public AssetFileDescriptor openTypedAssetFile(@NonNull Uri uri, @NonNull String mimeTypeFilter,
	                                              Bundle opts) throws FileNotFoundException {

		// mimeTypeFilter and opts are ignored; the result matches openAssetFile.
		final String file = uri.getPath().substring(1);
		if (file != null) {
			try {
				return assetManager.openFd(file);
			}
			catch (final IOException ignored) {
			}
		}
		throw new FileNotFoundException(getErrorMessage(uri));
	}


	private static String getErrorMessage(@NonNull Uri uri) {
		// The message is a localized string resource formatted with the URI.
		return AndromoApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
