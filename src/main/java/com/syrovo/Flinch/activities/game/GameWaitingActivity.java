/*
 * Runs the waiting screen shown before a match. It finds either a random opponent or the friend
 * being challenged, then slides both avatars into place and starts GameActivity. onCreate sets
 * in-game presence, fills in the avatars, queues the entry animations for the first layout pass
 * and connects GameFinder. mGameFinderListener then drives the search, and for random matches it
 * may first ask the fused location API for one fix so that coordinates and a country go to
 * makeAFriend. Broadcasts received between onStart and onStop report that the opponent is ready,
 * already in a game, or has cancelled. The cancel button, the back key and most dialog buttons end
 * in goBackHome, which tears down the search, restores Available presence and returns to
 * MainActivity.
 */
package com.syrovo.Flinch.activities.game;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.LaunchActivity;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.app.FlinchApplication;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.ImageHelper;
import com.syrovo.Flinch.util.node.GameFinder;
import com.syrovo.Flinch.util.node.GameFinderListener;
import com.syrovo.Flinch.util.pubnub.GameAvailability;
import com.syrovo.Flinch.util.pubnub.PresenceManager;
import com.syrovo.Flinch.views.backgrounds.GameLoadingBackgroundArcView;
import com.syrovo.Flinch.views.widgets.CustomButton;
import com.syrovo.Flinch.views.widgets.CustomTextView;
import com.syrovo.Flinch.views.widgets.RoundedImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GameWaitingActivity extends ActionBarActivity
{

	private static final String TAG = GameWaitingActivity.class.getSimpleName();

	/**
	 * Read and cleared in onCreate: when true, the busy dialog opens right after the search
	 * starts. goBackHome also resets it, so the flag never carries over to the next waiting
	 * screen.
	 */
	public static boolean				OppInGame	= false;

	/**
	 * Null while matching a random opponent, until onGameFound assigns the matched user. Non-null
	 * from the start for a friend challenge.
	 */
	protected FlinchPublicUser			opponent;
	/**
	 * Read from the "wasInvited" intent extra and false when the extra is absent.
	 */
	protected boolean					wasInvited;
	/**
	 * Set in onGameFound and passed to GameActivity as the "conferenceId" extra.
	 */
	protected String					conferenceID;
	/**
	 * Set by the OPPONENT_READY broadcast even when this user is not ready yet.
	 */
	protected boolean					opponentReadyForGame;
	/**
	 * When true as an OPPONENT_READY broadcast arrives, the receiver sends this user's readiness
	 * back to the opponent.
	 */
	protected boolean					amIReadyForGame;

	/**
	 * Kept in a field so the one-shot layout listener can remove itself from the same observer it
	 * was added to.
	 */
	private ViewTreeObserver			vto;
	/**
	 * Lets goToGameActivity build and start the avatar transition only once, even if onGameFound
	 * fires again. It is cleared right after the animation starts.
	 */
	private boolean						goToGame	= true;

	/**
	 * Set to null by goBackHome and showOpponentAlreadyInGame, which is why callbacks check it
	 * before each use.
	 */
	private GameFinder		mGameFinder;
	/**
	 * Assigned in onConnectionSuccess: WAITING_FOR_STRANGER_NODE when there is no opponent,
	 * WAITING_FOR_FRIEND otherwise.
	 */
	private GameWaitingStatus			mGameWaitingStatus;
	/**
	 * Created only when a random match may use location. It stays null otherwise, and goBackHome
	 * sets it back to null.
	 */
	private GoogleApiClient				mGoogleApiClient;

	/**
	 * Has two outcomes. If presence is not connected, it starts LaunchActivity and sets up nothing
	 * else here. Otherwise it marks the user in-game, builds the screen, defers the animations to
	 * the first layout, and connects GameFinder in the mode chosen by whether an opponent is
	 * known.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		Log.v(TAG, "onCreate Start");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_waiting);

		FlinchAnalytics.getInstance().sendScreenView("Game Waiting Screen");

		// start LaunchActivity if we have recently been erased from memory
		if (!PresenceManager.getInstance().isConnected())
		{
			Intent i = new Intent(getApplicationContext(), LaunchActivity.class);
			// CLEAR_TASK together with NEW_TASK replaces the whole task stack with LaunchActivity,
			// so no stale activities are left behind it.
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
		else
		{
			// Presence goes to InGame before the search begins. goBackHome is the place that sets
			// it back to Available.
			FlinchApplication.isInGame = true;
			PresenceManager.getInstance().setAvailability(GameAvailability.InGame);

			// A non-null challenge target means a friend game. Null means a random match, which
			// changes the connect mode and what onConnectionSuccess does.
			opponent = FlinchApplication.userImCurrentlyChallenging;

			// The field is kept so onGameFound can disable and hide the button once a game is
			// being set up.
			cancelButton = (Button) findViewById(R.id.gameWaitingCancelButton);
			cancelButton.setOnClickListener(onCancelButtonClicked);

			wasInvited = getIntent().getBooleanExtra("wasInvited", false);

			createUserAvatar();
			// For a random match the opponent side stays empty until onGameFound supplies the
			// user.
			if (opponent != null)
				createOpponenetAvatar();

			// Shifts the players container 150 pixels up from its laid-out position.
			findViewById(R.id.layoutPlayersContainer).setTranslationY(-150);

			// bottomPanelAnimation and arcBackgroundAnimation read view heights, which are zero
			// before layout, so the animations start from the first global layout callback. The
			// listener then removes itself so later layouts do not restart them.
			vto = findViewById(android.R.id.content).getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
			{
				public void onGlobalLayout()
				{
					runGameWaitingAnimations();
					// removeGlobalOnLayoutListener is the pre-Jelly Bean name of the same call.
					// isAlive is checked because calling into a dead observer throws.
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
					{
						if (vto.isAlive())
							vto.removeGlobalOnLayoutListener(this);
					}
					else
					{
						if (vto.isAlive())
							vto.removeOnGlobalLayoutListener(this);
					}
				}
			});

			// The listener is attached before connecting, so the connection callbacks are not
			// lost.
			mGameFinder = new GameFinder();
			mGameFinder.setGameFinderListener(mGameFinderListener);
			connectToNode();

			// Checked after connectToNode, so the busy dialog cancels and detaches the search that
			// was just started.
			if (OppInGame)
			{
				OppInGame = false;
				showOpponentAlreadyInGame();
			}
			Log.v(TAG, "onCreate Finish");
		}
	}

	/**
	 * Registration here, paired with unregistration in onStop, means broadcasts are handled only
	 * while the activity is visible. The three actions match the cases in messageReceiver.
	 */
	@Override
	public void onStart()
	{
		super.onStart();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.syrovo.Flinch.intents.pubnub.OPPONENT_READY");
		filter.addAction("com.syrovo.Flinch.intents.pubnub.IN_GAME");
		filter.addAction("com.syrovo.Flinch.intents.pubnub.CANCEL_GAME");

		registerReceiver(messageReceiver, filter);

	}

	/**
	 * Back behaves exactly like Cancel, which sends a cancel to a known opponent. The listener
	 * ignores its View argument, so null is passed.
	 */
	@Override
	public void onBackPressed()
	{
		onCancelButtonClicked.onClick(null);
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		unregisterReceiver(messageReceiver);
	}


	/**
	 * Opens the GameFinder connection in random-match or friend mode. The search itself starts in
	 * onConnectionSuccess. This method is also called again to retry after a connection error or a
	 * timeout.
	 */
	protected void connectToNode()
	{
		if (opponent == null)
		{
			Log.v(TAG, "connectWithSocketIOOptions for matchmaking");
			mGameFinder.connectForMakeAFriendAsUser();
		}
		else
		{
			Log.v(TAG, "connectWithSocketIOOptions for challenge");
			mGameFinder.connectForPlayAFriendAsUser();
		}
	}

	/**
	 * Builds a client with only the LocationServices API. connectionCallbacks then requests one
	 * fix, or onConnectionFailed falls back through locationFailed.
	 */
	protected void findGameLocally()
	{
		Log.v(TAG, "Connection to Google API for location based matching...");
		mGoogleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(connectionCallbacks).addOnConnectionFailedListener(onConnectionFailed)
				.addApi(LocationServices.API).build();
		mGoogleApiClient.connect();
	}

	/**
	 * When the user prefers location-based games, asks whether to search globally instead; No goes
	 * home without sending a cancel. Otherwise it falls back quietly to makeAFriend without
	 * coordinates. If the window is already gone, the BadTokenException is only printed and no
	 * search follows.
	 */
	protected void locationFailed()
	{
		if (FlinchUser.getCurrentUser().wantsGameWithLocation())
		{
			try
			{
				new AlertDialog.Builder(GameWaitingActivity.this).setTitle("Uh oh!")
						.setMessage("We had trouble finding your location. Would you like to find a match globally instead?")
						.setPositiveButton("Yes", new AlertDialog.OnClickListener()
						{

							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								mGameFinder.makeAFriend();
							}
						}).setNegativeButton("No", new AlertDialog.OnClickListener()
						{

							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								goBackHome(false);
							}
						}).show();
			}
			catch (WindowManager.BadTokenException bte)
			{
				bte.printStackTrace();
			}
		}
		else
		{
			mGameFinder.makeAFriend();
		}
	}

	/**
	 * Stops and detaches GameFinder first, so no later callback such as onGameFound fires behind
	 * the non-cancelable dialog. OK goes home without sending a cancel.
	 */
	private void showOpponentAlreadyInGame()
	{
		if(mGameFinder != null)
		{
			mGameFinder.cancelGameFind();
			mGameFinder.setGameFinderListener(null);
			mGameFinder = null;
		}

		// Before a random opponent is matched there is no name, so generic wording is used.
		String s = opponent == null ? "your opponent" : opponent.getDisplayName();

		new AlertDialog.Builder(GameWaitingActivity.this).setTitle("Opponent is busy")
				.setMessage("Sorry, " + s + " is currently playing a game with another person.").setCancelable(false)
				.setNeutralButton("OK", new AlertDialog.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						goBackHome(false);
					}
				}).show();
	}

	/**
	 * The opponent has already left, so goBackHome is called without sending a cancel back.
	 */
	private void showOpponentCancelled()
	{
		new AlertDialog.Builder(GameWaitingActivity.this).setTitle("Game cancelled")
				.setMessage("It was over before it started. Looks like your opponent cancelled or left the game.")
				.setCancelable(false).setNeutralButton("OK", new AlertDialog.OnClickListener()
				{

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						goBackHome(false);
					}
				}).show();
	}

	/**
	 * Fills in the current user's name and location. The image loads on the first pre-draw, after
	 * layout, and the listener removes itself so the load happens once; returning true lets that
	 * frame draw.
	 */
	public void createUserAvatar()
	{

		final FlinchPublicUser currentUser = FlinchUser.getCurrentUser().getPublicUser();
		String currentUserName = currentUser.getDisplayName();
		String currentUserLocation = currentUser.getLocation();
		CustomTextView currentUserNameTextView = (CustomTextView) findViewById(R.id.currentUserName);
		CustomTextView currentUserLocationTextView = (CustomTextView) findViewById(R.id.currentUserLocation);
		currentUserNameTextView.setText(currentUserName);
		currentUserLocationTextView.setText(currentUserLocation);

		final RoundedImageView imageView = (RoundedImageView) findViewById(R.id.currentUserAvatarImage);

		imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
		{
			public boolean onPreDraw()
			{
				ImageHelper ih = new ImageHelper();
				ih.getUserImage(currentUser, imageView);
				imageView.getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});
	}

	private void updateBottomStatus(String text)
	{
		TextView settingUpText = (TextView) findViewById(R.id.settingUpMatchTextView);
		settingUpText.setText(text);
	}

	/**
	 * Reads screen positions of each avatar and its placeholder, animates each avatar by the
	 * difference so it lands on its placeholder, and starts GameActivity when the animation ends.
	 */
	private void goToGameActivity()
	{
		if (goToGame)
		{
			findViewById(R.id.currentUserAvatarImage).getX();
			findViewById(R.id.opponenetAvatarImage).getX();

			View player1Image = findViewById(R.id.currentUserAvatarImage);
			int[] player1ImageLocation = new int[2];
			player1Image.getLocationOnScreen(player1ImageLocation);

			View player2Image = findViewById(R.id.opponenetAvatarImage);
			int[] player2ImageLocation = new int[2];
			player2Image.getLocationOnScreen(player2ImageLocation);

			View player1ImagePlaceHolder = findViewById(R.id.player1AvatarPlaceHolder);
			int[] player1ImagePlaceHolderLocation = new int[2];
			player1ImagePlaceHolder.getLocationOnScreen(player1ImagePlaceHolderLocation);

			View player2ImagePlaceHolder = findViewById(R.id.player2AvatarPlaceHolder);
			int[] player2ImagePlaceHolderLocation = new int[2];
			player2ImagePlaceHolder.getLocationOnScreen(player2ImagePlaceHolderLocation);

			// The same vertical delta moves both avatars. Example: avatar top at y=800 and
			// placeholder at y=200 gives deltaY = -600, a 600-pixel move up.
			float deltaY = player1ImagePlaceHolderLocation[1] - player1ImageLocation[1];

			// Example: placeholder x=40 and avatar x=300 give -260, a move 260 pixels left.
			float player1DeltaX = player1ImagePlaceHolderLocation[0] - player1ImageLocation[0];

			float player2DeltaX = player2ImagePlaceHolderLocation[0] - player2ImageLocation[0];
			
			// Each animator is given only an end value, so it starts from the view's current
			// translation.
			ObjectAnimator player1YAnim = ObjectAnimator.ofFloat(player1Image, "translationY", deltaY);
			ObjectAnimator player1XAnim = ObjectAnimator.ofFloat(player1Image, "translationX", player1DeltaX);
			ObjectAnimator player2YAnim = ObjectAnimator.ofFloat(player2Image, "translationY", deltaY);
			ObjectAnimator player2XAnim = ObjectAnimator.ofFloat(player2Image, "translationX", player2DeltaX);

			ArrayList<Animator> anims = new ArrayList<Animator>();
			anims.add(player1YAnim);
			anims.add(player1XAnim);
			anims.add(player2YAnim);
			anims.add(player2XAnim);

			AnimatorSet anim = new AnimatorSet();
			anim.playTogether(anims);
			anim.addListener(new Animator.AnimatorListener()
			{

				@Override
				public void onAnimationStart(Animator animation)
				{

				}

				@Override
				public void onAnimationRepeat(Animator animation)
				{

				}

				@Override
				public void onAnimationEnd(Animator animation)
				{
					// Guards against starting GameActivity twice. GameFinder is disconnected first
					// so search callbacks stop once the game begins.
					if(!intentSent)
					{
						if(mGameFinder != null)
						{
							mGameFinder.disconnect();
						}
	
						Intent goToGameActivityIntent = new Intent(GameWaitingActivity.this, GameActivity.class);
						goToGameActivityIntent.putExtra("conferenceId", conferenceID);
						// Carries the gameGeoType received in onGameFound.
						goToGameActivityIntent.putExtra("gameGeoLocation", gameGeoLocation);
						goToGameActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						startActivity(goToGameActivityIntent);
						intentSent = true;
					}
				}

				@Override
				public void onAnimationCancel(Animator animation)
				{

				}
			});
			anim.start();

			goToGame = false;
		}
	}

	/**
	 * Handles the three presence actions registered in onStart.
	 */
	BroadcastReceiver messageReceiver = new BroadcastReceiver()
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();

			switch (action)
			{

				case "com.syrovo.Flinch.intents.pubnub.OPPONENT_READY":
					opponentReadyForGame = true;
					if (amIReadyForGame)
					{
						Log.v(TAG, "Opponent Ready, I'm ready, let's do this.");
						// Replies to the opponent that this user is ready, using the opponent's
						// object id.
						PresenceManager.getInstance().tellOpponentImReadyForGame(opponent.getObjectId());
					}
					break;

				case "com.syrovo.Flinch.intents.pubnub.IN_GAME":
					showOpponentAlreadyInGame();
					break;
				case "com.syrovo.Flinch.intents.pubnub.CANCEL_GAME":
					showOpponentCancelled();
					break;

			}
		}
	};

	/**
	 * Tears down in this order: cancel and detach GameFinder, disconnect the location client,
	 * clear OppInGame, send a cancel only when sendCancel is true and an opponent is known, clear
	 * the challenge target, restore Available presence, then start MainActivity. If MainActivity
	 * is already in the task, CLEAR_TOP closes the activities above it, this one included.
	 */
	private void goBackHome(boolean sendCancel)
	{
		if(mGameFinder != null)
		{
			mGameFinder.cancelGameFind();
			mGameFinder.setGameFinderListener(null);
			mGameFinder = null;
		}
		
		if(mGoogleApiClient != null)
		{
			mGoogleApiClient.disconnect();
			mGoogleApiClient = null;
		}
		
		OppInGame = false;

		if (sendCancel && opponent != null)
		{
			PresenceManager.getInstance().cancelGameWithOpponent(opponent.getObjectId());
		}

		FlinchApplication.userImCurrentlyChallenging = null;

		PresenceManager.getInstance().setAvailability(GameAvailability.Available);
		Intent i = new Intent(GameWaitingActivity.this, MainActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}

	/**
	 * All four animations start at once, and their own start delays stagger them.
	 */
	private void runGameWaitingAnimations()
	{
		bottomPanelAnimation();
		cancelButtonAnimation();
		avatarAnimations();
		arcBackgroundAnimation();
	}

	private void bottomPanelAnimation()
	{
		// Slides the panel from just below the content area up until it sits flush with the
		// bottom. Example: content height 1920 and panel height 120 move y from 1920 to 1800.
		int viewHeight = findViewById(android.R.id.content).getHeight();

		int bottomPanelHeight = findViewById(R.id.settingUpMatchTextView).getHeight();
		int bottomPanelEndPoint = viewHeight - bottomPanelHeight;

		ObjectAnimator viewAnim = ObjectAnimator.ofFloat(findViewById(R.id.settingUpMatchTextView), "y",
				new float[] { viewHeight, bottomPanelEndPoint });
		// The start delay and the duration both use the platform's medium animation time.
		viewAnim.setStartDelay(getResources().getInteger(android.R.integer.config_mediumAnimTime));
		viewAnim.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime));
		viewAnim.start();
	}

	private void cancelButtonAnimation()
	{
		CustomButton cancelButton = (CustomButton) findViewById(R.id.gameWaitingCancelButton);
		// Fades in after the medium delay, using the animator's default duration.
		ObjectAnimator cancelButtonAnimation = ObjectAnimator.ofFloat(cancelButton, View.ALPHA, new float[] { 0f, 1f });
		cancelButtonAnimation.setStartDelay(getResources().getInteger(android.R.integer.config_mediumAnimTime));

		cancelButtonAnimation.start();
	}

	private void avatarAnimations()
	{
		RoundedImageView currentUserAvatarImage = (RoundedImageView) findViewById(R.id.currentUserAvatarImage);
		ObjectAnimator currentUserAvatarImageAnimation = ObjectAnimator.ofFloat(currentUserAvatarImage, View.ALPHA,
				new float[] { 0f, 1f });

		RoundedImageView opponentAvatarImage = (RoundedImageView) findViewById(R.id.opponenetAvatarImage);
		ObjectAnimator opponentAvatarImageAnimation = ObjectAnimator.ofFloat(opponentAvatarImage, View.ALPHA,
				new float[] { 0f, 1f });

		// After the long animation delay, the opponent avatar fades in first and the current
		// user's avatar follows.
		AnimatorSet avatarImageAnimators = new AnimatorSet();
		avatarImageAnimators.setStartDelay(getResources().getInteger(android.R.integer.config_longAnimTime));
		avatarImageAnimators.play(opponentAvatarImageAnimation).before(currentUserAvatarImageAnimation);
		avatarImageAnimators.play(currentUserAvatarImageAnimation);
		avatarImageAnimators.start();

	}

	private void arcBackgroundAnimation()
	{
		GameLoadingBackgroundArcView arcBackground = (GameLoadingBackgroundArcView) findViewById(R.id.gameLoadingBackgroundArcView);

		int viewHeight = findViewById(android.R.id.content).getHeight();
		int backgroundHeight = findViewById(R.id.gameLoadingBackgroundArcView).getHeight();
		// The arc starts bottom-aligned and rises to y=0 while fading in. Example: content 1920
		// and arc 800 move y from 1120 to 0.
		int startPoint = viewHeight - backgroundHeight;

		ObjectAnimator arcBackgroundAnimation = ObjectAnimator.ofFloat(arcBackground, "y", new float[] { startPoint,
				0f });
		ObjectAnimator arcBackgroundAlphaAnimation = ObjectAnimator.ofFloat(arcBackground, View.ALPHA, new float[] { 0f, 1f });

		AnimatorSet arcBackgroundAnimations = new AnimatorSet();
		arcBackgroundAnimations.setStartDelay(getResources().getInteger(android.R.integer.config_longAnimTime));
		arcBackgroundAnimations.play(arcBackgroundAnimation).with(arcBackgroundAlphaAnimation);
		arcBackgroundAnimations.play(arcBackgroundAlphaAnimation);

		arcBackgroundAnimations.start();
	}

	// fills in the opponent's name, location and avatar
	public void createOpponenetAvatar()
	{
		// Needs a non-null opponent; onCreate and onGameFound both check for that before calling.
		// The image loads once on the first pre-draw, as in createUserAvatar.
		String opponentName = opponent.getDisplayName();
		String opponentLocation = opponent.getLocation();
		CustomTextView opponentNameTextView = (CustomTextView) findViewById(R.id.opponentName);
		CustomTextView opponentLocationTextView = (CustomTextView) findViewById(R.id.opponentLocation);
		opponentNameTextView.setText(opponentName);
		opponentLocationTextView.setText(opponentLocation);

		final RoundedImageView imageView = (RoundedImageView) findViewById(R.id.opponenetAvatarImage);

		imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
		{
			public boolean onPreDraw()
			{
				ImageHelper ih = new ImageHelper();
				ih.getUserImage(opponent, imageView);
				imageView.getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});
	}
	
	/**
	 * GAME FINDER STUFF
	 */
	
	public enum GameWaitingStatus
	{
		/**
		 * Only WAITING_FOR_STRANGER_NODE and WAITING_FOR_FRIEND are assigned in this class.
		 */
		WAITING_FOR_STRANGER_NODE,
		WAITING_FOR_STRANGER_PRESENCE,
		WAITING_FOR_STRINGER_PUSH,
		WAITING_FOR_FRIEND
	}
	
	/**
	 * Assigned in onCreate. onGameFound disables and hides it so a game being set up cannot be
	 * cancelled.
	 */
	private Button 					cancelButton;
		

	/**
	 * The geo type from onGameFound, forwarded to GameActivity.
	 */
	protected int						gameGeoLocation;
	
	/**
	 * Set once GameActivity has been started, so a repeated animation end does not start it again.
	 */
	protected boolean					intentSent;
	
	/**
	 * Asks for a single fix: interval 0, one update, any displacement. If the client is not
	 * connected by the time this runs, it reconnects instead of requesting.
	 */
	protected GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks()
	{

		@Override
		public void onConnected(Bundle connectionBundle)
		{
			Log.v(TAG, "Location API connected.");

			LocationRequest locationRequest = new LocationRequest();
			locationRequest.setInterval(0);
			locationRequest.setNumUpdates(1);
			locationRequest.setSmallestDisplacement(0);
			if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
				LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, locationRequest, locationListener);
			else if (mGoogleApiClient != null)
				mGoogleApiClient.connect();
		}

		@Override
		public void onConnectionSuspended(int cause)
		{
			Log.v(TAG, "Google API Connection suspended.");
		}
	};

	/**
	 * Any connection failure falls back through locationFailed.
	 */
	protected GoogleApiClient.OnConnectionFailedListener onConnectionFailed = new GoogleApiClient.OnConnectionFailedListener()
	{
		@Override
		public void onConnectionFailed(ConnectionResult result)
		{
			Log.v(TAG, "Google API connection failed, " + result.toString());
			locationFailed();
		}
	};

	/**
	 * Handles the one requested fix. With a location, it uses the stored public country unless the
	 * geocoder returns a first address with a country name; an IOException keeps the stored value.
	 * A null location goes to locationFailed. In both cases updates and callbacks are then removed
	 * and the client disconnected, so no second fix starts another search.
	 */
	protected LocationListener locationListener = new LocationListener()
	{
		public void onLocationChanged(Location location)
		{
			if (location != null)
			{
			    String country = FlinchUser.getCurrentUser().getPublicCountry();
			    try
	            {
	                Geocoder gcd = new Geocoder(GameWaitingActivity.this, Locale.getDefault());
	                List<Address> addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
	                if (addresses != null && addresses.size() > 0 && addresses.get(0).getCountryName() != null)
	                    country = addresses.get(0).getCountryName();
	            }
	            catch (IOException e)
	            {
	                e.printStackTrace();
	            }
			    
				if (mGameFinder != null)
				{
					// Double concatenation gives a "lat,lng" string, for example "48.8566,2.3522".
					mGameFinder.makeAFriend(location.getLatitude() + "," + location.getLongitude(), country);
				}
			}
			else
			{
				Log.v(TAG, "Last known location is null");
				locationFailed();
			}

			if (mGoogleApiClient != null && mGoogleApiClient.isConnected())
			{
				LocationServices.FusedLocationApi.removeLocationUpdates(mGoogleApiClient, locationListener);
				mGoogleApiClient.unregisterConnectionCallbacks(connectionCallbacks);
				mGoogleApiClient.unregisterConnectionFailedListener(onConnectionFailed);
				mGoogleApiClient.disconnect();
			}
		}
	};
	
	/**
	 * Runs the search lifecycle from GameFinder. Callbacks that change views or show dialogs
	 * mostly wrap that work in runOnUiThread.
	 */
	protected GameFinderListener mGameFinderListener = new GameFinderListener()
	{
		@Override
		public void onConnectionSuccess()
		{
			Log.v(TAG, "Connected to Node.");

			// Random match: uses location when the GPS or network provider is enabled, and
			// searches globally with makeAFriend() otherwise.
			if (opponent == null && mGameFinder != null)
			{
				mGameWaitingStatus = GameWaitingStatus.WAITING_FOR_STRANGER_NODE;
				LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
				try
				{
					// Any exception from removing test providers is ignored, so the provider check
					// below runs either way.
					manager.removeTestProvider(LocationManager.GPS_PROVIDER);
					manager.removeTestProvider(LocationManager.NETWORK_PROVIDER);
				}
				catch (Exception e)
				{

				}
				if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
				{
					findGameLocally();
				}
				else
					mGameFinder.makeAFriend();
			}
			else
			{
				// Friend game: searches directly for the challenged user's object id.
				mGameWaitingStatus = GameWaitingStatus.WAITING_FOR_FRIEND;

				if (mGameFinder != null)
					mGameFinder.findGameWithFriend(opponent.getObjectId());
			}
		}

		@Override
		public void onConnectionError()
		{
			// Shows no dialog if the activity is finishing. OK calls connectToNode again, and
			// onConnectionSuccess then restarts the search.
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if (!GameWaitingActivity.this.isFinishing())
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(GameWaitingActivity.this);
						builder.setTitle("We lost you...");
						builder.setMessage("We're sorry, but we lost connection to the server. Would you like to try to reconnect?");
						builder.setNegativeButton("No Thanks", new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								goBackHome(false);
							}
						});
						builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
						{
							@Override
							public void onClick(DialogInterface dialog, int which)
							{
								connectToNode();
							}
						});
						builder.show();
					}
				}
			});
		}

		@Override
		public void onVersionRejected()
		{
			// The search is cancelled before the dialog opens. OK goes home and then opens the
			// store listing.
			mGameFinder.cancelGameFind();
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					AlertDialog.Builder alert = new AlertDialog.Builder(GameWaitingActivity.this);
					alert.setTitle("Flinch has gotten better!");
					alert.setMessage("Download the latest version now to see what's new.");
					alert.setNeutralButton("OK", new DialogInterface.OnClickListener()
					{
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							goBackHome(false);
							try
							{
								// Opens the store app through the market scheme, or the web store
								// page when no app handles it. MainActivity is started first
								// either way.
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
							}
							catch (ActivityNotFoundException e)
							{
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
							}
						}
					});
					alert.show();
				}
			});
		}

		// Disables Cancel, adopts the matched user as opponent when it was a random match, and
		// stores the conference id and geo type. Only then does it call goToGameActivity, whose
		// end listener passes those values on.
		@Override
		public void onGameFound(final String conferenceId, final FlinchPublicUser oppUser, final int gameGeoType)
		{
			Log.v(TAG, "Game Found: "+conferenceId);
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					updateBottomStatus("PREPARING TO START GAME...");
					if (cancelButton != null)
					{
						cancelButton.setEnabled(false);
						cancelButton.setVisibility(View.INVISIBLE);
					}

					if (opponent == null)
					{
						// Recording the match as the challenge target lets goBackHome clear it and
						// lets a cancel reach this user.
						FlinchApplication.userImCurrentlyChallenging = oppUser;
						opponent = oppUser;
						createOpponenetAvatar();
					}
					conferenceID = conferenceId;
					gameGeoLocation = gameGeoType;

					goToGameActivity();
				}
			});
		}

		// Ticks are only logged; the screen shows no countdown.
		@Override
		public void onWaitingTick(int remainingTime)
		{
			Log.v(TAG, "Time remaining: " + remainingTime);
		}

		// For a random match it offers a retry; for a friend game only OK, which goes home. If the
		// activity window is already gone, showing the dialog throws BadTokenException, which is
		// only logged.
		@Override
		public void onWaitingTimeout()
		{
			Log.v(TAG, "Waiting timeout.");
			AlertDialog.Builder builder = new AlertDialog.Builder(GameWaitingActivity.this);
			if (opponent == null)
			{
				builder.setTitle("We couldn't find a suitable opponent for you at the moment.");
				builder.setMessage("Would you like to keep trying?");
				builder.setNegativeButton("No Thanks", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						goBackHome(false);
					}
				});
				builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Retries only while GameFinder still exists. Reconnecting runs
						// onConnectionSuccess again, including the location step.
						if(mGameFinder != null)
						{
							mGameFinder.disconnect();
							connectToNode();
						}
					}
				});
			}
			else
			{
				builder.setTitle("We couldn't connect you to your opponent.");
				builder.setMessage("Perhaps they are offline or busy playing someone else.");
				builder.setNeutralButton("OK", new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						goBackHome(false);
					}
				});
			}
			try
			{
				builder.show();
			}
			catch (WindowManager.BadTokenException e)
			{
				Log.e(TAG, "Timeout fired after activity died.");
			}
		}
		
		// The status text widens as the server moves from nearby matches to regional ones.
		@Override
	    public void onNoLocalFound()
	    {
		    Log.v(TAG, "no local match found");
		    runOnUiThread(new Runnable() 
		    {
				
				@Override
				public void run() 
				{
					updateBottomStatus("NO NEARBY MATCHES, TRYING REGIONALLY...");
				}
			});
	    }
		
		// Next step after regional: the status announces a global search.
		@Override
	    public void onNoRegionalFound() 
		{
		    Log.v(TAG, "no regional match found");
		    runOnUiThread(new Runnable() 
		    {
				
				@Override
				public void run() 
				{
					updateBottomStatus("NO REGIONAL MATCHES, TRYING GLOBALLY...");
				}
			});
	    }
		
		// Placement on the waiting list is only logged.
		@Override
	    public void onPlacedInWaitingList() 
		{
		    Log.v(TAG, "on waiting list");
	    }
	};

	/**
	 * Records the cancel event, then goes home with sendCancel true, so a known opponent is told
	 * the game is off.
	 */
	View.OnClickListener	onCancelButtonClicked	= new View.OnClickListener()
													{
														@Override
														public void onClick(View v)
														{
															FlinchAnalytics.getInstance().trackEvent("Button", "Click", "Cancel Game");
															goBackHome(true);
														}
													};
	
}
