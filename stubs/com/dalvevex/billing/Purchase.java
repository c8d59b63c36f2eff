// Stand-in for the in-app billing helper (the store's billing service is not available here):
// one owned item.
package com.dalvevex.billing;

public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return "Purchase: " + sku;
	}
}
