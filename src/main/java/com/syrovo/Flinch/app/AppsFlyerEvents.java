/*
 * Holds analytics event names as public string constants. The class has no behaviour; each value
 * is the exact string that gets reported.
 */
package com.syrovo.Flinch.app;

public class AppsFlyerEvents {

    public static final String REGISTRATION_COMPLETE = "registration_complete";

    public static final String TUTORIAL_COMPLETE = "tutorial_complete";
    public static final String TUTORIAL_SKIPPED = "tutorial_skip";

    public static final String INVITE_FRIEND = "invite_friend";

    public static final String GAMES_PLAYED = "games_played";

    public static final String PURCHASE_COMPLETE = "in_app_purchase";
}
