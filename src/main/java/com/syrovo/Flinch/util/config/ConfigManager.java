/*
 * Wraps a remote key-value configuration fetched with ParseConfig and exposes it as typed getters
 * for update checks, flagging, matchmaking waits, game timing, scoring, server addresses,
 * power-ups and privacy-policy text. One shared instance holds the fetched config in a single
 * field: init() fills it, reload() fetches it again, and most getters call reload() first if the
 * field is still null. Many numeric getters start from a fallback constant and keep it when the
 * key is missing, so callers still get a usable number from an empty config.
 */
package com.syrovo.Flinch.util.config;

import android.util.Log;

import com.parse.ParseConfig;
import com.parse.ParseException;
import com.syrovo.Flinch.util.game.PowerupType;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigManager {
	
	public static final boolean DEBUG = false;
	
	private final String TAG = "FConfigManager";
	private ParseConfig config;
	/**
	 * Created as soon as the class loads; volatile so that the double-checked creation in
	 * getInstance() hands other threads a fully built object.
	 */
	private static volatile ConfigManager instance = new ConfigManager();
	private static final Object _lock_ = new Object();

	/**
	 * Fallback values returned when the matching config key is absent; the time values are in
	 * milliseconds.
	 */
	private static final int DEFAULT_RESULTS_DELAY_MILLISECONDS = 		1000;
	private static final int DEFAULT_MAX_OUT_OF_FRAME_MILLISECONDS = 	5000;
	private static final int DEFAULT_MIN_SMILE_SCORE_DETECTION_THRESHOLD = 75;
	private static final int DEFAULT_MAX_SMILE_SCORE = 					500;
	private static final int DEFAULT_GAME_DURATION_MILLISECONDS = 		60000;
	private static final int DEFAULT_POWERUP_COOLDOWN_MILLISECONS = 	5000;
	private static final int DEFAULT_INITIAL_FACE_LOST_MILLISECONDS = 	1000;
	private static final int DEFAULT_FACE_BLACKOUT_DELAY_MILLISECONDS =	1000;
	private static final int DEFAULT_SCORE_MULTIPLIER = 				1;
	private static final int DEFAULT_AFFDEX_FPS = 						10;
	private static final int DEFAULT_SHOW_FACE_NOT_FOUND_POPUP_DELAY_MILLISECONDS = 500;
	private static final int DEFAULT_HIDE_FACE_NOT_FOUND_POPUP_DELAY_MILLISECONDS = 0;
    
    private ConfigManager(){
    	
    }
    
    /**
     * Creates the instance under _lock_ only if the field is null; the second null check inside
     * the lock stops two racing threads from each building one.
     */
    public static ConfigManager getInstance(){
    	if(instance == null){
			synchronized(_lock_){
				if(instance == null){
					instance = new ConfigManager();
				}
			}
		}
    	return instance;
    }
    
    /**
     * ParseConfig.get() fetches synchronously, so this call blocks until the fetch ends. If it
     * throws, config falls back to ParseConfig.getCurrentConfig(), so the getters still have an
     * object to read.
     */
    public void init(){
    	try {
			config = ParseConfig.get();
			Log.d(TAG, "config loaded");
		} catch (ParseException e) {
			e.printStackTrace();
			config = ParseConfig.getCurrentConfig();
		}
    }
    
    /**
     * Same fetch and fallback as init() but without the log line; the getters call it lazily while
     * config is still null.
     */
    public void reload(){
    	try {
			config = ParseConfig.get();
		} catch (ParseException e) {
			e.printStackTrace();
			config = ParseConfig.getCurrentConfig();
		}
    }
    
    /**
     * Reads config without a null check, so init() or reload() must have run first; the value is
     * cast to String.
     */
    public String minVersion(){
    	return (String)config.get("androidMinVersion");
    }
    
    public String currentVersion(){
    	return (String)config.get("androidCurrentVersion");
    }
    
    /**
     * Returns true when the installed versionCode is below the server minimum. For example,
     * versionCode 41 against androidMinVersion 42 gives true, and 42 against 42 gives false.
     */
    public boolean appShouldUpdate(int versionCode){
    	if(config == null){
    		reload();
    	}
    	return versionCode < config.getInt("androidMinVersion");
    }
    
    public String updateMessage(){
    	return (String)config.get("updateMessage");
    }
    
    /**
     * Unboxes the stored Integer directly, so a missing key throws instead of returning a default.
     */
    public int flagCount(){
    	return (Integer)config.get("flagCount");
    }
    
    public int flagHourConstraint(){
    	return (Integer)config.get("flagHourConstraint");
    }
    
    public String[] flagReasons(){
    	if(config == null){
    		reload();
    	}
    	// Copies the server list into a String array; the zero-length array only fixes the element
    	// type.
    	return config.getList("flagReasons").toArray(new String[0]);
    }
    
    public int maxWaitTimeFriend(){
    	if(config == null){
    		reload();
    	}
    	// Starts at 0 and keeps it when the key is missing: config.get returns null, unboxing it
    	// throws NullPointerException, and the empty catch swallows it.
    	int value = 0;
    	try{
    		value = (Integer)config.get("maxWaitTimeFriend");
    	}catch(NullPointerException e){}
    	return value;
    }
    
    public int initialFaceLostDelay(){
    	if(config == null){
    		reload();
    	}
    	int value = 0;
    	try{
    		value = (Integer)config.get("initialFaceLostDelay");
    	}catch(NullPointerException e){}
    	return value;
    }
    
    public int smileScoreMultiplier(){
    	if(config == null){
    		reload();
    	}
    	// Same pattern as above, but the fallback is DEFAULT_SCORE_MULTIPLIER, which is 1.
    	int value = DEFAULT_SCORE_MULTIPLIER;
    	try{
    		value = (Integer)config.get("smileScoreMultiplierAndroid");
    	}catch(NullPointerException e){}
    	return value;
    }
    
    public int affdexFPS(){
    	if(config == null){
    		reload();
    	}
    	int value = DEFAULT_AFFDEX_FPS;
    	try{
    		value = (Integer)config.get("affdexFPSAndroid");
    	}catch(NullPointerException e){}
    	return value;
    }
    
    public int maxWaitTimeRandom(){
    	if(config == null){
    		reload();
    	}
    	int value = 0;
    	try{
    		value = (Integer)config.get("maxWaitTimeRandom");
    	}catch(NullPointerException e){}
    	return value;
    }
    
    public int faceBlackoutDelayMilliseconds(){
    	if(config == null){
    		reload();
    	}
    	int value = DEFAULT_FACE_BLACKOUT_DELAY_MILLISECONDS;
    	try{
    		value = (Integer)config.get("faceBlackoutDelay");
    	}catch(NullPointerException e){}
    	return value;
    }
    
    public PointMultiplier pointMultipliers(){
    	if(config == null){
    		reload();
    	}
    	// Passes an empty JSONObject when the key is absent; PointMultiplier then fails its first
    	// lookup and fills in its own defaults.
    	return new PointMultiplier(config.getJSONObject("pointMultipliers", new JSONObject()));
    }
    
    public String publicGameIP(){
    	if(config == null){
    		reload();
    	}
    	String value = null;
    	try {
			// Walks node, then public, then ip. If the public object or its ip key is missing, the
			// JSONException is logged and null is returned, so callers must handle null.
			value = config.getJSONObject("node").getJSONObject("public").getString("ip");
		} catch (JSONException e) {
			Log.e(TAG, e.toString());
		}
    	return value;
    }
    
    public int publicGamePort(){
    	if(config == null){
    		reload();
    	}
    	// Same path as publicGameIP() but reads port; a result of 0 means the lookup failed.
    	int value = 0;
    	try {
			value = config.getJSONObject("node").getJSONObject("public").getInt("port");
		}catch (JSONException e) {
			Log.e(TAG, e.toString());
		}
    	return value;
    }
    
    public String privateGameIP(){
    	if(config == null){
    		reload();
    	}
    	String value = null;
    	try {
			// Mirrors the public lookups under node.private.
			value = config.getJSONObject("node").getJSONObject("private").getString("ip");
		}catch (JSONException e) {
			Log.e(TAG, e.toString());
		}
    	return value;
    }
    
    public int privateGamePort(){
    	if(config == null){
    		reload();
    	}
    	int value = 0;
    	try {
			value = config.getJSONObject("node").getJSONObject("private").getInt("port");
		}catch (JSONException e) {
			Log.e(TAG, e.toString());
		}
    	return value;
    }
    
    public PowerupType[] powerUps(){
    	if(config == null){
    		reload();
    	}
    	// An empty array is returned if powerupTypes cannot be parsed.
    	PowerupType[] powerUps = new PowerupType[0];
    	try {
			powerUps = PowerupType.arrayFromJson(config.getJSONArray("powerupTypes"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return powerUps;
    }
    
    public Integer[] adSequence(){
    	// Reads config without a null check. A missing adSequence yields the one-element sequence
    	// {0}, and the list is copied into an Integer array of the same size.
    	List<Integer> ret = (List<Integer>)config.getList("adSequence", Arrays.asList(new Integer[]{0}));
    	return ret.toArray(new Integer[ret.size()]);
    }
    
    public double privacyPolicyVersion(){
    	if(config == null){
    		reload();
    	}
    	// The four privacy-policy getters return the raw config values with no fallback.
    	return config.getDouble("privacyPolicyVersion");
    }
    
    public String privacyPolicyTitle(){
    	if(config == null){
    		reload();
    	}
    	return config.getString("privacyPolicyTitle");
    }
    
    public String privacyPolicyMessage(){
    	if(config == null){
    		reload();
    	}
    	return config.getString("privacyPolicyMessage");
    }
    
    public String privacyPolicyURL(){
    	if(config == null){
    		reload();
    	}
    	return config.getString("privacyPolicyURL");
    }
    
    public int resultsDelayMilliseconds(){
		if(config == null){
    		reload();
    	}
    	// The timing getters below follow the same default-then-override pattern; for example,
    	// without a gameDurationMilliseconds key, gameDurationMilliseconds() returns 60000.
    	int value = DEFAULT_RESULTS_DELAY_MILLISECONDS;
    	try{
    		value = (Integer)config.get("resultsDelayMilliseconds");
    	}catch(NullPointerException e){}
	    return value;
    }
    
    public int maxOutOfFrameMilliseconds(){
    	if(config == null){
    		reload();
    	}
    	int value = DEFAULT_MAX_OUT_OF_FRAME_MILLISECONDS;
    	try{
    		value = (Integer)config.get("maxOutOfFrameMilliseconds");
    	}catch(NullPointerException e){}
    	
	    return value;
    }
    
    public int maxSmileScore(){
    	if(config == null){
    		reload();
    	}
    	int value = DEFAULT_MAX_SMILE_SCORE;
    	try{
    		value = (Integer)config.get("maxSmileScore");
    	}catch(NullPointerException e){}
	    return value;
    }
    
    public int gameDurationMilliseconds(){
    	if(config == null){
    		reload();
    	}
    	int value = DEFAULT_GAME_DURATION_MILLISECONDS;
    	try{
    		value = (Integer)config.get("gameDurationMilliseconds");
    	}catch(NullPointerException e){}
	    return value;
    }
    
    public int minSmileScoreDetectionThreshold(){
    	if(config == null){
    		reload();
    	}
    	int value = DEFAULT_MIN_SMILE_SCORE_DETECTION_THRESHOLD;
    	try{
    		value = (Integer)config.get("minSmileScoreDetectionThreshold");
    	}catch(NullPointerException e){}
	    return value;
    }
    
    public int powerupCooldownMilliseconds(){
    	if(config == null){
    		reload();
    	}
    	int value = DEFAULT_POWERUP_COOLDOWN_MILLISECONS;
    	try{
    		value = (Integer)config.get("powerupCooldownMilliseconds");
    	}catch(NullPointerException e){}
	    return value;
    }
    
    public int initialFaceLostDelayMilliseconds(){
    	if(config == null){
    		reload();
    	}
    	int value = DEFAULT_INITIAL_FACE_LOST_MILLISECONDS;
    	try{
    		value = (Integer)config.get("initialFaceLostDelayMilliseconds");
    	}catch(NullPointerException e){}
	    return value;
    }
    
    public int showFaceNotFoundPopupDelayMilliseconds(){
    	// Uses a nullable Integer. config.get returns null for a missing key, so intValue()
    	// throws, the catch logs it, and finally substitutes the 500 ms default. A null config
    	// takes the same path.
    	Integer value = null;
    	try{
    		value = ((Integer)config.get("showFaceNotFoundPopupDelayMilliseconds")).intValue();
    	}catch(NullPointerException e){
    		Log.e("ConfigManager", "Couldn't get showFaceNotFoundPopupDelayMilliseconds from parse config", e);
    	}finally{
    		if(value == null){
    			value = DEFAULT_SHOW_FACE_NOT_FOUND_POPUP_DELAY_MILLISECONDS;
    		}
    	}
    	return value;
    }
    
    public int hideFaceNotFoundPopupDelayMilliseconds(){
    	// Same flow as showFaceNotFoundPopupDelayMilliseconds(), with a default of 0.
    	Integer value = null;
    	try{
    		value = ((Integer)config.get("hideFaceNotFoundPopupDelayMilliseconds")).intValue();
    	}catch(NullPointerException e){
    		Log.e("ConfigManager", "Couldn't get hideFaceNotFoundPopupDelayMilliseconds from parse config", e);
    	}finally{
    		if(value == null){
    			value = DEFAULT_HIDE_FACE_NOT_FOUND_POPUP_DELAY_MILLISECONDS;
    		}
    	}
    	return value;
    }

}
