/*
 * Describes one power-up by id, name and token cost. It is built from a JSON string and falls back
 * to a fixed default power-up when parsing fails.
 */
package com.syrovo.Flinch.util.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PowerUp {

	public int id;
	public String name;
	public int tokenValue;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getTokenValue() {
		return tokenValue;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTokenValue(int tokenValue) {
		this.tokenValue = tokenValue;
	}

	public PowerUp() {
		super();
	}

	/**
	 * Reads the keys in turn; a failure at any one of them replaces all three fields through
	 * setDefaults().
	 */
	public PowerUp(String jsonStringified) {
		try {
			JSONObject jObject = new JSONObject(jsonStringified);
			id = jObject.getInt("id");
			name = jObject.getString("name");
			tokenValue = jObject.getInt("tokenValue");
		} catch (JSONException e) {
			e.printStackTrace();
			setDefaults();
		}
	}

	private void setDefaults() {
		id = 1;
		name = "Buzz Off";
		tokenValue = 80;
	}

	/**
	 * Each element of the outer array must itself be a string holding a JSON object, since it is
	 * cast to String and parsed again. Only an unparseable outer array throws; a bad element
	 * becomes the default power-up.
	 */
	public static PowerUp[] arrayFromJsonString(String jsonStringified) throws JSONException {
		JSONArray jsonArray = new JSONArray(jsonStringified);
		PowerUp[] powerUps = new PowerUp[jsonArray.length()];
		
		for (int x = 0; x < jsonArray.length(); x++) {
			powerUps[x] = new PowerUp((String)jsonArray.get(x));
		}
		
		return powerUps;
	}

}
