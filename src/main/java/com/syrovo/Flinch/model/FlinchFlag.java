/*
 * Maps the Parse "Flag" class, a report that one user files against another's public profile. Each
 * setter writes a named column through ParseObject put, and each getter reads it back. The user
 * setters store pointers that carry only the object id. setOrigin and setFlaggedUserImage filter
 * their input before writing.
 */
package com.syrovo.Flinch.model;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseUser;

/**
 * Binds this subclass to the Parse class "Flag", so queries and fetches on that class return
 * FlinchFlag instances.
 */
@ParseClassName("Flag")
public class FlinchFlag extends ParseObject {
    // Origin types
    public static final String ORIGIN_ANDROID = "Android";
    public static final String ORIGIN_IOS = "iOS";

    /**
     * Column names shared by the accessors below and by any query that filters on these fields.
     */
    public static class ColumnKeys {
        public static final String OBJECT_ID = "objectId";

        public static final String FLAG_REASON = "flagReason";
        public static final String FLAG_DESCRIPTION = "flagDescription";

        public static final String FLAGGED_USERNAME = "flaggedUsername";
        public static final String FLAGGED_USER = "flaggedUser";
        public static final String FLAGGED_USER_IMAGE = "flaggedUserImage";

        public static final String FLAGGING_USER = "flaggingUser";

        public static final String ORIGIN = "origin";
    }

    public String getFlagReason() {
        return getString(ColumnKeys.FLAG_REASON);
    }

    public void setFlagReason(String reason) {
        put(ColumnKeys.FLAG_REASON, reason);
    }

    public String getFlagDescription() {
        return getString(ColumnKeys.FLAG_DESCRIPTION);
    }

    public void setFlagDescription(String description) {
        put(ColumnKeys.FLAG_DESCRIPTION, description);
    }

    public FlinchPublicUser getFlaggedUser() {
        return (FlinchPublicUser) getParseObject(ColumnKeys.FLAGGED_USER);
    }

    public void setFlaggedUser(FlinchPublicUser flaggedUser) {
        // Stores a pointer built from the object id alone, so only the id is saved into the flag;
        // a null argument throws from getObjectId.
        put(ColumnKeys.FLAGGED_USER, ParseObject.createWithoutData(FlinchPublicUser.class, flaggedUser.getObjectId()));
    }

    public ParseFile getFlaggedUserImage() {
        return getParseFile(ColumnKeys.FLAGGED_USER_IMAGE);
    }

    public void setFlaggedUserImage(ParseFile image) {
        // A null image leaves any earlier value in place rather than clearing the column.
        if (image != null) {
           put(ColumnKeys.FLAGGED_USER_IMAGE, image);
        }
    }

    public String getFlaggedUsername() {
        return getString(ColumnKeys.FLAGGED_USERNAME);
    }

    public void setFlaggedUsername(String username) {
        put(ColumnKeys.FLAGGED_USERNAME, username);
    }

    public FlinchUser getFlaggingUser() {
        return (FlinchUser) getParseUser(ColumnKeys.FLAGGING_USER);
    }

    public void setFlaggingUser(FlinchUser flaggingUser) {
        put(ColumnKeys.FLAGGING_USER, ParseUser.createWithoutData(FlinchUser.class, flaggingUser.getObjectId()));
    }

    public String getOrigin() {
        return getString(ColumnKeys.ORIGIN);
    }

    public void setOrigin(String origin) {
        // The match is exact and case-sensitive, so "android", null or any other string is stored
        // as "Android".
        if ((ORIGIN_ANDROID.equals(origin)) || ORIGIN_IOS.equals(origin)) {
            put(ColumnKeys.ORIGIN, origin);
        } else {
            put(ColumnKeys.ORIGIN, ORIGIN_ANDROID);
        }
    }
}
