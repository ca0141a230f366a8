/*
 * Every photo screen goes through one lifecycle: onCreate applies the manifest theme before any
 * view exists and reports a page view, and setupActivity inflates the subclass layout, sets its
 * title and shows the up arrow, in that order. Subclasses supply the layout, titles, navigation
 * items and the two ad flags that AdController.showBanner reads. The up item goes to
 * OptionsMenuHelper before the default handling.
 */
package com.mivorio.dev660614.app795401;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the photo screens: applies the screen's theme, lays it out and reports the page view.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, so a subclass's theme override is in force when the views are made.
        setTheme(getThemeId());
        super.onCreate(savedInstanceState);
        AnalyticsTracker.trackPageView(getPageTitle());
    }

    protected int getThemeId() {
        return ThemeResolver.resolveThemeId(this);
    }

    protected void setupViews() {
        inflateLayout();
        setTitle(getActivityTitle());

        ActionBar actionBar = getSupportActionBar();
        // Null when the theme gives the screen no action bar.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected void setupActivity() {
        setupViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The helper gets the item first; only items it declines reach the superclass.
        return OptionsMenuHelper.handleItemSelected(this, item) || super.onOptionsItemSelected(item);
    }

    protected abstract boolean isAdsEnabled();

    public abstract String[] getNavigationItems();

    protected abstract String getPageTitle();

    protected abstract String getActivityTitle();

    protected abstract boolean isAdReady();

    protected abstract void inflateLayout();

    /**
     * Answers whether ads from the named network are on; "none" names no network.
     */
    public static class AdHelper {
        public boolean isEnabled(Context context, String network) {
            return network != null && !"none".equals(network);
        }
    }
}
