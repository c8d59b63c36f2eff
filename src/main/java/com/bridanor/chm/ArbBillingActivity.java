/*
 * Runs a single in-app purchase of a product named after the package on top of the ad-showing base
 * activity, keeping the result in isBuying and a running text log in mesBill. startBilling must
 * run first: it creates the helper, and once setup succeeds it registers the purchase-update
 * receiver and queries the inventory, whose listener sets isBuying and calls updateBill. autoBill
 * then either launches the purchase flow or, on a developer device after buying, consumes the
 * purchase. Purchase results return through onActivityResult to the helper and then to
 * mPurchaseFinishedListener. onDestroy unregisters the receiver and nulls the helper, and the
 * callbacks stop once it is null.
 */
package com.bridanor.chm;

import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dalvevex.arbstandard.ArbSecurity;
import com.dalvevex.billing.IabBroadcastReceiver;
import com.dalvevex.billing.IabHelper;
import com.dalvevex.billing.IabResult;
import com.dalvevex.billing.Inventory;
import com.dalvevex.billing.Purchase;

public class ArbBillingActivity extends ArbFragmentActivity implements IabBroadcastReceiver.IabBroadcastListener
{
	private static final String TAG = "TrivialDrive";
	/**
	 * Handed to the helper constructor in startBilling, so it must be assigned before startBilling
	 * runs.
	 */
	public String base64PublicKey = "Test Key";
	/**
	 * Product id that is looked up in the inventory and bought; startBilling replaces this default
	 * value.
	 */
	public String SKU = "android.test.purchased";
	/**
	 * Request code given to launchPurchaseFlow; the helper receives it again through
	 * onActivityResult.
	 */
	private final int RC_REQUEST = 12345;
	
	/**
	 * Diagnostic log: every addMesBill, ErrorMes and Error call appends one newline-terminated
	 * line, and nothing in this class clears it.
	 */
	public String mesBill = "";
	/**
	 * Set by the inventory listener or a finished purchase; autoBill uses it to choose between
	 * buying and consuming.
	 */
	public boolean isBuying = false;
	public String imei = "";
	public String orderNumber = "";
	public String customerBill = "";
	public String phoneBill = "";
	public String emailBill = "";
	
	private Purchase premiumPurchase;
	private final int timeout = 3000;
	/**
	 * Created in startBilling and set to null in onDestroy; the callbacks test for null so that
	 * results arriving after destruction are ignored.
	 */
	private IabHelper mHelper;
	// Listener that's called when we finish querying the items and subscriptions we own
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
	{
		public void onQueryInventoryFinished(IabResult result, Inventory inventory)
		{
			try
			{
				// Have we been disposed of in the meantime? If so, quit.
				if(mHelper == null)
					return;
				// Is it a failure?
				if(result.isFailure())
				{
					ErrorMes(3, "Failed to query inventory: " + result);
					return;
				}
				// Do we have the premium upgrade?
				premiumPurchase = inventory.getPurchase(SKU);
				// Any purchase record for SKU counts as owned; with none, isBuying becomes false
				// and updateBill changes nothing.
				isBuying = (premiumPurchase != null);
				updateBill();
			}
			catch(Exception er)
			{
				Error(22, er);
			}
		}
	};
	
	// Callback for when a purchase is finished
	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
	{
		public void onIabPurchaseFinished(IabResult result, Purchase purchase)
		{
			try
			{
				addMesBill("Purchase finished: " + result + ", purchase: " + purchase);
				// if we were disposed of in the meantime, quit.
				if(mHelper == null)
					return;
				if(result.isFailure())
				{
					ErrorMes(6, "Error purchasing: " + result);
					return;
				}
				addMesBill("Purchase successful.");
				// A successful purchase of any other SKU is logged but leaves isBuying unchanged.
				if(purchase.getSku().equals(SKU))
				{
					// Bought the premium upgrade!
					showMesThreed("Purchase is premium upgrade. Congratulating user.");
					showMesThreed("Thank you for upgrading to premium!");
					orderNumber = "ok";
					isBuying = true;
					updateBill();
				}
			}
			catch(Exception er)
			{
				Error(25, er);
			}
		}
	};
	
	public void startBilling()
	{
		try
		{
			imei = ArbSecurity.getIMEI(this);
			// Lowercased package name plus ".pro", e.g. package Com.Example.App gives
			// com.example.app.pro.
			SKU = getApplicationContext().getPackageName().toLowerCase() + ".pro";
			addMesBill(SKU);
			mHelper = new IabHelper(this, base64PublicKey);
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener()
			{
				public void onIabSetupFinished(IabResult result)
				{
					if(!result.isSuccess())
					{ // There was a problem.
						ErrorMes(1, "Problem setting up in-app billing: " + result);
						return;
					}
					
					// Checked again because onDestroy may have nulled the helper while setup was
					// running.
					if(mHelper == null)
						return;
					// Dynamically register for broadcast messages about updated purchases.
					// The receiver must be registered after IabHelper is set up.
					mBroadcastReceiver = new IabBroadcastReceiver(ArbBillingActivity.this);
					IntentFilter broadcastFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
					registerReceiver(mBroadcastReceiver, broadcastFilter);
					// IAB is fully set up. Now, let's get an inventory of stuff we own.
					addMesBill("Setup successful. Querying inventory.");
					try
					{
						// The helper allows one asynchronous operation at a time; if another is
						// running, code 2 is logged, the query is skipped and isBuying keeps its
						// old value.
						mHelper.queryInventoryAsync(mGotInventoryListener);
					}
					catch(IabHelper.IabAsyncInProgressException e)
					{
						ErrorMes(2, "Error querying inventory. Another async operation in progress.");
					}
				}
			});
		}
		catch(Exception er)
		{
			Error(20, er);
		}
	}
	
	public void autoBill()
	{
		try
		{
			// Not owned: launch the purchase flow. Owned: the purchase is consumed only on a
			// developer device; otherwise nothing happens.
			if(isBuying == false)
			{
				buyBill();
			}
		    else if(ArbSecurity.isDeveloper(this, true))
		    {
		    	consumeBill();
			}
		}
		catch(Exception er)
		{
			Error(21, er);
		}
	}
	
	// We're being destroyed. It's important to dispose of the helper here!
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		try
		{
			// The receiver is assigned only after successful setup, so it is null when setup
			// failed or never ran.
			if(mBroadcastReceiver != null)
				unregisterReceiver(mBroadcastReceiver);
			Log.d(TAG, "Destroying helper.");
			if(mHelper != null)
			{
				mHelper.disposeWhenFinished();
				mHelper = null;
			}
		}
		catch(Exception er)
		{}
	}
	
	private IabBroadcastReceiver mBroadcastReceiver;
	
	@Override
	public void receivedBroadcast()
	{
		// Received a broadcast notification that the inventory of items has changed
		addMesBill("Received broadcast notification. Querying inventory.");
		try
		{
			// The receiver exists only after setup, and onDestroy unregisters it before nulling
			// the helper.
			mHelper.queryInventoryAsync(mGotInventoryListener);
		}
		catch(IabHelper.IabAsyncInProgressException e)
		{
			ErrorMes(4, "Error querying inventory. Another async operation in progress.");
			Error(4, e);
		}
	}
	
	private void buyBill()
	{
		// launch the premium upgrade purchase UI flow.
		addMesBill("Upgrade button clicked; launching purchase flow for upgrade.");
		
		try
		{
			executeBuyBill();
		}
		catch(IabHelper.IabAsyncInProgressException e)
		{
			ErrorMes(5, "Error launching purchase flow. Another async operation in progress.");
			Error(5, e);
		}
	}
	
	public void executeBuyBill() throws IabHelper.IabAsyncInProgressException
	{
		// Empty developer payload; nothing here checks it when the purchase returns.
		String payload = "";
		mHelper.launchPurchaseFlow(this, SKU, RC_REQUEST, mPurchaseFinishedListener, payload);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		try
		{
			// Pass on the activity result to the helper for handling
			addMesBill("onActivityResult(" + requestCode + "," + resultCode + "," + data);
			// Without a helper, the result is dropped rather than passed to the superclass.
			if(mHelper != null)
			{
				if(!mHelper.handleActivityResult(requestCode, resultCode, data))
				{
					// not handled, so handle it ourselves
					super.onActivityResult(requestCode, resultCode, data);
				}
				else
				{
					addMesBill("onActivityResult handled by IABUtil.");
				}
			}
		}
		catch(Exception er)
		{
			Error(23, er);
		}
	}
	
	/**
	 * Posts the toast to the UI thread so purchase callbacks can call it from any thread.
	 */
	public void showMesThreed(final String mes)
	{
		this.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					Toast.makeText(ArbBillingActivity.this, mes, Toast.LENGTH_SHORT).show();
				}
				catch(Exception er)
				{}
			}
		});
	}
	
	private void consumeBill()
	{
		try
		{
			// Only a purchase found by the inventory query is consumed; a purchase completed
			// through mPurchaseFinishedListener is not stored in premiumPurchase.
			if(premiumPurchase != null)
			{
				mHelper.consumeAsync(premiumPurchase, new IabHelper.OnConsumeFinishedListener()
				{
					@Override
					public void onConsumeFinished(Purchase purchase, IabResult result)
					{
						if(result.isSuccess())
						{
							Toast.makeText(ArbBillingActivity.this, "Purchase consumed!", Toast.LENGTH_SHORT).show();
							updateBill();
						}
						else
						{
							Toast.makeText(ArbBillingActivity.this, "Error consuming: " + result.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		}
		catch(Exception er)
		{
			Error(10, er);
		}
	}
	
	/**
	 * Each call site passes a fixed code, e.g. 22 for exceptions in the inventory listener, so log
	 * lines can be traced back to where they came from.
	 */
	private void ErrorMes(int code, String mes)
	{
		addMesBill("Error" + Integer.toString(code) + ": " + mes);
	}
	
	private void Error(int code, Exception er)
	{
		addMesBill("Error" + Integer.toString(code) + ": " + er.getMessage());
	}
	
	public void addMesBill(String mes)
	{
		mesBill += mes + "\n";
	}
	
	public void updateBill()
	{
		Global.addMes("updateBill");
		// Only the owned state has an effect: it hides the ad container R.id.layoutADS and clears
		// Global.isFree; a false isBuying never restores them.
		if(isBuying == true)
		{
			Global.addMes("updateBill: OK");
			LinearLayout layout = (LinearLayout) findViewById(R.id.layoutADS);
			layout.setVisibility(View.GONE);
			Global.isFree = false;
		}
	}
}
