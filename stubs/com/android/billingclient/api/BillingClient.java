// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry here serves: it
// answers unpaid (no purchases, no history, no product details). Only the members that the app calls.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

/**
 * Connects at once and answers every query empty, each answer posted on the main thread like the
 * real client's: the store knows no products and the user has bought nothing.
 */
public class BillingClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    /** No product is known: OK with an empty list. */
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        mainHandler.post(() -> listener.onSkuDetailsResponse(
                result(ready ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED),
                Collections.<SkuDetails>emptyList()));
    }

    /** Nothing was ever bought: OK with an empty history, or no list when not connected. */
    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        mainHandler.post(() -> {
            if (ready) {
                listener.onPurchaseHistoryResponse(result(BillingResponseCode.OK),
                        Collections.<PurchaseHistoryRecord>emptyList());
            } else {
                listener.onPurchaseHistoryResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
            }
        });
    }

    private static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
    }

    public static class Builder {
        Builder() {
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /** The listener is never called: no purchase flow is ever started, so no purchase is updated. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
