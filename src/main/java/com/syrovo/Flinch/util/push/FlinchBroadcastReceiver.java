/*
 * Receives Parse pushes and decides how each one reaches the user. On receipt, getPushData parses
 * the payload's JSON. A payload naming a challenger while the app is the active task and not in a
 * game is rebroadcast as an in-app intent. Anything else becomes a system notification built by
 * the Parse base class. On open, a payload with a url starts a view intent for it, and any other
 * payload first records its challenger in FlinchApplication.pushChallenger.
 */
package com.syrovo.Flinch.util.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.parse.ParsePushBroadcastReceiver;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.app.FlinchApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class FlinchBroadcastReceiver extends ParsePushBroadcastReceiver {
	private static final String TITLE_KEY = "title";
	private static final String ALERT_KEY = "alert";
	private static final String CHALLENGER_KEY = "challenger";

	private static final String TAG = FlinchBroadcastReceiver.class.getSimpleName();
	
	
	@Override
	protected void onPushReceive(Context context, Intent intent) {
		Log.v(TAG, "Received Push from Parse");

		JSONObject pushData = getPushData(intent);

		// JSONObject.isNull is true for a missing key as well as for a JSON null, so any payload
		// that parsed passes this check.
		if(pushData != null && (pushData.has(ALERT_KEY) || pushData.isNull(ALERT_KEY))){
			String challenger = "";
			if(pushData.has(CHALLENGER_KEY)){
				// optString falls back to an empty string, and an empty challenger always sends
				// the push down the notification branch below.
				challenger = pushData.optString(CHALLENGER_KEY, "");
			}

			//A challenge arriving while the app is in the foreground and not in a game goes straight to the app instead of a notification
			if(FlinchApplication.isActiveTask() && !FlinchApplication.isInGame && 
					!challenger.isEmpty() && !challenger.equals("none")){
				Log.v(TAG, "Parse Push is a Challenge, and we load Challenge Activity");
				
				Intent i = new Intent();
				i.setAction("com.syrovo.Flinch.intents.pubnub.CHALLENGED");
				i.putExtra(CHALLENGER_KEY, challenger);
				// The challenger's ID travels as an extra under the same key it had in the
				// payload.
				context.sendBroadcast(i);
			} else {
				Log.v(TAG, "Showing Notification, is challenge = " + !challenger.isEmpty());
				
				Notification notification = getNotification(context, intent);
				NotificationManager notifier = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				// The fixed ID 0 makes each new notification replace the previous one, including
				// the one that PushNotificationUtil.sendLocalNotification posts.
				if(notification != null) notifier.notify(0, notification);
			}
		}
	}

	@Override
	protected void onPushOpen(Context context, Intent intent) {
		Log.d(TAG, "Opened Push From Parse");

		JSONObject pushData = getPushData(intent);
		if(pushData != null){
			if(pushData.has("url")){
				Intent browserIntent = null;
				try {
					browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(pushData.getString("url")));
					// The activity is started from the application context rather than an
					// activity, so a new task is required.
					browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				// All of the app's notifications are cleared, not just the one that was opened.
				manager.cancelAll();
				
				context.getApplicationContext().startActivity(browserIntent);
			} else {
				String challenger = pushData.optString(CHALLENGER_KEY, "");
				
				if(challenger != null && !challenger.isEmpty()){
					FlinchApplication.pushChallenger = challenger;
				}
				
				NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				manager.cancelAll();
				
				// The Parse base class performs its default open handling only after the
				// challenger has been stored.
				super.onPushOpen(context, intent);
			}
		}
	}
	
	@Override
	protected int getSmallIconId(Context context, Intent intent) {
		// The base class's getNotification uses this icon.
		return R.mipmap.notification_icon;
	}
	
	/**
	 * Returns null on malformed JSON after logging it and reporting it to Crashlytics, and both
	 * callers then ignore the push.
	 */
	protected JSONObject getPushData(Intent intent) {
        try {
            String pushData = intent.getStringExtra("com.parse.Data");
            return new JSONObject(pushData);
        } catch (JSONException jsonException) {
            Log.e(TAG, "Invalid JSON data in Parse Push" , jsonException);
            Crashlytics.logException(jsonException);
            return null;
        }
    }

}
