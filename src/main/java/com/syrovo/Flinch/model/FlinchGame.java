/*
 * Maps the Parse "Game" class, the record of one match between two players. Each player, and the
 * winner, is kept twice: once as a private FlinchUser pointer and once as a FlinchPublicUser
 * pointer, and each pair is written by separate setters. Setters store pointers that carry only
 * the object id, so getters return objects that may need fetching before their fields can be read.
 * The draw flag and conference id are plain columns.
 */
package com.syrovo.Flinch.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseUser;

/**
 * Binds this subclass to the Parse class "Game" so that query results come back as FlinchGame.
 */
@ParseClassName("Game")
public class FlinchGame extends ParseObject {
    /**
     * Column names; the private and public player columns form parallel pairs (player1 with
     * publicPlayer1, and so on).
     */
    public static class ColumnKeys {
        public static final String OBJECT_ID = "objectId";
        public static final String CREATED_AT = "createdAt";
        public static final String UPDATED_AT = "updatedAt";
        public static final String PUBLIC_PLAYER_1 = "publicPlayer1";
        public static final String PUBLIC_PLAYER_2 = "publicPlayer2";
        public static final String CONF_ID = "confId";
        public static final String WAS_DRAW = "wasDraw";
        public static final String PLAYER_1 = "player1";
        public static final String PLAYER_2 = "player2";
        public static final String WINNER = "winner";
        public static final String PUBLIC_WINNER = "publicWinner";
    }

    public FlinchUser getPlayer1() {
        return (FlinchUser) getParseUser(ColumnKeys.PLAYER_1);
    }

    public void setPlayer1(FlinchUser player1) {
        // Only the object id is copied into the pointer; a null player throws from getObjectId.
        put(ColumnKeys.PLAYER_1, ParseUser.createWithoutData(FlinchUser.class, player1.getObjectId()));
    }

    public FlinchPublicUser getPublicPlayer1() {
        // The returned object may hold only its id until it is fetched.
        return (FlinchPublicUser) getParseObject(ColumnKeys.PUBLIC_PLAYER_1);
    }

    public void setPublicPlayer1(FlinchPublicUser publicPlayer1) {
        put(ColumnKeys.PUBLIC_PLAYER_1, ParseObject.createWithoutData(FlinchPublicUser.class, publicPlayer1.getObjectId()));
    }

    public FlinchUser getPlayer2() {
        return (FlinchUser) getParseUser(ColumnKeys.PLAYER_2);
    }

    public void setPlayer2(FlinchUser player2) {
        put(ColumnKeys.PLAYER_2, ParseUser.createWithoutData(ParseUser.class, player2.getObjectId()));
    }

    public FlinchPublicUser getPublicPlayer2() {
        return (FlinchPublicUser) getParseObject(ColumnKeys.PUBLIC_PLAYER_2);
    }

    public void setPublicPlayer2(FlinchPublicUser publicPlayer2) {
        put(ColumnKeys.PUBLIC_PLAYER_2, ParseObject.createWithoutData(FlinchPublicUser.class, publicPlayer2.getObjectId()));
    }

    /**
     * The value is stored under the column "confId".
     */
    public String getConferenceId() {
        return getString(ColumnKeys.CONF_ID);
    }

    public void setConferenceId(String conferenceId) {
        put(ColumnKeys.CONF_ID, conferenceId);
    }

    public boolean isWasDraw() {
        // Parse getBoolean yields false when the column is missing, so a game that never had the
        // flag set reads as not a draw.
        return getBoolean(ColumnKeys.WAS_DRAW);
    }

    public void setWasDraw(boolean wasDraw) {
        put(ColumnKeys.WAS_DRAW, wasDraw);
    }

    public FlinchUser getWinner() {
        // Reads the private winner pointer; it is set separately from the public winner below and
        // is null when never set.
        return (FlinchUser) getParseUser(ColumnKeys.WINNER);
    }

    public void setWinner(FlinchUser winner) {
        // Like the other setters, a null winner throws from getObjectId.
        put(ColumnKeys.WINNER, ParseUser.createWithoutData(FlinchUser.class, winner.getObjectId()));
    }

    public FlinchPublicUser getPublicWinner() {
        return (FlinchPublicUser) getParseObject(ColumnKeys.PUBLIC_WINNER);
    }

    public void setPublicWinner(FlinchPublicUser winner) {
        put(ColumnKeys.PUBLIC_WINNER, ParseObject.createWithoutData(FlinchPublicUser.class, winner.getObjectId()));
    }
}
