package com.mobclix.android.sdk;

import android.webkit.CookieManager;

import java.lang.ref.WeakReference;

final class CookieEnabler implements Runnable {
	WeakReference<AdContainer> ownerRef;
	
	final void setOwner(AdContainer owner) {
		ownerRef = new WeakReference<AdContainer>(owner);
	}
	
	@Override
	public final void run() {
		long start = System.currentTimeMillis();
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
			ownerRef.get().handler.sendEmptyMessage(0);
	}
}
