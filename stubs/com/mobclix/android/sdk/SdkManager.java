/*
 * Stand-in for the ad SDK's state holder (the ad SDK is not rebuilt). No ad network starts here,
 * so the SDK reports state 1, ready.
 */
package com.mobclix.android.sdk;

public final class SdkManager
{
	private static final SdkManager	INSTANCE	= new SdkManager();

	public static SdkManager getInstance()
	{
		return INSTANCE;
	}

	public int getState()
	{
		return 1;
	}
}
