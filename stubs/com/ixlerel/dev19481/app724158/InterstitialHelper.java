/*
 * Stand-in for the ad network's interstitial. No ad network runs here, so it never has an ad:
 * nothing loads, none is loaded, none can show, and showThen runs its action at once.
 */
package com.ixlerel.dev19481.app724158;

import android.app.Activity;
import android.support.annotation.NonNull;

public final class InterstitialHelper extends InterstitialHelperBase {

	@Override
	protected boolean isLoading() {
		return false;
	}

	@Override
	protected boolean isAdLoaded() {
		return false;
	}

	@Override
	protected boolean canShowAd() {
		return false;
	}

	@Override
	protected boolean showAd(@NonNull final Activity activity) {
		return false;
	}

	@Override
	protected int getState() {
		return PendingActionMode.IMMEDIATELY;
	}

	@Override
	protected void loadAd() {
	}
}
