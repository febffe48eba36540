package com.talbebex.makemyresume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.listeners.ResumeAccess;

/** The start: splash, profile list, VIP access, thank-you. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void vipPurchaseFailsAndAccessStaysLocked() {
        VipAccessActivty vip = Robolectric.buildActivity(VipAccessActivty.class).setup().get();
        idle();
        // the store knows no product: no price is shown
        assertEquals(vip.getString(R.string.vip_price_unknown), ((TextView) vip.findViewById(R.id.tv_pricevip)).getText().toString());
        Button purchase = vip.findViewById(R.id.btnVipPurchase);
        purchase.performClick();
        idle();
        assertEquals("Vip Access Payment Fail", ShadowToast.getTextOfLatestToast());
        assertFalse(ResumeAccess.hasVipAccess(vip));
        assertEquals(vip.getString(R.string.vip_purchase), purchase.getText().toString());
    }

    @Test
    public void thankYouOkClosesTheApp() {
        ThankYouActivty thanks = Robolectric.buildActivity(ThankYouActivty.class).setup().get();
        thanks.findViewById(R.id.ok).performClick();
        assertTrue(thanks.isFinishing());
    }
}
