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

import c.l_2;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import org.json.JSONObject;

import app.listeners.ResumeAccess;
import font.NetworkUtils;
import app.listeners.VipAccessBillingListener;

import util.ViewHelper;

import v0.d_2;
import v0.f_2;
import v0.g_2;
import v0.i_2;
import v0.j_2;
import v0.k_2;
import v0.m_2;
import v0.n_2;
import v0.p_2;

public class VipAccessActivty extends l_2 implements n_2, PaymentResultListener {

    public Activity activity;
    public v0.b_2 billingClient;
    public p_2.b_2 billingListener;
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
        Checkout.preload(getApplicationContext());

        priceView = findViewById(R.id.tv_pricevip);

        activity = this;

        if (!NetworkUtils.isConnected(activity)) {
            finish();
            Toast.makeText(activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        productIds = new ArrayList<>();
        productIds.add("vip_access");

        v0.b_2.b_3 builder = v0.b_2.a(activity);
        builder.d = true;
        builder.e = this;
        billingClient = builder.a();

        connectBilling(this);

        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        if (prefs.getBoolean("VIP_ACCESS", false)) {
            purchaseButton.setText("Unlocked");
        }

        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    public static void connectBilling(final VipAccessActivty vipAccessActivty) {
        vipAccessActivty.billingClient.a(new VipAccessBillingListener(vipAccessActivty));
    }

    public boolean queryDone;

    public final void queryPurchases() {
        queryDone = false;
        v0.b_2 client = billingClient;
        m_2 historyListener = new m_2() {
            @Override
            public void a(i_2 billingResult, List<v0.l_2> purchaseHistoryRecordList) {
                if (billingResult.a == 0 && purchaseHistoryRecordList != null) {
                    for (v0.l_2 purchaseHistoryRecord : purchaseHistoryRecordList) {
                        if (purchaseHistoryRecord.c.optString("productId").equals("vip_access")) {
                            ResumeAccess.setAllAccess(activity, true);
                        }
                    }
                }
                queryDone = true;
            }
        };

        // Query the in-app purchase history; report the failure directly when the client is not ready
        d_2 clientImpl = (d_2) client;
        i_2 result;
        if (!clientImpl.a()) {
            result = j_2.i;
        } else {
            if ((Future) clientImpl.a(new f_2(clientImpl, "inapp", historyListener), 30000L, new g_2(historyListener)) != null) {
                return;
            }
            result = clientImpl.b();
        }
        historyListener.a(result, null);
    }

    @Override
    public void a(i_2 billingResult, List<k_2> purchases) {
        final int responseCode = billingResult.a;
        // 7: item already owned, 0: ok, 1: user canceled
        switch (responseCode) {
            case 7:
                queryPurchases();
                Log.e("Billing", "onPurchasesUpdated: Item Owned");
                break;
            case 0:
                queryPurchases();

                final ProgressDialog progress;
                progress = new ProgressDialog(VipAccessActivty.this.activity);
                progress.setMessage("Please Wait...");
                progress.setCanceledOnTouchOutside(false);
                progress.setCancelable(false);
                progress.show();

                final Handler handler = new Handler();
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
