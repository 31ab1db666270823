// Stand-in for the Facebook Audience Network SDK, which no registry here serves.
// No ad service can be reached, so every load reports an error, posted to the main looper;
// nothing loads, so there is nothing to show.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null)
				listener.onError(this, new AdError());
		});
	}

	public void show() {
	}
}
