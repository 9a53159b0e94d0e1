package com.google.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad SDK's AdView; the ad service is not rebuilt. loadAd answers later on the main
 * looper: an ad (a grey box) arrives while there is an active network, else NETWORK_ERROR. A click
 * opens the ad's screen and the user closes it again. A destroyed view answers no more.
 */
public class AdView extends RelativeLayout implements Ad {
	private AdListener listener;
	private boolean destroyed;

	/**
	 * Size and adUnitId are ignored here; the real AdView requests ads for that unit at that size.
	 */
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
		setBackgroundColor(Color.LTGRAY);
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onPresentScreen(AdView.this);
				listener.onDismissScreen(AdView.this);
			}
		});
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		final ConnectivityManager connectivity =
				(ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (destroyed) {
					return;
				} else if (connectivity.getActiveNetworkInfo() != null) {
					listener.onReceiveAd(AdView.this);
				} else {
					listener.onFailedToReceiveAd(AdView.this, AdRequest.ErrorCode.NETWORK_ERROR);
				}
			}
		});
	}

	public void destroy() {
		destroyed = true;
	}
}
