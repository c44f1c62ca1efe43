/*
 * Stand-in for the ad SDK's ad container (the ad SDK is not rebuilt). Like the SDK's own, a new
 * container starts a CookieEnabler for itself on a thread of its own; its handler receives
 * message 0 once cookies are accepted.
 */
package com.mobclix.android.sdk;

import android.os.Handler;
import android.os.Looper;

public class AdContainer
{
	final Handler	handler	= new Handler( Looper.getMainLooper() );

	public AdContainer()
	{
		CookieEnabler enabler = new CookieEnabler();
		enabler.setOwner( this );
		new Thread( enabler ).start();
	}
}
