/*
 * Finds an opponent for the current user over a socket.io connection, either a random match or a
 * named friend. A caller sets a listener, connects to the public or private server, and only then
 * sends a request, because send uses the socket that connecting creates. Each request is one
 * pipe-delimited string and starts a countdown task that reports a tick per second and then a
 * timeout. Replies come back as public messages, are split on '|' and are dispatched by their
 * first field; match_made stops the countdown, fetches the opponent's profile and hands it to the
 * listener with the current geo search value.
 */
package com.syrovo.Flinch.util.node;

import android.os.AsyncTask;
import android.util.Log;

import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.FlinchWeb;
import com.syrovo.Flinch.util.FlinchWebParseGetCallback;
import com.syrovo.Flinch.util.config.ConfigManager;

import java.util.Calendar;
import java.util.List;

public class GameFinder implements SocketIOListener {

    /**
     * Sent as a field of both request strings; an invalid_version reply is routed to
     * onVersionRejected.
     */
    private static final String NODE_VERSION = "2.0.6";

    private static final String TAG = GameFinder.class.getSimpleName();

    /**
     * Starts from the user's geo data in makeAFriend, is overwritten with 0 by a no_regional reply
     * and 1 by a no_local reply, and is read when the opponent fetch succeeds, so onGameFound
     * reports the latest of these.
     */
    private int currentGeoLocationSearchValue = 0;

    private SocketIOPresence mSocketIOPresence;

    /**
     * Countdown lengths in seconds, since the timer counts one tick per one-second wait.
     */
    private int mFriendWaitTimeout;
    private int mRandomWaitTimeout;

    private String mPrivateIP;
    private int mPrivatePort;
    private String mPublicIP;
    private int mPublicPort;

    private GameFinderListener mListener;

    /**
     * Holds the running countdown, if any; starting, matching or cancelling clears it first, so at
     * most one is ticking.
     */
    private AsyncTask mTimerTask;

    public GameFinder() {
        mSocketIOPresence = new SocketIOPresence();

        mFriendWaitTimeout = ConfigManager.getInstance().maxWaitTimeFriend();
        mRandomWaitTimeout = ConfigManager.getInstance().maxWaitTimeRandom();

        mPrivateIP = ConfigManager.getInstance().privateGameIP();
        mPrivatePort = ConfigManager.getInstance().privateGamePort();

        mPublicIP = ConfigManager.getInstance().publicGameIP();
        mPublicPort = ConfigManager.getInstance().publicGamePort();
    }

    public void connectForMakeAFriendAsUser() {
        Log.v(TAG, "connectForMakeAFriend");

        connectForGame(mPublicIP, mPublicPort);
    }

    public void connectForPlayAFriendAsUser() {
        Log.v(TAG, "connectForPlayAFriend");

        connectForGame(mPrivateIP, mPrivatePort);
    }

    /**
     * Registers this object before connecting so the connect event reaches
     * onSocketIOPresenceConnect. Calling a connect method twice adds this object twice, and each
     * socket event is then delivered twice.
     */
    private void connectForGame(String ipAddress, int port) {
        Log.v(TAG, "connectForGame");

        mSocketIOPresence.addEventListener(this);
        mSocketIOPresence.connectToServer(ipAddress, port);
    }

    /**
     * Unlike cancelGameFind, this leaves a running countdown going, so onWaitingTick and
     * onWaitingTimeout can still fire.
     */
    public void disconnect() {
        mSocketIOPresence.removeEventListener(this);
        mSocketIOPresence.disconnect();
    }

    /**
     * Sends find_game|objectId|age|blocked|country|version|latlong|geoData and starts the
     * random-match countdown. Each blocked id is followed by a comma, so ids a and b give the
     * field "a,b,", and a null list leaves the field empty.
     */
    public void makeAFriend(String latlong, String country) {
        Log.d(TAG, "makeAFriend: " + latlong + " " + country);

        FlinchUser currentUser = FlinchUser.getCurrentUser();
        String blockedUserIdsConcat = "";
        List<String> blockedUserIds = currentUser.getBlockedUserIds();
        int age = GameFinder.CalculateUsersAge(currentUser);

        if (blockedUserIds != null) {
            for (String user : blockedUserIds) {
                blockedUserIdsConcat = blockedUserIdsConcat.concat(user + ",");
            }
        }
        int geoData = currentUser.getGeoData();
        currentGeoLocationSearchValue = geoData;
        String args = "find_game|"
                + currentUser.getPublicUser().getObjectId() + "|"
                + age + "|"
                + blockedUserIdsConcat + "|"
                + country + "|"
                + NODE_VERSION + "|"
                + latlong + "|"
                + geoData;

        Log.v(TAG, args);

        PublicMessageRequest publicMessageRequest = new PublicMessageRequest(args);
        mSocketIOPresence.send(publicMessageRequest);
        startCountdownTimer(mRandomWaitTimeout);
    }

    /**
     * Sends empty latlong and country fields.
     */
    public void makeAFriend() {
        makeAFriend("", "");
    }

    /**
     * Sends private_game|objectId|age|opponentId|country|version, with the country taken from the
     * user's public profile and no blocked or location fields, and counts down with the friend
     * timeout.
     */
    public void findGameWithFriend(String opponentId) {
        FlinchUser currentUser = FlinchUser.getCurrentUser();
        int age = GameFinder.CalculateUsersAge(currentUser);

        String args = "private_game|"
                + currentUser.getPublicUser().getObjectId() + "|"
                + age + "|"
                + opponentId + "|"
                + currentUser.getPublicCountry() + "|"
                + NODE_VERSION;

        Log.v(TAG, args);

        PublicMessageRequest publicMessageRequest = new PublicMessageRequest(args);
        mSocketIOPresence.send(publicMessageRequest);
        startCountdownTimer(mFriendWaitTimeout);
    }

    /**
     * Cancelling with interruption wakes the old task from its wait so it stops and skips its
     * timeout callback.
     */
    private void startCountdownTimer(int timeout) {
        if (mTimerTask != null) {
            mTimerTask.cancel(true);
            mTimerTask = null;
        }

        mTimerTask = getTimerTask().execute(timeout);
    }

    /**
     * Waits one second per loop on its own monitor and reports the seconds left after each wait.
     * For a timeout of 3 it reports 2, 1 and 0, then onPostExecute calls onWaitingTimeout; a
     * timeout of 0 or less reports no ticks and times out at once. Ticks run on the background
     * thread, the timeout on the main thread.
     */
    private AsyncTask<Integer, Void, Void> getTimerTask() {
        return (new AsyncTask<Integer, Void, Void>() {
            @Override
            protected Void doInBackground(Integer... params) {
                int maxSeconds = params[0];
                int elapsedSeconds = 0;

                synchronized (this) {
                    while (elapsedSeconds < maxSeconds && !isCancelled()) {
                        try {
                            wait(1000);
                            ++elapsedSeconds;
                        } catch (InterruptedException e) {
                            // cancel(true) interrupts the wait; the count is not advanced and the
                            // isCancelled check below ends the loop.
                            e.printStackTrace();
                        }

                        if (isCancelled()) {
                            break;
                        }

                        if (mListener != null) {
                            mListener.onWaitingTick(maxSeconds - elapsedSeconds);
                        }
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // A cancelled task reports nothing, so a match or cancelGameFind suppresses the
                // timeout.
                if (!isCancelled() && mListener != null) {
                    mListener.onWaitingTimeout();
                }
            }

        });
    }

    /**
     * Stops the countdown before leaving the socket so no timeout follows an explicit cancel.
     */
    public void cancelGameFind() {
        if (mTimerTask != null) {
            mTimerTask.cancel(true);
            mTimerTask = null;
        }
        mSocketIOPresence.removeEventListener(this);
        mSocketIOPresence.disconnect();
    }

    /**
     * Subtracts the birth year from the current year and takes one off while this year's birthday
     * is still ahead. Born on month 6 day 15 and checked on month 6 day 14 twenty-four years later
     * gives 24 - 1 = 23; on day 15 it gives 24. Calendar's zero-based months do not matter because
     * both sides use them. A null birthdate fails in setTime.
     */
    public static int CalculateUsersAge(FlinchUser user) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        dob.setTime(user.getBirthdate());

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        // birthday not reached yet this year
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        return age;
    }

    /////////////////////////////////////
    //                                 //
    //       interface methods         //
    //                                 //
    /////////////////////////////////////

    //region interface methods

    @Override
    public void onSocketIOPresenceConnect() {
        Log.v(TAG, "onSocketIOPresenceConnect");
        if (mListener != null) {
            mListener.onConnectionSuccess();
        }
    }

    @Override
    public void onSocketIOPresenceDisconnect() {
        Log.v("GameFinder", "presence disconnected");
        Log.w(TAG, "THIS METHOD DOES NOTHING???");
    }

    @Override
    public void onSocketIOPresenceError() {
        Log.e(TAG, "onSocketIOPresenceError");
        if (mListener != null) {
            mListener.onConnectionError();
        }
    }

    @Override
    public void onSocketIOPresenceReconnect() {
        Log.w(TAG, "THIS METHOD DOES NOTHING???");
    }

    @Override
    public void onSocketIOPresenceReconnectAttempt() {
        Log.w(TAG, "THIS METHOD DOES NOTHING???");

    }

    @Override
    public void onSocketIOPresencePublicMessage(PublicMessage publicMessage) {
        // Replies are dropped while no listener is set.
        if (mListener == null) {
            Log.e(TAG, "How are we here with a null listener????");
            return;
        }

        String message = publicMessage.getMessage();
        Log.v("GameFinder", "Public Message: " + message);

        // The pipe is escaped because split takes a regular expression.
        String[] args = message.split("\\|");

        if (args.length <= 0) {
            return;
        }

        String event = args[0];

        switch (event) {
            case "match_made":
                onMatchMade(args);
                break;
            case "in_queue":
                mListener.onPlacedInWaitingList();
                break;
            case "no_regional":
                currentGeoLocationSearchValue = 0;
                mListener.onNoRegionalFound();
                break;
            case "no_local":
                currentGeoLocationSearchValue = 1;
                mListener.onNoLocalFound();
                break;
            case "invalid_version":
                mListener.onVersionRejected();
                break;
            default:
                Log.w(TAG, "Unknown event variant received: " + event);
        }
    }

    /**
     * Stops the countdown first so no timeout fires while the opponent profile is being fetched.
     * The reply must carry the opponent id in field 2 and the conference id in field 3; a shorter
     * reply throws ArrayIndexOutOfBoundsException.
     */
    private void onMatchMade(String[] args) {
        if (mTimerTask != null) {
            mTimerTask.cancel(true);
            mTimerTask = null;
        }

        for (int i = 0; i < args.length; ++i) {
            Log.v("GameFinder", "Element" + i + ": " + args[i]);
        }

        String opponentId = args[2];
        final String conferenceId = args[3];

        // A failed lookup is logged and reported to the listener as a connection error, since
        // the countdown is already stopped.
        FlinchWeb.getUserByObjectId(opponentId, new FlinchWebParseGetCallback<FlinchPublicUser>(TAG) {
            @Override
            public void onSuccess(FlinchPublicUser opponentUser) {
                Log.v(GameFinder.TAG, "Opponent Fetched: " + opponentUser.toString());
                if (mListener != null) {
                    mListener.onGameFound(conferenceId, opponentUser, currentGeoLocationSearchValue);
                }
            }

            @Override
            public void onException(Exception e) {
                Log.e(GameFinder.TAG, "Error getting user on match made", e);
                if (mListener != null) {
                    mListener.onConnectionError();
                }
            }

            @Override
            public void onParseError(String parseError) {
                Log.e(GameFinder.TAG, "Error getting user on match made : " + parseError);
                if (mListener != null) {
                    mListener.onConnectionError();
                }
            }
        });
    }

    //endregion

    /////////////////////////////////////
    //                                 //
    //        nested interfaces        //
    //                                 //
    /////////////////////////////////////

    //region nested interfaces

    public interface PlayRandomCallback {
        void done(boolean success, FlinchUser match);
    }

    //endregion

    /**
     * Set the listener
     *
     * @param listener An instance of {@link GameFinderListener},
     *                 so GameFinder can notify you
     */
    public void setGameFinderListener(GameFinderListener listener) {
        // Can be set before or after connecting; while it is null, every callback is skipped and
        // public messages are dropped.
        mListener = listener;
    }

}
