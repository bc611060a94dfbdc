// Stands in for the ad network's SDK, which is not rebuilt here: this ad view fetches no ad.
// Once attached it reports no network when there is none, else a loaded ad that completes after the timeout.
package com.evsalin.sdk.lib.and;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

public class EvsalinView extends View {
	private static int iTimeout;
	private static EvsalinViewCallback callback;

	private final Runnable complete = new Runnable() {
		@Override
		public void run() {
			callback.onAdmCompleted();
		}
	};

	public EvsalinView(Context context) {
		super(context);
	}

	// no ad server is asked here, so the app id, the kind of ad and the partner id go nowhere
	public static void setAppID(String appID) { }
	public static void setAdType(int adType) { }
	public static void setTimeout(int seconds) { iTimeout = seconds; }
	public static void setEvsalinViewCallbackListener(EvsalinViewCallback listener) { callback = listener; }
	public static void vSetParID(String parID) { }

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm.getActiveNetworkInfo() == null) {
			callback.onAdmErrorNoNetwork();
			return;
		}
		callback.onAdmAdLoaded(true, this);
		postDelayed(complete, iTimeout * 1000L);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(complete);
		super.onDetachedFromWindow();
	}
}
