/*
 * Billing connection listener for the cover-letter activity. Setup builds a product query from the
 * activity's skuList and sends it asynchronously. The response callback then writes the currency
 * and two prices into the activity's public fields, so those fields change only after the reply
 * arrives, not when setup returns. A disconnect hands control to the activity's static
 * queryPurchases with the same activity.
 */
package app.resume.template;

import com.talbebex.makemyresume.createDoc.ActivityCreateCoverLetter;

import java.util.List;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

// Once billing is ready, looks up the in-app products and stores their prices on the activity.
public class CoverLetterPricing implements BillingClientStateListener {

    public final ActivityCreateCoverLetter activity;

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

        // A new query is built on every call, replacing whatever billingDetails held before.
        activity.billingDetails = SkuDetailsParams.newBuilder();
        activity.billingDetails.setSkusList(activity.skuList);
        activity.billingDetails.setType("inapp");

        // The query result is delivered later to the anonymous listener, which reaches the
        // activity through this class's final field.
        activity.billingClient.querySkuDetailsAsync(activity.billingDetails.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {

                // A response code of 0 is the billing library's OK; any other code or a null list
                // leaves the stored prices and currency untouched.
                if (billingResult.getResponseCode() == 0 && list != null) {
                    for (SkuDetails item : list) {
                        // The currency is overwritten for each returned item, so the last product
                        // in the list decides it.
                        activity.currency = item.getPriceCurrencyCode();
                        String sku = item.getSku();
                        item.getDescription();
                        item.getOriginalJson();

                        // Products other than these two only affect the currency.
                        if("resume_10".equals(sku)) {
                            // Micros are millionths of the currency unit, so dividing by 10000
                            // gives hundredths: 4,990,000 micros (4.99) becomes 499.
                            activity.standardPrice = item.getPriceAmountMicros() / 10000L;
                            continue;
                        }
                        if("resume_15".equals(sku)) {
                            activity.premiumPrice = item.getPriceAmountMicros() / 10000L;
                        }
                    }
                    list.size();
                }
            }
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Recovery from a lost connection is left to the activity.
        ActivityCreateCoverLetter.queryPurchases(activity);
    }

    public CoverLetterPricing(ActivityCreateCoverLetter activity) {
        this.activity = activity;
    }
}
