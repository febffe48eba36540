// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry here serves: it
// answers unpaid (no purchases, no history, no product details). Only the members that the app calls.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** A past purchase; the client here never returns one, as nothing was ever bought. */
public class PurchaseHistoryRecord {
    private final List<String> products = new ArrayList<>();

    /** The product ids bought. */
    public List<String> getProducts() {
        return products;
    }
}
