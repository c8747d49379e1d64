/*
 * Sends game challenges to other users and handles challenges arriving for this user. Outgoing
 * challenges go either over the presence channel or through a web call. Both first check for a
 * required app update and for a block, then report through ChallengeCallback. An incoming
 * challenger ID is fetched as a user and either shown as ChallengeActivity or posted as a local
 * notification. FlinchApplication.userImCurrentlyChallenging, mTempOpponent and isShowingPopup
 * hold the state shared across these steps. removePushView acts on mTempOpponent, which only
 * handlePushReturnWithChallengerID sets.
 */
package com.syrovo.Flinch.util.push;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.activities.game.ChallengeActivity;
import com.syrovo.Flinch.activities.game.GameWaitingActivity;
import com.syrovo.Flinch.app.FlinchApplication;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.FlinchWeb;
import com.syrovo.Flinch.util.FlinchWebParseFunctionCallback;
import com.syrovo.Flinch.util.FlinchWebParseGetCallback;
import com.syrovo.Flinch.util.config.ConfigManager;
import com.syrovo.Flinch.util.pubnub.PresenceManager;

import java.util.ArrayList;
import java.util.HashMap;

public class PushNotificationUtil {
	public static final String TAG = PushNotificationUtil.class.getSimpleName();

	/**
	 * Duplicate registrations are kept, and removal drops only the first equal entry.
	 */
	private ArrayList<PushNotificationUtilListener> mListeners = new ArrayList<PushNotificationUtilListener>();
	private FlinchPublicUser mTempOpponent;
	/**
	 * Set when ChallengeActivity is launched and cleared by removePushView, so only one challenge
	 * popup is open at a time.
	 */
	private boolean isShowingPopup;

	public interface ChallengeCallback {
		/**
		 * Outcomes: (false, false, e) for an update being needed, an exception or a null user;
		 * (false, true, null) for a blocked user; (false, false, null) for a failed send; and
		 * (true, false, null) for success.
		 */
		void done(boolean worked, boolean isBlocked, Exception error);
	}	

	
	public void addEventListener(PushNotificationUtilListener mListener){
		mListeners.add(mListener);
	}

	public void removeEventListener(PushNotificationUtilListener mListener){
		mListeners.remove(mListener);
	}

	public boolean getIsShowingPopup(){
		return isShowingPopup;
	}


	public void sendPresenceChallengeToUser(FlinchPublicUser user, final ChallengeCallback callback) {

		// shouldUpdate may throw, and any exception is passed to the callback instead of
		// propagating.
		try {
			if(shouldUpdate()){
				Exception e = new Exception(this.getClass() + " : app needs to be updated.");
				callback.done(false, false, e);

				return;
			}
		} catch (Exception e) {
			
			callback.done(false, false, e);

			return;
		}

		if(user == null){
			Exception e = new Exception(this.getClass() + " : sendPresenceChallengeToUser user is null.");
			callback.done(false, false, e);
		} else {
			// The opponent is recorded before the block check, so the blocked and failed paths
			// below must clear it again.
			FlinchApplication.userImCurrentlyChallenging = user;

			boolean isBlocked = FlinchUser.getCurrentUser().isUserBlocked(user);
			if(!isBlocked){
				PresenceManager.getInstance().sendPresenceChallengeToID(user.getObjectId(), true, new PresenceManager.SuccessCallback() {

					@Override
					public void done(boolean worked) {
						if(worked){
							callback.done(true, false, null);
						} else {
							callback.done(false, false, null);

							FlinchApplication.userImCurrentlyChallenging = null;
						}
					}
				});
			} else {
				callback.done(false, isBlocked, null);

				FlinchApplication.userImCurrentlyChallenging = null;
			}

		}
	}
	
	public void sendPushChallengeToUser(FlinchPublicUser user, boolean isFriend, final ChallengeCallback callback) {

		try {
			if(shouldUpdate()){
				Exception e = new Exception(this.getClass() + " : app needs to be updated.");
				callback.done(false, false, e);

				return;
			}
		} catch (Exception e) {
			
			callback.done(false, false, e);

			return;
		}

		if(user == null){
			Exception e = new Exception(this.getClass() + " : sendPushChallengeToUser user is null.");
			callback.done(false, false, e);
		} else {
			FlinchUser currentUser = FlinchUser.getCurrentUser();
			
			if(currentUser == null){
				Exception e = new Exception(this.getClass() + " : sendPushChallengeToUser CurrentUser is null.");
				callback.done(false, false, e);
			} else {
				boolean isBlocked = FlinchUser.getCurrentUser().isUserBlocked(user);
				if(!isBlocked){
					// Unlike the presence variant, the opponent is recorded only after the block
					// check, so the blocked branch has nothing to clear.
					FlinchApplication.userImCurrentlyChallenging = user;

					FlinchWeb.sendPushChallengeToUser(user.getObjectId(), new FlinchWebParseFunctionCallback(TAG) {

						@Override
						public void onSuccess(HashMap returnObject) {
							callback.done(true, false, null);
						}

						@Override
						public void onException(Exception exception) {
							callback.done(false, false, exception);

							FlinchApplication.userImCurrentlyChallenging = null;
						}

						@Override
						public void onParseError(String errorString) {
							Log.e(PushNotificationUtil.TAG, "Error sending Push Challenge: " + errorString);
							
							callback.done(false, false, null);

							FlinchApplication.userImCurrentlyChallenging = null;
						}
					});
				} else {
					callback.done(false, true, null);
				}
			}
		}
	}

	
	/**
	 * Reads the installed versionCode through the current activity and asks ConfigManager whether
	 * it is too old. If it is, the method shows an update prompt as a side effect and returns
	 * true.
	 */
	protected boolean shouldUpdate() throws PackageManager.NameNotFoundException {

		boolean needsUpdate = false;
		int version = FlinchApplication.getCurrentActivity().getPackageManager().getPackageInfo(FlinchApplication.getCurrentActivity().getPackageName(), 0).versionCode;
		if(ConfigManager.getInstance().appShouldUpdate(version)){
			needsUpdate = true;

			AlertDialog.Builder alert = new AlertDialog.Builder(FlinchApplication.getCurrentActivity());

			alert.setTitle("Flinch has gotten better!");
			alert.setMessage("Download the latest version now to see what's new.");

			alert.setNeutralButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					final String appPackageName = FlinchApplication.getCurrentActivity().getPackageName();
					//Open the Play Store app, falling back to the store website
					try {
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
						FlinchApplication.getCurrentActivity().startActivity(i);
					} catch (ActivityNotFoundException anfe) {
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
						FlinchApplication.getCurrentActivity().startActivity(i);
					}

				}
			});

			alert.show();
		}

		return needsUpdate;
	}

	public void handlePushReturnWithChallengerID(String objectId, final boolean isFriend){
		// The awaiting ID is set even while in a game, and it is cleared only if the user fetch
		// fails.
		PresenceManager.getInstance().setAwaitingUserId(objectId);
		if(!FlinchApplication.isInGame){
			FlinchWeb.getUserByObjectId(objectId, new FlinchWebParseGetCallback<FlinchPublicUser>(TAG) {
				@Override
				public void onSuccess(FlinchPublicUser foundPublicUser) {	
					// Stored for removePushView, which later accepts or cancels against this user.
					mTempOpponent = foundPublicUser;

					if(FlinchApplication.isActiveTask()){
						showAlertViewForObject(mTempOpponent, isFriend);
					} else {
						sendLocalNotification(mTempOpponent);
					}
				}


				@Override
				public void onException(Exception exception) {
					Log.e(PushNotificationUtil.TAG, "Error getting user on match made", exception);

					PresenceManager.getInstance().setAwaitingUserId(null);
				}

				@Override
				public void onParseError(String errorString) {
					Log.e(PushNotificationUtil.TAG, "Error getting user on match made");

					PresenceManager.getInstance().setAwaitingUserId(null);
				}
			});
		}
	}

	private void sendLocalNotification(FlinchPublicUser opponent) {
		// Recording the challenger here lets the app know who challenged once it is reopened from
		// the notification.
		FlinchApplication.pushChallenger = opponent.getObjectId();
		
		Intent i = new Intent(FlinchApplication.getCurrentActivity(), MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// FLAG_ONE_SHOT lets this PendingIntent fire only once, and CLEAR_TOP brings an existing
		// MainActivity to the top rather than stacking a new one.
		PendingIntent pi = PendingIntent.getActivity(FlinchApplication.getCurrentActivity().getApplicationContext(), 0, i, PendingIntent.FLAG_ONE_SHOT);

		Notification.Builder notification = new Notification.Builder(FlinchApplication.getCurrentActivity().getApplicationContext());

		notification.setContentTitle("Flinch");
		notification.setContentText(opponent.getDisplayName() + " has challenged you to a game!");
		notification.setSmallIcon(R.mipmap.notification_icon);
		notification.setContentIntent(pi);

		NotificationManager manager = (NotificationManager) FlinchApplication.getCurrentActivity().getSystemService(Context.NOTIFICATION_SERVICE);
		// ID 0 is shared with FlinchBroadcastReceiver's notifications, so the two replace each
		// other.
		manager.notify(0, notification.build());
	}

	public void removePushView(boolean didAccept) {
		if(isShowingPopup){
			// The flag is cleared first, so a second call does nothing.
			isShowingPopup = false;

			if(didAccept){
				FlinchApplication.userImCurrentlyChallenging = mTempOpponent;
				Intent i = new Intent(FlinchApplication.getCurrentActivity(), GameWaitingActivity.class);	
				i.putExtra("wasInvited", true);

				FlinchApplication.getCurrentActivity().startActivity(i);
			} else {
				// When declining, the opponent's game is cancelled through the presence channel
				// before the app returns to MainActivity.
				PresenceManager.getInstance().cancelGameWithOpponent(mTempOpponent.getObjectId());

				Intent i = new Intent(FlinchApplication.getCurrentActivity(), MainActivity.class);	
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				FlinchApplication.getCurrentActivity().startActivity(i);
			}

		}
	}

	public void showAlertViewForObject(FlinchPublicUser user, boolean isFriend){
		// The popup opens only when no popup is already showing and the current activity is not a
		// started MainActivity. For example, on a MainActivity whose activityStarted is true,
		// nothing happens and isShowingPopup stays false.
		if((!(FlinchApplication.getCurrentActivity() instanceof MainActivity) || !((MainActivity)FlinchApplication.getCurrentActivity()).activityStarted) && !isShowingPopup){
			isShowingPopup = true;

			// ChallengeActivity receives the user and this instance through static setters, so
			// both must be set before startActivity.
			ChallengeActivity.setUser(user);
			ChallengeActivity.setPushNotificationUtil(this);

			Intent i = new Intent(FlinchApplication.getCurrentActivity(), ChallengeActivity.class);	
			i.putExtra("fromFriend", isFriend);
			
			FlinchApplication.getCurrentActivity().startActivity(i);
		}
	}
}
