/*
 * Checks that a new ad container's background work turns cookie acceptance on and then signals the
 * container.
 */
package com.mobclix.android.sdk;

import static org.junit.Assert.assertTrue;

import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class CookieEnablerTest
{
	@Test
	public void readySdkAcceptsCookiesAndNotifiesOwner() throws InterruptedException
	{
		// Starts from refused cookies so the final assertion reflects the container's work.
		CookieManager.getInstance().setAcceptCookie( false );
		AdContainer container = new AdContainer();
		// Polls every 10 ms for message 0 on the handler and gives up after 5 seconds.
		long deadline = System.currentTimeMillis() + 5000;
		while ( !container.handler.hasMessages( 0 ) && System.currentTimeMillis() < deadline )
			Thread.sleep( 10 );
		assertTrue( container.handler.hasMessages( 0 ) );
		assertTrue( CookieManager.getInstance().acceptCookie() );
	}
}
