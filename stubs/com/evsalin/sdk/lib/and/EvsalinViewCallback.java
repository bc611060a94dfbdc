// Stands in for the ad network's SDK, which is not rebuilt here: the callbacks its ad view makes.
package com.evsalin.sdk.lib.and;

public interface EvsalinViewCallback {
	void onAdmCompleted();
	void onAdmAdLoaded(boolean succeed, EvsalinView madView);
	void onAdmException(Exception exception);
	void onAdmIllegalHttpStatusCode(int statusCode, String message);
	void onAdmAdClicked();
	void onAdmApplicationPause();
	void onAdmApplicationResume();
	void onAdmErrorNoNetwork();
}
