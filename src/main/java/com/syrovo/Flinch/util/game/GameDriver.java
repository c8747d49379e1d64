/*
 * Runs one two-player face-off over an elviRia video conference, scoring the local player's smiles
 * from Affdex metrics and deciding and reporting the outcome. Setup is a chain of callbacks: the
 * constructor requests the Affdex manager, and its success binds the preview, opens the camera and
 * starts audio. The opened camera opens the preview, the live preview enables Affdex and joins the
 * conference, and the opponent's arrival starts the game timer. Both devices exchange GameMessage
 * strings over the conference data channel to share scores, face presence, powerups and
 * end-of-game claims. Every outcome passes through endGameWithResultCode, which records only the
 * first result, tells the opponent, and after a delay leaves the conference and hands the result
 * to the listener. The Timer fields and the face-lost flag are static, so they are shared by all
 * instances, and their tasks run on timer threads.
 */
package com.syrovo.Flinch.util.game;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.elviria.sdk.api.elviRiaCamera;
import com.elviria.sdk.api.elviRiaClient;
import com.elviria.sdk.api.sdk_error;
import com.elviria.sdk.api.ui.VideoPanel;
import com.elviria.sdk.interfaces.AVChatListener;
import com.elviria.sdk.interfaces.AudioController;
import com.elviria.sdk.interfaces.AudioControllerListener;
import com.elviria.sdk.interfaces.AudioRoute;
import com.elviria.sdk.interfaces.AudioRouteController;
import com.elviria.sdk.interfaces.Effect;
import com.elviria.sdk.interfaces.Participant;
import com.elviria.sdk.interfaces.VideoController;
import com.elviria.sdk.interfaces.VideoControllerListener;
import com.elviria.sdk.interfaces.VideoDevice;
import com.elviria.sdk.interfaces.elviRiaSdkResult;
import com.elviria.sdk.interfaces.elviRiaSdkResultListener;
import com.elviria.sdk.plugins.affdex.AffdexDetectorListener;
import com.elviria.sdk.plugins.affdex.AffdexPluginMetric;
import com.syrovo.Flinch.activities.game.GameActivity;
import com.syrovo.Flinch.app.FlinchApplication;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.model.GameMessage;
import com.syrovo.Flinch.model.GameMessage.RAGameMessageType;
import com.syrovo.Flinch.model.UserGameResult;
import com.syrovo.Flinch.model.UserGameResult.RAGameResultCode;
import com.syrovo.Flinch.util.AffdexEventManager;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.FlinchWeb;
import com.syrovo.Flinch.util.config.ConfigManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

//This class is our abstracted game logic and source of truth for a specific game

public class GameDriver implements AVChatListener, AffdexDetectorListener, VideoControllerListener, AudioControllerListener {

    private static final String TAG = GameDriver.class.getSimpleName();
    /**
     * Upper bound on joins counted in conferenceJoinAttempts. onConferenceError keeps rejoining
     * while the count is below it, so after the first join five joins in all are tried before the
     * game ends as not started.
     */
    private static int MAX_ELVIRIA_CONFERENCE_ATTEMPTS = 5;
    /**
     * Milliseconds (20 seconds), counted from opening the camera, to wait for the opponent to join
     * before the game ends as not started.
     */
    private static final int GAME_CONNECTION_TIMEOUT = 20000;
    /**
     * Static, so any instance can see and cancel it. It runs the face-lost kick task, and a
     * non-null value means a kick is pending, which onDetectingFaceStopped checks so it does not
     * start a second one.
     */
    private static Timer faceTimer;
    private static Timer initialFaceLostTimer;
    private static Timer gameTimer;
    private static Timer faceBlackoutTimer;
    private static Timer resultsDelayTimer;
    private static Timer gameConnectionTimeoutTimer;
    /**
     * Gates sending FaceLost messages to the opponent. It is false until faceBlackoutDelay after
     * the camera is bound, and it drops back to false for a new blackout after each face
     * detection.
     */
    private static boolean shouldHandleFaceLost;
    /**
     * elapsedRealtime at game start. It stays 0 until startGame runs, and the duration
     * calculations check for that 0.
     */
    private long gameStartTime;
    private int smileThresh = 0;
    /**
     * Lets toggleAffdex act only when the requested state differs from the current one.
     */
    private boolean affdexEnabled = false;
    private boolean resetFirstFrameTimeInterval;
    /**
     * Set from the opponent's FaceLost and FaceFound messages. While it is false, smile metrics
     * add nothing to the score.
     */
    private boolean isOpponentFaceInView;
    /**
     * Gates the face-lost kick. It is false from game start until initialFaceLostDelayTime has
     * passed.
     */
    private boolean shouldTrackFaceLost;
    /**
     * Volatile because detector callbacks write it and the initial face-lost timer thread reads
     * it.
     */
    private volatile boolean isMyFaceInView;
    private elviRiaClient elviRia;

    /**
     * Persisted under the "micMuted" preference and reapplied to the record mute when the
     * conference is joined.
     */
    private boolean micMuted;

    private FlinchPublicUser me;
    private FlinchPublicUser opponent;

    private AffdexEventManager mAffdex;
    private PowerupManager mPowerupManager;

    /**
     * A non-null myGameResult marks the game as over. opponentGameResult comes from the opponent's
     * end message, or is built locally as a forfeit when they leave abruptly.
     */
    private UserGameResult myGameResult;
    private UserGameResult opponentGameResult;

    private VideoPanel opponentView;
    private VideoPanel myView;
    private GameActivity activity;

    private long lastProcessedFrame;
    private long timeIntervalOfFirstFrame;
    private long timeOfFaceLost;

    private GameDriverListener mListener;

    /**
     * Seconds elapsed, advanced by one on each game timer tick.
     */
    private int currentGameTime;
    private int faceNotFoundCount;
    /**
     * currentSmileScore is the running score compared against maxSmileScore and resets to 0 when a
     * frame's smile falls below the minimum threshold. smileScore only accumulates and is stored
     * in the result. opponentSmileScore holds the opponent's latest reported running score.
     */
    private int currentSmileScore;
    private int smileScore;
    private int opponentSmileScore;
    private int smileScoreMultiplier;
    /**
     * Delays in milliseconds, read once from ConfigManager in the constructor.
     */
    private int faceBlackoutDelay;
    private int resultsDelayTime;
    private int initialFaceLostDelayTime;
    /**
     * Token cost of the powerups sent this game. It is reset when the game starts and stored in
     * the result.
     */
    private int tokensUsedDuringGame;
    /**
     * Geo code used for analytics: 1 means regional, 2 means local, and any other value means
     * global.
     */
    private int gameGeoLocation;

    private String participantId;
    private String conferenceId;

    /**
     * Kept so that, when both sides claim an end, the two message timestamps can be compared.
     */
    private GameMessage lastSentMessage;
    /**
     * Receives the Affdex manager asynchronously. Success is the point where video and audio setup
     * begins, so mAffdex is set before the preview callback can call toggleAffdex.
     */
    private AffdexEventManager.RegisterToElviriaListener mAffdexRegisterListener = new AffdexEventManager.RegisterToElviriaListener() {
        @Override
        public void onSuccess(AffdexEventManager affdex) {
            mAffdex = affdex;
            Log.d(TAG, "Affdex registered successfully");
            try {
                // Either exception type ends the game as not started.
                bindVideoAndStartConnectionTimeout();
                startAudio();
            } catch (InstantiationException ex) {
                Crashlytics.logException(ex);
                ex.printStackTrace();
                endGameWithResultCode(RAGameResultCode.ResultGameCouldNotBeStarted);
            } catch (IllegalAccessException ex) {
                Crashlytics.logException(ex);
                ex.printStackTrace();
                endGameWithResultCode(RAGameResultCode.ResultGameCouldNotBeStarted);
            }
        }

        @Override
        public void onFail(elviRiaSdkResult sdkResult) {
            String affdexException = sdk_error.getErrorString(sdkResult.getResult()) + " elviRia Conference ID = " + conferenceId;
            Log.e(TAG, "Affdex Failed to Register to elviRia \n" + affdexException);
            Crashlytics.log(1, TAG, affdexException);
            endGameWithResultCode(RAGameResultCode.ResultGameCouldNotBeStarted);
        }
    };

    private VideoDevice device;

    private SharedPreferences mSharedPreferences;

    /**
     * Fires GAME_CONNECTION_TIMEOUT after camera start if no participant has joined by then.
     * Because a TimerTask can be scheduled only once, this single instance covers one setup.
     */
    protected TimerTask onConnectionTimedOut = new TimerTask() {
        @Override
        public void run() {
            clearGameConnectionTimeoutTimer();
            endGameWithResultCode(RAGameResultCode.ResultGameCouldNotBeStarted);
        }
    };

    /**
     * Scheduled every second by startGame and run on the game timer thread, so listener calls come
     * from that thread. Example: with a 60000 ms duration the limit is 60 seconds. After the first
     * tick currentGameTime is 1 and the listener gets 59; on the sixtieth tick the timer is
     * cleared and the game ends as a tie.
     */
    protected TimerTask onGameTimerTick = new TimerTask() {
        @Override
        public void run() {
            currentGameTime++;
            int gameDurationSeconds = ConfigManager.getInstance().gameDurationMilliseconds() / 1000;
            if (currentGameTime >= gameDurationSeconds) {
                clearGameTimer();
                endGameWithResultCode(RAGameResultCode.ResultGameTie);
            } else {
                if (mListener != null) {
                    int timeRemaining = gameDurationSeconds - currentGameTime;
                    mListener.onTimerTick(timeRemaining);
                }
            }
        }
    };

    /**
     * Reads the config delays and the saved mic state, and registers this object for AV chat,
     * audio and video callbacks on the shared SDK instance. It locks both panels' orientation,
     * then starts the asynchronous Affdex registration that drives the rest of setup. The activity
     * becomes the default listener.
     */
    public GameDriver(GameActivity activity, VideoPanel myVideoPanel, VideoPanel opponentVideoPanel, String conferenceId, String participantId, int gameGeoLocation)
            throws IllegalAccessException, InstantiationException {
        this.activity = activity;
        this.conferenceId = conferenceId;
        // Publishes the conference id in a static application field.
        FlinchApplication.mostRecentConferenceID = conferenceId;
        this.participantId = participantId;
        this.gameGeoLocation = gameGeoLocation;
        // Resets the static flag so a value from a previous driver does not carry over.
        shouldHandleFaceLost = false;
        // The opponent starts as in view, so smiles score until a FaceLost message arrives.
        isOpponentFaceInView = true;
        currentSmileScore = 0;
        Log.d("POWER", "before setting up listener");
        mListener = activity;
        smileScoreMultiplier = ConfigManager.getInstance().smileScoreMultiplier();
        faceBlackoutDelay = ConfigManager.getInstance().faceBlackoutDelayMilliseconds();
        resultsDelayTime = ConfigManager.getInstance().resultsDelayMilliseconds();
        initialFaceLostDelayTime = ConfigManager.getInstance().initialFaceLostDelayMilliseconds();
        lastProcessedFrame = SystemClock.elapsedRealtime();

        mPowerupManager = new PowerupManager(activity);

        elviRiaClient.setContext(activity.getApplicationContext());

        elviRia = elviRiaClient.sharedInstance();
        elviRia.getAVChat().setListener(this);
        elviRia.getAVChat().getAudioController().setListener(this);
        elviRia.getAVChat().getVideoController().setListener(this);

        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        micMuted = mSharedPreferences.getBoolean("micMuted", false);

        // Null panels are left unset. bindVideoAndStartConnectionTimeout uses myView directly, so
        // the local panel has to be provided.
        if (myVideoPanel != null) {
            myView = myVideoPanel;
            myView.setVideoOrientationLocked(true);
        }
        if (opponentVideoPanel != null) {
            opponentView = opponentVideoPanel;
            opponentView.setVideoOrientationLocked(true);
        }

        // Setup continues in mAffdexRegisterListener.
        AffdexEventManager.retrieveSharedInstanceAsync(elviRia, mAffdexRegisterListener);
    }

    /**
     * Attaches or detaches this driver as the Affdex detector listener and switches the video
     * effect, acting only on a real state change. When enabling, it takes the ID of the effect
     * named "Affdex" from the controller's effect list, and the last match wins. If no effect
     * matches, the effect id is set to "None". It needs mAffdex, which is set when registration
     * succeeds.
     */
    public void toggleAffdex(boolean enable) {
        if (enable && !affdexEnabled) {

            Log.d("OOVOOL", "before setListener");
            Log.d("OOVOOL", "setting config");
            String myFace = "None";
            mAffdex.setListener(this);

            ArrayList<Effect> effects = elviRia.getAVChat().getVideoController().getEffectList();
            for (Effect currentEffect : effects) {
                if (currentEffect.getName().equals("Affdex")) {
                    myFace = currentEffect.getID();
                    Log.d("WERK", "Affdex effect -- " + myFace);
                }
            }
            Log.d("WERK", "Video effect key -- " + myFace);

            elviRia.getAVChat().getVideoController().setConfig(VideoController.VideoConfigKey.kVideoCfgEffectId, myFace);
            affdexEnabled = true;

        } else if (!enable && affdexEnabled) {
            mAffdex.setListener(null);
            affdexEnabled = false;
            elviRia.getAVChat().getVideoController().setConfig(VideoController.VideoConfigKey.kVideoCfgEffectId, "None");
        }
    }

    public boolean isMicMuted() {
        return micMuted;
    }

    /**
     * Applies the mute to the SDK recorder and saves it, so the next GameDriver constructed starts
     * with the same setting.
     */
    public void setMicMuted(boolean micMuted) throws IllegalAccessException, InstantiationException {
        this.micMuted = micMuted;
        elviRia.getAVChat().getAudioController().setRecordMuted(micMuted);
        if (mSharedPreferences != null) mSharedPreferences.edit().putBoolean("micMuted", micMuted).apply();
    }

    /**
     * The game counts as over as soon as any local result is recorded.
     */
    private boolean isGameOver() {
        return myGameResult != null;
    }

    /**
     * True only when the local result is a cancel. onConferenceStateChanged uses it when a join
     * completes after cancelGame.
     */
    private boolean didCancel() {
        return myGameResult != null && myGameResult.getResultCode() == RAGameResultCode.ResultGameCancel;
    }

    /**
     * Replaces the activity that the constructor set as listener.
     */
    public void setGameDriverListener(GameDriverListener listener) {
        mListener = listener;
    }

    // Called once the opponent has joined the conference
    private void startGame() {
        Log.v(TAG, "Starting game....");

        // Only a call made while gameTimer is null starts a game, so a repeated participant join
        // does nothing. onGameTimerTick is one TimerTask instance, and Timer.schedule throws
        // IllegalStateException for a task already scheduled or cancelled. In that case the method
        // returns before any game state is set.
        if (gameTimer == null) {
            gameTimer = new Timer();
            try{
                gameTimer.schedule(onGameTimerTick, 1000, 1000);
            }catch (IllegalStateException e) {
                return;
            }
            // Resets the per-game counters and stops the connection timeout now that the opponent
            // is present.
            tokensUsedDuringGame = 0;
            clearGameConnectionTimeoutTimer();
            currentGameTime = 0;
            gameStartTime = SystemClock.elapsedRealtime();
            sendAnalyticsGameInfo();
            Log.d("WERK", "before calling onGameStarted");
            if (mListener != null) {
                Log.d("WERK", "before calling onGameStarted 2");
                mListener.onGameStarted();
            }
            Log.d("WERK", "after calling onGameStarted");

            faceNotFoundCount = 0;

            Log.d("WERK","got 2 hurr 1");

            Log.v("WERK", "Game Started.");

            // For the first initialFaceLostDelayTime milliseconds a missing face is not penalised,
            // and the listener is shown the face as lost until the detector reports it. When the
            // delay ends, tracking turns on. If the face is absent at that moment, a kick timer of
            // maxOutOfFrameMilliseconds starts.
            initialFaceLostTimer = new Timer();
            shouldTrackFaceLost = false;
            mListener.onMyFaceLost();
            TimerTask initialFaceLostTimerTask = new TimerTask() {
                @Override
                public void run() {
                    shouldTrackFaceLost = true;
                    if (!isMyFaceInView) {
                        faceTimer = new Timer();
                        faceTimer.schedule(getKickOnFaceLostTask(), ConfigManager.getInstance().maxOutOfFrameMilliseconds());
                    }
                }
            };
            initialFaceLostTimer.schedule(initialFaceLostTimerTask,initialFaceLostDelayTime);
        }
    }

    /**
     * Counts each attempt against MAX_ELVIRIA_CONFERENCE_ATTEMPTS. The outcome arrives in
     * onConferenceStateChanged or onConferenceError.
     */
    private void joinConference() {
        conferenceJoinAttempts++;
        Log.d(TAG, "Joining elviRia conference id -- " + conferenceId);
        elviRia.getAVChat().join(conferenceId, "");

    }

    /**
     * Sets video-chat routing, then starts audio asynchronously. On failure it only logs, and the
     * game carries on. On success it picks an output route from the route controller's list.
     */
    private void startAudio() {
        elviRia.getAVChat().getAudioController().setAudioRouteMode(AudioController.AudioRouteMode.AudioRouteModeVideoChat);
        elviRia.getAVChat().getAudioController().initAudio(new elviRiaSdkResultListener() {
            @Override
            public void onResult(elviRiaSdkResult sdkResult) {
                FlinchApplication.createGameEventParseObject("elviria", "audio", "start", sdkResult.getResult().toString(), "", conferenceId);
                Log.d(TAG, "Inside elviRia initAudio onResult");
                Log.d(TAG, "elviRia initAudio onResult  - - " + sdkResult.toString());
                if (sdkResult.getResult() != sdk_error.OK) {
                    Exception ex = new Exception("elviRia could not initialize audio: " + sdkResult.getResult().name() + ".");
                    Log.e(TAG, ex.getMessage());
                    Crashlytics.log("elviRia Failed to Initialize Audio:\n" + ex.getMessage());
                } else {
                    AudioRouteController routeController = elviRia.getAVChat().getAudioController().getAudioRouteController();
                    List<AudioRoute> routes = null;
                    if (routeController != null) routes = routeController.getRoutes();
                    AudioRoute toRoute = null;
                    int toRouteId = 0;
                    if (routes != null) {
                        // Pick a route other than route id 1
                        for (AudioRoute route : routes) {
                            // toRouteId stays 0, so the loop keeps the last route in the list
                            // whose id is not 1 and is not negative. Example: routes with ids 0,
                            // 1, 2 in that order end on route 2. A list holding only id 1 picks
                            // nothing, and the routing is left as it was.
                            if (route.getRouteId() != 1 && route.getRouteId() >= toRouteId) {
                                toRoute = route;
                            }
                        }
                    }
                    if (toRoute != null) {
                        Log.d(TAG, "Setting Audio Route: " + toRoute.getName());
                        routeController.setRoute(toRoute);
                    }
                }

            }
        });
    }

    /**
     * Reset on each video bind and raised by joinConference.
     */
    private int conferenceJoinAttempts;
    /**
     * Binds the local preview to myView and opens the camera; the camera callback then opens the
     * preview, which leads to the join. It also starts the 20-second connection timeout and the
     * blackout after which FaceLost messages may be sent. A second call would reschedule
     * onConnectionTimedOut, which Timer rejects with IllegalStateException.
     */
    private void bindVideoAndStartConnectionTimeout() throws InstantiationException, IllegalAccessException {
        conferenceJoinAttempts = 0;
        Log.d(TAG, "Starting Camera");
        Log.d(TAG, "my view -- " + conferenceId);
        Log.d(TAG, "opp view -- " + participantId);
        Log.d(TAG, "my video panel is.... " + myView.toString());
        Log.d(TAG, "elviRia before bindRender called for preview");
        elviRia.getAVChat().getVideoController().bindRender(null, myView);
        Log.d(TAG, "elviRia bindRender called for preview");
        elviRia.getAVChat().getVideoController().openCamera();
        Log.d(TAG, "elviRia openCamera called");

        gameConnectionTimeoutTimer = new Timer();
        gameConnectionTimeoutTimer.schedule(onConnectionTimedOut, GAME_CONNECTION_TIMEOUT);

        TimerTask faceDetectionBeginning = new TimerTask() {
            @Override
            public void run() {
                shouldHandleFaceLost = true;
            }
        };

        // Kept in the field so onDetectingFaceStarted can schedule later blackouts on the same
        // timer.
        faceBlackoutTimer = new Timer();
        faceBlackoutTimer.schedule(faceDetectionBeginning, faceBlackoutDelay);
    }

    /**
     * Needed before the game ends or the conference disconnects, because result building and
     * cleanup read both users' object ids.
     */
    public void setUsers(FlinchPublicUser me, FlinchPublicUser opponent) {
        this.me = me;
        this.opponent = opponent;
    }

    /**
     * Records the message for the end-claim comparison, then sends its string form over the
     * conference data channel, encoded with the platform default charset.
     */
    public void sendMessage(GameMessage message) {
        Log.v(TAG, "Sent message: " + message.getType().toString() + " " + message.toString());
        lastSentMessage = message;
        elviRia.getAVChat().sendData(message.toString().getBytes());
    }

    /**
     * Sends the powerup to the opponent and deducts its cost from the current user's tokens
     * locally. Example: with 500 tokens, a powerup costing 50 leaves 450, and tokensUsedDuringGame
     * grows by 50.
     */
    public void sendMyPowerup(int type) {
        sendMessage(GameMessage.getPowerupMessageWithPowerupId(type));
        int powerupCost = mPowerupManager.getPowerupTypeValue(type);
        FlinchUser.getCurrentUser().setTokens(FlinchUser.getCurrentUser().getTokens() - powerupCost);
        tokensUsedDuringGame += powerupCost;
    }

    /**
     * Runs on any conference state other than a successful join. It unbinds and unregisters the
     * opponent, stops sending video, closes the camera, and mutes and releases audio. It then
     * stops the connection and game timers and detaches Affdex. It reads the opponent set through
     * setUsers.
     */
    public void cleanupConferenceDisconnect() {
        Log.d(TAG, "Cleaning up Conference Disconnect");
        if (opponentView != null) {
            Log.d(TAG, "elviRia Stopping transmit + closing preview and camera");
            try {
                elviRia.getAVChat().getVideoController().unbindRender(opponent.getObjectId(), opponentView);
            } catch (InstantiationException ex) {
                Crashlytics.logException(ex);
            }
        }

        elviRia.getAVChat().getVideoController().unregisterRemote(opponent.getObjectId());
        elviRia.getAVChat().getVideoController().stopTransmit();
        elviRia.getAVChat().getVideoController().closeCamera();

        elviRia.getAVChat().getAudioController().setPlaybackMuted(true);
        elviRia.getAVChat().getAudioController().setRecordMuted(true);
        elviRia.getAVChat().getAudioController().uninitAudio(null);
        clearGameConnectionTimeoutTimer();
        clearGameTimer();
        toggleAffdex(false);
    }

    private void handleOpponentCancelGame() {
        endGameWithResultCode(RAGameResultCode.ResultGameOpponentCancel);
    }

    /**
     * Handles an end claim from the opponent. Loss, forfeit and tie claims are stored as the
     * opponent's result first; a cancel ends this side as opponent-cancel.
     */
    private void handleOpponentGameEnd(final GameMessage gameMessage) {

        Log.d(TAG, "Game ended -- " + gameMessage.getType().name());

        switch (gameMessage.getType()) {
            case MessageTypeGameEndTie:
            case MessageTypeGameEndLoseSmile:
            case MessageTypeGameEndLoseFaceLost:
            case MessageTypeGameEndLoseForfeit:

                opponentGameResult = gameMessage.getUserGameResult();


                //Game already has a result
                if (isGameOver() && lastSentMessage != null) {
                    switch (lastSentMessage.getType()) {
                        case MessageTypeGameEndTie:
                        case MessageTypeGameEndLoseSmile:
                        case MessageTypeGameEndLoseFaceLost:
                            Log.v(TAG, "Opponent said they lost... but I already lost. Who lost first?");
                            // Both sides claimed a loss or a tie, so the earlier timestamp
                            // decides. When this side's message is older, the local result is
                            // saved together with the opponent's; when theirs is older, nothing is
                            // saved here. Example: mine stamped 1000 against theirs stamped 1200
                            // saves.
                            if (lastSentMessage.getTimeStamp() < gameMessage.getTimeStamp()) {
                                Log.v(TAG, "I lost first, " + lastSentMessage.getTimeStamp() + " < " + gameMessage.getTimeStamp());
                                FlinchWeb.saveGameResult(myGameResult, opponentGameResult);
                            } else {
                                Log.v(TAG, "They lost first, " + gameMessage.getTimeStamp() + " < " + lastSentMessage.getTimeStamp());
                            }
                            break;
                        default:
                            break;
                    }

                    // Whatever the race decided, the conference is left after resultsDelayTime.
                    // onGameOver is not called here, because this side's own end already scheduled
                    // it.
                    resultsDelayTimer = new Timer();
                    TimerTask showResultsAfterDelay = new TimerTask() {
                        @Override
                        public void run() {
                            leaveConference();
                        }
                    };
                    resultsDelayTimer.schedule(showResultsAfterDelay, resultsDelayTime);

                } else {
                    // With no local result yet, the opponent's claim decides: their tie becomes a
                    // tie, and any loss or forfeit becomes a win. endGameWithResultCode then finds
                    // opponentGameResult already set.
                    if (gameMessage.getType() == RAGameMessageType.MessageTypeGameEndTie) {
                        endGameWithResultCode(RAGameResultCode.ResultGameTie);
                        Log.v(TAG, "Opponent said we tied, so I guess we tied.");
                    } else {
                        Log.v(TAG, "Opponent said they lost, so I win!");
                        endGameWithResultCode(RAGameResultCode.ResultGameWin);
                    }
                }

                break;
            case MessageTypeGameEndCancel:
                handleOpponentCancelGame();
                break;
            // onReceiveData routes only the five end types here, so this branch is reached only by
            // other callers and just logs.
            default:
                Exception exception = new Exception("handleOpponentGameEnd: Game Message is not an appropriate game end message.");
                Log.e(TAG, exception.getMessage(), exception);

        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Single exit for every outcome. It is synchronized because timer threads, detector callbacks
     * and the UI thread can all call it, and the first call sets myGameResult so later calls
     * return early. It stops powerups, logs distraction analytics, builds the result, tells the
     * opponent by result type, records analytics, stops both timers, and schedules the delayed
     * hand-off.
     */
    private synchronized void endGameWithResultCode(RAGameResultCode resultCode) {
        if (isGameOver()) {
            Log.e(TAG, "The game is already over. You can't end it again.");
            return;
        }

        Log.d(TAG, "Game Over: " + resultCode.name());
        mPowerupManager.stopAndClear();
        mPowerupManager.disposePowerups();

        // If the game never started, the start time is taken as now, which gives a duration of 0.
        long gameStartTimeInMillis = (gameStartTime != 0) ? gameStartTime : SystemClock.elapsedRealtime();

        sendGameResultWithDistractionToAnalytics(resultCode);

        // A tie stores the full configured duration; other codes store whole seconds since the
        // start. Example: ending 12,700 ms after the start stores 12.
        int gameDurationSeconds = ConfigManager.getInstance().gameDurationMilliseconds() / 1000;
        myGameResult = new UserGameResult(conferenceId, opponent, resultCode, me.getObjectId(),
                (resultCode == RAGameResultCode.ResultGameTie) ? gameDurationSeconds : (int) ((SystemClock.elapsedRealtime() - gameStartTimeInMillis) / 1000), smileScore, opponentSmileScore, tokensUsedDuringGame);
        String analyticsGameResult;

        switch (resultCode) {
            case ResultGameWin:
                // A win acknowledges the opponent's claim with a receipt message, which makes
                // their side leave after its delay. It then saves both results.
                sendMessage(GameMessage.getMessageWithType(RAGameMessageType.MessageTypeGameEndMessageReceiptVerification, null));
                FlinchWeb.saveGameResult(myGameResult, opponentGameResult);
                analyticsGameResult = "Win";
                FlinchApplication.createGameEventParseObject("game", null, "end", "win", null, conferenceId);

                break;
            case ResultGameTie:
                // A tie reached through the opponent's claim is acknowledged and saved. A tie
                // reached by this side's own timer is announced as a tie claim instead, and the
                // opponent's reply comes back through handleOpponentGameEnd.
                if (opponentGameResult != null) {
                    Log.v(TAG, "Opponent said we tied, so save result and leave.");
                    sendMessage(GameMessage.getMessageWithType(RAGameMessageType.MessageTypeGameEndMessageReceiptVerification, null));
                    FlinchWeb.saveGameResult(myGameResult, opponentGameResult);
                } else {
                    Log.v(TAG, "We tied, better tell my opponent.");
                    sendMessage(GameMessage.getGameEndMessageOfType(RAGameMessageType.MessageTypeGameEndTie, myGameResult));
                }
                analyticsGameResult = "Tie";
                FlinchApplication.createGameEventParseObject("game", null, "end", "tie", null, conferenceId);
                break;
            // Loss, forfeit and cancel results are sent to the opponent with this side's result
            // attached, and are not saved here.
            case ResultGameLoseSmile:
                sendMessage(GameMessage.getGameEndMessageOfType(RAGameMessageType.MessageTypeGameEndLoseSmile, myGameResult));
                analyticsGameResult = "Lose - Smiled";
                FlinchApplication.createGameEventParseObject("game", null, "end", "lose", "smile", conferenceId);
                break;
            case ResultGameLoseForfeit:
                sendMessage(GameMessage.getGameEndMessageOfType(RAGameMessageType.MessageTypeGameEndLoseForfeit, myGameResult));
                analyticsGameResult = "Lose - Forfeit";
                FlinchApplication.createGameEventParseObject("game", null, "end", "lose", "forfeit", conferenceId);
                break;
            case ResultGameLoseFaceLost:
                sendMessage(GameMessage.getGameEndMessageOfType(RAGameMessageType.MessageTypeGameEndLoseFaceLost, myGameResult));
                analyticsGameResult = "Lose - Face Lost";
                FlinchApplication.createGameEventParseObject("game", null, "end", "lose", "faceLost", conferenceId);
                break;
            case ResultGameCancel:
                sendMessage(GameMessage.getGameEndMessageOfType(RAGameMessageType.MessageTypeGameEndCancel, myGameResult));
                analyticsGameResult = "Fail - Cancel";
                FlinchApplication.createGameEventParseObject("game", null, "end", "fail", "cancel", conferenceId);
                break;
            // Start failures and opponent cancels send nothing to the opponent.
            case ResultGameCouldNotBeStarted:
                analyticsGameResult = "Fail - Could Not Start";
                FlinchApplication.createGameEventParseObject("game", null, "end", "fail", "noStart", conferenceId);
                break;
            case ResultGameOpponentCancel:
                analyticsGameResult = "Fail - Opponent Cancel";
                FlinchApplication.createGameEventParseObject("game", null, "end", "fail", "oppCancel", conferenceId);
                break;
            // Any other code returns before analytics, timer clearing and the delayed hand-off.
            // myGameResult is already set, so the game still counts as over.
            default:
                Exception exception = new Exception("handleOpponentGameEnd: Game Message is not an appropriate game end message.");
                Log.e(TAG, exception.getMessage(), exception);
                return;
        }
        sendAnalyticsGameResult(analyticsGameResult);
        clearGameTimer();
        clearGameConnectionTimeoutTimer();

        // After the delay the conference is left, and the listener, if present, receives the
        // result on the timer thread.
        resultsDelayTimer = new Timer();
        Log.d("RESULTS", String.valueOf(resultsDelayTime));
        TimerTask showResultsAfterDelay = new TimerTask() {
            @Override
            public void run() {
                leaveConference();
                if (mListener != null) {
                    mListener.onGameOver(myGameResult);
                }
            }
        };
        resultsDelayTimer.schedule(showResultsAfterDelay, resultsDelayTime);
    }

    /**
     * A game counts as a friend game when the current user follows the opponent. Otherwise both
     * the game's geo code and the user's chosen geo code are mapped: 1 to regional, 2 to local,
     * and any other value to global. Example: game geo 2 with choice 0 sends "Played Local" and
     * "Chose Global".
     */
    private void sendAnalyticsGameInfo() {
        String actualGameGeo = null;
        String chosenGameGeo = null;
        int geoData;
        if (FlinchUser.getCurrentUser().isUserFollowed(opponent)) {
            actualGameGeo = "Play a Friend";
            FlinchAnalytics.getInstance().trackEvent(actualGameGeo, actualGameGeo);
        } else {
            switch (gameGeoLocation) {
                case 1:
                    actualGameGeo = "Played Regional";
                    break;
                case 2:
                    actualGameGeo = "Played Local";
                    break;
                default:
                    actualGameGeo = "Played Global";
                    break;
            }
            geoData = FlinchUser.getCurrentUser().getGeoData();
            switch (geoData) {
                case 1:
                    chosenGameGeo = "Chose Regional";
                    break;
                case 2:
                    chosenGameGeo = "Chose Local";
                    break;
                default:
                    chosenGameGeo = "Chose Global";
                    break;
            }

            FlinchAnalytics.getInstance().trackEvent("Make a Friend", actualGameGeo, chosenGameGeo);
        }

    }

    /**
     * Uses the same game-type mapping as sendAnalyticsGameInfo, sent with the result label built
     * in endGameWithResultCode.
     */
    private void sendAnalyticsGameResult(String analyticsGameResult) {
        String analyticsGameType = null;
        if (FlinchUser.getCurrentUser().isUserFollowed(opponent)) {
            analyticsGameType = "Played a Friend";
        } else {
            switch (gameGeoLocation) {
                case 1:
                    analyticsGameType = "Played Regional";
                    break;
                case 2:
                    analyticsGameType = "Played Local";
                    break;
                default:
                    analyticsGameType = "Played Global";
                    break;
            }
        }
        FlinchAnalytics.getInstance().trackEvent("Game Results", analyticsGameResult, analyticsGameType);
    }

    /**
     * Reports the most recent powerup label together with an outcome label, then clears the label
     * so each powerup is counted once. A local win is labelled "Lose", the three local loss codes
     * "Win", and a tie "Tie"; every other code leaves the label empty. Nothing is sent while no
     * label is stored.
     */
    private void sendGameResultWithDistractionToAnalytics(RAGameResultCode resultCode) {
        Log.d(TAG, "sendGameResultWithDistractionToAnalytics");
        String gameResult = "";
        switch (resultCode) {
            case ResultGameWin:
                gameResult = "Lose";
                break;
            case ResultGameTie:
                gameResult = "Tie";
                break;
            case ResultGameLoseSmile:
            case ResultGameLoseForfeit:
            case ResultGameLoseFaceLost:
                gameResult = "Win";
                break;
        }


        if (FlinchApplication.mostRecentPowerUpLabel.equals("") || FlinchApplication.mostRecentPowerUpLabel.isEmpty())
            return;

        String powerUpLabel = FlinchApplication.mostRecentPowerUpLabel.trim();

        FlinchAnalytics.getInstance().trackEvent("Distraction Result", gameResult, powerUpLabel);
        FlinchApplication.mostRecentPowerUpLabel = "";
    }

    /**
     * Leaving the app counts as a forfeit.
     */
    public void appHasGoneInBackground() {
        endGameWithResultCode(RAGameResultCode.ResultGameLoseForfeit);
    }

    /**
     * A cancel made before the join completes is also handled in onConferenceStateChanged, which
     * then leaves instead of transmitting.
     */
    public void cancelGame() throws IllegalAccessException, InstantiationException {
        clearGameConnectionTimeoutTimer();
        //end the game with cancel reason
        endGameWithResultCode(RAGameResultCode.ResultGameCancel);
    }

    /**
     * Run by each delayed results task. It unbinds the local preview before leaving the
     * conference.
     */
    private void leaveConference() {
        Log.v(TAG, "Leaving elviRia conference.");
        try {
            elviRia.getAVChat().getVideoController().unbindRender(null, myView);
        } catch (InstantiationException e) {
            Crashlytics.logException(e);
        }
        elviRia.getAVChat().leave();
    }

    /**
     * Cancelling stops the timer thread and drops pending tasks. Nulling the field lets later code
     * test for an active timer, and any later scheduling needs a new Timer.
     */
    private void clearGameConnectionTimeoutTimer() {
        if (gameConnectionTimeoutTimer != null) {
            gameConnectionTimeoutTimer.cancel();
            gameConnectionTimeoutTimer.purge();
            gameConnectionTimeoutTimer = null;
        }
    }

    /**
     * Nulling gameTimer lets the null check in startGame pass again.
     */
    private void clearGameTimer() {
        if (gameTimer != null) {
            gameTimer.cancel();
            gameTimer.purge();
            gameTimer = null;
        }
    }

    /**
     * Returns a fresh task on each call, because a TimerTask can be scheduled only once and the
     * face timer may start many times in one game.
     */
    protected TimerTask getKickOnFaceLostTask() {

        return new TimerTask() {
            @Override
            public void run() {
                endGameWithResultCode(RAGameResultCode.ResultGameLoseFaceLost);
            }
        };
    }

    @Override
    public void onDetectingFaceStarted() {
        Log.d(TAG, "onDetectingFaceStarted called");
        FlinchApplication.createGameEventParseObject("affdex", null, "start", null, null, conferenceId);
        isMyFaceInView = true;
        shouldHandleFaceLost = false;
        TimerTask faceDetectionBeginning = new TimerTask() {
            @Override
            public void run() {
                shouldHandleFaceLost = true;
            }
        };
        faceBlackoutTimer.schedule(faceDetectionBeginning, faceBlackoutDelay);

        if (faceTimer != null) {
            faceTimer.cancel();
            faceTimer.purge();
            faceTimer = null;
        }

        sendMessage(GameMessage.getMessageWithType(RAGameMessageType.MessageTypeFaceFound,null));
        if (mListener != null) {
            mListener.onMyFaceFound();
        }
    }

    @Override
    public void onDetectingFaceStopped() {
        Log.d(TAG, "onDetectingFaceStopped called");
        FlinchApplication.createGameEventParseObject("affdex", null, "stop", null, null, conferenceId);
        isMyFaceInView = false;
        if (shouldHandleFaceLost) {
            sendMessage(GameMessage.getMessageWithType(RAGameMessageType.MessageTypeFaceLost,null));
        }

        if (faceTimer == null && shouldTrackFaceLost) {
            faceTimer = new Timer();
            faceTimer.schedule(getKickOnFaceLostTask(), ConfigManager.getInstance().maxOutOfFrameMilliseconds());
        }

        if (mListener != null) {
            mListener.onMyFaceLost();
        }
    }

    @Override
    public void onDetectingFaceFinished() {
        Log.d(TAG, "onDetectingFaceFinished called");

    }


    @Override
    public void onDetectingFailed(Exception e) {
        Log.d(TAG, "onDetectingFailed called");
    }

    @Override
    public void onDetectingResults(AffdexPluginMetric[] affdexPluginMetrics, float affdexTimestamp) {

        Log.d(TAG, "onDetectingResults");
        if (!isGameOver()) {
            // The smile metric is assumed to sit fifth from the end of the metric array
            AffdexPluginMetric smilePluginMetric = affdexPluginMetrics[affdexPluginMetrics.length - 5];

            float smileValue = smilePluginMetric.getValue();
            Log.d(TAG, "SmileValue is -- " + smileValue);

            int minSmileThreshold = ConfigManager.getInstance().minSmileScoreDetectionThreshold();
            // Below the minimum threshold the running score restarts at 0, but smileScore keeps
            // its total. At or above it, and only while the opponent's face is in view, each frame
            // adds smileScoreMultiplier times the value, and the compound += on ints truncates the
            // double. Example: multiplier 2 and value 37.6 give 75.2, so a running score of 100
            // becomes 175. A running score above maxSmileScore ends the game as lost by smiling.
            if (smileValue < minSmileThreshold) {
                Log.d(TAG, "Smile Value below minimum cap: " + smileValue + " < " + minSmileThreshold);
                currentSmileScore = 0;
            } else if (isOpponentFaceInView) {
                double scoreDiff = smileScoreMultiplier * smileValue;
                Log.d(TAG, "Updating scores... smileValue: " + smileValue + " diff: " + scoreDiff + " smileScore: " + smileScore + " currentSmileScore: " + currentSmileScore);
                smileScore += scoreDiff;
                currentSmileScore += scoreDiff;
                FlinchApplication.createGameEventParseObject("affdex", null, "change", null, String.valueOf(currentSmileScore), conferenceId);
                // Each scored frame sends the running score, which the opponent stores as
                // opponentSmileScore.
                sendMessage(GameMessage.getSmileScoreUpdate(currentSmileScore));
                Log.d(TAG, "Opponent Face in view, updated score.\n" + currentSmileScore + " > " + ConfigManager.getInstance().maxSmileScore() + "?");
                if (currentSmileScore > ConfigManager.getInstance().maxSmileScore()) {
                    endGameWithResultCode(RAGameResultCode.ResultGameLoseSmile);
                }
            } else {
                Log.v(TAG, "Opponent face not in view, do not update score.");
            }


        }
    }

    @Override
    public void onParticipantJoined(Participant participant, String detail) {
        Log.v(TAG, "OnParticipantJoin: " + participantId + " " + participant.toString());
        FlinchApplication.createGameEventParseObject("elviria", "participant", "join", detail, null, conferenceId);

        try {
            elviRia.getAVChat().getVideoController().registerRemote(participant.getID());
            elviRia.getAVChat().getVideoController().bindRender(participant.getID(), opponentView);
            Log.d(TAG, "registerRemote for opponent called in onParticipentJoined");
            clearGameConnectionTimeoutTimer();
            Log.d(TAG, "before startGame called");
            startGame();
            Log.d(TAG, "after startGame called");
        } catch (InstantiationException ex) {
            Crashlytics.logException(ex);
            ex.printStackTrace();
        }
    }

    @Override
    public void onParticipantLeft(Participant participant, int reason) {
        FlinchApplication.createGameEventParseObject("elviria", "participant", "left", null, null, conferenceId);
        Log.v(TAG, "onParticipantLeft: " + participantId + " " + participant.toString());

        if (!isGameOver()) {
            Log.v(TAG, "Participant left conference abruptly.");
            try {
                elviRia.getAVChat().getVideoController().unregisterRemote(participant.getID());
                elviRia.getAVChat().getVideoController().unbindRender(participant.getID(), opponentView);
            } catch (InstantiationException ex) {
                Crashlytics.logException(ex);
            }
            if (opponentGameResult == null) {
                opponentGameResult = new UserGameResult(RAGameResultCode.ResultGameLoseForfeit, opponent.getObjectId(),
                        (int) (gameStartTime == 0 ? 0 : (SystemClock.elapsedRealtime() - gameStartTime) / 1000), opponentSmileScore,
                        smileScore, 0);
                endGameWithResultCode(RAGameResultCode.ResultGameWin);
            }
        }
    }

    @Override
    public void onConferenceStateChanged(ConferenceState conferenceState, sdk_error error) {
        FlinchApplication.createGameEventParseObject("elviria", "conference", "change", error.toString(), conferenceState.toString(), conferenceId);
        Log.d(TAG, "onConferenceStateChanged -- " + conferenceState.name() + " - - - " + error.toString());
        if (conferenceState.equals(ConferenceState.Joined) && error == sdk_error.OK) {
            Log.v(TAG, "Conference Started");

            if (didCancel()) {
                elviRia.getAVChat().getAudioController().setPlaybackMuted(true);
                Log.d(TAG, "Closing camera");
                elviRia.getAVChat().getVideoController().closeCamera();
                Log.d(TAG, "Leaving conference");
                elviRia.getAVChat().leave();
            } else {
                elviRia.getAVChat().getVideoController().startTransmit();
                elviRia.getAVChat().getAudioController().setPlaybackMuted(false);
                elviRia.getAVChat().getAudioController().setRecordMuted(micMuted);
            }
        } else {
            Log.d(TAG, "Conference state disconnected");
            cleanupConferenceDisconnect();
        }

    }

    @Override
    public void onPhoneCallStateChanged(String s, PstnCallState pstnCallState) {
    }

    @Override
    public void onReceiveData(String senderId, final byte[] bytes) {
        final String message = new String(bytes);
        Log.d(TAG, "onReceiveData -- " + senderId + " -- " + message);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final GameMessage gameMessage = new GameMessage(message);
                Log.v(TAG, "Message Received: " + gameMessage.getType().toString() + " " + message);
                switch (gameMessage.getType()) {
                    case MessageTypeGameEndTie:
                    case MessageTypeGameEndLoseSmile:
                    case MessageTypeGameEndLoseFaceLost:
                    case MessageTypeGameEndLoseForfeit:
                    case MessageTypeGameEndCancel:
                        handleOpponentGameEnd(gameMessage);
                        break;
                    // The opponent's face state gates this side's scoring in onDetectingResults.
                    case MessageTypeFaceLost:
                            FlinchApplication.createGameEventParseObject("game", null, "oppFaceLost", null, null, conferenceId);
                            if (mListener != null) {
                                mListener.onOppFaceLost();
                            }
                            isOpponentFaceInView = false;
                        break;
                    case MessageTypeFaceFound:
                        if (mListener != null) {
                            mListener.onOppFaceFound();
                        }
                        isOpponentFaceInView = true;
                        break;
                    case MessageTypePowerup:
                        mPowerupManager.playPowerupType(gameMessage.getPowerupId());
                        break;
                    case MessageTypeSmileScoreUpdate:
                        opponentSmileScore = gameMessage.getSmileScore();
                        break;
                    // The opponent acknowledged this side's end claim, so the conference is left
                    // after resultsDelayTime.
                    case MessageTypeGameEndMessageReceiptVerification:
                        Log.v(TAG,"Got end of game verification. Signing off...");
                        resultsDelayTimer = new Timer();
                        TimerTask resultsDelayTimerTask = new TimerTask() {
                            @Override
                            public void run() {
                                leaveConference();
                            }
                        };
                        resultsDelayTimer.schedule(resultsDelayTimerTask,
                                resultsDelayTime);
                        break;
                    default:
                        Log.e(TAG, "Incoming message is not a valid type.");
                        break;
                }
            }
        });
    }

    @Override
    public void onConferenceError(sdk_error error) {
        FlinchApplication.createGameEventParseObject("elviria", "conference", "error", error.toString(), null, conferenceId);
        Log.d(TAG, "onConference Error   - - -   " + error.toString());
        if (conferenceJoinAttempts < MAX_ELVIRIA_CONFERENCE_ATTEMPTS) {
            joinConference();
        } else {
            endGameWithResultCode(RAGameResultCode.ResultGameCouldNotBeStarted);
        }
    }

    /**
     * This network callback and the reconnection callbacks after it take no action.
     */
    @Override
    public void onNetworkReliability(int i) {

    }

    @Override
    public void onSecurityState(boolean b) {

    }

    @Override
    public void onStartReconnecting() {

    }

    @Override
    public void onReconnected() {

    }

    @Override
    public void onParticipantReconnecting(Participant participant) {

    }

    @Override
    public void onParticipantReconnected(Participant participant) {

    }


    /**
     * Only logged and recorded. The remote view is bound in onParticipantJoined.
     */
    @Override
    public void onRemoteVideoStateChanged(String remoteId, RemoteVideoState remoteVideoState, int maxFrameWidth, int maxFrameHeight, sdk_error error) {
        FlinchApplication.createGameEventParseObject("elviria", "remote", "change", error.toString(), remoteVideoState.toString(), conferenceId);
        Log.d("WERK", "onRemoteVideoStateChange  --  " + remoteId + "   " + remoteVideoState.toString() + "   " + error.toString());
    }

    @Override
    public void onCameraStateChanged(elviRiaCamera.elviRiaCameraState cameraState, String id, int frameWidth, int frameHeight, int frameRate, sdk_error error) {
        Log.d(TAG, "onCameraStateChanged  --  " + id + "   " + cameraState.toString() + " " + error.toString());
        FlinchApplication.createGameEventParseObject("elviria", "camera", "change", error.toString(), cameraState.toString(), conferenceId);
        // An opening or opened camera opens the preview, and setup continues in
        // onVideoPreviewStateChanged. A closing or closed camera closes the preview.
        if ((cameraState == elviRiaCamera.elviRiaCameraState.CameraOpened || cameraState == elviRiaCamera.elviRiaCameraState.CameraOpening)) {
            elviRia.getAVChat().getVideoController().openPreview();
        } else if (cameraState == elviRiaCamera.elviRiaCameraState.CameraClosed || cameraState == elviRiaCamera.elviRiaCameraState.CameraClosing) {
            elviRia.getAVChat().getVideoController().closePreview();
        }


    }

    @Override
    public void onTransmitStateChanged(boolean b, sdk_error error) {
        Log.d(TAG, "onTransmitStateChanged  --   " + b + "   " + error.toString());

    }

    @Override
    public void onVideoPreviewStateChanged(boolean b, sdk_error error) {
        FlinchApplication.createGameEventParseObject("elviria", "preview", "change", error.toString(), String.valueOf(b), conferenceId);
        Log.d(TAG, "onVideoPreviewStateChanged  --  " + b + "   " + error.toString());
        // A live preview without error enables Affdex and joins the conference. The mAffdex it
        // uses was set before the camera was opened.
        if (b && error == sdk_error.OK) {
            toggleAffdex(true);
            joinConference();
        }
    }

    /**
     * The audio state callbacks from here on are only logged.
     */
    @Override
    public void onAudioTransmitStateChanged(boolean b, sdk_error error) {
        Log.d(TAG, "onAudioTransmitStateChanged  --  " + b + "   " + error.toString());
    }

    @Override
    public void onAudioReceiveStateChanged(boolean b, sdk_error error) {
        Log.d(TAG, "onAudioReceiveStateChanged  --  " + b + "   " + error.toString());
    }

    @Override
    public void onMicrophoneStateChange(boolean b, sdk_error error) {
        Log.d(TAG, "onMicrophoneStateChange  --  " + b + "   " + error.toString());
    }

    @Override
    public void onSpeakerStateChange(boolean b, sdk_error error) {
        Log.d(TAG, "onSpeakerStateChange  --  " + b + "   " + error.toString());
    }

    @Override
    public void onAudioStateChange(AudioState audioState) {
        Log.d(TAG, "onAudioStateChange  --  " + audioState.toString());
    }
}
