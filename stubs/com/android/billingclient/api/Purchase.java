// Stand-in for Google Play Billing (com.android.billingclient.api), which no registry here serves: it
// answers unpaid (no purchases, no history, no product details). Only the members that the app calls.
package com.android.billingclient.api;

/** A purchase; the app only receives the list of them, and here it never gets one. */
public class Purchase {
}
