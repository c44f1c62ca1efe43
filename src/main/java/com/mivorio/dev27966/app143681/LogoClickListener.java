package com.mivorio.dev27966.app143681;

import android.view.View;

/**
 * Opens the maker's web site in a browser when the About dialog's logo or banner is tapped.
 */
final class LogoClickListener implements View.OnClickListener
{

	LogoClickListener(MivorioDashboardActivity activity)
	{
		owner = activity;
	}

	@Override
	public final void onClick(View view)
	{
		UrlLauncher.openUrlInBrowser(owner, "http://www.mivorio.com");
	}

	final MivorioDashboardActivity owner;
}
