/*
 * Runs in-app purchases and restores through an IabHelper that is set up in init, and reports each
 * outcome through native callbacks. The static requestPurchase and restorePurchases only post a
 * Message to the Handler that init stored, so init must run before them. A purchase goes from
 * launchPurchase to purchaseListener, then to VerifyTask, which posts the signed receipt to a
 * verification server. The result then goes to handleVerification, which either consumes the item
 * through consumeListener or reports success. The shared purchaseInProgress flag allows only one
 * purchase or restore at a time.
 */
package com.zalrevex.iap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.zalrevex.iap.billing.IabHelper;
import com.zalrevex.iap.billing.IabResult;
import com.zalrevex.iap.billing.Inventory;
import com.zalrevex.iap.billing.Purchase;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class IAPWrapper  {
	
	/**
	 * A null key, used by restorePurchases as the message object.
	 */
	public static final String NO_KEY = null;
	/**
	 * The setting (a system property) that names the verification server's URL; without it every
	 * purchase fails verification.
	 */
	public static final String VERIFY_URL_SETTING = "iap.verify.url";
	
	
	/**
	 * Created lazily on the first getInstance call.
	 */
	private static IAPWrapper instance = null;
	private IabHelper iabHelper; 
	private Context context;
	private Activity activity;
	private Handler handler = null;
	/**
	 * Holds the SKU of the latest launched purchase, so failure reports can name it without
	 * reading the callback's Purchase.
	 */
	private String pendingSku = null;
	private HttpClient httpClient = null;
	/**
	 * Set true when a purchase or restore starts. It is cleared only on the paths that end that
	 * operation.
	 */
	private boolean purchaseInProgress = false;
	// Products that are consumed after every purchase
	private static final ArrayList<String> productIds = new ArrayList<String>();
	
	static {
		// Every SKU listed here is consumed after verification, whatever developer payload the
		// purchase carries.
		productIds.add("com.zalrevex.dq.gold1");
		productIds.add("com.zalrevex.dq.gold2");
		productIds.add("com.zalrevex.dq.gold3");
		productIds.add("com.zalrevex.dq.gold4");
		productIds.add("com.zalrevex.dq.gold5");
		productIds.add("com.zalrevex.dq.hires");
		productIds.add("com.zalrevex.dq.slot");
		productIds.add("com.zalrevex.dq.hunter");
		productIds.add("com.zalrevex.dq.multi");
		productIds.add("com.zalrevex.dq.pickup");
		productIds.add("com.zalrevex.dq.crystal");
		productIds.add("com.zalrevex.dq.exp");
		productIds.add("com.zalrevex.dq.gold");
		productIds.add("com.zalrevex.dq.luck");
		productIds.add("com.zalrevex.dq.multiboost");
		productIds.add("com.zalrevex.dq.mythstone");
		productIds.add("com.zalrevex.dq.petboost");
		productIds.add("com.zalrevex.dq.pet1");
		productIds.add("com.zalrevex.dq.pet2");
		productIds.add("com.zalrevex.dq.pet3");
		productIds.add("com.zalrevex.dq.pet4");
		productIds.add("com.zalrevex.dq.pet5");
		productIds.add("com.zalrevex.dq.pet6");
		productIds.add("com.zalrevex.dq.randomdog");
		productIds.add("com.zalrevex.dq.randomimp");
		productIds.add("com.zalrevex.dq.randomfairy");
		productIds.add("com.zalrevex.dq.randomslime");
	}
	
	private IAPWrapper() {
	}
	
	/**
	 * A failed check reports failure and clears the flag. A payload of "consume" (set by
	 * launchPurchase for consumables) or a listed SKU starts consumption and leaves the flag set
	 * until consumeListener runs. Anything else reports success at once.
	 */
	private void handleVerification(boolean verified, Purchase purchase) {
		if (!verified) {
			log("verification failed: " + purchase.getSku());
			purchaseInProgress = false;
			onPurchaseFailed(purchase.getSku());
		}
		else if (purchase.getDeveloperPayload().equals("consume") || productIds.contains(purchase.getSku())) {
			log("consuming: " + purchase.getSku());
			iabHelper.consumeAsync(purchase, consumeListener);
		}
		else {
			purchaseInProgress = false;
			onPurchaseSuccess(purchase.getSku());
		}
	}
	
	
	public static IAPWrapper getInstance() {
		if (instance == null) {
	    	instance = new IAPWrapper();	
	    	}
		return instance;
	}
	
	/**
	 * Posts message code 602 for consumables and 600 otherwise, with the SKU as the object. It
	 * needs the handler stored by init.
	 */
	public static void requestPurchase(String sku, boolean consumable) {
		Message m = new Message();
		m.what = consumable ? 602 : 600;
		m.obj = sku;
		
		getInstance().handler.sendMessage(m);
	}
	
	/**
	 * Posts message code 601 with a null object.
	 */
	public static void restorePurchases() {
		Message m = new Message();
		m.what = 601;
		m.obj = NO_KEY;
		
		getInstance().handler.sendMessage(m);
	}
	
	/**
	 * Drops the helper, so later purchase, restore and onActivityResult calls fall into their
	 * no-helper branches.
	 */
	public void dispose() {
		if (iabHelper != null) {
			iabHelper.dispose();
			iabHelper = null;
		}
	}
	
    /**
     * Stores the host references, clears any stale in-progress flag and starts asynchronous setup.
     * If setup fails, the helper is set to null, so later calls only log or return false.
     */
    public void init(final Activity activity, Context context, Handler handler) {
    	log("initWrapper");
    	
    	this.activity = activity;
    	this.context = context;
    	this.handler = handler;
    	purchaseInProgress = false;
    	iabHelper = new IabHelper(context);
    	iabHelper.startSetup(new IabHelper.SetupFinishedListener() {
			
			@Override
			public void onIabSetupFinished(IabResult result) {
				if (!result.isSuccess()) {
					log("failed to setup iab helper");
					iabHelper = null;
				}
			}
		});
    }
    
    public void purchase(String sku) {
    	launchPurchase(sku, false);
    }
    
    /**
     * Does nothing but log when there is no helper or another operation is running. No failure
     * callback fires in that case. Request code 600 goes to the purchase flow, and the payload
     * string is read back later in handleVerification.
     */
    public void launchPurchase(String sku, boolean consumable) {
    	log("doRequestPurchase: "+sku);
    	
    	if (iabHelper != null && !purchaseInProgress) {
    		purchaseInProgress = true;
    		pendingSku = sku;
    		iabHelper.launchPurchaseFlow(activity, sku, 600, purchaseListener, consumable ? "consume" : "managed");
    		
    	}
    	else {
    		log("purchase failed");
    	}
     }
    
    // Verifies a purchase with the verification server
    class VerifyTask extends AsyncTask<Void, Void, String>
    {
        private Purchase purchase;
        private String signedData;
        private String signature;
        private Exception error;

    	public VerifyTask(Purchase p) {
    		purchase = p;
    		signedData = p.getOriginalJson();
    		signature = p.getSignature();
    	}
        
        /**
         * Runs off the main thread. The HTTP client is built once with 30 * 1000 ms connect and
         * read timeouts and is then reused. Any exception is stored in error, and null is
         * returned.
         */
        protected String verifyRemotely(Void... p) {
        	String r = null;
        	
			try {
				if (httpClient == null) {
					HttpParams httpParameters = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(httpParameters, 30 * 1000);
					HttpConnectionParams.setSoTimeout(httpParameters, 30 * 1000);
					
					httpClient = new DefaultHttpClient(httpParameters);
				}
				// The receipt JSON is Base64-encoded without line breaks and then URL-encoded.
				// URL-encoding turns Base64's '+', '/' and '=' into escapes, so form decoding on
				// the server keeps them intact.
				String encodedData = URLEncoder.encode(Base64.encodeToString(signedData.getBytes(), Base64.NO_WRAP), "UTF-8");
				String encodedSignature = URLEncoder.encode(signature, "UTF-8");
				String body = "game=dq&data="+encodedData+"&sig="+encodedSignature;
				// The server URL is read from the system property on every verification.
				HttpPost httppost = new HttpPost(System.getProperty(VERIFY_URL_SETTING));
				StringEntity entity = new StringEntity(body, "UTF-8");
				entity.setContentType("application/x-www-form-urlencoded");
	
			    httppost.setEntity(entity);
			    
				HttpResponse response = httpClient.execute(httppost);
				String responseString = EntityUtils.toString(response.getEntity());
				
				// The server's reply body is itself Base64 and is decoded here before it is
				// compared.
				r = new String(Base64.decode(responseString.getBytes(), Base64.DEFAULT));
				
			} 
			catch (Exception e) {
				error = e;
		    }
			return r;
    	}
        
        protected void handleResult(String r) {
        	// A purchase is verified only when no exception occurred and the decoded reply is
        	// exactly "true". For example, "false" or "true\n" both count as a failure.
        	boolean verified = error == null && r!=null && r.equals("true");
        	handleVerification(verified, purchase);
        }
        
        @Override
        protected String doInBackground(Void... p) {
        	return verifyRemotely(p);
     	}

        @Override
        protected void onPostExecute(String result) {
        	
        	// AsyncTask calls onPostExecute on the main thread, so handleVerification and the
        	// native callbacks run there.
        	handleResult(result);
        }
    }
    
    /**
     * Returns true only when a helper exists and it claims the result. Otherwise the caller keeps
     * the result.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Pass on the activity result to the helper for handling
        if (iabHelper == null) {
            // no helper available
            return false;
        }
        else if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by the helper
            return false;
        }
        else {
        	return true;
        }
    }
    
    
    /**
     * Uses the same single-operation guard as launchPurchase, and like it only logs when refused.
     */
    public void restoreOwned() {
    	log("doRestorePurchases");
    	
    	if (iabHelper != null && !purchaseInProgress) {
    		purchaseInProgress = true;
    		iabHelper.queryInventoryAsync(queryListener);
    	}
    	else {
    		log("restore failed");
    		
    	}
    }
    
    // Logging is disabled
    public void log(String s) {
    }
    
    // native

	private native void onPurchaseSuccess(String id);
	private native void onPurchaseRefunded(String id);
	private native void onPurchaseFailed(String id);
	private native void onRestorePurchasesComplete(boolean success);
	

    // Callback for when the inventory query of a restore is finished
    IabHelper.QueryInventoryListener queryListener = new IabHelper.QueryInventoryListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (result.isSuccess()) {
            	
            	// Each owned SKU with purchase state 0 is reported as a success, and state 2 as a
            	// refund. Other states are skipped.
            	for (String sku : inventory.getAllOwnedSkus()) {
            			Purchase p = inventory.getPurchase(sku);
            			if (p.getPurchaseState() == 0) {
            				onPurchaseSuccess(sku);
            			 }
            			 else if (p.getPurchaseState() == 2) {
            				onPurchaseRefunded(sku);
            			 }
            	}
            	
            }
            	
        	// Runs whether or not the query succeeded, so the flag is always released here and
        	// completion always reports the query's success.
        	purchaseInProgress = false;
        	onRestorePurchasesComplete(result.isSuccess());
        }
    };
    
    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener purchaseListener = new IabHelper.OnIabPurchaseFinishedListener() {
        @Override
        public void onPurchaseFinished(IabResult result, Purchase purchase) {
        	// Success starts verification and leaves the flag set. Without a helper the purchase
        	// is treated as failed, since consumption would need it.
        	if (result.isSuccess() && iabHelper != null) {
        		log("purchase success: " + purchase.getSku());
        		
        		VerifyTask task = new VerifyTask(purchase);
        		
        		task.execute();
        	}
        	else {
        		// Reports failure with pendingSku rather than the callback's purchase.
        		log("purchase failed: " + pendingSku);
                purchaseInProgress = false;
                onPurchaseFailed(pendingSku);
        	}
        }
    };
    
    IabHelper.OnConsumeFinishedListener consumeListener = new IabHelper.OnConsumeFinishedListener() {
        @Override
        public void onConsumeFinished(Purchase purchase, IabResult result) {
        	// The flag is cleared before either callback, so the native side may start a new
        	// operation from inside it.
        	purchaseInProgress = false;
        	
        	if (!result.isSuccess()) {
        		log("consume failed: " + pendingSku);
        		onPurchaseFailed(pendingSku);
        	}
        	else {
        		log("consume success: " + purchase.getSku());
        		onPurchaseSuccess(purchase.getSku());
            }
        }
    };
}
