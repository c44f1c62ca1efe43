/*
 * Declares one boolean query and two String getters for implementers to supply.
 */
package com.mobclix.android.sdk;

public interface ConfigProvider {
	boolean isReady();
	String getUserAgent();
	String getApiKey();
}
