package com.ixlerel.dev19481.app724158;

import android.content.Context;
import android.widget.Toast;

/**
 * Same steps as the other store link class, for a different sublink string.
 */
public class Googleplay_1588744164_084193f494 {

    public void runIntent(Context scActivity) {

	String str_param = scActivity.getApplicationContext().getResources().getString(R.string.Googleplay_1588744164_084193f494_sublink);

	if (DeviceCapabilities.isAmazonStore()) {
	    // An empty package shows a toast instead of opening anything.
	    String amazonPackage = DeviceCapabilities.getAmazonPackage(str_param);
	    if (amazonPackage.length() > 0) {
		DeviceCapabilities.openLink(scActivity, "amzn://apps/"+ amazonPackage, "http://www.amazon.com/gp/mas/dl/" + amazonPackage);
	    } else {
		Toast.makeText(scActivity,R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
	    }
	    return;
	}

	if (DeviceCapabilities.isOtherStore()) {
	    String scAppLink = DeviceCapabilities.getStoreLink(scActivity,str_param);
	    // Null or empty other-store link means nothing opens, silently.
	    if (scAppLink != null && !scAppLink.equals("")) {
		DeviceCapabilities.openLink(scActivity, scAppLink, scAppLink);
	    }
	    return;
	}

	// Only "dev?" links get https; "details?" and "developer?" add "apps/", others go under
	// "store/".
	DeviceCapabilities.openLink(scActivity, "market://" + str_param,
		str_param.startsWith("details?") || str_param.startsWith("developer?")
			? "http://play.google.com/store/apps/" + str_param
			: str_param.startsWith("dev?")
			? "https://play.google.com/store/apps/" + str_param
			: "http://play.google.com/store/" + str_param);

    }
}
