/*
 * Keeps the current user present on PubNub and uses presence to exchange game challenges. init
 * stores the handler and context, builds a PNubClientState and connects, which subscribes to the
 * user's own "<id>_channel" and, when random challenges are allowed, to the shared make-a-friend
 * channel; each completed subscribe marks the user Available and pushes the state JSON to every
 * subscribed channel. Outgoing messages are underscore-joined strings
 * "<recipient>_<sender>_<TYPE>" published to the recipient's channel, and incoming ones are parsed
 * in handleMessageReceipt into broadcasts, push popups or replies. makeAFriend reads occupants'
 * states on the shared channel and challenges the longest-waiting eligible one. One static
 * instance holds the client, handler and state that all the callbacks share.
 */
package com.syrovo.Flinch.util.pubnub;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pubnub.api.Callback;
import com.pubnub.api.Pubnub;
import com.pubnub.api.PubnubError;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.game.GameWaitingActivity;
import com.syrovo.Flinch.app.FlinchApplication;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.FlinchWebParseFindCallback;
import com.syrovo.Flinch.util.node.GameFinder;
import com.syrovo.Flinch.util.push.PushNotificationUtil;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PresenceManager {
	/**
	 * Client handle; it is null until connect and again after disconnectFromPresence, and that is
	 * all isConnected checks.
	 */
	private Pubnub pnub;
	/**
	 * Fixed reference instant set in init; login timestamps and the matchmaking cutoff are whole
	 * seconds elapsed since it.
	 */
	private Date refDate;
	private Context appContext;
	/**
	 * Only stored and returned through its getter and setter; nothing in this class reads it.
	 */
	private String awaitingUserId;
	/**
	 * Guards against issuing a second subscribe while one is pending or live; the own-channel flag
	 * is set on connect and cleared on disconnect, error or disconnectFromPresence.
	 */
	private boolean isSubscribingToMakeAFriendChannel, isSubscribingToOwnChannel;
	/**
	 * This client's presence state, serialized and written to every subscribed channel by
	 * updateStateOnAllChannels.
	 */
	private PNubClientState state;
	private PushNotificationUtil mPushNotificationUtil;

	/**
	 * Receives connection success and every PubNubError; callbacks read it when they fire, so
	 * assignNewHandler redirects later reports.
	 */
	private PubNubHandler implementor;
	
	private static final String TAG = PresenceManager.class.getSimpleName();
	
	/**
	 * Type markers are matched by substring in handleMessageReceipt, so the order of its checks
	 * decides which one wins when a message contains more than one.
	 */
	private final String MAKE_A_FRIEND_CHANNEL = "PlayAFriendChannel",
			ALREADY_IN_GAME_MESSAGE_BODY = "alreadyInGame", MAKE_A_FRIEND_MESSAGE_TYPE = "MAKE-A-FRIEND",
			PLAY_A_FRIEND_MESSAGE_TYPE = "PLAY-A-FRIEND", CANCEL_GAME_MESSAGE_TYPE = "CANCEL-GAME",
			OPPONENT_READY_MESSAGE_TYPE = "OPPONENT-READY", OPPONENTS_GAME_STARTED_MESSAGE_TYPE = "OPPONENTS-GAME-STARTED",
			ACCOUNT_DISABLED_MESSAGE_TYPE = "ACCOUNT_DISABLED", ACCOUNT_SUSPENDED_MESSAGE_TYPE = "ACCOUNT_SUSPENDED";
	
	/**
	 * Eagerly created singleton; the constructor is still public, so other instances with separate
	 * state can exist.
	 */
	private static PresenceManager instance = new PresenceManager();
	
	public static PresenceManager getInstance() {
		return instance;
	}

	public PresenceManager() {}
	
	public boolean isConnected() {
		boolean connected = false;
		
		if(pnub != null) {
			connected = true;
		}
		
		return connected;
	}
	
	/**
	 * Must run before the other calls: it sets the handler, context and state that connect and all
	 * callbacks use, and state has to exist before a subscribe completes because connectCallback
	 * writes to it.
	 */
	public void init(Context context, PubNubHandler activityImplement) {
		Log.d(TAG, "Initializing pubnub...");
		
		implementor = activityImplement;
		appContext = context;
		state = new PNubClientState();
		mPushNotificationUtil = new PushNotificationUtil();

		Calendar cal = Calendar.getInstance();
		cal.set(2001, 1, 1, 0, 0, 0);

		refDate = cal.getTime();

		connect();
	}
	
	/**
	 * Swaps the receiver of later connection and error reports without touching subscriptions.
	 */
	public void assignNewHandler(PubNubHandler newHandler) {
		implementor = newHandler;
	}
	
	/**
	 * Uses the current user's object id as the PubNub UUID, which is what other clients see in
	 * presence lists and compare in doMatchmaking. Any exception during setup or subscribing
	 * reports ConnectionRefused instead of pubNubConnected.
	 */
	private void connect () {
		Log.d(TAG, "connectWithSocketIOOptions()");

		try {
			pnub = new Pubnub(appContext.getString(R.string.pn_publish_key), appContext.getString(R.string.pn_subscribe_key));
			pnub.setUUID(FlinchUser.getCurrentUser().getPublicUser().getObjectId());
			// Presence heartbeat setting for the PubNub client.
			pnub.setHeartbeat(20);
			placeUserInProperChannels();
			implementor.pubNubConnected();
		}
		catch (Exception ex)
		{
			Log.e(TAG, ex.toString());
			implementor.pubNubError(PubNubError.ConnectionRefused);
		}
	}
	
	/**
	 * The personal channel is always joined; the shared matchmaking channel only when the user
	 * allows random challenges, so users who don't never appear in makeAFriend's occupant list.
	 */
	private void placeUserInProperChannels() {
		Log.d(TAG, "placeUserInProperChannel()");

		suscribeToPersonalChannel();

		if (FlinchUser.getCurrentUser().getAllowRandomChallenge())
			suscribeToMakeAFriendChannel();
	}
	
	private void suscribeToPersonalChannel() {
		// Subscribes only when no subscribe is pending and the channel is not already in the
		// client's list, so repeated calls do not stack callbacks.
		List<String> channels = Arrays.asList(pnub.getSubscribedChannelsArray());
		if (!isSubscribingToOwnChannel && !channels.contains(channelNameForUser(FlinchUser.getCurrentUser().getPublicUser().getObjectId())))
		{
			try
			{
				pnub.subscribe(channelNameForUser(FlinchUser.getCurrentUser().getPublicUser().getObjectId()), new Callback() {
					@Override
					public void successCallback(String channel, Object message, String timetoken) {
						super.successCallback(channel, message);
						Log.v("PubNub", "Message in " + channel + ": " + message.getClass() + " " + message.toString());
						// Payloads are cast to String; every publish in this class sends a plain
						// string.
						handleMessageReceipt(channel, (String) message, timetoken);
					}
					
					@Override
					public void connectCallback(String channel, Object message) {
						super.connectCallback(channel, message);
						isSubscribingToOwnChannel = true;
						Log.v("PubNub", "Subscribed to " + channel + ": " + message.getClass() + " " + message.toString());
						// Being subscribed makes the user Available and republishes state so
						// matchmakers can see it.
						state.setAvailability(GameAvailability.Available);
						updateStateOnAllChannels();
					}
					
					@Override
					public void disconnectCallback(String channel, Object message) {
						super.disconnectCallback(channel, message);
						isSubscribingToOwnChannel = false;
					}
					
					@Override
					public void errorCallback(String channel, PubnubError error) {
						super.errorCallback(channel, error);
						isSubscribingToOwnChannel = false;
						// An asynchronous subscribe failure is reported the same way as a
						// synchronous exception below.
						implementor.pubNubError(PubNubError.SubscribeToChannelFailed);
					}
				});
			} 
			catch (Exception ex)
			{
				Log.e(TAG, ex.toString());
				implementor.pubNubError(PubNubError.SubscribeToChannelFailed);
			}
		}
	}
	
	private void suscribeToMakeAFriendChannel() {
		List<String> channels = Arrays.asList(pnub.getSubscribedChannelsArray());
		if (!isSubscribingToMakeAFriendChannel && !channels.contains(MAKE_A_FRIEND_CHANNEL))
		{
			try 
			{
				pnub.subscribe(MAKE_A_FRIEND_CHANNEL, new Callback() {
					@Override
					public void successCallback(String channel, Object message, String timetoken) {
						super.successCallback(channel, message, timetoken);
						Log.v("PubNub", "Message in " + channel + ": " + message.getClass() + " " + message.toString());
						handleMessageReceipt(channel, (String) message, timetoken);
					}
					
					@Override
					public void connectCallback(String channel, Object message) {
						super.connectCallback(channel, message);
						isSubscribingToMakeAFriendChannel = false;
						Log.v("PubNub", "Subscribed to " + channel + ": " + message.getClass() + " " + message.toString());
						state.setAvailability(GameAvailability.Available);
						updateStateOnAllChannels();
					}
					
					@Override
					public void disconnectCallback(String channel, Object message) {
						super.disconnectCallback(channel, message);
						isSubscribingToMakeAFriendChannel = false;
					}
					
					@Override
					public void errorCallback(String channel, PubnubError error) {
						super.errorCallback(channel, error);
						isSubscribingToMakeAFriendChannel = false;
						implementor.pubNubError(PubNubError.SubscribeToChannelFailed);
					}
				});				
			} 
			catch (Exception ex)
			{
				Log.e(TAG, ex.toString());
				implementor.pubNubError(PubNubError.SubscribeToChannelFailed);
			}
		}
	}
	
	/**
	 * Leaves the shared matchmaking channel so later makeAFriend searches by others no longer list
	 * this user.
	 */
	public void removeUserFromMakeAFriendChannel() {
		pnub.unsubscribe(MAKE_A_FRIEND_CHANNEL);
	}
	
	/**
	 * Afterwards pnub is null, so isConnected returns false and the other public methods that use
	 * pnub must not run until init is called again.
	 */
	public void disconnectFromPresence() {
		pnub.unsubscribeAllChannels();
		pnub.shutdown();
		isSubscribingToOwnChannel = false;
		pnub = null;
	}
	
	/**
	 * Asks PubNub which channels the client id is present in and reports true when that list is
	 * non-empty; a malformed response or a request error reports false, the latter also raising
	 * PresenceError.
	 */
	public void isClientConnected(String clientID, final SuccessCallback callback) {
		pnub.whereNow(clientID, new Callback() {
			@Override
			public void successCallback(String channel, Object message) {
				super.successCallback(channel, message);
				Log.v("PubNub", "WHERE_NOW SUCCESS: " + channel + " " + message.getClass() + " " + message.toString());
				JSONObject object = (JSONObject) message;
				try {
					if(object.getJSONArray("channels").length() > 0) {
						callback.done(true);						
					} else {
						callback.done(false);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					callback.done(false);
				}
			}
			
			@Override
			public void errorCallback(String channel, PubnubError error) {
				super.errorCallback(channel, error);
				implementor.pubNubError(PubNubError.PresenceError);
				callback.done(false);
			}
		});
	}
	
	private boolean isAlreadyInGameMessage(String message) {
		return isMessage(message, ALREADY_IN_GAME_MESSAGE_BODY);
	}
	
	private boolean isMessageOfTypeCancelGame(String message) {
		return isMessage(message, CANCEL_GAME_MESSAGE_TYPE);
	}
	
	private boolean isMessageOfTypeOpponentReadyForGame(String message) {
		return isMessage(message, OPPONENT_READY_MESSAGE_TYPE);
	}
	
	private boolean isMessageOfTypeOpponentStartedGame(String message) {
		return isMessage(message, OPPONENTS_GAME_STARTED_MESSAGE_TYPE);
	}
	
	private boolean isMessageOfTypeAccountDisabled(String message) {
		return isMessage(message, ACCOUNT_DISABLED_MESSAGE_TYPE) || isMessage(message, ACCOUNT_SUSPENDED_MESSAGE_TYPE);
	}
	
	private boolean isMessage(String message, String messageType) {
		boolean isThisMessageOfType = false;
		
		if(messageType != null && message.contains(messageType)) {
			isThisMessageOfType = true;
		}
		
		return isThisMessageOfType;
	}

	/**
	 * Challenges a user only if someone occupies their personal channel. Example: objectId abc, my
	 * id xyz and isFriend true publish abc_xyz_PLAY-A-FRIEND to abc_channel. callback gets true
	 * only after the publish succeeds; zero occupancy, bad JSON or either request failing give
	 * false.
	 */
	public void sendPresenceChallengeToID(final String objectId, final boolean isFriend, final SuccessCallback callback) {
		final String potentialOpponentChannel = channelNameForUser(objectId);
		pnub.hereNow(potentialOpponentChannel, new Callback() {
			@Override
			public void successCallback(String channel, Object message) {
				super.successCallback(channel, message);
				Log.v("PubNub", "HERE_NOW SUCCESS: " + message.toString());
				JSONObject object = (JSONObject) message;
				try {
					if(object.getInt("occupancy") > 0) {
						String messageType = isFriend ? PLAY_A_FRIEND_MESSAGE_TYPE : MAKE_A_FRIEND_MESSAGE_TYPE;
						String messageBody = objectId + "_" + FlinchUser.getCurrentUser().getPublicUser().getObjectId() + "_" + messageType;
						pnub.publish(potentialOpponentChannel, messageBody, new Callback() {
							@Override
							public void successCallback(String channel, Object message) {
								super.successCallback(channel, message);
								Log.v("PubNub", "Message Sent: " + message.toString());
								callback.done(true);
							}
							
							@Override
							public void errorCallback(String channel, PubnubError error) {
								super.errorCallback(channel, error);
								callback.done(false);
							}
						});
					} else {
						callback.done(false);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					callback.done(false);
				}
			}
			
			@Override
			public void errorCallback(String channel, PubnubError error) {
				super.errorCallback(channel, error);
				implementor.pubNubError(PubNubError.PresenceError);
				callback.done(false);
			}
		});
	}
	
	public void tellOpponentImReadyForGame(String opponentId) {
		sendMessageOfType(OPPONENT_READY_MESSAGE_TYPE, opponentId);
	}
	
	public void tellOpponentMyGameHasStarter(String opponentId) {
		sendMessageOfType(OPPONENTS_GAME_STARTED_MESSAGE_TYPE, opponentId);
	}
	
	public void cancelGameWithOpponent(String opponentId) {
		sendMessageOfType(CANCEL_GAME_MESSAGE_TYPE, opponentId);
	}
	
	/**
	 * Fire-and-forget: the empty callback means send failures are not reported to anyone.
	 */
	private void sendMessageOfType(String messageType, String toRecipientId) {
		final String recipientChannel = channelNameForUser(toRecipientId);
		final String message = toRecipientId + "_" + FlinchUser.getCurrentUser().getPublicUser().getObjectId() + "_" + messageType;
		Log.v("PresenceManager", "Send Message: " + message);
		pnub.publish(recipientChannel, message, new Callback(){});
	}
	
	// Make-A-Friend matchmaking
	public void makeAFriend(final MatchCallback callback) {
		// Requests occupant details for the shared channel; the response's uuids array holds
		// objects with uuid and state, which doMatchmaking filters.
		pnub.hereNow(MAKE_A_FRIEND_CHANNEL, true, true, new Callback() {
			@Override
			public void successCallback(String channel, Object message) {
				super.successCallback(channel, message);
				Log.v("PubNub", channel + " " + message.toString());
				JSONObject object = (JSONObject) message;
				try {
					JSONArray participants = object.getJSONArray("uuids");
					doMatchmaking(participants, callback);
				} catch (JSONException e) {
					e.printStackTrace();
					callback.done(false, null);
				}
			}
			
			@Override
			public void errorCallback(String channel, PubnubError error) {
				super.errorCallback(channel, error);
				Log.v("PubNub", channel + " ERROR: " + error.toString());
				callback.done(false, null);
			}
		});
	}
	
	/**
	 * Picks the eligible occupant with the smallest login timestamp, the one waiting longest since
	 * their last timestamp update. The cutoff starts at now in seconds since refDate and drops to
	 * each chosen timestamp, so a later candidate wins only with a strictly smaller one. Example:
	 * A at 100 then B at 50 sets the cutoff to 100, then selects B; a tie keeps the first.
	 */
	private void doMatchmaking(JSONArray participants, final MatchCallback callback) {
		String userId = null;
		long availabilityInterval = (new Date().getTime() - refDate.getTime()) / 1000;
		PNubClientState tempState;
		String tempUserId;
		
		for (int i = 0; i < participants.length(); i++) {
			try {
				tempUserId = participants.getJSONObject(i).getString("uuid");
				// A state that fails to parse falls back to this user's own defaults with Offline
				// availability, so that entry is rejected by the Available check.
				tempState = new PNubClientState(participants.getJSONObject(i).getJSONObject("state"));
			} catch (JSONException e) {
				e.printStackTrace();
				continue;
			}

			// Excludes this user, cross-age pairings, anyone either side has blocked and anyone
			// not Available.
			if(	!tempUserId.equals(FlinchUser.getCurrentUser().getPublicUser().getObjectId()) &&
				isOpponentAgeAppropriate(tempState.getAge()) &&
				!isUserBlocked(tempUserId) && 
				!isUserBlockingMe(tempState.getBlockedUsers()) && 
				tempState.getLoginTimestamp() < availabilityInterval && 
				tempState.getAvailability() == GameAvailability.Available) {
					// lets do matchmaking
					userId = tempUserId;
					availabilityInterval = tempState.getLoginTimestamp();
			}
		}
		
		final String returnId = userId;
		if(returnId != null) {
			// The winner still has to pass the occupancy check and publish in
			// sendPresenceChallengeToID; failure there reports no match rather than trying the
			// next candidate.
			sendPresenceChallengeToID(returnId, false, new SuccessCallback() {
				@Override
				public void done(boolean success) {
					if(success) {
						callback.done(true, returnId);						
					} else {
						callback.done(false, null);
					}
				}
			});
		} else {
			callback.done(false, null);
		}
	}
	
	/**
	 * The reply body is <opponent>_alreadyInGame, with no sender or type segment.
	 */
	private void sendAlreadyInGameMessage(String opponentId) {
		final String opponentChannel = channelNameForUser(opponentId);
		final String messageBody = opponentId + "_" + ALREADY_IN_GAME_MESSAGE_BODY;
		pnub.publish(opponentChannel, messageBody, new Callback(){});
	}
	
	/**
	 * Parses <recipient>_<sender>_<TYPE>, where index 1 is the sender. Checks run in order:
	 * cancel, already-in-game, ready, started, disabled or suspended, and then any message naming
	 * this user is treated as a challenge.
	 */
	private void handleMessageReceipt(String channel, String message, String timetoken) {
		boolean alreadyChallengingSender = true;
		String[] ids = message.split("_");
		// Fewer than two segments leaves no sender to read.
		if (ids.length < 2) {
			Log.w(TAG, "Ignoring malformed message: " + message);
			return;
		}
		// For an already-in-game reply this holds the literal body text, but that branch doesn't
		// use it.
		String senderId = ids[1];
		
		Log.d(TAG, "Message received: " + message);
		
		if(isMessageOfTypeCancelGame(message)) {
			// A cancel is broadcast when this user is not challenging anyone or when it comes from
			// the user being challenged; cancels from others are dropped.
			if(FlinchApplication.userImCurrentlyChallenging == null || senderId.equals(FlinchApplication.userImCurrentlyChallenging.getObjectId())) {
				Intent i = new Intent();
				i.setAction("com.syrovo.Flinch.intents.pubnub.CANCEL_GAME");
				appContext.sendBroadcast(i);
			}
		} else if (isAlreadyInGameMessage(message)) {
			GameWaitingActivity.OppInGame = true;
			Intent i = new Intent();
			i.setAction("com.syrovo.Flinch.intents.pubnub.IN_GAME");
			appContext.sendBroadcast(i);
		} else if (isMessageOfTypeOpponentReadyForGame(message)) {
			Intent i = new Intent();
			i.setAction("com.syrovo.Flinch.intents.pubnub.OPPONENT_READY");
			appContext.sendBroadcast(i);
		} else if (isMessageOfTypeOpponentStartedGame(message)) {
			Intent i = new Intent();
			i.setAction("com.syrovo.Flinch.intents.pubnub.OPPONENT_GAME_STARTED");
			appContext.sendBroadcast(i);
		} else if (isMessageOfTypeAccountDisabled(message)) {
			// account has been disabled - refetch account
			FlinchUser.getCurrentUser().fetchInBackground();
		} else if (message.contains(FlinchUser.getCurrentUser().getPublicUser().getObjectId())) {
			// Anything else that mentions this user's id is a challenge; PLAY-A-FRIEND marks a
			// friend challenge, otherwise it is a random one.
			boolean isFriend = message.contains(PLAY_A_FRIEND_MESSAGE_TYPE);

			// Ignores messages this user sent.
			if (!senderId.equals(FlinchUser.getCurrentUser().getPublicUser().getObjectId())) {
				// Trimmed, case-insensitive comparison with the user this client is challenging; a
				// match lets the challenge through even while in a game.
				alreadyChallengingSender = 
					FlinchApplication.userImCurrentlyChallenging != null && 
					FlinchApplication.userImCurrentlyChallenging.getObjectId().trim().equalsIgnoreCase(senderId.trim());
				
				// Blocked senders, and senders other than the current opponent while in a game,
				// get an already-in-game reply.
				if(!isUserBlocked(senderId) && (!FlinchApplication.isInGame || alreadyChallengingSender)) {
					// A challenge from the exact user already being challenged is not surfaced
					// again.
					if(FlinchApplication.userImCurrentlyChallenging == null || !senderId.equals(FlinchApplication.userImCurrentlyChallenging.getObjectId()))
					{
						if (!mPushNotificationUtil.getIsShowingPopup() && !FlinchApplication.isSharing && !FlinchApplication.isInGame) {
							if (FlinchApplication.isActiveTask()) {
								Intent i = new Intent();
								i.setAction("com.syrovo.Flinch.intents.pubnub.CHALLENGED");
								// Random (non-friend) challenges are marked by prefixing the
								// challenger id in the broadcast extra with !!.
								if (!isFriend)
									senderId = "!!" + senderId;
								i.putExtra("challenger", senderId);
								appContext.sendBroadcast(i);
							} else {
								// When the app isn't the active task, the challenge goes to the
								// push helper instead of a broadcast.
								mPushNotificationUtil.handlePushReturnWithChallengerID(senderId, isFriend);
							}

							// Raising this user's timestamp places them behind longer-waiting
							// players in other clients' matchmaking.
							updateAvailabilityTimestamp();
						}
					}
				} else {
					sendAlreadyInGameMessage(senderId);
				}
			}
		}
	}

	public void handlePushReturnWithChallengerID(String senderId, boolean isFriend) {
		mPushNotificationUtil.handlePushReturnWithChallengerID(senderId, isFriend);
	}

	public String getAwaitingUserId() {
		return awaitingUserId;
	}

	public void setAwaitingUserId(String awaitingUserId) {
		this.awaitingUserId = awaitingUserId;
	}
	
	/**
	 * Personal channel naming, which sender and receiver must share; for example abc becomes
	 * abc_channel.
	 */
	private String channelNameForUser(String userId) {		
		return userId + "_channel";
	}
	
	/**
	 * Public way to change availability; the state is republished to all subscribed channels at
	 * once.
	 */
	public void setAvailability(GameAvailability avail) {
		state.setAvailability(avail);
		updateStateOnAllChannels();
	}
	
	private void updateAvailabilityTimestamp() {
		Date now = new Date();
		state.setLoginTimestamp((now.getTime() - refDate.getTime()) / 1000);
		updateStateOnAllChannels();
	}
	
	/**
	 * Writes state only after the blocked-users fetch succeeds; the returned list is not read,
	 * since toJson builds the blocked CSV from getBlockedUserIds. The same state JSON goes to each
	 * subscribed channel under this client's UUID, and fetch errors only log, leaving the old
	 * remote state in place.
	 */
	private void updateStateOnAllChannels() {
		FlinchUser.getCurrentUser().getBlockedUsersAsync(new FlinchWebParseFindCallback<FlinchPublicUser>(TAG) {

			@Override
			public void onParseError(String errorString) {
				Log.d(TAG, "Parse Error getting blocked users\n" + errorString);
			}

			@Override
			public void onSuccess(List<FlinchPublicUser> returnObject) {
				try {
					if(pnub != null && pnub.getSubscribedChannelsArray() != null && state != null) {
						for(String channel : pnub.getSubscribedChannelsArray()) {
							JSONObject jsonState = state.toJson();
							pnub.setState(channel, pnub.getUUID(), jsonState, null);
						}
					}
				} catch (JSONException e) {
					Log.e(TAG, "JSON Exception setting state to pubnub " + e.toString(), e);
				}
			}

			@Override
			public void onException(Exception exception) {
				Log.e(TAG, "Exception getting Blocked Users", exception);
			}
		});
	}
	
	/**
	 * Both must be under 18 or both 18 and over, so a 17-year-old against an 18-year-old is
	 * rejected.
	 */
	private boolean isOpponentAgeAppropriate(int opponentAge) {
		boolean canPlay = false;
		int myAge = GameFinder.CalculateUsersAge(FlinchUser.getCurrentUser());

		if((myAge < 18 && opponentAge < 18) || (myAge >= 18 && opponentAge >= 18)) {
			canPlay = true;
		}
		
		return canPlay;
	}
	
	/**
	 * Substring test of this user's id against the other client's comma-separated blocked list; a
	 * null list means not blocked.
	 */
	private boolean isUserBlockingMe(String blockedUsers) {
		boolean isBlocked = false;
		
		if(blockedUsers != null && blockedUsers.contains(FlinchUser.getCurrentUser().getPublicUser().getObjectId())) {
			isBlocked = true;
		}
		
		return isBlocked;
	}
	
	private boolean isUserBlocked(String otherUserId) {
		return FlinchUser.getCurrentUser().isUserBlocked(otherUserId);
	}
	
	/**
	 * Presence state shared with other clients through setState and read back from hereNow
	 * results. The no-argument form describes the current user; the JSON form describes another
	 * occupant.
	 */
	private class PNubClientState {
		private GameAvailability availability;
		private long loginTimestamp;
		private String userId;
		private int age;
		private String blockedUsers;
		
		/**
		 * Starts Offline with timestamp zero; blockedUsers stays null here because toJson
		 * recomputes it.
		 */
		public PNubClientState() {
			availability = GameAvailability.Offline;
			loginTimestamp = 0;
			userId = FlinchUser.getCurrentUser().getPublicUser().getObjectId();
			age = calculateUsersAge();
		}
		
		public PNubClientState(JSONObject csAsJson) {
			try {
				// The stored integer indexes GameAvailability.values(); an out-of-range index or
				// any missing key throws, and the whole object falls back to setDefaults.
				availability = GameAvailability.values()[csAsJson.getInt("availabilityStatus")];
				loginTimestamp = csAsJson.getLong("loginTimestamp");
				userId = csAsJson.getString("userId");
				age = csAsJson.getInt("age");
				blockedUsers = csAsJson.getString("blockedUsers");
			} catch (Exception e) {
				Log.e(TAG, e.toString());
				setDefaults();
			}
		}
		
		/**
		 * Whole years between birthdate and today, minus one if today's day of year comes before
		 * the birth day; it returns 18 when there is no current user. Example: born on day 200 of
		 * 2000 and checked on day 100 of 2020 gives 19.
		 */
		private int calculateUsersAge() {
			Calendar today = Calendar.getInstance();
	        Calendar dob = Calendar.getInstance();
	        int age = 18;
			if(FlinchUser.getCurrentUser() != null) {
		        dob.setTime(FlinchUser.getCurrentUser().getBirthdate()); 
		        age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR); 
		        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR))
		            age--; 
			}
	        return age;
		}
		
		/**
		 * Comma-joined ids with no trailing comma; an empty string when the list is null or empty.
		 */
		private String blockedUsersAsCSV() {
			List<String> blockedUserIds = FlinchUser.getCurrentUser().getBlockedUserIds();
			
			StringBuilder csvList = new StringBuilder();
			if(blockedUserIds != null) {
				for (int x = 0; x < blockedUserIds.size(); x++) {
			        csvList.append(blockedUserIds.get(x));
			        if (x != blockedUserIds.size() - 1) {
			            csvList.append(',');
			        }
			    }				
			}
		    
		    return csvList.toString();
		}
		
		/**
		 * Keys here must match those read by the JSON constructor. Blocked users are recomputed on
		 * each call rather than taken from the field.
		 */
		public JSONObject toJson() throws JSONException {
			JSONObject json = new JSONObject();
			
			json.put("availabilityStatus", availability.getValue());
			json.put("loginTimestamp", loginTimestamp);
			json.put("userId", userId);
			json.put("age", age);
			json.put("blockedUsers", blockedUsersAsCSV());
			
			return json;
		}
		
		/**
		 * Defaults are this user's own values with Offline availability and timestamp zero.
		 */
		private void setDefaults() {
			availability = GameAvailability.Offline;
			loginTimestamp = 0;
			userId = FlinchUser.getCurrentUser().getPublicUser().getObjectId();
			age = calculateUsersAge();
			blockedUsers = blockedUsersAsCSV();
		}

		public GameAvailability getAvailability() {
			return availability;
		}

		public void setAvailability(GameAvailability availability) {
			this.availability = availability;
		}

		public long getLoginTimestamp() {
			return loginTimestamp;
		}

		public void setLoginTimestamp(long loginTimestamp) {
			this.loginTimestamp = loginTimestamp;
		}

		public String getUserId() {
			return userId;
		}
		
		public int getAge() {
			return age;
		}
		
		public String getBlockedUsers() {
			return blockedUsers;
		}
	}
	
	/**
	 * Callback for return of Success / Failure
	 */
	public interface SuccessCallback {
		public void done(boolean success);
	}
	
	/**
	 * Callback for return of a Success / Failure and a User Id
	 */
	public interface MatchCallback {
		public void done(boolean success, String userId);
	}
}
