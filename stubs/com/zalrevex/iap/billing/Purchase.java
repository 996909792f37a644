/*
 * Fields are given, not parsed from originalJson as in the billing sample's Purchase.
 */
package com.zalrevex.iap.billing;

/**
 * Stand-in for a store purchase: the signed order data and its signature.
 */
public class Purchase {
	private final String sku;
	private final String developerPayload;
	private final int purchaseState;
	private final String originalJson;
	private final String signature;

	public Purchase(String sku, String developerPayload, int purchaseState, String originalJson, String signature) {
		this.sku = sku;
		this.developerPayload = developerPayload;
		this.purchaseState = purchaseState;
		this.originalJson = originalJson;
		this.signature = signature;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	public int getPurchaseState() {
		return purchaseState;
	}

	public String getOriginalJson() {
		return originalJson;
	}

	public String getSignature() {
		return signature;
	}
}
