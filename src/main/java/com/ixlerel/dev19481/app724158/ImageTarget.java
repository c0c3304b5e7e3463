package com.ixlerel.dev19481.app724158;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * Puts a loaded photo on its view, unless the view has moved on to another source: the view's
 * tag names the source it waits for.
 */
public class ImageTarget extends SimpleTarget<Bitmap> {

	private final ImageView imageView;

	private final String src;

	public ImageTarget(ImageView imageView, String src) {
		this.imageView = imageView;
		this.src = src;
	}

	@Override
	public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
		BitmapDrawable drawable = ImageLoader.getInstance(imageView.getContext()).keep(src, bitmap);
		if (src.equals(imageView.getTag())) {
			imageView.setImageDrawable(drawable);
		}
	}
}
