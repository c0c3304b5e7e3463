/*
 * Stand-in for the ad network's banner loader. No ad network runs here, so there is never a
 * banner: the ad layout stays empty and hidden, and the screens run as before.
 */
package com.ixlerel.dev19481.app724158;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixlerel.dev19481.app724158.ads.AdPlacement;

public final class AdBannerLoader {

	public static void loadBanner(Activity activity, LinearLayout layout, AdPlacement placement) {
		layout.removeAllViews();
		layout.setVisibility(View.GONE);
	}

	public static void update() {
	}
}
