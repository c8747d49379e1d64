package com.syrovo.Flinch.activities.game;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.parse.ParseQuery;
import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.app.FlinchApplication;
import com.syrovo.Flinch.model.FlinchGame;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.GameMessage;
import com.syrovo.Flinch.model.GameMessage.RAGameMessageType;
import com.syrovo.Flinch.model.UserGameResult;
import com.syrovo.Flinch.model.UserGameResult.RAGameResultCode;
import com.syrovo.Flinch.util.UserManager;

import org.json.JSONObject;
import org.junit.After;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertTrue;

/** A game as the app starts it, against an opponent that the test plays through the conference relay. */
public abstract class GameRun extends FlinchTest {
    protected final String conf = UUID.randomUUID().toString().replace("-", "");
    protected final List<GameMessage> received = new CopyOnWriteArrayList<>();
    protected FlinchPublicUser opponent;
    private Socket socket;

    /**
     * Signs the opponent and me in, opens the main screen, and starts GameActivity with the intent
     * GameWaitingActivity builds once a game is found; the opponent joins. My face stays in the
     * camera's view, as the detector stand-in sees it, until a test takes it away.
     */
    protected GameActivity startGame(String smiles) throws Exception {
        System.setProperty("flinch.smiles", smiles);
        opponent = signIn(newName("opp")).getPublicUser();
        UserManager.getInstance().logout();
        signIn(newName("me"));
        phone.launch();
        Activity main = phone.waitForActivity(MainActivity.class, WAIT);
        FlinchApplication.isInGame = true;
        FlinchApplication.userImCurrentlyChallenging = opponent;
        main.startActivity(new Intent(main, GameActivity.class).putExtra("conferenceId", conf)
                .putExtra("gameGeoLocation", 0).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
        final GameActivity game = phone.waitForActivity(GameActivity.class, WAIT);
        IO.Options options = new IO.Options();
        options.forceNew = true;
        socket = IO.socket("http://127.0.0.1:28081", options);
        socket.on("conference data", a -> received.add(new GameMessage(((JSONObject) a[0]).optString("data"))));
        socket.connect();
        socket.emit("conference join", relay(null));
        assertTrue("game started", play(() -> game.findViewById(R.id.viewCameraBuffer) == null, WAIT));
        return game;
    }

    /** The opponent smiles too much and loses; my results show on the main screen. */
    protected MainActivity winGame() throws Exception {
        send(GameMessage.getGameEndMessageOfType(RAGameMessageType.MessageTypeGameEndLoseSmile,
                new UserGameResult(RAGameResultCode.ResultGameLoseSmile, opponent.getObjectId(), 3, 520, 120, 0)));
        assertTrue(play(this::resultsShown, WAIT));
        return (MainActivity) phone.current();
    }

    protected boolean resultsShown() {
        return phone.current() instanceof MainActivity
                && ((MainActivity) phone.current()).getSupportFragmentManager().findFragmentByTag("GAME_RESULTS") != null;
    }

    protected String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    protected void send(GameMessage message) throws Exception {
        socket.emit("conference data", relay(message.toString()));
    }

    protected void leave() throws Exception {
        socket.emit("conference leave", relay(null));
    }

    private JSONObject relay(String data) throws Exception {
        return new JSONObject().put("confId", conf).put("userId", opponent.getObjectId()).put("data", data);
    }

    protected GameMessage receivedOf(RAGameMessageType type) {
        for (GameMessage m : received)
            if (m.getType() == type)
                return m;
        return null;
    }

    /** Runs the phone, its clock with real time, until the condition holds. */
    protected boolean play(Callable<Boolean> condition, long millis) {
        return phone.waitFor(condition, millis);
    }

    /** The Game row the server saved for this conference, once it is there. */
    protected FlinchGame savedGame() {
        final FlinchGame[] game = new FlinchGame[1];
        play(() -> (game[0] = ParseQuery.getQuery(FlinchGame.class).whereEqualTo("confId", conf).getFirst()) != null, WAIT);
        return game[0];
    }

    @After
    public void disconnect() throws Exception {
        System.clearProperty("flinch.smiles");
        if (socket == null)
            return;
        // A game still running ends as the opponent leaves, so its timers don't outlive the test.
        if (phone.current() instanceof GameActivity) {
            leave();
            play(() -> !(phone.current() instanceof GameActivity), WAIT);
        }
        socket.disconnect();
    }
}
