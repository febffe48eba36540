/*
 * Billing connection listener for the resume activity. Setup builds a product query from the
 * activity's productIds and sends it asynchronously. The callback fills the activity's currency,
 * priceBasic and pricePremium fields, so they are set only after the reply arrives. A disconnect
 * hands control to the activity's static restartBillingConnection with the same activity.
 */
package app.resume.template;

import com.talbebex.makemyresume.createDoc.ActivityCreateResume;

import java.util.List;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

// Once billing is ready, looks up the in-app products and stores their prices on the activity.
public class ResumePricing implements BillingClientStateListener {

    public final ActivityCreateResume activity;

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // A new query builder is created on every setup call and replaces whatever productDetails
        // held before.
        activity.productDetails = SkuDetailsParams.newBuilder();
        activity.productDetails.setSkusList(activity.productIds);
        activity.productDetails.setType("inapp");

        activity.billingClient.querySkuDetailsAsync(activity.productDetails.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                // Code 0 is the billing library's OK; any other code or a null list leaves the
                // stored prices and currency unchanged.
                if (billingResult.getResponseCode() == 0 && list != null) {
                    for (SkuDetails purchase : list) {
                        // The currency is overwritten per item, so the last product returned
                        // decides it; products other than these two affect nothing else.
                        activity.currency = purchase.getPriceCurrencyCode();
                        String sku = purchase.getSku();
                        purchase.getDescription();
                        purchase.getOriginalJson();

                        if ("resume_10".equals(sku)) {
                            // Dividing micros by 10000 yields hundredths of the currency unit:
                            // 14,990,000 micros (14.99) becomes 1499.
                            activity.priceBasic = purchase.getPriceAmountMicros() / 10000L;
                            continue;
                        }
                        if ("resume_15".equals(sku)) {
                            activity.pricePremium = purchase.getPriceAmountMicros() / 10000L;
                        }
                    }
                    list.size();
                }
            }
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
        // The activity decides how to reconnect after the billing service drops.
        ActivityCreateResume.restartBillingConnection(activity);
    }

    public ResumePricing(ActivityCreateResume createResume) {
        this.activity = createResume;
    }
}
