package com.ixlerel.dev19481.app724158;

import android.net.Uri;

/**
 * The rules by which the custom page sorts its links.
 */
public final class UriChecks {

	private static final int MAX_NAME_LENGTH = 40;

	/**
	 * A link to a screen of this app: andromo://<class name>[/<file>].
	 */
	public static boolean isAppLink(Uri uri) {
		return "andromo".equals(uri.getScheme());
	}

	/**
	 * A link the page loads in place.
	 */
	public static boolean isWebUrl(Uri uri) {
		String scheme = uri.getScheme();
		return "http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme);
	}

	/**
	 * The number of a tel: link as the dialer takes it; "tel://555" gives "tel:555".
	 */
	public static Uri toDialUri(Uri uri) {
		return Uri.fromParts("tel", uri.getSchemeSpecificPart().replaceFirst("^//", ""), null);
	}

	/**
	 * The link as a reader sees it, with its escapes decoded.
	 */
	public static String displayName(Uri uri) {
		return Uri.decode(uri.toString());
	}

	/**
	 * Cuts a name longer than 40 characters to its first 37 and "...".
	 */
	public static String shorten(String name) {
		if (name.length() > MAX_NAME_LENGTH) {
			return name.substring(0, MAX_NAME_LENGTH - 3) + "...";
		}
		return name;
	}
}
