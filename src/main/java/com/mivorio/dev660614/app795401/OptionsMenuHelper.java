package com.mivorio.dev660614.app795401;

import android.app.Activity;
import android.view.MenuItem;

final class OptionsMenuHelper {

    /**
     * Up closes the screen, which goes back to the one that opened it.
     */
    static boolean handleItemSelected(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }
}
