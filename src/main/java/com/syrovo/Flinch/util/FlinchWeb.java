package com.syrovo.Flinch.util;

import android.app.Activity;
import android.os.AsyncTask;

import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseQuery;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.model.FlinchGame;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.model.UserGameResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;

/**
 * Abstraction layer around parse cloud functions
 */
public class FlinchWeb {

  //region Static String Fields
  private static final String VERSION = "1.6.0";
  /**
   * Every dispatcher call goes to this one cloud function. The server method name, the client
   * VERSION and that method's own params travel under the three keys below.
   */
  private static final String CLOUD_POINT_DISPATCHER = "FlinchDispatcher";
  private static final String DISPATCHER_PARAM_KEY_VERSION_NUMBER = "versionNumber";
  private static final String DISPATCHER_PARAM_KEY_METHOD_NAME = "methodName";
  private static final String DISPATCHER_PARAM_KEY_METHOD_PARAMS = "methodParams";

  //region Depricated Flinch Web Methods
  /**
   * @deprecated  This Method has been deprecated
   * Key to pass to cloud function call to indicate server method to run.
   * Also its function name
   */
  @Deprecated
  private static final String DISPATCHER_FUNCTION_CHECK_LOGIN = "checkLogin";
  /**
   * @deprecated  This Method has been deprecated
   * Key to pass to cloud function call to indicate server method to run.
   * Also its function name
   */
  @Deprecated
  private static final String DISPATCHER_FUNCTION_SET_FLAG = "setFlag";
  /**
   * @deprecated  This Method has been deprecated
   * Key to pass to cloud function call to indicate server method to run.
   * Also its function name
   */
  @Deprecated
  private static final String DISPATCHER_FUNCTION_GET_USER_BY_SEARCHNAME = "getFlinchUserBySearchName";
  /**
   * @deprecated  This Method has been deprecated
   * Key to pass to cloud function call to indicate server method to run.
   * Also its function name
   */
  @Deprecated
  private static final String DISPATCHER_FUNCTION_GET_FRIENDS = "getFriends";
  /**
   * @deprecated  This Method has been deprecated
   * Key to pass to cloud function call to indicate server method to run.
   * Also its function name
   */
  @Deprecated
  private static final String DISPATCHER_FUNCTION_GET_FRIEND_USER_OBJECTS = "getFriendUserObjects";

  /**
   * Key to pass to cloud function call to indicate server method to run.
   * Also its function name
   */
  private static final String DISPATCHER_FUNCTION_GET_FACEBOOK_USERS = "getFacebookUsers";
  /**
   * Key to pass to cloud function call to indicate server method to run.
   * Also its function name
   */
  private static final String CLOUD_POINT_GET_USER_BY_PHONE_NUMBER = "getUsersByPhoneNumber";

  /**
   * @deprecated  This Method has been deprecated
   * Key to pass to cloud function call to indicate server method to run.
   * Also its function name
   */
  @Deprecated
  private static final String DISPATCHER_FUNCTION_GET_USER_STATUS = "getUserStatus";
  /**
   * @deprecated  This Method has been deprecated
   * Key to pass to cloud function call to indicate server method to run.
   * Also its function name
   */
  @Deprecated
  private static final String DISPATCHER_FUNCTION_GET_USER_GAME_HISTORY = "getUserGameHistory";
  //endregion

  /**
   * Key to pass to cloud function call to indicate server method to run.
   * Also its function name
   */
  private static final String DISPATCHER_FUNCTION_SAVE_GAME_RESULTS = "saveGameResults";

  /**
   * Key to pass to cloud function call to indicate server method to run.
   * Also its function name
   */
  private static final String CLOUD_POINT_VERIFY_SMS = "verifySMS";

  /**
   * Key to pass to cloud function call to indicate server method to run.
   * Also its function name
   */
  private static final String CLOUD_POINT_SEND_SMS = "sendSMS";
  /**
   * Key to pass to cloud function call to indicate server method to run.
   * Also its function name
   */
  private static final String CLOUD_POINT_SEND_PUSH_CHALLENGE_TO_USER = "sendChallengeToUser";

  /**
   * Key to pass to cloud function call to indicate server method to run.
   * Also its function name
   */
  private static final String CLOUD_POINT_TOKENS_PURCHASED = "tokensPurchased";

  //region General Params
  private static final String METHOD_PARAM_PHONE_NUMBER_LIST = "phoneNumbers";
  private static final String METHOD_PARAM_KEY_OBJECT_ID = "objectId";
  private static final String METHOD_PARAM_KEY_PHONE_NUMBER = "phoneNumber";
  private static final String METHOD_PARAM_KEY_COUNTRY_CODE = "countryCode";
  private static final String METHOD_PARAM_CHALLENGED_USER_ID = "challengedUserId";
  //endregion

  //region Verification Server Method Keys
  private static final String METHOD_PARAM_KEY_VERIFICATION_CODE = "verificationCode";
  //endregion

  //region Game Result Parameters
  private static final String METHOD_PARAM_KEY_LOCAL_GAME_RESULT = "localGameResult";
  private static final String METHOD_PARAM_KEY_REMOTE_GAME_RESULT = "remoteGameResult";

  private static final String METHOD_PARAM_KEY_CONFERENCE_ID = "conferenceId";
  private static final String METHOD_PARAM_KEY_PLAYER_ID = "playerId";
  private static final String METHOD_PARAM_KEY_RESULT_CODE = "resultCode";
  private static final String METHOD_PARAM_KEY_SMILE_SCORE = "smileScore";
  private static final String METHOD_PARAM_KEY_OPPONENT_SMILE_SCORE = "opponentSmileScore";
  private static final String METHOD_PARAM_KEY_GAME_DURATION = "gameDuration";
  private static final String METHOD_PARAM_KEY_POINT_CHANGE = "pointChange";
  private static final String METHOD_PARAM_KEY_TOKEN_CHANGE = "tokenChange";
  private static final String METHOD_PARAM_KEY_SPENT_TOKEN_COUNT = "spentTokenCount";

  private static final String METHOD_PARAM_KEY_PLATFORM = "platform";
  private static final String METHOD_PARAM_KEY_TOKEN_BAG_NAME = "tokenBagName";
  private static final String METHOD_PARAM_KEY_TOKEN_BAG_SIZE = "tokenBagSize";
  private static final String METHOD_PARAM_KEY_PURCHASE_ID = "purchaseId";
  //endregion

  //region Flag Parameters
  /**
   * Parameter key to pass to cloud server method for flag origin.The origin is always "Android"
   * when passed from the Android Client
   */
  private static final String METHOD_PARAM_KEY_ORIGIN = "origin";
  /**
   * Parameter key to pass to cloud server method for user being flagged
   */
  private static final String METHOD_PARAM_KEY_FLAGGED = "flagged";
  /**
   * Parameter key to pass to cloud server method for user flagging
   */
  private static final String METHOD_PARAM_KEY_FLAGGER = "flagger";
  /**
   * Parameter key to pass to cloud server method for email of user flagging
   */
  private static final String METHOD_PARAM_KEY_FLAGGER_EMAIL = "flaggerEmail";
  /**
   * Parameter key to pass to cloud server method for flag incident object
   */
  private static final String METHOD_PARAM_KEY_INCIDENT = "incident";
  /**
   * Parameter key to pass to cloud server method for reason user has been flagged
   */
  private static final String METHOD_PARAM_KEY_FLAG_REASON = "flagReason";
  /**
   * Parameter key to pass to cloud server method for a discrption of flag
   */
  private static final String METHOD_PARAM_KEY_FLAG_DESCRIPTION = "flagDescription";
  //endregion

  //region Depricated Flinch Friend User Array Parameters
  @Deprecated
  private static final String METHOD_PARAM_KEY_FRIEND_OBJECT_IDS = "friendObjectIds";
  //endregion

  /**
   * Parameter key for a list of Facebook Ids
   */
  private static final String METHOD_PARAM_KEY_FACEBOOK_IDS = "facebookIds";
  //endregion

  // TODO: Add web methods to pack and eliminate complex static methods
  // TODO: Remove Web Methods for deprecated callbacks when possible
  // TODO: Determine if FlinchUser checkLogin web method can be removed. See if it is needed

  //region Deprecated Web Methods

  /**
   * Deprecated dispatcher call to checkLogin for the logged in FlinchUser
   *
   * @param objectId       ObjectId of new currently logged in {@link FlinchUser}
   * @param responseMethod Callback called when cloud function completes
   */
  @Deprecated
  public static void checkLogin(String objectId, final FlinchWebParseFunctionCallback responseMethod) {
    // The method's own params sit one level down under methodParams, not beside the dispatcher
    // keys.
    Map<String, Object> methodParams = new HashMap<>();
    methodParams.put(METHOD_PARAM_KEY_OBJECT_ID, objectId);

    Map<String, Object> parms = new HashMap<>();
    parms.put(DISPATCHER_PARAM_KEY_VERSION_NUMBER, VERSION);
    parms.put(DISPATCHER_PARAM_KEY_METHOD_NAME, DISPATCHER_FUNCTION_CHECK_LOGIN);
    parms.put(DISPATCHER_PARAM_KEY_METHOD_PARAMS, methodParams);
    // Returns at once; the response or any error arrives later through responseMethod.
    ParseCloud.callFunctionInBackground(CLOUD_POINT_DISPATCHER, parms, responseMethod);
  }


  /**
   * Retrieves the FlinchPublicUser objects with the given objectIds and a non-empty search name
   * from the cloud asynchronously
   *
   */
  @Deprecated
  public static void getUserListByObjectIds(ArrayList objectIds, FlinchWebParseFindCallback<FlinchPublicUser> responseMethod) {

    ParseQuery<FlinchPublicUser> query = ParseQuery.getQuery(FlinchPublicUser.class);
    query.whereContainedIn(METHOD_PARAM_KEY_OBJECT_ID, objectIds);
    query.whereExists("searchName");
    query.whereNotEqualTo("searchName", "");
    query.findInBackground(responseMethod);
  }

  /**
   * @deprecated  This Method has been deprecated
   * <p/>
   * Wrapper method for getFlinchUserBySearchName parse cloud method, gets count of flinch users
   * with given exact screen name
   *
   * @param searchName     Exact screen name of FlinchUser to search for
   * @param responseMethod Callback function for when cloud method returns
   */
  @Deprecated
  public static void getUserCountBySearchName(String searchName, FlinchWebParseFunctionCallback responseMethod) {
    Map<String, Object> methodParams = new HashMap<>();
    methodParams.put("searchName", searchName);
    Map<String, Object> parms = new HashMap<>();
    parms.put(DISPATCHER_PARAM_KEY_VERSION_NUMBER, VERSION);
    parms.put(DISPATCHER_PARAM_KEY_METHOD_NAME, DISPATCHER_FUNCTION_GET_USER_BY_SEARCHNAME);
    parms.put(DISPATCHER_PARAM_KEY_METHOD_PARAMS, methodParams);
    ParseCloud.callFunctionInBackground(CLOUD_POINT_DISPATCHER, parms, responseMethod);
  }

  /**
   * Wrapper method for getUserStatus parse cloud method
   *
   * @param objectId The FlinchUsers objectId to get status for
   * @return HashMap returned by the cloud function describing the user's status
   * @throws ParseException when the cloud function fails
   */
  public static HashMap getUserStatus(String objectId) throws ParseException {
    Map<String, Object> methodParams = new HashMap<>();
    methodParams.put(METHOD_PARAM_KEY_OBJECT_ID, objectId);
    Map<String, Object> parms = new HashMap<>();
    parms.put(DISPATCHER_PARAM_KEY_VERSION_NUMBER, VERSION);
    parms.put(DISPATCHER_PARAM_KEY_METHOD_NAME, DISPATCHER_FUNCTION_GET_USER_STATUS);
    parms.put(DISPATCHER_PARAM_KEY_METHOD_PARAMS, methodParams);

    // Blocks until the cloud function returns, so call this off the UI thread.
    return ParseCloud.callFunction(CLOUD_POINT_DISPATCHER, parms);
  }

  /**
   * Gets the current user's last games, newest first. Has a limit of 20 games.
   *
   */
  public static void getUserGameHistory(FlinchWebParseFindCallback<FlinchGame> responseMethod) {
    // Requires a logged-in user, since me is used below without a null check.
    FlinchUser me = FlinchUser.getCurrentUser();
    // A game can hold the user in either player slot, so there is one query per slot, combined
    // with OR.
    ParseQuery<FlinchGame> attendee1Query = ParseQuery.getQuery(FlinchGame.class);
    attendee1Query.whereEqualTo("publicPlayer1", me.getPublicUser());
    ParseQuery<FlinchGame> attendee2Query = ParseQuery.getQuery(FlinchGame.class);
    attendee2Query.whereEqualTo("publicPlayer2", me.getPublicUser());

    ArrayList<ParseQuery<FlinchGame>> parseQueryList = new ArrayList<>();
    parseQueryList.add(attendee1Query);
    parseQueryList.add(attendee2Query);

    ParseQuery<FlinchGame> query = ParseQuery.or(parseQueryList);
    // include fetches both player objects in the same request, so the callback can read them
    // without further fetches.
    query.include("publicPlayer1");
    query.include("publicPlayer2");

    // Limit and ordering apply to the combined query: the 20 most recent games across both slots,
    // not 20 per slot.
    query.setLimit(20);
    query.orderByDescending("createdAt");
    query.findInBackground(responseMethod);
  }
  //endregion

  /**
   * Retrieves the FlinchPublicUser with the given objectId asynchronously
   */
  public static void getUserByObjectId(String objectId, FlinchWebParseGetCallback<FlinchPublicUser> responseMethod) {
    ParseQuery<FlinchPublicUser> query = ParseQuery.getQuery(FlinchPublicUser.class);
    query.getInBackground(objectId, responseMethod);
  }

  /**
   * Counts the FlinchPublicUsers with the given exact search name
   */
  public static void getUserCountBySearchName(String searchName, FlinchWebParseCountCallback responseMethod) {
    ParseQuery<FlinchPublicUser> query = ParseQuery.getQuery(FlinchPublicUser.class);
    // Exact match on searchName; only the count comes back, never the users.
    query.whereEqualTo("searchName", searchName);
    query.countInBackground(responseMethod);
  }

  /**
   * Finds FlinchPublicUsers whose search name starts with the given text, excluding the current user
   */
  public static void getUserListBySearchName(String searchName, FlinchWebParseFindCallback<FlinchPublicUser> responseMethod) {
    ParseQuery<FlinchPublicUser> query = ParseQuery.getQuery(FlinchPublicUser.class);
    try {
      // Keeps the caller out of their own search results. The chain throws if there is no current
      // user or public user, which the catch below reports.
      query.whereNotEqualTo(METHOD_PARAM_KEY_OBJECT_ID, FlinchUser.getCurrentUser().getPublicUser().getObjectId());
    } catch (NullPointerException e) {
      // No current user or public user to exclude
      responseMethod.onException(e);
      return;
    }
    // Prefix match, so "jo" finds both "john" and "joanna".
    query.whereStartsWith("searchName", searchName);
    query.findInBackground(responseMethod);
  }

  /**
   * @deprecated  This Method has been deprecated
   * <p/>
   * Wrapper method for getFriends parse cloud method
   *
   * @param objectId The FlinchUser which friends are being retrieved for
   * @return The HashMap returned from the cloud function
   * @throws ParseException Determines if the function was successful, if an exception is thrown
   *                        then the response should not be taken as normal
   */
  @Deprecated
  public static HashMap getFriends(String objectId) throws ParseException {
    Map<String, Object> methodParams = new HashMap<>();
    methodParams.put(METHOD_PARAM_KEY_OBJECT_ID, objectId);

    HashMap<String, Object> parms = new HashMap<>();
    parms.put(DISPATCHER_PARAM_KEY_VERSION_NUMBER, VERSION);
    parms.put(DISPATCHER_PARAM_KEY_METHOD_NAME, DISPATCHER_FUNCTION_GET_FRIENDS);
    parms.put(DISPATCHER_PARAM_KEY_METHOD_PARAMS, methodParams);

    return ParseCloud.callFunction(CLOUD_POINT_DISPATCHER, parms);
  }

  /**
   * @deprecated  This Method has been deprecated
   * <p/>
   * Wrapper method for getFriendUserObjects parse cloud method, gets the user objects for the given
   * friend objectIds
   *
   * @return The HashMap returned from the cloud function
   * @throws ParseException Determines if the function was successful, if an exception is thrown
   *                        then the response should not be taken as normal
   */
  @Deprecated
  public static HashMap getFriendUserObjects(List<String> friendsIds) throws ParseException {
    Map<String, Object> methodParams = new HashMap<>();
    methodParams.put(METHOD_PARAM_KEY_FRIEND_OBJECT_IDS, friendsIds);

    Map<String, Object> parms = new HashMap<>();
    parms.put(DISPATCHER_PARAM_KEY_VERSION_NUMBER, VERSION);
    parms.put(DISPATCHER_PARAM_KEY_METHOD_NAME, DISPATCHER_FUNCTION_GET_FRIEND_USER_OBJECTS);
    parms.put(DISPATCHER_PARAM_KEY_METHOD_PARAMS, methodParams);

    return ParseCloud.callFunction(CLOUD_POINT_DISPATCHER, parms);
  }

  /**
   * Queries FlinchPublicUsers by their associated Facebook Id, using the cache for up to five
   * minutes before going to the network
   *
   * @param facebookIds The list of Facebook Ids to get FlinchUsers by from the cloud
   * @return A List of FlinchPublicUsers. Only users with display names are included in the
   * returned result
   * @throws ParseException when the query fails
   */
  public static List<FlinchPublicUser> getFacebookUsers(List<String> facebookIds) throws ParseException {

    ParseQuery<FlinchPublicUser> query = ParseQuery.getQuery(FlinchPublicUser.class);
    // Uses a cached result when one exists and is young enough; otherwise the query goes to the
    // network.
    query.setCachePolicy(ParseQuery.CachePolicy.CACHE_ELSE_NETWORK);
    // 1000 * 60 * 5 = 300000 ms, i.e. five minutes. Older cached results are ignored.
    query.setMaxCacheAge(1000 * 60 * 5);
    query.whereContainedIn("facebookId", facebookIds);
    // whereExists drops users without the field and the next line drops empty ones, so both
    // missing and "" names are left out.
    query.whereExists("displayName");
    query.whereNotEqualTo("displayName", "");
    // Synchronous find that blocks the calling thread, so keep it off the UI thread.
    return query.find();
  }

  /**
   * NOTE*** This method is the Background non-blocking version of getFacebookUsers
   *
   * Queries FlinchPublicUsers by their associated Facebook Id. Only users with display names are
   * passed to the callback
   *
   * @param facebookIds The list of Facebook Ids to get FlinchUsers by from the cloud
   */
  public static void getFacebookUsersInBackground(List<String> facebookIds, FlinchWebParseFindCallback<FlinchPublicUser> responseMethod) {

    // Same query as getFacebookUsers. Keep the filters and cache age in step with it, or the two
    // versions return different users.
    ParseQuery<FlinchPublicUser> query = ParseQuery.getQuery(FlinchPublicUser.class);
    query.setCachePolicy(ParseQuery.CachePolicy.CACHE_ELSE_NETWORK);
    query.setMaxCacheAge(1000 * 60 * 5);
    query.whereContainedIn("facebookId", facebookIds);
    query.whereExists("displayName");
    query.whereNotEqualTo("displayName", "");
    query.findInBackground(responseMethod);
  }

  /**
   * Wrapper Method for getUsersByPhoneNumber parse cloud method, gets all FlinchUsers by those
   * users phoneNumbers
   *
   * @param phoneNumbers The list of phoneNumbers to get FlinchUsers by from the cloud
   * @return The HashMap returned from the cloud function
   * @throws ParseException Determines if the function was successful, if an exception is thrown
   *                        then the response should not be taken as normal
   */
  public static HashMap getUsersByPhoneNumber(List<String> phoneNumbers) throws ParseException {

    // This cloud function is called directly, not through the dispatcher, so the params are sent
    // flat, with no version or method name.
    Map<String, Object> methodParams = new HashMap<>();
    methodParams.put(METHOD_PARAM_PHONE_NUMBER_LIST, phoneNumbers);

    // Blocking call, like getUserStatus; a failure is thrown as ParseException.
    return (HashMap) ParseCloud.callFunction(CLOUD_POINT_GET_USER_BY_PHONE_NUMBER, methodParams);
  }

  /**
  * NOTE*** This method is the background non-blocking version of getUserByPhoneNumber
   *
   * Wrapper Method for getUsersByPhoneNumber parse cloud method, gets all FlinchUsers by those
   * users phoneNumbers
   *
   * @param phoneNumbers The list of phoneNumbers to get FlinchUsers by from the cloud
   */
  public static void getPhoneUsersInBackground(List phoneNumbers, FlinchWebParseFunctionCallback responseMethod){
    // Same flat params as getUsersByPhoneNumber; the result arrives in responseMethod instead of
    // being returned.
    Map<String, Object> methodParams = new HashMap<>();
    methodParams.put(METHOD_PARAM_PHONE_NUMBER_LIST, phoneNumbers);
      ParseCloud.callFunctionInBackground(CLOUD_POINT_GET_USER_BY_PHONE_NUMBER,methodParams,responseMethod);
  }

  /**
   * Asynchronous Calls to save the FlinchGame results for the local user and their opponent
   *
   * @param myResult       UserGameResult for the UserGameResult associated with the local user
   * @param opponentResult UserGameResult for the UserGameResult associated with the user's opponent
   */
  public static void saveGameResult(UserGameResult myResult, UserGameResult opponentResult) {
    // Keys must match what the saveGameResults server method reads. The result code is sent as
    // getValue(), not as the object itself.
    Map<String, Object> myGameResult = new HashMap<>();
    myGameResult.put(METHOD_PARAM_KEY_CONFERENCE_ID, myResult.getConferenceId());
    myGameResult.put(METHOD_PARAM_KEY_PLAYER_ID, myResult.getPlayerId());
    myGameResult.put(METHOD_PARAM_KEY_RESULT_CODE, myResult.getResultCode().getValue());
    myGameResult.put(METHOD_PARAM_KEY_SMILE_SCORE, myResult.getSmileScore());
    myGameResult.put(METHOD_PARAM_KEY_OPPONENT_SMILE_SCORE, myResult.getOpponentSmileScore());
    myGameResult.put(METHOD_PARAM_KEY_GAME_DURATION, myResult.getGameDuration());
    myGameResult.put(METHOD_PARAM_KEY_POINT_CHANGE, myResult.getPointChange());
    myGameResult.put(METHOD_PARAM_KEY_TOKEN_CHANGE, myResult.getTokenChange());
    myGameResult.put(METHOD_PARAM_KEY_SPENT_TOKEN_COUNT, myResult.getSpentTokenCount());

    // Only the local result carries the conference id.
    Map<String, Object> opponentGameResult = new HashMap<>();
    opponentGameResult.put(METHOD_PARAM_KEY_PLAYER_ID, opponentResult.getPlayerId());
    opponentGameResult.put(METHOD_PARAM_KEY_RESULT_CODE, opponentResult.getResultCode().getValue());
    opponentGameResult.put(METHOD_PARAM_KEY_SMILE_SCORE, opponentResult.getSmileScore());
    opponentGameResult.put(METHOD_PARAM_KEY_OPPONENT_SMILE_SCORE, opponentResult.getOpponentSmileScore());
    opponentGameResult.put(METHOD_PARAM_KEY_GAME_DURATION, opponentResult.getGameDuration());
    opponentGameResult.put(METHOD_PARAM_KEY_POINT_CHANGE, opponentResult.getPointChange());
    opponentGameResult.put(METHOD_PARAM_KEY_TOKEN_CHANGE, opponentResult.getTokenChange());
    opponentGameResult.put(METHOD_PARAM_KEY_SPENT_TOKEN_COUNT, opponentResult.getSpentTokenCount());

    // Both results go in one call under the local and remote keys, and that map is nested inside
    // the dispatcher envelope below.
    Map<String, Object> parms = new HashMap<>();
    parms.put(METHOD_PARAM_KEY_LOCAL_GAME_RESULT, myGameResult);
    parms.put(METHOD_PARAM_KEY_REMOTE_GAME_RESULT, opponentGameResult);

    Map<String, Object> dispatchParms = new HashMap<>();
    dispatchParms.put(DISPATCHER_PARAM_KEY_VERSION_NUMBER, VERSION);
    dispatchParms.put(DISPATCHER_PARAM_KEY_METHOD_NAME, DISPATCHER_FUNCTION_SAVE_GAME_RESULTS);
    dispatchParms.put(DISPATCHER_PARAM_KEY_METHOD_PARAMS, parms);


    // No callback is passed, so neither success nor failure reaches the caller.
    ParseCloud.callFunctionInBackground(CLOUD_POINT_DISPATCHER, dispatchParms);
  }



  /**
   * Wrapper method for sendSMS parse cloud method, sends a verification code based off a given
   * phone number and country code to the user's phone number
   *
   */
  public static void sendSms(String phoneNumber, String countryCode, final FlinchWebParseFunctionCallback responseMethod) {
    // Called directly, without the dispatcher envelope.
    Map<String, Object> methodParams = new HashMap<>();
    methodParams.put(METHOD_PARAM_KEY_PHONE_NUMBER, phoneNumber);
    methodParams.put(METHOD_PARAM_KEY_COUNTRY_CODE, countryCode);

    ParseCloud.callFunctionInBackground(CLOUD_POINT_SEND_SMS, methodParams, responseMethod);
  }

  /**
   * Wrapper method for verifySMS parse cloud method, checks the verification code sent to the
   * given phone number
   *
   */
  public static void verifySms(String phoneNumber, String verificationCode, final FlinchWebParseFunctionCallback responseMethod) {
    // Unlike sendSms, no country code is sent here.
    Map<String, Object> methodParams = new HashMap<>();
    methodParams.put(METHOD_PARAM_KEY_PHONE_NUMBER, phoneNumber);
    methodParams.put(METHOD_PARAM_KEY_VERIFICATION_CODE, verificationCode);

    ParseCloud.callFunctionInBackground(CLOUD_POINT_VERIFY_SMS, methodParams, responseMethod);
  }

  /**
   * Asks the sendChallengeToUser cloud function to challenge the given user; the result arrives in
   * responseMethod.
   */
  public static void sendPushChallengeToUser(String challangedUserId, final FlinchWebParseFunctionCallback responseMethod) {
    Map<String, Object> methodParams = new HashMap<>();
    methodParams.put(METHOD_PARAM_CHALLENGED_USER_ID, challangedUserId);

    ParseCloud.callFunctionInBackground(CLOUD_POINT_SEND_PUSH_CHALLENGE_TO_USER, methodParams, responseMethod);
  }

  /**
   * Reports a completed token purchase to the tokensPurchased cloud function, tagged with platform
   * "android".
   */
  public static void sendTokenPurchase(String tokenBagName, int tokenCount, String purchaseId, FlinchWebParseFunctionCallback responseMethod){
    Map<String, Object> parms = new HashMap<>();
    parms.put(METHOD_PARAM_KEY_PLATFORM, "android");
    parms.put(METHOD_PARAM_KEY_TOKEN_BAG_NAME, tokenBagName);
    parms.put(METHOD_PARAM_KEY_TOKEN_BAG_SIZE, tokenCount);  //should be the number of tokens
    parms.put(METHOD_PARAM_KEY_PURCHASE_ID, purchaseId);
    ParseCloud.callFunctionInBackground(CLOUD_POINT_TOKENS_PURCHASED, parms, responseMethod);
  }

  /**
   * Wrapper method for setFlag parse cloud method, flags a user as objectionable
   *
   * @param flaggerId      objectId of user submitting the flag
   * @param flaggedUserId  objectId of user being flagged for objectionable content
   * @param flagReason     reason the flag is being submitted for the objectionable user
   * @param flaggerEmail   flagger's email, used in case the user needs to be contacted
   * @param flagDescription   Description flag contains
   * @param responseMethod Callback function for when cloud method returns
   */
  @Deprecated
  public static void setUserFlag(String flaggerId, String flaggedUserId, String flagReason, String flaggerEmail, String flagDescription, final FlinchWebParseFunctionCallback responseMethod) {
    // The flag is sent as three nested maps (flagged, flagger and incident) inside methodParams,
    // which itself sits in the dispatcher envelope.
    Map<String, Object> parms = new HashMap<>();
    Map<String, Object> methodParams = new HashMap<>();
    Map<String, Object> flagged = new HashMap<>();
    Map<String, Object> flagger = new HashMap<>();
    Map<String, Object> incident = new HashMap<>();
    flagged.put(METHOD_PARAM_KEY_OBJECT_ID, flaggedUserId);
    flagger.put(METHOD_PARAM_KEY_OBJECT_ID, flaggerId);
    flagger.put(METHOD_PARAM_KEY_FLAGGER_EMAIL, flaggerEmail);
    incident.put(METHOD_PARAM_KEY_FLAG_REASON, flagReason);
    incident.put(METHOD_PARAM_KEY_FLAG_DESCRIPTION, flagDescription);

    methodParams.put(METHOD_PARAM_KEY_ORIGIN, "Android");
    methodParams.put(METHOD_PARAM_KEY_FLAGGED, flagged);
    methodParams.put(METHOD_PARAM_KEY_FLAGGER, flagger);
    methodParams.put(METHOD_PARAM_KEY_INCIDENT, incident);

    parms.put(DISPATCHER_PARAM_KEY_VERSION_NUMBER, VERSION);
    parms.put(DISPATCHER_PARAM_KEY_METHOD_NAME, DISPATCHER_FUNCTION_SET_FLAG);
    parms.put(DISPATCHER_PARAM_KEY_METHOD_PARAMS, methodParams);
    ParseCloud.callFunctionInBackground(CLOUD_POINT_DISPATCHER, parms, responseMethod);
  }

  /**
   * Fetches the global leaderboard as a JSONArray from the leaderboard endpoint.
   *
   * @param callback receives the leaderboard array, or an exception if the request failed
   */
  public static void getGlobalLeaderboard(final Activity activity, final FlinchWebCallback<JSONArray> callback) {

    // doInBackground runs on a worker thread and onPostExecute on the UI thread, so the callback
    // is always invoked on the UI thread.
    AsyncTask<Void, Void, JSONArray> task = new AsyncTask<Void, Void, JSONArray>() {
      // Starts empty so a successful run is not mistaken for a failure; it is set only in the
      // catch below.
      private String exceptionString = "";

      @Override
      public JSONArray doInBackground(Void... params) {
        String ret = "";
        JSONArray toReturn = null;
        HttpsURLConnection urlConnection = null;
        BufferedReader in = null;
        try {
          // The endpoint URL comes from a string resource. The task holds on to activity until it
          // finishes.
          urlConnection =
              (HttpsURLConnection) new URL(
                  activity.getResources().getString(R.string.leaderboard_endpoint)).openConnection();

          in = new BufferedReader(
              new InputStreamReader(urlConnection.getInputStream()));
          // Starts as "" so the first append adds nothing. The loop ends when readLine returns
          // null at end of stream. Lines are joined without separators, which JSON parsing does
          // not need.
          String inputLine = "";
          while (inputLine != null) {
            ret += inputLine;
            inputLine = in.readLine();
          }
          // Malformed JSON throws here and is reported through the catch, the same way as a
          // network failure.
          toReturn = new JSONArray(ret);

        } catch (Exception ex) {
          // getMessage can be null. In that case exceptionString is null and onPostExecute reports
          // the failure through the null-json branch instead.
          exceptionString = ex.getMessage();
        } finally {
          if (in != null) {
            try {
              in.close();
            } catch (IOException ignored) {
            }
          }
          if (urlConnection != null) {
            urlConnection.disconnect();
          }
        }
        return toReturn;
      }

      @Override
      public void onPostExecute(JSONArray json) {
        if (exceptionString != null && !exceptionString.isEmpty()) {
          callback.onException(new ParseException(ParseException.CONNECTION_FAILED, exceptionString));
        } else if (json == null) {
          callback.onException(new ParseException(ParseException.CONNECTION_FAILED, "Return JSONArray is Null"));
        } else {
          callback.onSuccess(json);
        }
      }
    };
    // execute queues the task on AsyncTask's shared serial executor, so it can wait behind other
    // tasks in the app.
    task.execute();
  }
}
