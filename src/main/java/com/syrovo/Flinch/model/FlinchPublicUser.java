/*
 * Maps the Parse "PublicUser" class, the profile data of a player that other players can see.
 * String getters turn missing columns into "", so callers never handle null text. getLocation
 * joins the state and country into one label. equals compares object ids, which lets list lookups
 * in FlinchUser match profiles that were loaded separately.
 */
package com.syrovo.Flinch.model;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;

/**
 * Binds this subclass to the Parse class "PublicUser".
 */
@ParseClassName("PublicUser")
public class FlinchPublicUser extends ParseObject {
    public static class ColumnKeys {
        public static final String OBJECT_ID = "objectId";

        public static final String DISPLAY_NAME = "displayName";
        public static final String SEARCH_NAME = "searchName";
        public static final String FB_ID = "facebookId";
        public static final String PHOTO = "photo";
        public static final String COUNTRY = "country";
        public static final String STATE = "state";

        public static final String STATUS = "status";
        public static final String TOTAL_POINTS = "totalPoints";
    }

    public String getDisplayName() {
        String val = getString(ColumnKeys.DISPLAY_NAME);
        // A missing column reads as "" rather than null; the other string getters follow the same
        // rule.
        return (val == null) ? "" : val;
    }

    public void setDisplayName(String displayName) {
        put(ColumnKeys.DISPLAY_NAME, displayName);
    }

    public String getSearchName(){
        String val = getString(ColumnKeys.SEARCH_NAME);
        return (val == null) ? "" : val;
    }

    public void setSearchName(String searchName){
        put(ColumnKeys.SEARCH_NAME, searchName);
    }

    public String getFacebookID() {
        String val = getString(ColumnKeys.FB_ID);
        return (val == null) ? "" : val;
    }

    public void setFacebookID(String facebookID) {
        put(ColumnKeys.FB_ID, facebookID);
    }

    public ParseFile getPhoto() {
        return getParseFile(ColumnKeys.PHOTO);
    }

    public void setPhoto(ParseFile photo) {
        put(ColumnKeys.PHOTO, photo);
    }

    public String getCountry() {
        String val = getString(ColumnKeys.COUNTRY);
        return (val == null) ? "" : val;
    }

    public void setCountry(String country) {
        put(ColumnKeys.COUNTRY, country);
    }

    public String getState() {
        String val = getString(ColumnKeys.STATE);
        return (val == null) ? "" : val;
    }

    public void setState(String state) {
        // A null argument deletes the column instead of storing null, and getState then reads "".
        if (state == null) {
            remove(ColumnKeys.STATE);
        }
        else {
            put(ColumnKeys.STATE, state);
        }
    }

    public String getLocation() {
        // getState never returns null, so only the empty check matters; with state "Ohio" and
        // country "USA" it returns "Ohio, USA", and with no state it returns just "USA".
        return (getState() == null || getState().isEmpty()) ? getCountry() : (getState() + ", " + getCountry());
    }

    public boolean getStatus() {
        return getBoolean(ColumnKeys.STATUS);
    }

    public void setStatus(boolean status) {
        put(ColumnKeys.STATUS, status);
    }

    public int getTotalPoints() {
        // Parse getInt yields 0 when the column is missing.
        return getInt(ColumnKeys.TOTAL_POINTS);
    }

    public void setTotalPoints(int points) {
        put(ColumnKeys.TOTAL_POINTS, points);
    }

    public void incrementTotalPoints(int points) {
        // Recorded as a Parse increment operation, which is applied to the server value on save
        // rather than overwriting it.
        increment(ColumnKeys.TOTAL_POINTS, points);
    }

    @Override
    public boolean equals(Object obj) {
        // Two instances are equal when their object ids match; an unsaved object with a null id
        // throws here. No hashCode override is shown.
        return obj != null && obj instanceof FlinchPublicUser ?
                ((FlinchPublicUser) obj).getObjectId().equals(getObjectId()) : false;
    }
}
