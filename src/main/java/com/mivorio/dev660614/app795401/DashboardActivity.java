/*
 * Abstract base activity for dashboard screens that lets each subclass decide whether to hide the
 * action bar and whether to show an ad banner. When the action bar stays visible, it finds this
 * activity's position in getActivityNames() by full class name. It builds the options menu with an
 * always-visible share action. Item selections go first to sharing, then to OptionsMenuHelper,
 * then to the superclass.
 */
package com.mivorio.dev660614.app795401;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends MivorioRecyclerActivity {

	/**
	 * Position of this activity among getActivityNames(); it is -1 until found and stays -1 when
	 * no entry matches.
	 */
	int activityIndex = -1;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (shouldHideActionBar()) {
			ActionBar actionBar = getSupportActionBar();

			if (actionBar != null) {
				actionBar.hide();
			}
		} else {
			// A subclass that sets the index beforehand skips the search. Entries are
			// package-relative, so an entry Foo matches the class <package>.Foo.
			if (activityIndex == -1) {
				String activities[] = getActivityNames();
				String activityName = getClass().getName();
				String packagePrefix = getPackageName() + ".";

				for (int i = 0; i < activities.length; ++i) {
					if (activityName.equals(packagePrefix + activities[i])) {
						activityIndex = i;
						break;
					}
				}
			}
		}

		if (shouldShowAdBanner()) {
			// The content layout must have a contentAdLayout view that is a LinearLayout, or this
			// lookup fails.
			AdManager.addBanner(this, findViewById(R.id.contentAdLayout));
		}

		// Called on every creation, whether or not a banner was added.
		AdManager.onActivityCreated();
	}

	protected abstract boolean shouldHideActionBar();
	protected abstract boolean shouldShowAdBanner();

	private ImageView imageView;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();

		if (inflater != null) {
			inflater.inflate(R.menu.dashboard_options_menu, menu);
		}

        MenuItem share = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);

        if (share != null) {
            share.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            share.setIcon(R.drawable.ic_share_black_24dp);
        }

		return super.onCreateOptionsMenu(menu);
	}

    @Override
	protected void onDestroy() {
		super.onDestroy();

		if (imageView != null) {
			imageView.setImageDrawable(null);
			imageView.setBackgroundDrawable(null);
			imageView = null;
		}
	}

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = false;

        switch (item.getItemId()) {
			case R.id.share:
				Intent shareIntent = ShareHelper.createShareIntent(this);
				startActivity(shareIntent);
                res = true;
				break;
            default:

			// OptionsMenuHelper gets the first chance; the superclass is asked only when it
			// declines.
			if (!OptionsMenuHelper.handleItemSelected(this, item)) {
                if (super.onOptionsItemSelected(item)) {
                    res = true;
                }
            } else {
                res = true;
            }
        }

        return res;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
