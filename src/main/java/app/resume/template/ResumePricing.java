package app.resume.template;

import com.talbebex.makemyresume.createDoc.ActivityCreateResume;

import java.util.List;

import v0.h_2;
import v0.i_2;
import v0.o_2;
import v0.p_2;
import v0.q_2;

// Once billing is ready, looks up the in-app products and stores their prices on the activity.
public class ResumePricing implements h_2 {

    /**
     * The activity whose product query and price fields this listener fills.
     */
    public final ActivityCreateResume activity;

    @Override
    public void a(i_2 billingResult) {
        // Each call builds a fresh query and replaces the previous productDetails.
        activity.productDetails = p_2.a();
        activity.productDetails.a(activity.skuList);
        activity.productDetails.a = "inapp";

        activity.billingHelper.a(activity.productDetails.a(), new q_2() {
            @Override
            public void a(i_2 billingResult, List<o_2> list) {
                // A nonzero result or a null list leaves both prices as they were.
                if (billingResult.a == 0 && list != null) {
                    for (o_2 purchase : list) {
                        // Set on every pass, so the final item in the list decides the currency,
                        // matched id or not.
                        activity.currency = purchase.d();
                        String sku = purchase.e();
                        purchase.b();
                        purchase.a();

                        if ("resume_10".equals(sku)) {
                            // Integer division truncates: 159000 / 10000 yields 15.
                            activity.priceBasic = purchase.c() / 10000L;
                            continue;
                        }
                        if ("resume_15".equals(sku)) {
                            activity.pricePremium = purchase.c() / 10000L;
                        }
                    }
                    list.size();
                }
            }
        });
    }

    @Override
    public void a() {
        // Delegates to the activity; prices are left unchanged.
        ActivityCreateResume.startBillingConnection(activity);
    }

    public ResumePricing(ActivityCreateResume createResume) {
        this.activity = createResume;
    }
}
