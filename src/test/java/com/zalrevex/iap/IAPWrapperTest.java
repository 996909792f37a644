/*
 * Tests the in-app purchase wrapper's request, result and consume paths and how each reports to
 * the engine. A request opens a purchase screen for result, answered through the shadow activity
 * with receiveResult. The later tests call the wrapper singleton's purchase and consume listeners
 * directly to feed in billing results without a screen, and one of them runs a VerifyServer whose
 * URL is passed in a system property.
 */
package com.zalrevex.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.zalrevex.iap.billing.IabHelper;
import com.zalrevex.iap.billing.IabResult;
import com.zalrevex.iap.billing.Purchase;
import com.zalrevex.smash.Game;
import com.zalrevex.smash.Smash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import verifyserver.VerifyServer;

@RunWith(RobolectricTestRunner.class)
public class IAPWrapperTest {

	@Test
	public void unpaidPurchasesFailAndTheNextRequestRuns() {
		Smash smash = Game.start().get();
		IAPWrapper.requestPurchase("com.zalrevex.dq.gold1", false);
		Game.idle();
		// The purchase screen carries the requested sku as an extra.
		Intent screen = shadowOf(smash).getNextStartedActivityForResult().intent;
		assertEquals("com.zalrevex.dq.gold1", screen.getStringExtra("sku"));
		// a second request while the first runs starts no flow
		IAPWrapper.requestPurchase("com.zalrevex.dq.gold2", false);
		Game.idle();
		assertNull(shadowOf(smash).getNextStartedActivityForResult());

		// RESULT_OK with no data is no payment, so the request fails under its own sku and the
		// wrapper is free for the next one.
		shadowOf(smash).receiveResult(screen, Activity.RESULT_OK, null);
		assertEquals("IAPWrapper.onPurchaseFailed(\"com.zalrevex.dq.gold1\")", last());

		IAPWrapper.requestPurchase("com.zalrevex.dq.hires", true);
		Game.idle();
		ShadowActivity.IntentForResult consumable = shadowOf(smash).getNextStartedActivityForResult();
		// The consumable request is expected to use request code 600.
		assertEquals(600, consumable.requestCode);
		shadowOf(smash).receiveResult(consumable.intent, Activity.RESULT_CANCELED, null);
		assertEquals("IAPWrapper.onPurchaseFailed(\"com.zalrevex.dq.hires\")", last());

		IAPWrapper.restorePurchases();
		Game.idle();
		assertEquals("IAPWrapper.onRestorePurchasesComplete(true)", last());
		// No path in this test reaches onPurchaseSuccess.
		assertFalse(Game.engine().toString().contains("onPurchaseSuccess"));
	}

	@Test
	public void aPaidPurchaseIsRefusedByTheVerificationServer() throws Exception {
		Game.start();
		VerifyServer server = new VerifyServer();
		// The wrapper reads the verification URL from this property; the finally block clears it
		// and stops the server so later tests do not see them.
		System.setProperty(IAPWrapper.VERIFY_URL_SETTING, server.url());
		try {
			// its Base64 holds a '+', which a form reads as a space unless it is encoded
			String signedData = "{\"productId\":\"com.zalrevex.dq.slot\",\"payload\":\">>>\"}";
			Purchase paid = new Purchase("com.zalrevex.dq.slot", "managed", 0, signedData, "c2lnbmF0dXJl");
			IAPWrapper.getInstance().purchaseListener.onPurchaseFinished(new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK), paid);
			// awaitEngine polls the looper up to 500 times, 10 ms apart, rather than idling once,
			// so a result that arrives after the server replies is still caught.
			Game.awaitEngine("IAPWrapper.onPurchaseFailed(");
			assertEquals("IAPWrapper.onPurchaseFailed(\"com.zalrevex.dq.slot\")", last());
			// The server must see one request carrying the signed data unchanged.
			assertEquals(1, server.requests());
			assertEquals(signedData, server.signedData());
		} finally {
			System.clearProperty(IAPWrapper.VERIFY_URL_SETTING);
			server.stop();
		}
	}

	@Test
	public void aConsumedPurchaseSucceedsAndAFailedConsumeFails() {
		Game.start();
		Purchase paid = new Purchase("com.zalrevex.dq.gold3", "consume", 0, "{}", "sig");
		IAPWrapper.getInstance().consumeListener.onConsumeFinished(paid, new IabResult(IabHelper.BILLING_RESPONSE_RESULT_OK));
		assertEquals("IAPWrapper.onPurchaseSuccess(\"com.zalrevex.dq.gold3\")", last());
		IAPWrapper.requestPurchase("com.zalrevex.dq.gold4", false);
		Game.idle();
		// The failure names the pending request's sku, gold4, not the consumed purchase's gold3.
		IAPWrapper.getInstance().consumeListener.onConsumeFinished(paid, new IabResult(IabHelper.BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED));
		assertEquals("IAPWrapper.onPurchaseFailed(\"com.zalrevex.dq.gold4\")", last());
	}

	private static String last() {
		return Game.last("IAPWrapper.");
	}
}
