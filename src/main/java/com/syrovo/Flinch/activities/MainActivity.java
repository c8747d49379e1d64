/*
 * Hosts the main menu. On start it sends a signed-out user to LaunchActivity; otherwise it tags
 * the crash and ad SDKs with the user, asks for privacy-policy agreement, connects presence, may
 * show the last game's results and listens for challenge broadcasts. The two main buttons pass
 * through the same chain of gates before opening a friend-challenge screen or the waiting
 * activity: network check, account status, update check, location (make-a-friend only) and an
 * interstitial-ad schedule. Side menus slide the content sideways and add tagged fragments, with a
 * shared overlay and tap debouncing. Purchases from billing results or from purchase history are
 * consumed, then credited through the backend.
 */
package com.syrovo.Flinch.activities;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.adcolony.sdk.AdColony;
import com.appsflyer.AppsFlyerLib;
import com.crashlytics.android.Crashlytics;
import com.millennialmedia.InterstitialAd;
import com.millennialmedia.MMException;
import com.millennialmedia.MMSDK;
import com.millennialmedia.UserData;
import com.elviria.sdk.api.elviRiaClient;
import com.elviria.sdk.api.sdk_error;
import com.elviria.sdk.interfaces.elviRiaSdkResult;
import com.elviria.sdk.interfaces.elviRiaSdkResultListener;
import com.parse.ParseFacebookUtils;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.game.GameWaitingActivity;
import com.syrovo.Flinch.app.FlinchApplication;
import com.syrovo.Flinch.fragments.friends.ChallengeFriendFragment;
import com.syrovo.Flinch.fragments.game.GameResultsFragment;
import com.syrovo.Flinch.fragments.main.CoinMenuFragment;
import com.syrovo.Flinch.fragments.main.LeftMenuFragment;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.FlinchWeb;
import com.syrovo.Flinch.util.FlinchWebParseFunctionCallback;
import com.syrovo.Flinch.util.SpringInterpolator;
import com.syrovo.Flinch.util.TokenManager;
import com.syrovo.Flinch.util.config.ConfigManager;
import com.syrovo.Flinch.util.pubnub.PresenceManager;
import com.syrovo.Flinch.util.pubnub.PubNubError;
import com.syrovo.Flinch.util.pubnub.PubNubHandler;
import com.syrovo.Flinch.util.push.PushNotificationUtil;
import com.syrovo.Flinch.views.LoginAlertDialog;
import com.syrovo.Flinch.views.backgrounds.MainMenuBackgroundView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends ActionBarActivity {
	
	public static final String TAG = MainActivity.class.getSimpleName();
	
	protected MainMenuBackgroundView mainMenuView;
	protected SharedPreferences sharedPreferences;
	
	/**
	 * Static, so the opening animation plays once per process: later instances created while the
	 * process lives skip it. The layout listener in onCreate clears it after the first run.
	 */
	protected static boolean shouldAnimate = true;
	/**
	 * Milliseconds. The buttons start sliding 1400 ms after the animation is started and take 400
	 * ms, so they settle about 1.8 s after the first layout pass.
	 */
	private final static int OPEN_ANIMATION_DURATION = 400;
	private final static int OPEN_ANIMATION_START_DELAY = 1400;
	
	static final String SHOULD_ANIMATE = "shouldAnimate";
	/**
	 * Boolean extra on the launching intent that asks onStart to show GameResultsFragment; it is
	 * removed once used.
	 */
	static final String GAME_RESULT = "GAME_RESULT";
	
	/**
	 * Read by challengeReceiver: a CHALLENGED broadcast is passed to PresenceManager only while
	 * this is false.
	 */
	public boolean activityStarted;
	
	/**
	 * Registered in onStart only for a signed-in user and unregistered in onStop, so it hears
	 * challenges only while the menu is in the started state.
	 */
	public BroadcastReceiver challengeReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, final Intent intent) {
			
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if(intent.getAction().equals("com.syrovo.Flinch.intents.pubnub.CHALLENGED")) {
						
						if(!activityStarted) {
							String challenger = intent.getStringExtra("challenger");
							
							// A challenger ID that begins with "!!" is passed with false as the
							// second argument and any other with true; openingPush applies the
							// same rule.
							PresenceManager.getInstance().handlePushReturnWithChallengerID(challenger, !challenger.startsWith("!!"));
						}
						
					}
				}
			});
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		// Only a signed-in user is logged into the account client, keyed by the public user's
		// object ID. The result is only logged, success or not, so a failed login does not block
		// the menu.
		if(FlinchUser.getCurrentUser() != null) {
		try {
			elviRiaClient.sharedInstance().getAccount().login(FlinchUser.getCurrentUser().getPublicUser().getObjectId(), new elviRiaSdkResultListener() {
				@Override
				public void onResult(elviRiaSdkResult elviRiaSdkResult) {
					if(elviRiaSdkResult.getResult() == sdk_error.OK) {
						Log.d("Oovool", elviRiaSdkResult.toString());
					}
					else {
						Log.d("Oovool", elviRiaSdkResult.toString());
					}
				}
			});
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		}
		
		mainMenuView = (MainMenuBackgroundView) findViewById(R.id.viewMainMenuBackground);
		
		// These four button listeners share tabMenuClickTime for a 1000 ms debounce, so an
		// accepted tap on one blocks taps on all of them for a second.
		View tokenIconView = findViewById(R.id.tokenIconView);
		tokenIconView.setOnClickListener(onCoinsClicked);
		mainMenuView.playFriendView.setOnClickListener(onPlayFriendClicked);
		mainMenuView.makeFriendView.setOnClickListener(onMakeFriendClicked);
		
		// The overlay is visible only while a side menu is open; tapping it closes whichever menu
		// is showing.
		findViewById(R.id.viewOverlay).setOnClickListener(onOverlayClicked);
		findViewById(R.id.btnLeftTabMenu).setOnClickListener(onLeftMenuClicked);
		
		AdColony.configure(	this, 
				"", 
				getResources().getString(R.string.adcolony_appID), 
				getResources().getString(R.string.adcolony_zoneID));
		
		// onGlobalLayout fires after every layout pass. The first pass gives mainMenuView its real
		// width, which the offsets below need. The listener is never removed, so shouldAnimate is
		// what keeps the animation from replaying.
		findViewById(R.id.viewMenuButtonContainer).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				
				if(shouldAnimate) {
					mainMenuView.PlayOpeningAnimation();
					// Example: with a 1080 px wide menu, the buttons start 270 px to the left and
					// the token icon 270 px to the right, then both spring back to 0.
					findViewById(R.id.viewMenuButtonContainer).setTranslationX(mainMenuView.getWidth() * -0.25f);
					findViewById(R.id.tokenIconView).setTranslationX(mainMenuView.getWidth() * 0.25f);
					
					ObjectAnimator anim = ObjectAnimator.ofFloat(findViewById(R.id.viewMenuButtonContainer), View.TRANSLATION_X, 0f);
					ObjectAnimator anim2 = ObjectAnimator.ofFloat(findViewById(R.id.tokenIconView), View.TRANSLATION_X, 0f);
					AnimatorSet anims = new AnimatorSet();
					
					anims.playTogether(anim, anim2);
					anims.setStartDelay(OPEN_ANIMATION_START_DELAY);
					anims.setDuration(OPEN_ANIMATION_DURATION);
					anims.setInterpolator(new SpringInterpolator());
					anims.start();
					shouldAnimate = false;
				}
				
			}
		});
		
		// Loaded last in onCreate but first read in onStart, which runs after onCreate.
		sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		// Without a signed-in user the task is cleared and LaunchActivity started, and CLEAR_TASK
		// drops this activity from the back stack. Nothing else in onStart runs on this path, so
		// the receiver is not registered; that is why onStop catches the unregister failure.
		if(FlinchUser.getCurrentUser() == null) {
			Intent i = new Intent(this, LaunchActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
		else {
			
			FlinchUser user = FlinchUser.getCurrentUser();
			Crashlytics.setUserIdentifier(user.getUserID());
			Crashlytics.setUserName(user.getUsername());
			
			try {
				// Targeting data for the ad SDK. Any gender value other than "male" is sent as
				// FEMALE.
				MMSDK.setUserData(
						new UserData()
						.setDob(user.getBirthdate())
						.setGender(user.getGender().equals("male") ? UserData.Gender.MALE : UserData.Gender.FEMALE)
						.setCountry(user.getPublicCountry())
						.setState(user.getPublicState())
			    );
			} catch (MMException e) {
				e.printStackTrace();
			}
			
			// A missing preference reads as 0, so a first run sees the policy whenever the config
			// version is above 0. Example: stored 1.0 and config 1.1 shows the dialog. After
			// either button, 1.1 is stored and the dialog stays away until the config version
			// rises again.
			if(sharedPreferences.getFloat("lastPolicySeen", 0) < ConfigManager.getInstance().privacyPolicyVersion()) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(ConfigManager.getInstance().privacyPolicyTitle());
				builder.setMessage(ConfigManager.getInstance().privacyPolicyMessage());
				// Not cancelable: the user must press one of the two buttons, and both store the
				// current version.
				builder.setCancelable(false);
				builder.setPositiveButton("I Agree", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sharedPreferences.edit().putFloat("lastPolicySeen", (float)ConfigManager.getInstance().privacyPolicyVersion()).apply();
					}
				});
				builder.setNeutralButton("Read", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						sharedPreferences.edit().putFloat("lastPolicySeen", (float)ConfigManager.getInstance().privacyPolicyVersion()).apply();
						Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(ConfigManager.getInstance().privacyPolicyURL()));
						startActivity(i);
					}
				});
				// show can throw BadTokenException if the activity window is no longer valid. The
				// dialog is then skipped, and since nothing was stored it is offered again on the
				// next onStart.
				try { builder.show(); }
				catch (WindowManager.BadTokenException ex) { ex.printStackTrace(); }
			}
			
			// Presence is initialised only when not already connected; the handler only logs the
			// connection and any errors.
			if(!PresenceManager.getInstance().isConnected()) {
				PresenceManager.getInstance().init(getApplicationContext(), new PubNubHandler() {
					
					@Override
					public void pubNubConnected() {
						Log.v("PubNub", "PubNub handler registered successful connection.");
					}
					
					@Override
					public void pubNubError(PubNubError error) {
						Log.v("PubNub", "PubNub error: "+error.toString());
					}
				});
			}
			
			// Results are shown only when both the intent extra and the static results are
			// present. Removing the extra keeps a later onStart on the same intent from adding the
			// fragment a second time.
			if(getIntent() != null && getIntent().getBooleanExtra(GAME_RESULT, false) && GameResultsFragment.gameResults != null) {
				getIntent().removeExtra(GAME_RESULT);
				getSupportFragmentManager().beginTransaction().setTransition(FragmentTransaction.TRANSIT_NONE).add(R.id.viewMainSubRoot, new GameResultsFragment(), "GAME_RESULTS").commit();
			}
			else {
				// With no results to show, the app-wide in-game flag and the current challenge
				// target are reset.
				FlinchApplication.isInGame = false;
				FlinchApplication.userImCurrentlyChallenging = null;
			}
			
			// Registered on every signed-in onStart and balanced by the unregister in onStop.
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.syrovo.Flinch.intents.pubnub.CHALLENGED");
			registerReceiver(challengeReceiver, filter);
			
			// Sent through the application context as a global broadcast once onStart's presence
			// setup has run.
			Intent intent = new Intent().setAction("flinch.backgroundthread.intent.PUBNUB_READY");
	        getApplicationContext().sendBroadcast(intent);
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Asks receivers of CHECK_NETWORK to re-check connectivity each time the menu comes to the
		// front.
		sendBroadcast(new Intent().setAction("flinch.activity.intent.CHECK_NETWORK"));
		
		FlinchAnalytics.getInstance().sendScreenView("Game Home Screen");
		
		if(!FlinchAnalytics.getInstance().isInitialized())
			FlinchAnalytics.getInstance().init(getApplicationContext(), getApplicationContext().getResources().getString(R.string.ga_tracker_id));
		
		// A pending push challenge takes priority. When one is handled, the purchase-history check
		// is skipped for this resume and runs on a later one.
		if(!openingPush())
			checkForPurchases();
		
		// Preloads an interstitial so shouldShowInterstitial can show it without waiting. A ready,
		// unexpired ad is kept across resumes.
		if(MainActivity.nextAd == null || MainActivity.nextAd.hasExpired())
			loadNextAd();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// nextAd is static and was loaded with this activity as context. Clearing it makes the
		// next instance's onResume load a fresh one.
		nextAd = null;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		try {
			// Throws IllegalArgumentException when onStart took the signed-out path and never
			// registered; that case is caught and printed.
			unregisterReceiver(challengeReceiver);
		}
		catch(IllegalArgumentException ex) {
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		Log.v(TAG, "Activity result received: "+requestCode+" / "+resultCode);
		
		// Request code 1001 is the in-app purchase flow, recognised here by its
		// INAPP_PURCHASE_DATA extra. Every other result goes to ParseFacebookUtils.
		if(requestCode == 1001) {
			
			// The NullPointerException catch covers a null data intent. The LOADING fragment below
			// is removed whether the purchase succeeded, failed or was cancelled.
			try {
				// RESULT_OK together with a RESPONSE_CODE of 0 counts as a successful purchase. A
				// missing extra also reads as 0, so resultCode then decides.
				int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
				Log.v(TAG, "Purchase response. Code: "+responseCode);
				
				if(resultCode == RESULT_OK && responseCode == 0) {
					try {
						// The purchase data is a JSON string. If it cannot be parsed it is printed
						// and dropped, and nothing is credited.
						JSONObject purchaseData = new JSONObject(data.getStringExtra("INAPP_PURCHASE_DATA"));
						Log.v(TAG, "Purchase data: "+data.getStringExtra("INAPP_PURCHASE_DATA"));
						
						processPurchase(purchaseData);
					} catch(JSONException e) { e.printStackTrace(); }
				}
				
			} catch (NullPointerException ex) {
				ex.printStackTrace();
			}
			
			if(getSupportFragmentManager().findFragmentByTag("LOADING") != null) {
				getSupportFragmentManager().beginTransaction()
					.remove(getSupportFragmentManager().findFragmentByTag("LOADING"))
					.commit()
				;
			}
		}
		else {
			ParseFacebookUtils.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	public static final String ACTION_BACK_PRESSED = "ACTION_BACK_PRESSED";
	@Override
	public void onBackPressed() {
		// super.onBackPressed is never called, so Back does not close this activity by itself. The
		// local broadcast lets listening fragments decide what Back does.
		Intent i = new Intent();
		i.setAction(ACTION_BACK_PRESSED);
		LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(i);
	}
	
	/**
	 * The gates run in order, and each one shows its own dialog when it blocks: network, account
	 * status, required update, then the ad schedule. When an ad is shown, the challenge screen
	 * opens from the ad listener instead of here. The catch covers NameNotFoundException from
	 * shouldUpdate and anything else the gates throw.
	 */
	View.OnClickListener onPlayFriendClicked = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (SystemClock.elapsedRealtime() - tabMenuClickTime < 1000)
				return;
			tabMenuClickTime = SystemClock.elapsedRealtime();
			
			FlinchAnalytics.getInstance().trackEvent("Button", "Click", "Play A Friend");
			
			if(NetworkAvailable()) {
				try {
					if(canPlay()) {
						if(!shouldUpdate()) {
							if(!shouldShowInterstitial(false)) {
								proceedToPlayAFriend();
							}
						}
					}
				}
				catch (Exception e) { e.printStackTrace(); }
			}
			
			
		}
		
	};
	
	/**
	 * Works like onPlayFriendClicked with an extra location gate. Until the user has accepted the
	 * warning once, the gates run only after OK is pressed on that dialog.
	 */
	View.OnClickListener onMakeFriendClicked = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			Log.d("MAKE","onMakeFriendClicked");
			
			if (SystemClock.elapsedRealtime() - tabMenuClickTime < 1000)
				return;
			tabMenuClickTime = SystemClock.elapsedRealtime();
			
			FlinchAnalytics.getInstance().trackEvent("Button", "Click", "Make A Friend");
			
			if(NetworkAvailable()) {
				
				
				final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
				// The "exposed" flag is stored only on OK, so Cancel leaves it false and the
				// warning shows again on the next tap.
				if(!prefs.getBoolean("exposed", false)) {
					
					AlertDialog.Builder strangerDangerAlert = new AlertDialog.Builder(MainActivity.this);
					TextView tv_title = new TextView(MainActivity.this);
					tv_title.setText("Attention!");
					tv_title.setGravity(Gravity.CENTER_HORIZONTAL);
					tv_title.setTextSize(20);
					tv_title.setTypeface(null, Typeface.BOLD);
					strangerDangerAlert.setCustomTitle(tv_title);
					
					TextView tv_msg = new TextView(MainActivity.this);
					tv_msg.setGravity(Gravity.CENTER_HORIZONTAL);
					tv_msg.setText(R.string.make_friend_warn_dialog);
					strangerDangerAlert.setView(tv_msg);
					strangerDangerAlert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							prefs.edit().putBoolean("exposed", true).apply();
							
							try {
								if(canPlay()) {
									if(!shouldUpdate()) {
										if(checkLocation()) {
											if(!shouldShowInterstitial(true)) {
												proceedToMakeAFriend();
											}
										}
									}
								}
							}
							catch(Exception e) { e.printStackTrace(); }
						}
						
					});
					strangerDangerAlert.setNegativeButton("Cancel", null);
					strangerDangerAlert.create().show();
					
				}
				else {
					try {
						if(canPlay()) {
							if(!shouldUpdate()) {
								if(checkLocation()) {
									if(!shouldShowInterstitial(true)) {
										proceedToMakeAFriend();
									}
								}
							}
						}
					}
					catch(Exception e) { e.printStackTrace(); }
				}
				
			}
			
		}
		
	};
	
	/**
	 * Time of the last accepted tap, in elapsedRealtime milliseconds, shared by the four button
	 * listeners; rejected taps do not update it. Example: after a tap accepted at 5000, a tap at
	 * 5800 is dropped and one at 6000 passes.
	 */
	long tabMenuClickTime = 0;
	View.OnClickListener onLeftMenuClicked = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if (SystemClock.elapsedRealtime() - tabMenuClickTime < 1000)
				return;
			tabMenuClickTime = SystemClock.elapsedRealtime();
			
			HideSoftKeyboard();
			
			// The fragment tag holds the open/closed state: if it is present the menu is open, so
			// the button toggles it.
			if (getSupportFragmentManager().findFragmentByTag("LEFT_MENU") == null) {
				showLeftTabMenu();
			} else {
				dismissLeftTabMenu();
			}
			
		}
		
	};
	
	View.OnClickListener onCoinsClicked = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			if (SystemClock.elapsedRealtime() - tabMenuClickTime < 1000)
				return;
			tabMenuClickTime = SystemClock.elapsedRealtime();
			
			HideSoftKeyboard();
			
			if (getSupportFragmentManager().findFragmentByTag("COIN_MENU") == null) {
				showCoinMenu();
			} else {
				dismissCoinMenu();
			}
			
		}
		
	};
	
	/**
	 * Set when a side menu opens, so onOverlayClicked can ignore taps that land during the slide.
	 */
	private long menuOpenedTime = 0;
	View.OnClickListener onOverlayClicked = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Taps within 1.5 times the platform's short animation time after opening are ignored.
			// Example: with a 200 ms short time, a tap 250 ms after opening is dropped and one at
			// 300 ms closes the menu.
			if(SystemClock.elapsedRealtime() - menuOpenedTime < (getResources().getInteger(android.R.integer.config_shortAnimTime) * 1.5f))
				return;
			
			// The left menu is checked first; if neither menu is open the tap does nothing.
			if(getSupportFragmentManager().findFragmentByTag("LEFT_MENU") != null) {
				dismissLeftTabMenu();
			}
			else if(getSupportFragmentManager().findFragmentByTag("COIN_MENU") != null) {
				dismissCoinMenu();
			}
		}
		
	};
	
	
	/**
	 * Adds the challenge fragment into the button container. commitAllowingStateLoss does not
	 * throw when the activity's state has already been saved; this method is also reached from the
	 * ad listener after an interstitial closes or fails.
	 */
	protected void proceedToPlayAFriend() {
		getSupportFragmentManager()
			.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
			.add(R.id.viewMenuButtonContainer, new ChallengeFriendFragment(), "ChallengeFriendFragment")
			.commitAllowingStateLoss();
	}
	
	protected void proceedToMakeAFriend() {
		
		Intent i = new Intent(MainActivity.this, GameWaitingActivity.class);
		startActivity(i);
		overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_right);
		
	}

	
	/**
	 * Assumes a signed-in user. A disabled or suspended account is blocked with LoginAlertDialog,
	 * which is told which case applies through isDisabled.
	 */
	protected boolean canPlay() {
		FlinchUser me = FlinchUser.getCurrentUser();
		
		if(me.isDisabled() || me.isSuspended()) {
			LoginAlertDialog loginAlert = new LoginAlertDialog(MainActivity.this, me.isDisabled());
			loginAlert.show();
			return false;
		}
		else
			return true;
	}
	
	/**
	 * Counts calls to shouldShowInterstitial that get past the zero check. It is static, so the
	 * count carries across instances for the life of the process.
	 */
	private static int gamesInitiated = 0;
	/**
	 * Read from config when the class loads. The sequence needs at least one entry, because
	 * nextAdAt is initialised from index 0.
	 */
	private static final Integer[] adSequence = ConfigManager.getInstance().adSequence();
	private static int adSequenceId = 0;
	/**
	 * The value of gamesInitiated at which the next ad is due. A first entry of 0 turns ads off:
	 * nextAdAt then never grows, so shouldShowInterstitial returns false at once.
	 */
	private static int nextAdAt = adSequence[adSequenceId];
	protected static InterstitialAd nextAd;
	/**
	 * Returns true only when an ad is being shown; the caller must then not proceed, and the ad
	 * listener proceeds on close or failure. Example with sequence {2, 3}: calls at counts 0 and 1
	 * pass. At 2 an ad is due and nextAdAt becomes 2+1+3=6. Counts 3, 4 and 5 pass. At 6, nextAdAt
	 * becomes 6+1+2=9. So the entries after the first, cycling, give the number of ad-free calls
	 * between ads.
	 */
	protected boolean shouldShowInterstitial(final boolean fromMakeFriend) {
		
		if(nextAdAt == 0) {
			return false;
		}
		
		boolean shouldShow = false;
		Log.d("ADS", "Should Show Ad? Games: "+gamesInitiated+" ShowAt: "+nextAdAt);
		if(gamesInitiated >= nextAdAt) {
			// The slot is used up even when no ad is ready, so a missed ad is skipped rather than
			// retried on the next call. The modulo keeps the growing index inside the array.
			nextAdAt += 1 + adSequence[++adSequenceId % adSequence.length];
			
			if(nextAd != null && nextAd.isReady() && !nextAd.hasExpired()) {
				shouldShow = true;
				
				// This listener captures fromMakeFriend, so closing the ad, or failing to show it,
				// continues to the screen the user tapped for and then preloads the next ad.
				nextAd.setListener(new InterstitialAd.InterstitialListener() {
					
					@Override
					public void onLoaded(InterstitialAd interstitialAd) {
						Log.d("ADS", "onLoaded");
					}
					
					@Override
					public void onLoadFailed(InterstitialAd interstitialAd, InterstitialAd.InterstitialErrorStatus errorStatus) {
						Log.d("ADS", "onLoadFailed");
						
						if(fromMakeFriend)
							proceedToMakeAFriend();
						else
							proceedToPlayAFriend();
						
						loadNextAd();
						
					}
					
					@Override
					public void onShown(InterstitialAd interstitialAd) {
						Log.d("ADS", "onShown");
					}
					
					@Override
					public void onShowFailed(InterstitialAd interstitialAd, InterstitialAd.InterstitialErrorStatus errorStatus) {
						Log.d("ADS", "onShowFailed");
						
						if(fromMakeFriend)
							proceedToMakeAFriend();
						else
							proceedToPlayAFriend();
						
						loadNextAd();
					}
					
					@Override
					public void onClosed(InterstitialAd interstitialAd) {
						Log.d("ADS", "onClosed");
						
						if(fromMakeFriend)
							proceedToMakeAFriend();
						else
							proceedToPlayAFriend();
						
						loadNextAd();
					}
					
					@Override
					public void onClicked(InterstitialAd interstitialAd) {
						Log.d("ADS", "onClicked");
					}
					
					@Override
					public void onAdLeftApplication(InterstitialAd interstitialAd) {
						Log.d("ADS", "onAdLeftApplication");
					}
					
					@Override
					public void onExpired(InterstitialAd interstitialAd) {
						Log.d("ADS", "onExpired");
					}
				});
				
				try {
					Log.d("ADS", "Showing ad...");
					nextAd.show(this);
				}
				catch (MMException ex) {
					Log.e("ADS", ex.getMessage());
					
					ex.printStackTrace();
					loadNextAd();
				}
			}
			else if(nextAd == null || !nextAd.isReady()) {
				Log.e("ADS", "Ad not ready.");
			}
			else if(nextAd.hasExpired()) {
				Log.e("ADS", "Ad has expired.");
			}
		}
		// Incremented on every call that gets past the zero check, whether or not an ad was due or
		// shown.
		gamesInitiated++;
		
		return shouldShow;
	}
	
	/**
	 * Replaces the static nextAd with a new instance for the configured placement and starts
	 * loading it. This listener only logs, and reports close and click to analytics.
	 * shouldShowInterstitial checks isReady and hasExpired before using the ad.
	 */
	protected void loadNextAd() {
		try {
			Log.d("ADS", "Loading next ad...");
			nextAd = InterstitialAd.createInstance(getResources().getString(R.string.ads_placement_id));
			nextAd.setListener(new InterstitialAd.InterstitialListener() {
				
				@Override
				public void onLoaded(InterstitialAd interstitialAd) {
					Log.d("ADS", "onLoaded");
				}
				
				@Override
				public void onLoadFailed(InterstitialAd interstitialAd, InterstitialAd.InterstitialErrorStatus errorStatus) {
					Log.e("ADS", "onLoadFailed: ("+errorStatus.getErrorCode()+") "+errorStatus.getDescription());
				}
				
				@Override
				public void onShown(InterstitialAd interstitialAd) {
					Log.d("ADS", "onShown");
				}
				
				@Override
				public void onShowFailed(InterstitialAd interstitialAd, InterstitialAd.InterstitialErrorStatus errorStatus) {
					Log.d("ADS", "onShowFailed");
				}
				
				@Override
				public void onClosed(InterstitialAd interstitialAd) {
					Log.d("ADS", "onClosed");
					FlinchAnalytics.getInstance().trackEvent("Ad Results", "Cancelled");
				}
				
				@Override
				public void onClicked(InterstitialAd interstitialAd) {
					Log.d("ADS", "onClicked");
					FlinchAnalytics.getInstance().trackEvent("Ad Results", "Completed");
				}
				
				@Override
				public void onAdLeftApplication(InterstitialAd interstitialAd) {
					Log.d("ADS", "onAdLeftApplication");
				}
				
				@Override
				public void onExpired(InterstitialAd interstitialAd) {
					Log.d("ADS", "onExpired");
				}
			});
			nextAd.load(this, null);
		}
		catch(MMException ex) {
			Log.e("ADS", ex.getMessage());
			ex.printStackTrace();
		}
	}
	
	protected boolean shouldUpdate() throws PackageManager.NameNotFoundException {
		
		// ConfigManager compares the installed versionCode and decides whether it is outdated.
		// When it is, the dialog is shown and true is returned so the caller stops.
		int version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		
		if(ConfigManager.getInstance().appShouldUpdate(version)) {
			AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this);
			alert.setTitle("Flinch has gotten better!");
			alert.setMessage("Download the latest version now to see what's new.");
			alert.setNeutralButton("OK", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					try {
						// The market: URI opens the Play Store app. If nothing can handle it,
						// ActivityNotFoundException falls back to the same page in a browser.
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+MainActivity.this.getPackageName())));
					}
					catch(ActivityNotFoundException ex) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="+MainActivity.this.getPackageName())));
					}
				}
			});
			alert.show();
			return true;
		}
		else
			return false;
		
	}

	/**
	 * Handles a challenge left in the static pushChallenger by a push notification. The value is
	 * read and cleared before handling, so a later resume does not handle it twice; all of the
	 * app's notifications are then cancelled. Returns true only when there was one.
	 */
	protected boolean openingPush() {
		if(FlinchApplication.pushChallenger != null) {
			PushNotificationUtil pushUtil = new PushNotificationUtil();
			
			String challenger = FlinchApplication.pushChallenger;
			FlinchApplication.pushChallenger = null;
			pushUtil.handlePushReturnWithChallengerID(challenger, !challenger.startsWith("!!"));
			
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
			
			return true;
		}
		else
			return false;
	}
	
	/**
	 * Asks TokenManager for existing purchases and runs each one through processPurchase, the same
	 * path a fresh purchase takes. An entry that is not valid JSON is skipped without affecting
	 * the rest.
	 */
	protected void checkForPurchases() {
		TokenManager.getInstance().checkPurchases(new TokenManager.PurchaseHistoryCallback() {
			
			@Override
			public void done(ArrayList<String> purchaseData) {
				Log.v(TAG, "Existing purchases count: "+purchaseData.size());
				
				for(String data : purchaseData) {
					try {
						processPurchase(new JSONObject(data));
					}
					catch(JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	 * Reads the product and order IDs, maps the product to a bag index, consumes the purchase with
	 * TokenManager, reports the bag name, size and purchase ID to the backend, and finally adds
	 * the server's tokenChange to the local user. A failure at any step ends the flow there.
	 */
	protected void processPurchase(JSONObject purchaseData) {
		final String tempProductId, tempPurchaseId;
		
		try {
			tempProductId = purchaseData.getString("productId");
			tempPurchaseId = purchaseData.getString("orderId");
		}
		catch(JSONException exception) {
			Log.e(TAG, "No JSON data from purchase", exception);
			Crashlytics.logException(exception);
			return;
		}
		
		// in the dev environment order ids get a random suffix so they stay unique
		final String purchaseId =
			"prod".toLowerCase().equals("dev")
				? tempPurchaseId+": "+Integer.toString(Math.abs(new Random().nextInt()))
				: tempPurchaseId
		;
		
		// The SKU's position in TokenManager.getSkus() indexes the parallel BagNames and BagSize
		// arrays. Example: for the third SKU, bagType is 2, and BagNames[2] and BagSize[2] are
		// sent. An unknown SKU gives -1 and nothing is consumed.
		final int bagType = TokenManager.getSkus().indexOf(tempProductId);
		if(bagType == -1) {
			Log.d(TAG, "Bad product SKU from purchase");
			return;
		}
		
		TokenManager.getInstance().consumePurchase(purchaseData, new TokenManager.TokenCallback() {
			
			@Override
			public void done(boolean successful, String message) {
				// The user is fetched only after consumption succeeds. With no signed-in user, the
				// failure is tracked and the failure dialog shown.
				if(successful) {
					final FlinchUser me = FlinchUser.getCurrentUser();
					if(me == null) {
						FlinchAnalytics.getInstance().trackEvent("Purchase Result", "Fail No User");
						showPurchaseFailedDialog();
					}
					else {
						FlinchWeb.sendTokenPurchase(TokenManager.BagNames[bagType], TokenManager.BagSize[bagType], purchaseId, new FlinchWebParseFunctionCallback(TAG) {
							
							@Override
							public void onSuccess(HashMap returnObject) {
								AppsFlyerLib.sendTrackingWithEvent(getApplicationContext(), "in_app_purchase", TokenManager.BagNames[bagType]);
								
								FlinchAnalytics.getInstance().trackEvent("Purchase Result", "Success");
								
								// The balance is raised by the backend's tokenChange, not by
								// BagSize, so the local count follows what the server credited.
								int tokenChange = (Integer) returnObject.get("tokenChange");
								me.incrementTokens(tokenChange);
								
								// Invalidating the token icon and each of its children makes them
								// redraw with the new balance. The icon may be absent, hence the
								// null check.
								FrameLayout tokenIcon = (FrameLayout) findViewById(R.id.tokenIconView);
								if(tokenIcon != null) {
									tokenIcon.postInvalidate();
									
									for(int i = 0; i < tokenIcon.getChildCount(); i++)
										tokenIcon.getChildAt(i).postInvalidate();
								}
							}
							
							@Override
							public void onParseError(String errorString) {
								FlinchAnalytics.getInstance().trackEvent("Purchase Result", "Fail in Backend", me.getPublicUser().getObjectId());
								
								String error = "Error Token Purchase to Cloud\n"+errorString;
								Crashlytics.log(error);
								Log.d(TAG, error);
								
								showPurchaseFailedDialog();
							}
							
							@Override
							public void onException(Exception exception) {
								FlinchAnalytics.getInstance().trackEvent("Purchase Result", "Fail in Backend", me.getPublicUser().getObjectId());
								
								Crashlytics.logException(exception);
								Log.e(TAG, "Exception Token Purchase to Cloud", exception);
								
								showPurchaseFailedDialog();
							}
						});
					}
				}
				else {
					Log.v(TAG, "Could not consume purchase: " + message);
				}
			}
		});
		
	}
	
	/**
	 * Shown for a missing user and for every backend failure after the purchase was consumed.
	 */
	private void showPurchaseFailedDialog() {
		new AlertDialog.Builder(this)
			.setTitle(R.string.purchase_redemption_alert_title)
			.setMessage(R.string.purchase_redemption_alert_message)
			.setPositiveButton(android.R.string.ok, null)
			.show();
	}
	
	/**
	 * Hides the keyboard for this window using viewMainRoot's window token; the menu toggles call
	 * it before opening or closing.
	 */
	public void HideSoftKeyboard() {
		InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(findViewById(R.id.viewMainRoot).getWindowToken(), 0);
	}
	
	/**
	 * Returns false, after a dialog offering location settings, only when the user wants
	 * location-based games and both the GPS and network providers are off. Otherwise it returns
	 * true, including when only one provider is on.
	 */
	protected boolean checkLocation() {
		
		LocationManager location = (LocationManager) getSystemService(LOCATION_SERVICE);
		
		// Errors from removing the test providers are ignored, so the provider check below still
		// runs.
		try {
			location.removeTestProvider(LocationManager.GPS_PROVIDER);
			location.removeTestProvider(LocationManager.NETWORK_PROVIDER);
		}
		catch(Exception e) {}
		
		if(FlinchUser.getCurrentUser().wantsGameWithLocation()
				&& ! location.isProviderEnabled(LocationManager.GPS_PROVIDER)
				&& ! location.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			
			new AlertDialog.Builder(this)
				.setTitle("Location Services Disabled")
				.setMessage("You've indicated that you'd like to make a friend based on location, but your location services are disabled. Click \"Settings\" to go and enable your location services now.")
				.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						startActivity(i);
					}
				})
				.setNegativeButton("Cancel", null)
				.setCancelable(false)
				.show();
			
			return(false);
		}
		else
			return(true);
	}
	
	/**
	 * Returns true for any active non-mobile connection, and for mobile types in the 3G/4G group
	 * or any type not listed. 2G-class types and NETWORK_TYPE_UNKNOWN show a warning and return
	 * false. Example: an active mobile connection reporting EDGE gives false, one reporting HSPA
	 * gives true.
	 */
	protected boolean NetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(CONNECTIVITY_SERVICE);
		TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);
		
		// Needs a ConnectivityManager, a TelephonyManager and an active network; if any is
		// missing, control falls to the no-connection dialog at the end.
		if (cm != null && tm != null && cm.getActiveNetworkInfo() != null) {
			int NetworkType = cm.getActiveNetworkInfo().getType();
			
			if(NetworkType == ConnectivityManager.TYPE_MOBILE) {
				int TeleNetworkType = tm.getNetworkType();
				switch(TeleNetworkType) {
					case TelephonyManager.NETWORK_TYPE_1xRTT: // 7
					case TelephonyManager.NETWORK_TYPE_CDMA: // 4
					case TelephonyManager.NETWORK_TYPE_IDEN: // 11
					case TelephonyManager.NETWORK_TYPE_GPRS: // 1
					case TelephonyManager.NETWORK_TYPE_EDGE: // 2
					{
						AlertDialog.Builder LowConnection = new AlertDialog.Builder(this);
						TextView title = new TextView(this);
						title.setText("Attention!");
						title.setGravity(android.view.Gravity.CENTER);
						title.setTextSize(20);
						LowConnection.setCustomTitle(title);
						TextView tv_msg = new TextView(this);
						tv_msg.setGravity(Gravity.CENTER_HORIZONTAL);
						tv_msg.setText("Cellular network is not strong enough, please connect to Wifi or move to a stronger cell network.");
						tv_msg.setPadding(15, 15, 15, 15);
						LowConnection.setView(tv_msg);
						LowConnection.setNegativeButton("Ok", null);
						LowConnection.create().show();
						return(false);
					}
					case TelephonyManager.NETWORK_TYPE_UNKNOWN: // 0
					{
						AlertDialog.Builder PoorConnection = new AlertDialog.Builder(this);
						TextView title = new TextView(this);
						title.setText("Attention!");
						title.setGravity(android.view.Gravity.CENTER);
						PoorConnection.setCustomTitle(title);
						TextView tv_msg = new TextView(this);
						tv_msg.setGravity(Gravity.CENTER_HORIZONTAL);
						tv_msg.setText("Cellular network is not strong enough, please connect to Wifi or move to a stronger cell network.");
						tv_msg.setPadding(15, 15, 15, 15);
						PoorConnection.setView(tv_msg);
						PoorConnection.setNegativeButton("Ok", null);
						PoorConnection.create().show();
						
						return(false);
					}
					// default shares the 3G branch, so a mobile type not named here counts as
					// usable.
					default:
					case TelephonyManager.NETWORK_TYPE_UMTS: // 3 3G
					case TelephonyManager.NETWORK_TYPE_EVDO_0: // 5 3G
					case TelephonyManager.NETWORK_TYPE_EVDO_A: // 6 3G
					case TelephonyManager.NETWORK_TYPE_HSDPA: // 8 3G
					case TelephonyManager.NETWORK_TYPE_HSUPA: // 9 3G
					case TelephonyManager.NETWORK_TYPE_HSPA: // 10 3G
					case TelephonyManager.NETWORK_TYPE_EHRPD: // 14 3G
					case TelephonyManager.NETWORK_TYPE_EVDO_B: // 12 3G
					case TelephonyManager.NETWORK_TYPE_HSPAP: // 15 3G
					{
						return(true);
					}
					case TelephonyManager.NETWORK_TYPE_LTE: { // 13 4G
						return(true);
					}
						
				}
			}
			else
				return(true);
		}
		
		// Reached only when there is no active network or a system service is missing, because
		// every path through the switch returns first.
		new AlertDialog.Builder(this)
			.setTitle("No Connection Available")
			.setMessage("There is no connection available. Please check your device's connection and retry.")
			.setPositiveButton("Ok", null)
			.setCancelable(false)
			.show();
		
		return(false);
	}
	

	/**
	 * Records menuOpenedTime for the overlay guard and shows the overlay. It slides the sub-root
	 * and the button container right to 34% of the menu width (1080 px wide gives x 367.2) after
	 * half the slide-out duration. It then adds LeftMenuFragment under the LEFT_MENU tag that the
	 * toggles test.
	 */
	public void showLeftTabMenu() {
		menuOpenedTime = SystemClock.elapsedRealtime();
		findViewById(R.id.viewOverlay).setVisibility(View.VISIBLE);

		// slide out the subroot
		ObjectAnimator anim = ObjectAnimator.ofFloat(findViewById(R.id.viewMainSubRoot), "x", mainMenuView.getWidth() * 0.34f);
		anim.setStartDelay(getResources().getInteger(R.integer.animation_slideOut) / 2);
		anim.setDuration(getResources().getInteger(R.integer.animation_slideOut));
		anim.start();

		// slide out the menu buttons
		anim = ObjectAnimator.ofFloat(findViewById(R.id.viewMenuButtonContainer), "x", mainMenuView.getWidth() * 0.34f);
		anim.setStartDelay(getResources().getInteger(R.integer.animation_slideOut) / 2);
		anim.setDuration(getResources().getInteger(R.integer.animation_slideOut));
		anim.start();
		
		getSupportFragmentManager()
			.beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
			.add(R.id.viewMainRoot, new LeftMenuFragment(), "LEFT_MENU")
			.commit();
		
	}
	
	/**
	 * Requires the LEFT_MENU fragment to exist, which every caller checks first. The views slide
	 * back to x 0 in half the slide-out time with no delay, and the overlay hides at once rather
	 * than after the animation.
	 */
	public void dismissLeftTabMenu() {
		
		// slide the subroot back
		ObjectAnimator anim = ObjectAnimator.ofFloat(findViewById(R.id.viewMainSubRoot), "x", 0f);
		anim.setDuration(getResources().getInteger(R.integer.animation_slideOut) / 2);
		anim.start();

		// slide the menu buttons back
		anim = ObjectAnimator.ofFloat(findViewById(R.id.viewMenuButtonContainer), "x", 0f);
		anim.setDuration(getResources().getInteger(R.integer.animation_slideOut) / 2);
		anim.start();
		
		getSupportFragmentManager()
			.beginTransaction()
			.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
			.remove(getSupportFragmentManager().findFragmentByTag("LEFT_MENU"))
			.commit()
		;
		findViewById(R.id.viewOverlay).setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Same as showLeftTabMenu but slides left, to -47.5% of the menu width (1080 px gives x -513),
	 * and adds CoinMenuFragment as COIN_MENU.
	 */
	public void showCoinMenu() {
		menuOpenedTime = SystemClock.elapsedRealtime();
		findViewById(R.id.viewOverlay).setVisibility(View.VISIBLE);
		
		// slide out the subroot
		ObjectAnimator anim = ObjectAnimator.ofFloat(findViewById(R.id.viewMainSubRoot), "x", mainMenuView.getWidth() * -0.475f);
		anim.setStartDelay(getResources().getInteger(R.integer.animation_slideOut) / 2);
		anim.setDuration(getResources().getInteger(R.integer.animation_slideOut));
		anim.start();
		
		// slide out the menu buttons
		anim = ObjectAnimator.ofFloat(findViewById(R.id.viewMenuButtonContainer), "x", mainMenuView.getWidth() * -0.475f);
		anim.setStartDelay(getResources().getInteger(R.integer.animation_slideOut) / 2);
		anim.setDuration(getResources().getInteger(R.integer.animation_slideOut));
		anim.start();
		
		getSupportFragmentManager()
			.beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
			.add(R.id.viewMainRoot, new CoinMenuFragment(), "COIN_MENU")
			.commit();
		
	}
	
	/**
	 * Mirrors dismissLeftTabMenu for COIN_MENU, which must be present.
	 */
	public void dismissCoinMenu() {
		
		// slide the subroot back
		ObjectAnimator anim = ObjectAnimator.ofFloat(findViewById(R.id.viewMainSubRoot), "x", 0f);
		anim.setDuration(getResources().getInteger(R.integer.animation_slideOut) / 2);
		anim.start();
		
		// slide the menu buttons back
		anim = ObjectAnimator.ofFloat(findViewById(R.id.viewMenuButtonContainer), "x", 0f);
		anim.setDuration(getResources().getInteger(R.integer.animation_slideOut) / 2);
		anim.start();
		
		getSupportFragmentManager()
			.beginTransaction()
			.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right)
			.remove(getSupportFragmentManager().findFragmentByTag("COIN_MENU"))
			.commit()
		;
		findViewById(R.id.viewOverlay).setVisibility(View.INVISIBLE);
	}
	
}
