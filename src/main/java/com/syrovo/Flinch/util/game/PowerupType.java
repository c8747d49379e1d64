/*
 * Holds one configured distraction type: id, name and token value parsed from JSON, plus a list of
 * Powerup entries that PowerupManager fills in. playRandomPowerup stops the previously picked
 * entry, picks one uniformly at random and plays it, remembering it so getPowerup and stopAndClear
 * can reach it later.
 */
package com.syrovo.Flinch.util.game;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PowerupType {
	
	private String name;
	private int id;
	private int tokenValue;
	private String nameImageIdentifier;
	/**
	 * Stays set after stopAndClear, so getPowerup keeps returning the last pick until another is
	 * made.
	 */
	private Powerup currentPowerupPlaying;
	private ArrayList<Powerup> powerups;
	
	public PowerupType() {
		this.name = null;
		this.id = 0;
		
		powerups = new ArrayList<Powerup>();
	}
	
	public PowerupType(String jsonString) {
		this();
		
		try {
			JSONObject powerup = new JSONObject(jsonString);
		
			this.id = powerup.getInt("id");
			this.name = powerup.getString("name");
			this.tokenValue = powerup.getInt("tokenValue");
			
		} catch (JSONException e) {
			// On any missing or mistyped field, every value falls back to id 1, name "Buzz Off"
			// and token value 80, overwriting fields already read, so a bad entry becomes a copy
			// of that type instead of failing.
			e.printStackTrace();
			this.id = 1;
			this.name = "Buzz Off";
			this.tokenValue = 80;
		}
	}
	
	public PowerupType(JSONObject jsonObject) {
		this();
		
		try {
		
			this.id = jsonObject.getInt("id");
			this.name = jsonObject.getString("name");
			this.tokenValue = jsonObject.getInt("tokenValue");
			
		} catch (JSONException e) {
			// Same fallback as the string constructor, for the same reason.
			e.printStackTrace();
			this.id = 1;
			this.name = "Buzz Off";
			this.tokenValue = 80;
		}
		
	}
	
	public static PowerupType[] arrayFromJsonString(String jsonString) throws JSONException {
		JSONArray array = new JSONArray(jsonString);
		PowerupType[] powerUps = new PowerupType[array.length()];
		
		for(int x=0;x<array.length();x++) {
			// Each array element must itself be a JSON string holding an object; a non-string
			// element makes the cast throw ClassCastException.
			powerUps[x] = new PowerupType((String)array.get(x));
		}
		
		return powerUps;
	}
	
	public static PowerupType[] arrayFromJson(JSONArray jsonArray) throws JSONException {
		
		PowerupType[] powerUps = new PowerupType[jsonArray.length()];
		
		for(int x=0;x<jsonArray.length();x++) {
			powerUps[x] = new PowerupType(jsonArray.getJSONObject(x));
		}		
		
		return powerUps;
	}
	
	public void playRandomPowerup() {
		stopAndClear();
		
		if(powerups.size() > 0) {
			Random rand = new Random();
			// nextInt(size) returns 0 to size minus 1, for example 0 to 10 for the eleven cat
			// entries.
			int randInt = rand.nextInt(powerups.size());

			if(randInt < powerups.size()) {
				currentPowerupPlaying = powerups.get(randInt);

				
				if(currentPowerupPlaying != null) {
					currentPowerupPlaying.loadAndPlay();
				}
			}
		}
	}
	
	public void stopAndClear() {
		if(currentPowerupPlaying != null) {
			currentPowerupPlaying.stopAndClear();
		}
	}
	
	public void clearPowerups() {
		powerups.clear();
	}
	
	public void addPowerup(Powerup powerup) {
		powerups.add(powerup);
	}
	
	public void removePowerup(Powerup powerup) {
		powerups.remove(powerup);
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getNameImageIdentifier() {
		return nameImageIdentifier;
	}

	public void setNameImageIdentifier(String nameImageIdentifier) {
		this.nameImageIdentifier = nameImageIdentifier;
	}

	public Powerup getPowerup() {
		return currentPowerupPlaying;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTokenValue() {
		return tokenValue;
	}

	public void setTokenValue(int tokenValue) {
		this.tokenValue = tokenValue;
	}
}
