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

import androidx.appcompat.app.AlertController;

import compat.BaseActivity;
import compat.ThemedAlertDialog;

import ads.AdRequest;
import ads.InterstitialAd;

import java.util.List;

import billing.BillingClient;
import billing.BillingResult;
import billing.PurchaseListener;
import billing.PurchaseRecord;

import font.NetworkUtils;
import app.listeners.SplashAdListener;

import tasks.GmTask;

/**
 * Launch screen. It loads an interstitial, runs a one-time task and sets up billing. After a delay
 * it either moves on or asks the user to retry the connection.
 */
public class SplashActivity extends BaseActivity  implements PurchaseListener {
	
	public int initState = 0;
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor;
	public String gmStatus;

	public InterstitialAd interstitialAd;
	public static void requestInterstitialAd(SplashActivity splashActivity) {
		AdRequest.AdRequestBuilder requestBuilder = new AdRequest.AdRequestBuilder();
		splashActivity.interstitialAd.loadAd(requestBuilder.build());
	}
	public Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// fullscreen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_interstial_full));
		interstitialAd.setAdListener(new SplashAdListener(this));
		// The ad is requested first so it has the whole splash delay to load.
		SplashActivity.requestInterstitialAd(this);
		
		prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		gmStatus = prefs.getString("gm", "");

		// On first launch the "gm" flag is set to "0", meaning the task has not run yet.
		if (initState == 0 && gmStatus.equals("")) {
			SharedPreferences.Editor prefsEditor = prefs.edit();
			prefsEditor.putString("gm", "0");
			prefsEditor.commit();
			gmStatus = prefs.getString("gm", "");
		}
		
			if (isNetworkAvailable()) {
				try {
					// The flag becomes "1" only after execute returns. An offline launch or an
					// exception leaves it at "0", so the task is tried again on the next launch.
					if (gmStatus.equals("0")) {
						new GmTask(getApplicationContext()).execute(getString(R.string.app_name));
						prefsEditor = prefs.edit();
						prefsEditor.putString("gm", "1");
						prefsEditor.commit();
					}
				} catch (Exception e) {
					
				}
			}
		activity=this;
		BillingClient.BillingClientBuilder builder = BillingClient.newBuilder(activity);
		builder.enabled=true;
		// Purchase results arrive in onPurchaseResult, which ignores them.
		builder.listener=this;
		builder.build();

		if (!NetworkUtils.isConnected(activity)){
			Toast.makeText(this,"No Internet Connection",Toast.LENGTH_SHORT).show();

			final Handler ha = new Handler();
			// Offline: after 2 seconds, Yes recreates this screen to check again and No closes it.
			ha.postDelayed(new Runnable() {

				@Override
				public void run() {
					ThemedAlertDialog.Builder builder = new ThemedAlertDialog.Builder(SplashActivity.this);
					AlertController.AlertParams params = builder.params;
					params.h = "Make Sure Your Internet Connection";
					params.r = true;
					params.i = "Yes";
					params.k = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							recreate();
						}
					};
					params.l = "No";
					params.n = new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							finish();
						}
					};
					ThemedAlertDialog alert = builder.create();
					alert.show();


				}
			}, 2000);
		}else {
			final Handler ha = new Handler();
			// Online: after 5 seconds the profile list opens and this screen finishes. The
			// interstitial is shown only if it has loaded by then; otherwise it is skipped.
			ha.postDelayed(new Runnable() {

				@Override
				public void run() {
					Intent intent = new Intent(SplashActivity.this, ProfileListActivity.class);
					startActivity(intent);
					finish();
					if (interstitialAd != null && interstitialAd.isLoaded()) {
						interstitialAd.delegate.show();
					}
				}

			}, 5000);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
    
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager 
              = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

	@Override
	public void onPurchaseResult(BillingResult paramGBillingResult, List<PurchaseRecord> paramList) {

	}
}
