package com.ixlerel.dev19481.app724158;

import android.app.Activity;
import android.content.Intent;

/**
 * Asks the package manager which ways of setting a wallpaper the device has.
 */
public final class WallpaperUtils {

	public static boolean useChooser() {
		return resolves(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
	}

	public static boolean hasSetterFallback() {
		return resolves(new Intent(Intent.ACTION_SET_WALLPAPER));
	}

	/**
	 * Opens the system's wallpaper picker.
	 */
	public static void launchSetterFallback(Activity activity) {
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}

	private static boolean resolves(Intent intent) {
		return intent.resolveActivity(AndromoApplication.getInstance().getPackageManager()) != null;
	}
}
