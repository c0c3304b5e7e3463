/*
 * Opens a store page named by a string resource, choosing the route by which store the device
 * uses. Amazon and other stores are checked first and each returns early. Otherwise a market URI
 * and a Play web URL are built.
 */
package com.ixlerel.dev19481.app724158;

import android.content.Context;
import android.widget.Toast;

public class Googleplay_1588744009_be97479b14 {

    public void runIntent(Context context) {

	String sublink = context.getApplicationContext().getResources().getString(R.string.Googleplay_1588744009_be97479b14_sublink);

	// On Amazon, the sublink must yield a package name; an empty result shows a toast instead.
	if (DeviceCapabilities.isAmazonStore()) {
	    String amazonPackage = DeviceCapabilities.getAmazonPackage(sublink);
	    if (amazonPackage.length() > 0) {
		DeviceCapabilities.openLink(context, "amzn://apps/"+ amazonPackage, "http://www.amazon.com/gp/mas/dl/" + amazonPackage);
	    } else {
		Toast.makeText(context,R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
	    }
	    return;
	}

	if (DeviceCapabilities.isOtherStore()) {
	    String storeLink = DeviceCapabilities.getStoreLink(context,sublink);
	    // A null or empty link is skipped silently, with no toast.
	    if (storeLink != null && !storeLink.equals("")) {
		DeviceCapabilities.openLink(context, storeLink, storeLink);
	    }
	    return;
	}

	DeviceCapabilities.openLink(context, "market://" + sublink,
		sublink.startsWith("details?") || sublink.startsWith("developer?")
			? "http://play.google.com/store/apps/" + sublink
			: sublink.startsWith("dev?")
			? "https://play.google.com/store/apps/" + sublink
			: "http://play.google.com/store/" + sublink);

    }
}
