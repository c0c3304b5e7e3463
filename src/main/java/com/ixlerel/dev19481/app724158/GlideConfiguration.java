/*
 * Glide module that changes only the bitmap decode format and registers no custom components.
 */
package com.ixlerel.dev19481.app724158;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

public class GlideConfiguration implements GlideModule
{
	@Override
	public final void applyOptions(final Context context, @NonNull final GlideBuilder builder) {
		// ARGB_8888 keeps alpha and full color at four bytes per pixel, trading memory for
		// quality.
		builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
	}

	@Override
	public final void registerComponents(final Context context, final Glide glide) {
	}
}
