/*
 * Drives the in-app product lookup for the VIP screen once the billing client connects. When setup
 * finishes, it builds SkuDetailsParams for the activity's productIds as "inapp" items, calls
 * queryPurchases, then queries product details asynchronously. The callback writes currency, price
 * and description back into the activity and shows the description. A lost connection is handed to
 * VipAccessActivty.connectBilling with the activity.
 */
package app.listeners;

import com.talbebex.makemyresume.VipAccessActivty;

import java.util.List;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

public class VipAccessBillingListener implements BillingClientStateListener {
    public final VipAccessActivty activity;

    public VipAccessBillingListener(VipAccessActivty vipAccessActivty) {
        activity = vipAccessActivty;
    }

    @Override
    public void onBillingServiceDisconnected() {
        VipAccessActivty.connectBilling(activity);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

        // The activity's billingListener field holds the params builder. Its SKUs and type are set
        // before build() is called below.
        activity.billingListener = SkuDetailsParams.newBuilder();
        activity.billingListener.setSkusList(activity.productIds);
        activity.billingListener.setType("inapp");
        activity.queryPurchases();

        activity.billingClient.querySkuDetailsAsync(activity.billingListener.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                        // Response code 0 is the billing library's OK code. Any other code leaves
                        // the activity's fields untouched.
                        if(billingResult.getResponseCode() == 0){
                            if(list != null){
                                for (SkuDetails purchase : list) {
                                    // currency is overwritten for every entry, so it ends as the
                                    // last entry's currency code.
                                    activity.currency = purchase.getPriceCurrencyCode();
                                    String id = purchase.getSku();
                                    String description = purchase.getDescription();
                                    String original_json = purchase.getOriginalJson();
                                    if ("vip_access".equals(id)) {
                                        // Micros are millionths of the currency unit, so dividing
                                        // by 10000 gives hundredths. For example, a price of 2.99
                                        // is 2,990,000 micros and stores 299.
                                        activity.amount = purchase.getPriceAmountMicros()/10000;
                                        activity.description = description;
                                    }
                                }
                                // Shows the vip_access description. If the list lacks that id, the
                                // view gets whatever description the activity already held.
                                if(list.size() != 0) activity.priceView.setText(activity.description);
                            }
                        }
                    }
                }
        );
    }
}
