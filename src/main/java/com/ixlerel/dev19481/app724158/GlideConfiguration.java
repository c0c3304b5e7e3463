package com.ixlerel.dev19481.app724158;

import android.support.annotation.NonNull;

import com.bumptech.glide.d.a;
import com.bumptech.glide.f_2;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Sets the decode format for images loaded through Glide.
 */
public class GlideConfiguration implements a
{
	@Override
	public final void a(@NonNull final f_2 builder) {
		// ARGB_8888 uses 4 bytes per pixel, so a 100x100 image takes 40,000 bytes.
		builder.g = DecodeFormat.PREFER_ARGB_8888;
	}
}
