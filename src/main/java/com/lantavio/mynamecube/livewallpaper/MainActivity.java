/*
 * Hosts the launcher screen. Its three buttons open the wallpaper setter, open the settings
 * screen, or share a store link, and the back key shows a rate-or-exit dialog instead of closing.
 * Opening either screen also requests an interstitial that shows itself once loaded, and creation
 * loads a banner into the bnr container. Ad loading falls back between the two SDKs: a failed
 * Facebook banner triggers a Google banner, and a failed Google interstitial triggers a Facebook
 * interstitial.
 */
package com.lantavio.mynamecube.livewallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity implements OnClickListener {

	LinearLayout main_layout;
	Button btnSetting;
	Button btnSetWallPaper;
	Button btnShare;

	Context context = this;
	private ImageView imgFreeApp = null;
	private TextView txtFreeApp = null;
	Context mContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);

		// For banner ad
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.bnr);
		// The banner container's visibility is switched only by the ad listeners, so it stays as
		// the layout declares until an ad loads or fails.
		fb_baner(rl, this);

		if (CommomPref.getadd(mContext) != CommomPref.getadd_show_value(mContext) - 1) {
			CommomPref.getadd(mContext);
			CommomPref.getadd_show_value(mContext);
		}

		btnSetting = (Button) findViewById(R.id.btnSetting);
		btnSetWallPaper = (Button) findViewById(R.id.btnSetWallPaper);
		btnShare = (Button) findViewById(R.id.btnShare);

		btnSetting.setOnClickListener(this);
		btnSetWallPaper.setOnClickListener(this);
		btnShare.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each screen branch starts the target activity first and then begins loading an ad. The
		// ad shows only from its load callback, so it appears after navigation has begun, or not
		// at all.
		switch (v.getId()) {
		case R.id.btnSetWallPaper:
			Intent i = new Intent(this, SetWallpaperActivity.class);
			startActivity(i);
			Google_Itrestial_Ads(context, getString(R.string.ads_inter));
			break;
		case R.id.btnSetting:
			Intent mMyIntent = new Intent(this, MyWallpaperSettings.class);
			startActivity(mMyIntent);
			fb_interstal(context);
			break;
		case R.id.btnShare:
			try {

				// ACTION_SEND with text/plain lets any sharing app take the message, and
				// createChooser always shows a picker. The store link is built from the runtime
				// package name.
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_SUBJECT,
						"My Name Cube");
				sendIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"\nMy Name Cube Application & Live Wallpapers\n\nhttps://play.google.com/store/apps/details?id="
										+ mContext.getPackageName() + " \n\n");
				startActivity(Intent.createChooser(sendIntent, "choose one"));
			} catch (Exception e) {

			}
			break;
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * Back never finishes the activity by itself. Only the dialog's Exit Now! button calls
	 * finish(), so Yes or No leaves the user on this screen.
	 */
	public void onBackPressed() {

		Exitdialog_message("Would you Like to Rate This App??");
	}

	public void Exitdialog_message(String message) {

		// The legacy setButton, setButton2 and setButton3 calls fill the positive, negative and
		// neutral slots.
		final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		// Setting Dialog Title
		alertDialog.setTitle(getResources().getString(R.string.app_name));

		// Setting Dialog Message
		alertDialog.setMessage(message);

		// Setting rate button
		alertDialog.setButton("Yes",

		new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				// The market: scheme needs an installed store app. If none can handle it, the
				// ActivityNotFoundException is caught and a toast is shown instead.
				Uri uri = Uri.parse("market://details?id=" + getPackageName());

				Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);

				try {
					startActivity(myAppLinkToMarket);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(MainActivity.this,
							"You don't have Google Play installed",

							Toast.LENGTH_LONG).show();

				}

			}

		});

		// Setting exit button
		alertDialog.setButton2("Exit Now!",

		new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				alertDialog.dismiss();
				finish();

			}

		});

		alertDialog.setButton3("No",

		new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				alertDialog.dismiss();

			}

		});
		// Showing Alert Message

		alertDialog.show();

	}

	/**
	 * Returns what StringCipher.encrypt gives, or an empty string if it throws.
	 */
	public String encrypt(String str) {
		String encrypted = "";
		try {
			encrypted = StringCipher.encrypt("YourSecKey", str);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return encrypted;
	}

	/**
	 * Returns what StringCipher.decrypt gives, or an empty string if it throws.
	 */
	public String decrypt(String str) {
		String decrypted = "";
		try {
			decrypted = StringCipher.decrypt("YourSecKey", str);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return decrypted;
	}

	/************************************************************************************
	 ********************************* ads function
	 ************************************************************************************/

	public void Banner(final RelativeLayout Ad_Layout, Context context) {

		// This is the Google banner that fb_baner falls back to. The container becomes VISIBLE on
		// load and GONE on failure, so a failed load leaves no empty space.
		AdView adView = new AdView(context);
		adView.setAdSize(AdSize.LARGE_BANNER);
		adView.setAdUnitId(getString(R.string.ads_bnr));
		AdRequest request = new AdRequest.Builder().build();
		adView.loadAd(request);
		Ad_Layout.addView(adView);
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				Ad_Layout.setVisibility(View.VISIBLE);
				super.onAdLoaded();
			}

			public void onAdFailedToLoad(int errorCode) {
				Ad_Layout.setVisibility(View.GONE);
			}
		});

	}

	public void fb_baner(final RelativeLayout ad_layout, final Context context) {
		// The Facebook view is added to the container before it loads. On error, Banner adds a
		// Google view to the same container, and any exception during setup is caught so the
		// screen still opens without a banner.
		try {
			com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context,
					getString(R.string.fb_bnr), com.facebook.ads.AdSize.BANNER_HEIGHT_90);
			ad_layout.addView(adView);
			adView.setAdListener(new com.facebook.ads.AdListener() {

				@Override
				public void onError(Ad arg0, AdError arg1) {
					Banner(ad_layout, context);

				}

				@Override
				public void onAdLoaded(Ad arg0) {
					ad_layout.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAdClicked(Ad arg0) {

				}

				@Override
				public void onLoggingImpression(Ad arg0) {

				}
			});

			adView.loadAd();
		} catch (Exception e) {
		}
	}

	public void fb_interstal(final Context context) {
		try {
			// Only the listener closure holds the ad. show() runs from onAdLoaded, and an error
			// triggers no further attempt, so this is the end of the interstitial fallback chain.
			final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context,
					getString(R.string.fb_inter));
			interstitialAd.setAdListener(new InterstitialAdListener() {

				@Override
				public void onError(Ad arg0, AdError arg1) {
				}

				@Override
				public void onAdLoaded(Ad arg0) {
					interstitialAd.show();
				}

				@Override
				public void onAdClicked(Ad arg0) {

				}

				@Override
				public void onLoggingImpression(Ad arg0) {

				}

				@Override
				public void onInterstitialDisplayed(Ad arg0) {

				}

				@Override
				public void onInterstitialDismissed(Ad arg0) {

				}
			});

			interstitialAd.loadAd();
		} catch (Exception e) {
		}
	}

	public void Google_Itrestial_Ads(final Context context, String ads_inter) {

		try {
			// show() is called as soon as loading completes, and onAdFailedToLoad hands off to
			// fb_interstal so the other network can still fill the slot.
			AdRequest adRequest = new AdRequest.Builder().build();
			final com.google.android.gms.ads.InterstitialAd interstitialAds = new com.google.android.gms.ads.InterstitialAd(context);
			interstitialAds.setAdUnitId(ads_inter);
			interstitialAds.loadAd(adRequest);
			interstitialAds.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					interstitialAds.show();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					fb_interstal(context);
				}

				@Override
				public void onAdClosed() {
				}
			});
		} catch (Exception e) {
		}
	}

	/********************************************************************/
}
