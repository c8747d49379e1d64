/*
 * Shared string constants for analytics and log records, with no behaviour. The values are the
 * text written out, so changing a value changes what is recorded, while renaming a field affects
 * only code that refers to it.
 */
package com.syrovo.Flinch.util;

/**
 * Each field is public static final with a literal value, which makes it a compile-time constant
 * copied into the code that reads it. A changed value therefore takes effect only after that code
 * is rebuilt.
 */
public class LogStrings {

    //Analytics & Log Descriptors
    // Top-tier categories
    public final static String GAME_EVENT = "GameEvent";

    //Log keys
    public final static String CATEGORY = "category";
    public final static String SUB_CATEGORY = "subCategory";
    public final static String ACTION = "action";
    public final static String TIME = "time";
    public final static String ERROR = "error";
    public final static String DETAILS = "details";
    public final static String USER_ID = "userID";
    public final static String CONFERENCE = "conference";
    public final static String DEVICE_OS = "deviceOS";
    public final static String DEVICE_TYPE = "deviceType";
    public final static String DEVICE_MODEL = "deviceModel";
    public final static String CONFERENCE_ID = "conferenceID";
    public final static String ANDROID = "Android";

    // Second-tier categories
    public final static String AFFDEX = "affdex";
    public final static String ELVIRIA = "elviria";
    public final static String GAME = "game";
    public final static String CAMERA = "camera";
    public final static String AUDIO = "audio";
    public final static String PREVIEW = "preview";
    public final static String PARTICIPANT = "participant";

    // Action descriptors
    // CONFERENCE
    public final static String REGISTER = "register";
    public final static String JOIN = "join";
    public final static String LEFT = "left";
    public final static String END = "end";
    // PREVIEW
    public final static String REMOTE = "remote";
    public final static String CHANGE = "change";
    //Log Keys for Above Actions
    public final static String START = "start";
    public final static String STOP = "stop";
    public final static String CANCEL = "cancel";
    //AFFDEX
    public final static String FACE_LOST = "faceLost";
    public final static String OPP_FACE_LOST = "oppFaceLost";
    public final static String FAIL = "fail";
    public final static String SMILE = "smile";
    //GAME
    public final static String FORFEIT = "forfeit";
    public final static String WIN = "win";
    public final static String LOSE = "lose";
    public final static String RESULT = "result";
    public final static String TIE = "tie";

    /**
     * OPP_CANCEL and NO_START follow the game values without a heading of their own.
     */
    public final static String OPP_CANCEL = "oppCancel";
    public final static String NO_START = "noStart";


}
