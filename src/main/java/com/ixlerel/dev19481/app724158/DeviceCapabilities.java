package com.ixlerel.dev19481.app724158;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

/**
 * What the device offers: wallpapers, its app store, and the apps that open links.
 */
public final class DeviceCapabilities {

	private static final String DETAILS_PREFIX = "details?id=";

	public static boolean isWallpaperUnsupported() {
		WallpaperManager manager = WallpaperManager.getInstance(AndromoApplication.getInstance());
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && (!manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed());
	}

	public static boolean isAmazonStore() {
		return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
	}

	/**
	 * True when the device is not Amazon's and has no Google Play store app.
	 */
	public static boolean isOtherStore() {
		if (isAmazonStore()) {
			return false;
		}
		try {
			AndromoApplication.getInstance().getPackageManager().getPackageInfo("com.android.vending", 0);
			return false;
		} catch (PackageManager.NameNotFoundException e) {
			return true;
		}
	}

	/**
	 * "details?id=pkg" gives "android?p=pkg"; any other sublink has no Amazon form and gives "".
	 */
	public static String getAmazonPackage(String sublink) {
		if (sublink.startsWith(DETAILS_PREFIX)) {
			return "android?p=" + sublink.substring(DETAILS_PREFIX.length());
		}
		return "";
	}

	/**
	 * The market link when an app on the device takes it, else "".
	 */
	public static String getStoreLink(Context context, String sublink) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + sublink));
		return intent.resolveActivity(context.getPackageManager()) != null ? intent.getDataString() : "";
	}

	public static void openLink(Context context, String url, String fallbackUrl) {
		try {
			openUrl(context, url);
		} catch (ActivityNotFoundException e) {
			openUrl(context, fallbackUrl);
		}
	}

	/**
	 * Throws ActivityNotFoundException when no app takes the URL.
	 */
	public static void openUrl(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/**
	 * Opens the screen of this app that an app link names, andromo://<class name>[/<file>], with
	 * the file as its navigation page. False when there is no such screen.
	 */
	public static boolean openUri(Context context, Uri uri) {
		try {
			Intent intent = new Intent(context, Class.forName(DeviceCapabilities.class.getPackage().getName() + "." + uri.getHost()));
			intent.putExtra("com.ixlerel.dev19481.app724158.NAVIGATION_PAGE", uri.getPath());
			context.startActivity(intent);
			return true;
		} catch (ClassNotFoundException | ActivityNotFoundException e) {
			return false;
		}
	}

	public static Intent buildIntent(Uri uri, String scheme) {
		return new Intent(Intent.ACTION_SENDTO, uri);
	}
}
