/*
 * Drives one game per test through GameRun's helpers and checks how each ending is reported: in
 * the messages my side sends, on the results screen and in the game record saved at the end. Each
 * test starts a game with startGame and plays the opponent's side with send or leave. It then
 * advances the app with play until a condition holds or the wait runs out. receivedOf gives a
 * message of the given type from those my side has sent, or null, so its assertions hold only
 * after play has seen that message.
 */
package com.syrovo.Flinch.activities.game;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.fragments.game.GameResultsFragment;
import com.syrovo.Flinch.model.FlinchGame;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.model.GameMessage;
import com.syrovo.Flinch.model.UserGameResult;
import com.syrovo.Flinch.model.UserGameResult.RAGameResultCode;
import com.syrovo.Flinch.util.config.ConfigManager;

import org.junit.Test;

import static com.syrovo.Flinch.model.GameMessage.RAGameMessageType.*;
import static org.junit.Assert.*;

public class GameTest extends GameRun {
    /**
     * Passed to startGame for the smile test; its only nonzero entry is 80, the same smile score
     * the test later expects my side to report.
     */
    private static final String SMILE_AFTER_START = "0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,80,0";

    @Test
    public void opponentSmilesAndIWin() throws Exception {
        startGame(SMILE_AFTER_START);
        // The opponent reports a smile score of 120, higher than my 80, before the game is won.
        send(GameMessage.getSmileScoreUpdate(120));
        assertTrue("my smile scored", play(() -> receivedOf(MessageTypeSmileScoreUpdate) != null, WAIT));
        assertEquals(80, receivedOf(MessageTypeSmileScoreUpdate).getSmileScore());
        // After the win the results carry both scores, mine 80 and the opponent's 120, and my side
        // must have sent a receipt for the end message.
        winGame();
        assertEquals(80, GameResultsFragment.gameResults.getSmileScore());
        assertEquals(120, GameResultsFragment.gameResults.getOpponentSmileScore());
        assertNotNull(receivedOf(MessageTypeGameEndMessageReceiptVerification));
        // The saved record is not a draw, names me as winner and names the opponent as second
        // player.
        FlinchGame game = savedGame();
        assertFalse(game.getBoolean("wasDraw"));
        assertEquals(FlinchUser.getCurrentUser().getPublicUser().getObjectId(), game.getParseObject("publicWinner").getObjectId());
        assertEquals(opponent.getObjectId(), game.getParseObject("publicPlayer2").getObjectId());
    }

    @Test
    public void timeRunsOutInATie() throws Exception {
        // With nothing sent by the opponent the game runs to its end as a tie; the 60-second wait
        // leaves room over the 30 seconds the result reports.
        startGame("0");
        assertTrue(play(() -> receivedOf(MessageTypeGameEndTie) != null, 60000));
        UserGameResult mine = receivedOf(MessageTypeGameEndTie).getUserGameResult();
        assertEquals(RAGameResultCode.ResultGameTie, mine.getResultCode());
        assertEquals(30, mine.getGameDuration());
        // The opponent answers with its own tie result, also 30 seconds, after which the results
        // come up titled TIE and the game is saved as a draw.
        send(GameMessage.getGameEndMessageOfType(MessageTypeGameEndTie,
                new UserGameResult(RAGameResultCode.ResultGameTie, opponent.getObjectId(), 30, 0, 0, 0)));
        assertTrue(play(this::resultsShown, WAIT));
        assertEquals("TIE", text("WinLoseTitle"));
        assertTrue(savedGame().getBoolean("wasDraw"));
    }

    @Test
    public void faceLostLoses() throws Exception {
        GameActivity game = startGame("0");
        // The detector starts anew with the opponent's video; a face found before that is stale.
        double started = new GameMessage(MessageTypeUnknown, null).getTimeStamp();
        send(GameMessage.getMessageWithType(MessageTypeFaceLost, null));
        // Waits until the opponent's face-lost view is almost fully opaque.
        assertTrue("opponent's face lost shown", play(() -> game.findViewById(R.id.viewOpponentFaceLost).getAlpha() > 0.8f, WAIT));
        assertTrue("my face found in the game", play(() -> received.stream()
                .anyMatch(m -> m.getType() == MessageTypeFaceFound && m.getTimeStamp() > started), WAIT));
        // A face lost within the blackout after it is found isn't sent to the opponent.
        phone.run(ConfigManager.getInstance().faceBlackoutDelayMilliseconds() + 500);
        // Hides my face once the blackout has passed, so the loss is sent; my own face-lost view
        // reaches full scale and the game ends as my defeat.
        phone.face(false);
        assertTrue(play(() -> receivedOf(MessageTypeFaceLost) != null, WAIT));
        assertTrue("my face lost shown", play(() -> game.findViewById(R.id.viewMyFaceNotFound).getScaleX() == 1f, WAIT));
        assertTrue(play(() -> receivedOf(MessageTypeGameEndLoseFaceLost) != null, WAIT));
        assertTrue(play(this::resultsShown, WAIT));
        assertEquals("DEFEAT", text("WinLoseTitle"));
    }

    @Test
    public void opponentForfeitsByLeaving() throws Exception {
        startGame("0");
        // The opponent leaving mid-game counts as a loss for it: the results show and the saved
        // record names me winner.
        leave();
        assertTrue(play(this::resultsShown, WAIT));
        FlinchGame game = savedGame();
        assertEquals(FlinchUser.getCurrentUser().getPublicUser().getObjectId(), game.getParseObject("publicWinner").getObjectId());
        assertEquals(opponent.getObjectId(), game.getParseObject("publicPlayer2").getObjectId());
    }

    @Test
    public void opponentCancels() throws Exception {
        startGame("0");
        send(GameMessage.getGameEndMessageOfType(MessageTypeGameEndCancel,
                new UserGameResult(RAGameResultCode.ResultGameCancel, opponent.getObjectId(), 0, 0, 0, 0)));
        // A cancel from the opponent sends me back to MainActivity; the extra 500 ms run checks
        // that no results screen appears afterwards.
        assertTrue(play(() -> phone.current() instanceof MainActivity, WAIT));
        phone.run(500);
        assertFalse(resultsShown());
    }
}
