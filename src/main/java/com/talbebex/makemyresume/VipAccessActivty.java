/*
 * Sells a one-time VIP unlock through two payment channels: a Razorpay checkout opened from the
 * purchase button, and a Google Play Billing client whose purchase updates and purchase history
 * can also grant access. onCreate builds and connects the billing client, reads the stored
 * VIP_ACCESS preference to label the button, and wires the button. The button sets pendingAction
 * before calling startPayment, and the Razorpay callbacks act only when pendingAction is
 * IS_VIP_ACCESS. Play results arrive in onPurchasesUpdated, which calls queryPurchases;
 * queryPurchases clears queryDone and its history callback sets it again, and the OK branch polls
 * that flag before closing the screen with a result.
 */
package com.talbebex.makemyresume;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.listeners.ResumeAccess;
import font.NetworkUtils;
import app.listeners.VipAccessBillingListener;

import util.ViewHelper;

public class VipAccessActivty extends AppCompatActivity implements PurchasesUpdatedListener, PaymentResultListener {

    public Activity activity;
    public BillingClient billingClient;
    public SkuDetailsParams.Builder billingListener;
    /**
     * pendingAction stays empty until the purchase button sets it, so a Razorpay callback that
     * arrives while it is empty does nothing.
     */
    public String pendingAction = "", currency, description;
    public List<String> productIds;
    public SharedPreferences prefs;
    public long amount;
    public Button purchaseButton;
    public TextView priceView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vipaccess);

        purchaseButton = findViewById(R.id.btnVipPurchase);
        // Warms up the Razorpay checkout ahead of the first startPayment call.
        Checkout.preload(getApplicationContext());

        priceView = findViewById(R.id.tv_pricevip);

        activity = this;

        // finish() only schedules the close, so the rest of onCreate still runs after this check.
        if (!NetworkUtils.isConnected(activity)) {
            finish();
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        productIds = new ArrayList<>();
        productIds.add("vip_access");

        // enablePendingPurchases must be called before build(); the activity itself is the
        // PurchasesUpdatedListener, so Play results come back to onPurchasesUpdated.
        BillingClient.Builder builder = BillingClient.newBuilder(activity);
        builder.enablePendingPurchases();
        builder.setListener(this);
        billingClient = builder.build();

        connectBilling(this);

        // The preferences file is named after the package; the VIP_ACCESS flag written in
        // onPaymentSuccess is read here to label the button on later launches.
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        if (prefs.getBoolean("VIP_ACCESS", false)) {
            purchaseButton.setText("Unlocked");
        }

        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Payment starts only when ResumeAccess reports no VIP access; otherwise the tap
                // does nothing.
                if (!ResumeAccess.hasVipAccess(activity)) {

                    pendingAction = "IS_VIP_ACCESS";
                    startPayment(activity, amount, "Payment For VIP Access");
                }
            }
        });
    }

    @Override
    public void onPaymentSuccess(String s) {
        try {
            if (pendingAction.equalsIgnoreCase("IS_VIP_ACCESS")) {
                // commit() writes synchronously, so the flag is stored before the button label and
                // access state change.
                prefs.edit().putBoolean("VIP_ACCESS", true).commit();
                purchaseButton.setText("Unlocked");
                ResumeAccess.setAllAccess(activity, true);
                Toast.makeText(this, "Vip Access Payment Success", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            android.util.Log.e("Billing", "Exception in onPaymentSuccess", e);
        }
    }

    @Override
    public void onPaymentError(int i, String s) {
        try {
            if (pendingAction.equalsIgnoreCase("IS_VIP_ACCESS")) {
                Toast.makeText(this, "Vip Access Payment Fail", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            android.util.Log.e("Billing", "Exception in onPaymentFail", e);
        }
    }

    /**
     * Starts the connection on the given activity's billingClient and reports the connection state
     * to a VipAccessBillingListener built around that activity.
     */
    public static void connectBilling(final VipAccessActivty vipAccessActivty) {
        vipAccessActivty.billingClient.startConnection(new VipAccessBillingListener(vipAccessActivty));
    }

    public boolean queryDone;

    /**
     * Resets queryDone, then asks Play for the in-app purchase history. The callback grants all
     * access if any record lists the vip_access product, and it sets queryDone whatever the
     * response code, so the poller in onPurchasesUpdated ends once the callback fires.
     */
    public final void queryPurchases() {
        queryDone = false;
        BillingClient client = billingClient;
        PurchaseHistoryResponseListener historyListener = new PurchaseHistoryResponseListener() {
            @Override
            public void onPurchaseHistoryResponse(BillingResult billingResult, List<PurchaseHistoryRecord> purchaseHistoryRecordList) {
                // Only an OK result (0) with a non-null list is scanned; an empty list grants
                // nothing.
                if (billingResult.getResponseCode() == 0 && purchaseHistoryRecordList != null) {
                    for (PurchaseHistoryRecord purchaseHistoryRecord : purchaseHistoryRecordList) {
                        if (purchaseHistoryRecord.getProducts().contains("vip_access")) {
                            ResumeAccess.setAllAccess(activity, true);
                        }
                    }
                }
                queryDone = true;
            }
        };

        // Query the in-app purchase history; the client reports the failure itself when it is not ready
        client.queryPurchaseHistoryAsync("inapp", historyListener);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        final int responseCode = billingResult.getResponseCode();
        // 7: item already owned, 0: ok, 1: user canceled
        switch (responseCode) {
            case 7:
                queryPurchases();
                Log.e("Billing", "onPurchasesUpdated: Item Owned");
                break;
            case 0:
                queryPurchases();

                // A non-cancelable progress dialog keeps the user waiting while the history query
                // runs.
                final ProgressDialog progress;
                progress = new ProgressDialog(VipAccessActivty.this.activity);
                progress.setMessage("Please Wait...");
                progress.setCanceledOnTouchOutside(false);
                progress.setCancelable(false);
                progress.show();

                final Handler handler = new Handler();
                // Checks queryDone one second after the purchase and then every second; once it is
                // true, a second handler waits two more seconds before closing. Example: if the
                // history callback lands at 2.5 s, the checks at 1 s and 2 s fail, the 3 s check
                // passes and the screen closes at about 5 s.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (queryDone) {
                            Handler handler1 = new Handler();
                            handler1.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    progress.dismiss();
                                    Intent intent = new Intent();
                                    // The caller receives RESULT_OK with isBack set to true.
                                    intent.putExtra("isBack", true);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }, 2000);

                        } else {
                            handler.postDelayed(this, 1000);
                        }
                    }
                }, 1000);
                break;
            case 1:
                queryPurchases();
                Log.e("Billing", "onPurchasesUpdated: User Canceled");
                break;
            default:
                Log.e("Billing", "onPurchasesUpdated: Other");
                break;
        }
    }

    /**
     * Builds the checkout options from the app name, the given description, the currency field and
     * the amount as text, then opens Checkout on the given activity. The outcome comes back
     * through onPaymentSuccess or onPaymentError; an exception while building or opening only
     * shows a toast.
     */
    public final void startPayment(Activity activity, long amount, String description) {
        final Checkout checkout = new Checkout();

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Make My Resume");
            options.put("description", description);
            options.put("currency", currency);
            options.put("amount", String.valueOf(amount));
            checkout.open(activity, options);
        } catch (Exception e) {
            Toast.makeText(activity, ViewHelper.builderOf("Error in payment: ").append(e.getMessage()).toString(),
                    Toast.LENGTH_SHORT).show();
        }

    }
}
