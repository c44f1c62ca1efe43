package com.mobclix.android.sdk;

import android.webkit.CookieManager;

import java.lang.ref.WeakReference;

final class CookieEnabler implements Runnable {
	WeakReference ownerRef;
	
	private CookieEnabler() {
	}
	
	CookieEnabler(byte b) {
		this();
	}
	
	final void setOwner(AdContainer owner) {
		ownerRef = new WeakReference(owner);
	}
	
	@Override
	public final void run() {
		Long start = System.currentTimeMillis();
		try {
			/* busy-wait up to 10 seconds for the SDK state to reach 1 */
			while((SdkManager.getInstance().getState() != 1) && (System.currentTimeMillis() - start < 10000)) {
			}
		}
		catch(Exception e) {
			// A polling exception skips both enabling cookies and notifying the owner.
			return;
		}
		// Reached both when the state becomes 1 and after the ten-second timeout.
		CookieManager.getInstance().setAcceptCookie(true);
		
		/* notify the owner, if it is still alive, that cookies are enabled */
		if(ownerRef.get() !=  null)
			((AdContainer) ownerRef.get()).handler.sendEmptyMessage(0);
	}
}
