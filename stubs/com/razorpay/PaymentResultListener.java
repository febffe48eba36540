// Stand-in for Razorpay Checkout (com.razorpay), which no registry here serves: it never pays.
package com.razorpay;

/** Implemented by the activity that opens a checkout. */
public interface PaymentResultListener {
    void onPaymentSuccess(String razorpayPaymentId);

    void onPaymentError(int code, String response);
}
