package com.ixlerel.dev19481.app724158;

import android.content.Context;

/**
 * The app's settings, read from its integer resources.
 */
public final class AppConfig {

	public static int getContentId(Context context) {
		return context.getResources().getInteger(R.integer.content_id);
	}

	public static int getThemeIndex(Context context) {
		return context.getResources().getInteger(R.integer.theme_index);
	}
}
