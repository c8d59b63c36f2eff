// Stand-in for the in-app billing helper (the store's billing service is not available here):
// the items an account owns, by SKU.
package com.dalvevex.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> purchases = new HashMap<String, Purchase>();

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	public void addPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}

	public void erasePurchase(String sku) {
		purchases.remove(sku);
	}
}
