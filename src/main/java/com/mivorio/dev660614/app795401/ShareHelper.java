/*
 * Shares the app as plain text through a system chooser, so the user picks the receiving app each
 * time.
 */
package com.mivorio.dev660614.app795401;

import android.app.Activity;
import android.content.Intent;

final class ShareHelper {

	/**
	 * A chooser that shares the app itself: its name and package as text.
	 */
	static Intent createShareIntent(Activity activity) {
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		// share_app_text gets the app name and then the package, giving text of the form "Have a
		// look at <name> (<package>)".
		sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_app_text, activity.getString(R.string.app_name), activity.getPackageName()));
		return Intent.createChooser(sendIntent, activity.getString(R.string.share_using));
	}
}
