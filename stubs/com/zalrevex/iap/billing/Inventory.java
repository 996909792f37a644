package com.zalrevex.iap.billing;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the owned items a store query returns: nothing is bought here, so nothing is owned.
 */
public class Inventory {

	public List<String> getAllOwnedSkus() {
		return new ArrayList<String>();
	}

	public Purchase getPurchase(String sku) {
		return null;
	}
}
