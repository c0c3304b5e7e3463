package com.ixlerel.dev19481.app724158;

import android.content.Context;
import android.widget.Toast;

/**
 * Opens this link in the store the device uses: Amazon, another store, or Google Play by default.
 */
public class Googleplay_1588744009_be97479b14 {

    public void runIntent(Context scActivity) {

	String str_param = scActivity.getApplicationContext().getResources().getString(R.string.Googleplay_1588744009_be97479b14_sublink);

	if (DeviceCapabilities.isAmazonStore()) {
	    String amazonPackage = DeviceCapabilities.getAmazonPackage(str_param);
	    // An empty package means the link has no Amazon form, so a toast is shown instead.
	    if (amazonPackage.length() > 0) {
		DeviceCapabilities.openLink(scActivity, "amzn://apps/"+ amazonPackage, "http://www.amazon.com/gp/mas/dl/" + amazonPackage);
	    } else {
		Toast.makeText(scActivity,R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
	    }
	    return;
	}

	if (DeviceCapabilities.isOtherStore()) {
	    String scAppLink = DeviceCapabilities.getStoreLink(scActivity,str_param);
	    // With no link for the other store, nothing opens and no message is shown.
	    if (scAppLink != null && !scAppLink.equals("")) {
		DeviceCapabilities.openLink(scActivity, scAppLink, scAppLink);
	    }
	    return;
	}

	DeviceCapabilities.openLink(scActivity, "market://" + str_param,
		str_param.startsWith("details?") || str_param.startsWith("developer?")
			? "http://play.google.com/store/apps/" + str_param
			: str_param.startsWith("dev?")
			? "https://play.google.com/store/apps/" + str_param
			: "http://play.google.com/store/" + str_param);

    }
}
