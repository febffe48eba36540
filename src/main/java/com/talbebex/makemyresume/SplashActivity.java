/*
 * Runs the splash screen: it goes fullscreen, starts loading an interstitial ad, keeps a one-time
 * "gm" flag in SharedPreferences and builds a billing client. If there is no connection, it shows
 * a toast and, after 2 seconds, a dialog that retries by recreating the activity or exits.
 * Otherwise, after 5 seconds, it opens ProfileListActivity, finishes, and shows the interstitial
 * if it has loaded by then. onDestroy removes any pending delayed step.
 */
package com.talbebex.makemyresume;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import font.NetworkUtils;
import app.listeners.SplashAdListener;

import tasks.GmTask;

public class SplashActivity extends AppCompatActivity  implements PurchasesUpdatedListener {
	
	/**
	 * This stays 0 within this class, so the check below depends only on the stored "gm" value.
	 */
	public int initState = 0;
	/**
	 * Static, so the preferences and editor are shared by every instance of this activity.
	 */
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor;
	public String gmStatus;

	public InterstitialAd interstitialAd;
	/**
	 * The interstitial must already be created, as onCreate does just before calling this.
	 */
	public static void requestInterstitialAd(SplashActivity splashActivity) {
		AdRequest.Builder requestBuilder = new AdRequest.Builder();
		splashActivity.interstitialAd.loadAd(requestBuilder.build());
	}
	public Activity activity;
	private final Handler splashHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// fullscreen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstial_full));
		interstitialAd.setAdListener(new SplashAdListener(this));
		SplashActivity.requestInterstitialAd(this);
		
		prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		gmStatus = prefs.getString("gm", "");

		// The flag moves from unset ("") to "0", and then to "1" once GmTask is started. On a
		// first launch without a network it stays "0", so the task is tried again on a later
		// launch.
		if (initState == 0 && gmStatus.equals("")) {
			SharedPreferences.Editor prefsEditor = prefs.edit();
			prefsEditor.putString("gm", "0");
			prefsEditor.commit();
			gmStatus = prefs.getString("gm", "");
		}
		
			if (isNetworkAvailable()) {
				try {
					if (gmStatus.equals("0")) {
						new GmTask(getApplicationContext()).execute(getString(R.string.app_name));
						// Unlike the local editor above, this writes to the static editor field.
						prefsEditor = prefs.edit();
						prefsEditor.putString("gm", "1");
						prefsEditor.commit();
					}
				} catch (Exception e) {
					
				}
			}
		activity=this;
		BillingClient.Builder builder = BillingClient.newBuilder(activity);
		builder.enablePendingPurchases();
		// Purchase results arrive in onPurchasesUpdated, which ignores them.
		builder.setListener(this);
		builder.build();

		if (!NetworkUtils.isConnected(activity)){
			Toast.makeText(this,"No Internet Connection",Toast.LENGTH_SHORT).show();

			splashHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
					builder.setMessage("Make Sure Your Internet Connection");
					builder.setCancelable(true);
					builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// recreate reruns onCreate, so connectivity is checked again from the
							// start.
							recreate();
						}
					});
					builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							finish();
						}
					});
					AlertDialog alert = builder.create();
					alert.show();


				}
			}, 2000);
		}else {
			splashHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					Intent intent = new Intent(SplashActivity.this, ProfileListActivity.class);
					startActivity(intent);
					// The splash finishes before the ad is shown, so a loaded interstitial appears
					// over the profile list; if it has not loaded within the 5 seconds, it is
					// skipped.
					finish();
					if (interstitialAd != null && interstitialAd.isLoaded()) {
						interstitialAd.show();
					}
				}

			}, 5000);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Clears pending delayed runnables so that navigation or the dialog does not run after the
		// splash is gone, for example when the user leaves within the delay.
		splashHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
    
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager 
              = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting also counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

	@Override
	public void onPurchasesUpdated(BillingResult paramGBillingResult, List<Purchase> paramList) {

	}
}
