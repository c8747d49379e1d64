/*
 * Groups string identifiers as public constants on one class, with no behaviour of its own. Most
 * values repeat their constant's name. The last block uses upper-case constant names whose values
 * are written in a different style.
 */
package com.syrovo.Flinch.util.push;

public class FlinchNotificationConstants {
	public static final String RAFlinchShowHelpNotification = "RAFlinchShowHelpNotification";
	public static final String RAFlinchDemoCompleteNotification = "RAFlinchDemoCompleteNotification";
	public static final String RANodeMatchMadeNotification = "RANodeMatchMadeNotification";
	public static final String RAUserAlreadyInGameNotification = "RAUserAlreadyInGameNotification";
	public static final String RAAcceptedGameNotification = "RAAcceptedGameNotification";
	public static final String RAUserCancelledGameNotification = "RAUserCancelledGameNotification";
	public static final String RAOpponentIsReadyForGameNotification = "RAOpponentIsReadyForGameNotification";
	public static final String RAOpponentGameStartedNotification = "RAOpponentGameStartedNotification";
	/**
	 * This is the only value that does not spell out an identifier, and its constant name marks it
	 * as a prefix.
	 */
	public static final String RAPushNotificationIsStrangerPrefix = "!!";
	
	public static final String RACameraAccessSuccess = "RACameraAccessSuccess";
	public static final String RACameraAccessError = "RACameraAccessError";
	public static final String RAMicrophoneAccessSuccess = "RAMicrophoneAccessSuccess";
	public static final String RAMicrophoneAccessError = "RAMicrophoneAccessError";
	public static final String RAPlayAFriendAvailabilitySettingsChange = "RAPlayAFriendAvailabilitySettingsChange";
	public static final String RAFlinchRegistrationCompleteNotification = "RAFlinchRegistrationCompleteNotification";
	
	public static final String RA_ON_CONFIG_LOADED = "RAOnConfigLoaded";
	public static final String RA_ON_PRODUCTS_LOADED = "RAOnProductsLoaded";
	public static final String RA_ON_USER_IN_MENUS_POST_LAUNCH = "RAOnUserInMenusPostLaunch";
	public static final String RA_ON_USER_READY = "RAOnUserReady";
	/**
	 * The value differs from the constant's name, so match on the value and not the name.
	 */
	public static final String RA_SHOW_GENERAL_FACEBOOK_LOGIN_ERROR_ALERT = "RAShowGeneralFacebookErrorScreen";
	public static final String RA_SHOW_USER_DISABLED_SCREEN = "RAShowUserDisabledScreen";
	public static final String RA_UPDATE_LOADING_PROGRESS = "RAUpdateLoadingProgress";
	public static final String RA_USER_FLAG_SAVE_SUCCESS = "RAUserFlagSaveSuccess";
	public static final String RA_USER_FLAG_SAVE_FAILURE = "RAUserFlagSaveFailure";
}
