/*
 * Groups broadcast action strings as constants in three nested classes, and each value's prefix
 * matches its class. FlinchApplication's connectivity receiver listens for CHECK_NETWORK alongside
 * system connectivity changes, and answers with either FOUND_NETWORK or NO_NETWORK.
 */
package com.syrovo.Flinch.app;

/**
 * Convenience class holding all intent actions, referenced in a hierarchical way
 */
public class Intents {


    /**
     * The nested classes are not static, but their members are compile-time constants, so callers
     * read them as Intents.FlinchService.PUBNUB_READY without needing any instance.
     */
    public class FlinchService {
        public static final String PUBNUB_READY = "flinch.service.intent.PUBNUB_READY";
        public static final String PARSE_READY = "flinch.service.intent.PARSE_READY";
        public static final String ELVIRIA_READY = "flinch.service.intent.ELVIRIA_READY";
        public static final String AFFECTIVA_READY = "flinch.service.intent.AFFECTIVA_READY";
        public static final String STORE_READY = "flinch.service.intent.STORE_READY";
    }

    public class BackgroundThread {
        public static final String PUBNUB_READY = "flinch.backgroundthread.intent.PUBNUB_READY";
        public static final String PARSE_READY = "flinch.backgroundthread.intent.PARSE_READY";
        public static final String ELVIRIA_READY = "flinch.backgroundthread.intent.ELVIRIA_READY";
        public static final String AFFECTIVA_READY = "flinch.backgroundthread.intent.AFFECTIVA_READY";
        public static final String STORE_READY = "flinch.backgroundthread.intent.STORE_READY";
    }

    /**
     * Broadcasting CHECK_NETWORK makes FlinchApplication run its connection test at once, without
     * waiting for a system connectivity change. It then sends FOUND_NETWORK, or NO_NETWORK while a
     * task is active.
     */
    public class FlinchActivity {
        public static final String FOUND_NETWORK = "flinch.activity.intent.FOUND_NETWORK";
        public static final String NO_NETWORK = "flinch.activity.intent.NO_NETWORK";
        public static final String CHECK_NETWORK = "flinch.activity.intent.CHECK_NETWORK";

        public static final String INIT_PUBNUB = "flinch.activity.intent.INIT_PUBNUB";
        public static final String REPORT_STATE = "flinch.activity.intent.REPORT_STATE";
        public static final String STOP_SERVICE = "flinch.activity.intent.STOP_SERVICE";

    }
}
