package com.syrovo.Flinch.util.pubnub;

/**
 * These are action strings, and receivers match them exactly. Changing a value stops delivery
 * unless every sender and receiver uses the new string. Each value must stay unique so that
 * broadcasts are not confused.
 */
public class PresenceIntents {

    /** Indicates the presence and channel activity service has connected */
    public static final String CONNECTED	= "com.syrovo.Flinch.intents.pubnub.CONNECTED";

    /** Indicates the presence and channel activity service has disconnected */
    public static final String DISCONNECTED	= "com.syrovo.Flinch.intents.pubnub.DISCONNECTED";

    /** Indicates that another user is challenging you */
    public static final String CHALLENGED	= "com.syrovo.Flinch.intents.pubnub.CHALLENGED";

    /** Indicates that another user is in the channel */
    public static final String IN_CHANNEL	= "com.syrovo.Flinch.intents.pubnub.IN_CHANNEL";

    /** Indicates that a user has challenged you and you are in a game */
    public static final String IN_GAME		= "com.syrovo.Flinch.intents.pubnub.IN_GAME";

    /** Indicates that you are in a game and the opponent has challenged you*/
    public static final String CANCEL_GAME 	= "com.syrovo.Flinch.intents.pubnub.CANCEL_GAME";

    /** Defines the state of the opponent playing a game */
    public static final String OPPONENT_GAME_STARTED = "com.syrovo.Flinch.intents.pubnub.OPPONENT_GAME_STARTED";

    /** Defines if the opponent is ready to play a game */
    public static final String OPPONENT_READY = "com.syrovo.Flinch.intents.pubnub.OPPONENT_READY";

    /** Notifies the user that their friend request has been accepted */
    public static final String MAKE_A_FRIEND = "com.syrovo.Flinch.intents.pubnub.MAKE_A_FRIEND";

    /** Notifies the user that their friend accepted their game request*/
    public static final String PLAY_A_FRIEND = "com.syrovo.Flinch.intents.pubnub.PLAY_A_FRIEND";

    public static final String ACCOUNT_DISABLED = "com.syrovo.Flinch.intents.pubnub.ACCOUNT_DISABLED";

}
