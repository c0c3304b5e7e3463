package com.ixlerel.dev19481.app724158;

import android.net.Uri;

/**
 * Readies the custom page's links for the apps they are handed to.
 */
public final class UriUtils {

	/**
	 * The code tells the kind of app the link goes to; the link itself goes on unchanged.
	 */
	public static Uri prepare(Uri uri, int code) {
		return uri;
	}

	/**
	 * The link of another scheme as an outside app takes it: unchanged.
	 */
	public static Uri toExternalUri(Uri uri) {
		return uri;
	}
}
