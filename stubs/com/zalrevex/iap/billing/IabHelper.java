package com.zalrevex.iap.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for the Play billing helper. There is no store here and nothing is ever paid: setup
 * succeeds, every purchase flow ends unpaid when its screen returns, and the inventory owns
 * nothing.
 */
public class IabHelper {

	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

	public interface SetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface QueryInventoryListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private int purchaseRequest;
	private OnIabPurchaseFinishedListener purchaseListener = null;

	public IabHelper(Context context) {
	}

	public void startSetup(SetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK));
	}

	/**
	 * Starts the store's purchase screen; the flow ends when the screen returns its result.
	 */
	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		Log.i("Billing", "purchase screen for " + sku);
		purchaseRequest = requestCode;
		purchaseListener = listener;
		activity.startActivityForResult(new Intent("com.android.vending.billing.PURCHASE").putExtra("sku", sku), requestCode);
	}

	/**
	 * Ends the purchase flow whose screen returned. There is no store behind the screen, so
	 * nothing was paid, whatever it answers.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (purchaseListener == null || requestCode != purchaseRequest) {
			return false;
		}
		OnIabPurchaseFinishedListener listener = purchaseListener;
		purchaseListener = null;
		listener.onPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE), null);
		return true;
	}

	public void queryInventoryAsync(QueryInventoryListener listener) {
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK), new Inventory());
	}

	/**
	 * Only a purchase that was paid can be consumed, and none is.
	 */
	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED));
	}

	public void dispose() {
	}
}
