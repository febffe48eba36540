// Stand-in for Razorpay Checkout (com.razorpay), which no registry here serves: it never pays.
// Only the members that the app calls.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/** Opens no payment screen: each payment fails, and the activity hears so on the main thread. */
public class Checkout {
    /** The code the error carries: the payment server can't be reached from here. */
    public static final int NETWORK_ERROR = 0;

    public Checkout() {
    }

    public static void preload(Context context) {
    }

    /** Reports a payment error to the activity, if it is a PaymentResultListener; never a success. */
    public void open(final Activity activity, JSONObject options) {
        if (activity instanceof PaymentResultListener) {
            new Handler(Looper.getMainLooper()).post(() -> ((PaymentResultListener) activity)
                    .onPaymentError(NETWORK_ERROR, "Payment unavailable"));
        }
    }
}
