/*
 * Fixed display strings grouped into nested classes: screen names under ScreenNames, and the
 * category and action text for game results, buttons, login, distractions and purchases. Nothing
 * is computed here, and every field is a compile-time constant. Some values repeat across classes,
 * and some differ only in letter case, so each text stays tied to the class where it is declared.
 * Changing a value changes the text that every user of that field sends or shows.
 */
package com.syrovo.Flinch.util;

public class FlinchAnalyticStrings {

    /**
     * One nested class per area of the app. Each field is the full readable name of one screen.
     */
    public static class ScreenNames {

        public static class Login {
            public static final String Home = "Login Home Screen";
            public static final String PhoneEntry = "Login Phone Entry Screen";
            public static final String SMS = "Login SMS Confirmation Screen";
            public static final String Profile = "Login Profile Screen";
        }

        public static class Demo {
            public static final String Instructions = "Demo Instructions Screen Page";
            public static final String FaceDetection = "Demo Face Detection Screen";
        }

        public static class Friend {
            public static final String Facebook = "Friends Facebook Screen";
            public static final String Search = "Friends Search Screen";
            public static final String Following = "Friends Following Screen"; // friends list
            public static final String Contacts = "Friends Contacts Screen";
        }

        public static class Game {
            public static final String FriendPicker = "Game Friend Picker Screen";
            public static final String Home = "Game Home Screen";
            public static final String Waiting = "Game Waiting Screen";
            public static final String Play = "Game Play Screen";
            public static final String End = "Game End Screen";
        }

        public static class Leaderboard {
            public static final String Global = "Leaderboard Global Screen";
            public static final String Friends = "Leaderboard Friends Screen";
        }

        public static class Other {
            public static final String History = "History Screen";
            public static final String UserProfile = "User Profile Screen";
        }

        public static class Settings {
            public static final String Profile = "Settings Profile Screen";
            public static final String Geo = "Settings Geo MatchMaking Preferences Screen";
            public static final String Info = "Settings Info Screen"; // tutorial
        }

    }



    /**
     * Game outcomes, then region choices, and then the result category. Fail, Lose, Tie and Win
     * each get their own string, so a loss by smiling and a loss by lost face stay distinct.
     */
    public static class Game {

        public final static String FailNoStart = "Fail - Could Not Start";
        public static final String FailOpponentCancel = "Fail - Opponent Cancel";
        public static final String FailCancel = "Fail - Cancel";
        public static final String LoseSmiled = "Lose - Smiled";
        public static final String LoseFace = "Lose - Face Lost";
        public static final String LoseForfeit = "Lose - Forfeit";
        public final static String Tie = "Tie";
        public final static String Win = "Win";
        public static final String RegionChose = "Chose Regional";
        public static final String RegionPlayed = "Played Regional";
        public static final String GlobalChose = "Chose Global";
        public static final String GlobalPlayed = "Played Global";
        public static final String LocalChose = "Chose Local";
        public static final String LocalPlayed = "Played Local";
        public static final String FriendPlayed = "Played a Friend";
        public final static String ResultsCategory = "Game Results";
        /**
         * This is "Play a Friend" with a lower-case "a". Buttons.PlayFriend is "Play A Friend", so
         * these two fields are not interchangeable. The same holds for MakeFriend.
         */
        public static final String PlayFriend = "Play a Friend";
        public static final String MakeFriend = "Make a Friend";
    }

    /**
     * ButtonCategory and ClickAction are fixed text for button events. The remaining fields name
     * the individual buttons.
     */
    public static class Buttons {
        public static final String Help = "Help";
        public static final String ButtonCategory = "Button";
        public static final String ClickAction = "Click";
        public static final String CancelGame = "Cancel Game";
        public static final String PlayFriend = "Play A Friend";
        public static final String MakeFriend = "Make A Friend";
        public static final String Rematch = "Rematch";
    }

    /**
     * SMS and Facebook name the login method. SuccessAction and FailAction hold "Success" and
     * "Failure" under LoginCategory.
     */
    public static class Login {

        public final static String SMS = "SMS";
        public final static String Facebook = "Facebook";
        public final static String LoginCategory = "Login";
        public final static String SuccessAction = "Success";
        public final static String FailAction = "Failure";
    }

    /**
     * Holds two separate category strings, one for using a distraction and one for its result.
     * Win, Tie and Lose have the same text as Game.Win and Game.Tie, but are declared apart.
     */
    public static class Distraction {
        public final static String DistractionUsedCategory = "Distraction Used";
        public final static String DistractionResultCategory = "Distraction Result";
        public final static String Win = "Win";
        public final static String Tie = "Tie";
        public final static String Lose = "Lose";
    }

    /**
     * SuccessAction is "Success", the same text as Login.SuccessAction. The two failure actions
     * tell apart a backend failure and a missing user.
     */
    public static class Purchases {
        public final static String PurchaseResultCategory = "Purchase Result";
        public final static String SuccessAction = "Success";
        public final static String FailInBackendAction = "Fail in Backend";
        public final static String FailNoUserAction = "Fail No User";

    }

}
