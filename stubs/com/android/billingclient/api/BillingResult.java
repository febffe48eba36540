// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry here serves: it
// answers unpaid (no purchases, no history, no product details). Only the members that the app calls.
package com.android.billingclient.api;

/** The outcome of a billing call: its response code. */
public final class BillingResult {
    private int responseCode;

    public int getResponseCode() {
        return responseCode;
    }

    /** The way the client makes its results; a test may make one too, for its own call to a listener. */
    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private int responseCode;

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public BillingResult build() {
            BillingResult result = new BillingResult();
            result.responseCode = responseCode;
            return result;
        }
    }
}
