/*
 * Inherits all dashboard behaviour and only turns its two switches: keep the action bar and show
 * the banner.
 */
package com.mivorio.dev660614.app795401;

/**
 * The launcher: the dashboard with its action bar, for the share action, and the banner space.
 */
public class HomeDashboardActivity extends DashboardActivity {

	@Override
	protected boolean shouldHideActionBar() {
		return false;
	}

	@Override
	protected boolean shouldShowAdBanner() {
		return true;
	}
}
