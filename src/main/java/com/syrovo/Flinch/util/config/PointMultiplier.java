/*
 * Holds five scoring parameters read from JSON, either from a string or from an already built
 * JSONObject such as the one ConfigManager.pointMultipliers() passes in. If any key fails to
 * parse, all five fields fall back to fixed defaults.
 */
package com.syrovo.Flinch.util.config;

import org.json.JSONException;
import org.json.JSONObject;

public class PointMultiplier {

	/**
	 * The public fields are read directly by callers.
	 */
	public float pointToToken;
	public int pointsForLoss;
	public int pointsForWin;
	public int scoreDifferential;
	public int timeMultiplier;
 
	public PointMultiplier(String jsonStringified) {
		try {
			JSONObject jObject = new JSONObject(jsonStringified);
			// The double from JSON is narrowed to float.
			pointToToken = (float)jObject.getDouble("pointToToken");
			pointsForLoss = jObject.getInt("pointsForLoss");
			pointsForWin = jObject.getInt("pointsForWin");
			scoreDifferential = jObject.getInt("scoreDifferential");
			timeMultiplier = jObject.getInt("timeMultiplier");
		} catch (JSONException e) {
			e.printStackTrace();
			setDefaults();
		}
	}
	
	/**
	 * Same parsing as the string constructor, applied to an already parsed object.
	 */
	public PointMultiplier(JSONObject jObject) {
		try {
			pointToToken = (float)jObject.getDouble("pointToToken");
			pointsForLoss = jObject.getInt("pointsForLoss");
			pointsForWin = jObject.getInt("pointsForWin");
			scoreDifferential = jObject.getInt("scoreDifferential");
			timeMultiplier = jObject.getInt("timeMultiplier");
		} catch (JSONException e) {
			e.printStackTrace();
			setDefaults();
		}
	}
	
	private void setDefaults(){
		pointToToken = 0.1f;
		pointsForLoss = 250;
		pointsForWin = 400;
		scoreDifferential = 100;
		timeMultiplier = 100;
	}
}
