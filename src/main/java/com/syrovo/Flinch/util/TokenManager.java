/*
 * Wraps the Google Play In-App Billing service to buy and consume token bags. One shared instance
 * binds to the service in init, and mServiceConn stores the connected interface in mService, which
 * every billing call uses. That means init must run, and the connection must complete, before
 * checkPurchases, purchaseTokenBag or consumePurchase can succeed. Each call runs its remote
 * request in an AsyncTask and reports back on the main thread through a callback. A purchase
 * carries the buyer's id as payload, and consumePurchase checks that payload against the signed-in
 * user before consuming.
 */
package com.syrovo.Flinch.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.syrovo.Flinch.model.FlinchUser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class TokenManager {
    public static final String TAG = "TokenManager";

    /**
     * Passed to startIntentSenderForResult, so the launching activity can recognise the purchase
     * result in onActivityResult.
     */
    public static final int PURCHASE_TOKEN_REQUEST_CODE = 1001;

    /**
     * Created eagerly when the class loads; volatile so that a replacement made in getInstance is
     * seen by all threads.
     */
    private volatile static TokenManager instance = new TokenManager();
    /**
     * Set by init. mService only connects after init binds, so this context is in place before any
     * billing request reads the package name from it.
     */
    private Context appContext;

    private static final Object _lock_ = new Object();

    /**
     * Play's reserved test product ids. The index order here and in REAL_SKUS must match TokenBag
     * values, BagSize and BagNames.
     */
    private static final List<String> TEST_SKUS = Arrays.asList("android.test.refunded", "android.test.canceled", "android.test.purchased");
    private static final List<String> REAL_SKUS = Arrays.asList("com.syrovo.flinch.small_token", "com.syrovo.flinch.medium_token", "com.syrovo.flinch.large_token");

    //This is a parallel array to SKUS
    public static final int[] BagSize = { 500, 1500, 5000 };
    /**
     * Indexed like BagSize, e.g. MediumBag has value 1, giving "medium" and 1500 tokens.
     */
    public static final String[] BagNames = {"small", "medium", "large" };

    private TokenManager() {

    }

    /**
     * Returns the eagerly created instance. The locked double check runs only if the field is ever
     * null, and then creates a replacement once.
     */
    public static TokenManager getInstance() {
        if (instance == null) {
            Log.e(TAG, "instance was null");
            synchronized (_lock_) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }

        return instance;
    }

    /**
     * Requests a binding to the Play Store billing service. The connection arrives later through
     * mServiceConn, and true is returned whatever bindService reports. The context is kept for
     * package-name lookups.
     */
    public boolean init(Context context) {
        appContext = context;

        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        context.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
        return true;
    }

    /**
     * With the fixed strings compared here, the real product ids are returned.
     */
    public static List<String> getSkus() {
        if ("prod".toLowerCase().equals("dev")) {
            return TEST_SKUS;
        } else {
            return REAL_SKUS;
        }
    }

    /**
     * Bag sizes whose value is the index into getSkus(), BagSize and BagNames, e.g. LargeBag (2)
     * maps to the large product and 5000 tokens.
     */
    public enum TokenBag {
        SmallBag (0),
        MediumBag (1),
        LargeBag (2);

        private int value;

        TokenBag(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Null until the service connects and again after it disconnects; each billing task reads it
     * on a background thread.
     */
    private IInAppBillingService mService;

    /**
     * Sets mService when the service connects and clears it on disconnect; nothing in this class
     * unbinds.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.v(TAG, "Service disconnected.");
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            Log.v(TAG, "Service connected.");
            mService = IInAppBillingService.Stub.asInterface(service);
        }
    };

    /**
     * success is true only when the error string is empty. errorMessage may be null when an
     * exception carried no message.
     */
    public interface TokenCallback {
        void done(boolean success, String errorMessage);
    }

    /**
     * Receives the raw JSON purchase records returned by the billing service, one string per
     * purchase.
     */
    public interface PurchaseHistoryCallback {
        void done(ArrayList<String> purchases);
    }

    /**
     * Queries owned in-app purchases in the background. The callback runs only when the service
     * answers with code 0 and a list. A missing connection, a non-zero code or a RemoteException
     * produce no callback at all, so callers cannot rely on being called.
     */
    public void checkPurchases(final PurchaseHistoryCallback callback) {
        Log.v(TAG, "Checking for previous unconsumed purchases.");

        AsyncTask<Void, Void, ArrayList<String>> checkPurchasesTask = new AsyncTask<Void, Void, ArrayList<String>>() {
            @Override
            protected ArrayList<String> doInBackground(Void... params) {
                ArrayList<String> returnList = null;
                try {
                    Log.v(TAG, "Get purchases...");
                    if (mService != null) {
                        Bundle purchases = mService.getPurchases(3, appContext.getPackageName(), "inapp", null);

                        int responseCode = purchases.getInt("RESPONSE_CODE");
                        if (responseCode == 0) {
                            Log.v(TAG, "Get purchases OK, returning purchases.");
                            returnList = purchases.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                        } else {
                            Log.v(TAG, "Check purchases failed: " + getResponseString(responseCode));
                        }
                    } else {
                        Log.v(TAG, "Service not connected.");
                    }
                } catch (RemoteException e) {
                    if (e != null) {
                        // Log.e throws on a null message
                        try {
                            Log.e(TAG, e.getMessage());
                            e.printStackTrace();
                        } catch (NullPointerException ignored) {
                        }
                    }
                }

                return returnList;
            }

            @Override
            protected void onPostExecute(ArrayList<String> purchases) {
                if (purchases != null) {
                    Log.v(TAG, "Purchases not null, return to callback.");
                    callback.done(purchases);
                } else {
                    Log.v(TAG, "Purchases null, do not issue callback.");
                }
            }
        };

        checkPurchasesTask.execute();
    }

    /**
     * Asks the billing service for a buy intent for the bag's product, with userID as developer
     * payload, and starts Play's purchase screen from activity. success=true only means the screen
     * was launched; the outcome arrives in the activity's onActivityResult with
     * PURCHASE_TOKEN_REQUEST_CODE. A disconnected service shows up as a NullPointerException whose
     * message becomes the error.
     */
    public void purchaseTokenBag(final Activity activity, final TokenBag bag, final String userID, final TokenCallback callback) {
        AsyncTask<Void, Void, String> purchaseTokenBagTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String error = "";
                try {
                    Bundle buyIntentBundle = mService.getBuyIntent(3, appContext.getPackageName(),
                            getSkus().get(bag.getValue()), "inapp", userID);
                    int responseCode = buyIntentBundle.getInt("RESPONSE_CODE");
                    if (responseCode == 0) {

                        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                        try {
                            activity.startIntentSenderForResult(pendingIntent.getIntentSender(),
                                    PURCHASE_TOKEN_REQUEST_CODE, new Intent(), Integer.valueOf(0), Integer.valueOf(0),
                                    Integer.valueOf(0));
                        } catch (IntentSender.SendIntentException e) {
                            error = e.getMessage();
                        }

                    } else {
                        // A non-zero code such as 1 yields "User cancelled the transaction." and
                        // therefore success=false.
                        error = getResponseString(responseCode);
                    }
                } catch (RemoteException | NullPointerException e) {
                    error = e.getMessage();
                }

                return error;
            }

            @Override
            protected void onPostExecute(String error) {
                if (callback != null) {
                    // The empty start value marks success. Any set message, or null from an
                    // exception without one, reports failure.
                    callback.done(error != null && error.isEmpty(), error);
                }
            }
        };

        purchaseTokenBagTask.execute();
    }

    /**
     * Consumes a purchase so the product can be bought again. It does so only if the purchase's
     * developerPayload equals the signed-in user's id, ignoring case. Any exception, such as
     * missing JSON keys, no current user or no service, becomes the error message.
     */
    public void consumePurchase(final JSONObject purchaseData, final TokenCallback callback) {
        AsyncTask<Void, Void, String> consumePurchaseTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String error = "";
                try {
                    String purchaseUserId = purchaseData.getString("developerPayload");
                    String userId = FlinchUser.getCurrentUser().getUserID();
                    if (purchaseUserId.equalsIgnoreCase(userId)) {

                        int response = mService.consumePurchase(3, appContext.getPackageName(), purchaseData.getString("purchaseToken"));

                        if (response == 0) {
                            //success
                        } else {
                            error = getResponseString(response);
                        }
                    } else {
                        error = "Mismatched user ids: " + purchaseUserId + " / " + userId;
                    }
                } catch (Exception e) {
                    error = e.getMessage();
                }

                return error;
            }

            @Override
            protected void onPostExecute(String error) {
                if (callback != null) {
                    callback.done(error != null && error.isEmpty(), error);
                }
            }
        };

        consumePurchaseTask.execute();
    }

    /**
     * Turns a non-zero billing response code into a readable message. Codes outside 1–6 fall to
     * the default, e.g. 7 becomes "Unknown error occurred: 7".
     */
    protected static String getResponseString(int responseCode) {
        String result = "";

        switch (responseCode) {
            case 1:
                result = "User cancelled the transaction.";
                break;
            case 2:
                result = "Network unavailable.";
                break;
            case 3:
                result = "Billing not supported.";
                break;
            case 4:
                result = "Requested item not available for purchase.";
                break;
            case 5:
                result = "Invalid arguments supplied to In-App Billing API.";
                break;
            case 6:
                result = "Fatal error occurred during API request.";
                break;
            default:
                result = "Unknown error occurred: " + responseCode;

        }

        return result;
    }
}
