package com.ixlerel.dev19481.app724158;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a screen through the app's interstitial helper, which decides when it starts.
 */
public final class IntentLauncher {

	private static final InterstitialHelperBase interstitialHelper = new InterstitialHelper();

	public static void start(final Activity activity, final Intent intent) {
		interstitialHelper.showThen(() -> activity.startActivity(intent));
	}
}
