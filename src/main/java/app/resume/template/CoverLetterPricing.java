package app.resume.template;

import com.talbebex.makemyresume.createDoc.ActivityCreateCoverLetter;

import java.util.List;

import v0.h_2;
import v0.i_2;
import v0.o_2;
import v0.p_2;
import v0.q_2;

// Once billing is ready, looks up the in-app products and stores their prices on the activity.
public class CoverLetterPricing implements h_2 {

    /**
     * The activity whose product query and price fields this listener fills.
     */
    public final ActivityCreateCoverLetter activity;

    @Override
    public void a(i_2 billingResult) {

        // A new query is built on every call, replacing whatever productDetails held before.
        activity.productDetails = p_2.a();
        activity.productDetails.a(activity.skuList);
        activity.productDetails.a = "inapp";

        activity.billingClient.a(activity.productDetails.a(), new q_2() {
            @Override
            public void a(i_2 billingResult, List<o_2> list) {

                // On a nonzero result or a null list nothing changes, so the prices keep their
                // earlier values.
                if (billingResult.a == 0 && list != null) {
                    for (o_2 item : list) {
                        // Overwritten for every item, so the last item in the list sets the
                        // currency, even one with an unmatched id.
                        activity.currency = item.d();
                        String sku = item.e();
                        item.b();
                        item.a();

                        if("resume_10".equals(sku)) {
                            // Integer division drops the remainder: 159000 / 10000 gives 15.
                            activity.standardPrice = item.c() / 10000L;
                            continue;
                        }
                        if("resume_15".equals(sku)) {
                            activity.premiumPrice = item.c() / 10000L;
                        }
                    }
                    list.size();
                }
            }
        });
    }

    @Override
    public void a() {
        // Delegates to the activity; no price field is touched here.
        ActivityCreateCoverLetter.queryPurchases(activity);
    }

    public CoverLetterPricing(ActivityCreateCoverLetter activity) {
        this.activity = activity;
    }
}
