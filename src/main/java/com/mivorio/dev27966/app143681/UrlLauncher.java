/*
 * Opens URLs with a chain of fallbacks. openUrl tries any handler for the main URL, then passes
 * the fallback URL to openUrlInBrowser. That method tries two named browser activities in turn,
 * then any browsable handler. A toast appears only when that last attempt also throws.
 */
package com.mivorio.dev27966.app143681;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Utility class for launching urls in a browser application.
 * 
 */
public final class UrlLauncher
{

	/** Open the (valid) url specified, if possible. */
	public static void openUrl(Context context, String url, String fallbackUrl)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

		try
		{
			context.startActivity(intent);
		}
		catch (ActivityNotFoundException anf)
		{
			try
			{
				openUrlInBrowser(context, fallbackUrl);
			}
			catch (ActivityNotFoundException e)
			{
				Toast.makeText(context, "No application found to open Google Play link.", Toast.LENGTH_SHORT).show();
			}
		}
	}

	public static void openUrlInBrowser(Context context, String url)
	{
		try
		{
			UrlLauncher.startBrowserActivity(context, url, Intent.CATEGORY_BROWSABLE, "com.android.browser", "com.android.browser.BrowserActivity");
		}
		catch (ActivityNotFoundException anf2)
		{
			try
			{
				UrlLauncher.startBrowserActivity(context, url, Intent.CATEGORY_BROWSABLE, "com.google.android.browser",
						"com.google.android.browser.BrowserActivity");
			}
			catch (ActivityNotFoundException anf3)
			{
				// final case, just start an Intent.
				Intent intent = new Intent(Intent.ACTION_VIEW);

				// A null or empty URL starts nothing and throws nothing, so openUrl shows no toast
				// for it.
				if (url != null && !url.equals(""))
				{
					intent.setData(Uri.parse(url));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					context.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Targets one explicit activity. If that package or class isn't installed it throws
	 * ActivityNotFoundException, which the caller uses to move to its next option.
	 */
	private static void startBrowserActivity(Context context, String url, String category, String pkgname, String classname)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (url != null && !url.equals(""))
		{
			intent.setData(Uri.parse(url));
			intent.addCategory(category);
			intent.setClassName(pkgname, classname);
			context.startActivity(intent);
		}
	}

}
