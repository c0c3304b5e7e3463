package com.ixlerel.dev19481.app724158;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;

import com.bumptech.glide.Glide;

/**
 * The app's one image loader: it loads photos from the assets through Glide and keeps the loaded
 * ones, up to an eighth of the memory the app may use.
 */
public final class ImageLoader {

	private static ImageLoader instance;

	private final Context context;

	private final LruCache<String, BitmapDrawable> drawables = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String assetPath, BitmapDrawable drawable) {
			return drawable.getBitmap().getByteCount();
		}
	};

	private ImageLoader(Context context) {
		this.context = context;
	}

	public static synchronized ImageLoader getInstance(Context context) {
		if (instance == null) {
			instance = new ImageLoader(context.getApplicationContext());
		}
		return instance;
	}

	/**
	 * Returns the drawable when it is already loaded. Otherwise it returns null and hands the
	 * load to Glide, which delivers the bitmap to the target.
	 */
	public BitmapDrawable loadDrawable(String assetPath, ImageTarget target) {
		BitmapDrawable drawable = drawables.get(assetPath);
		if (drawable == null) {
			Glide.with(context).load("file:///android_asset/" + assetPath).asBitmap().into(target);
		}
		return drawable;
	}

	BitmapDrawable keep(String assetPath, Bitmap bitmap) {
		BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		drawables.put(assetPath, drawable);
		return drawable;
	}
}
