package app.listeners;

import com.talbebex.makemyresume.VipAccessActivty;

import java.util.List;

import v0.h_2;
import v0.i_2;
import v0.o_2;
import v0.p_2;
import v0.q_2;

public class VipAccessBillingListener implements h_2 {
    public final VipAccessActivty activity;

    public VipAccessBillingListener(VipAccessActivty vipAccessActivty) {
        activity = vipAccessActivty;
    }

    @Override
    public void a() {
        VipAccessActivty.connectBilling(activity);
    }

    @Override
    public void a(i_2 billingResult) {

        activity.billingListener = p_2.a();
        activity.billingListener.a(activity.productIds);
        activity.billingListener.a = "inapp";
        activity.queryPurchases();

        activity.billingClient.a(activity.billingListener.a(),
                new q_2() {
                    @Override
                    public void a(i_2 billingResult, List<o_2> list) {
                        if(billingResult.a == 0){
                            if(list != null){
                                for (o_2 purchase : list) {
                                    activity.currency = purchase.d();
                                    String id = purchase.e();
                                    String description = purchase.b();
                                    String original_json = purchase.a();
                                    if ("vip_access".equals(id)) {
                                        activity.amount = purchase.c()/10000;
                                        activity.description = description;
                                    }
                                }
                                if(list.size() != 0) activity.priceView.setText(activity.description);
                            }
                        }
                    }
                }
        );
    }
}
