package com.syrovo.Flinch.fragments.game;

import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.activities.game.GameRun;
import com.syrovo.Flinch.activities.game.GameWaitingActivity;
import com.syrovo.Flinch.app.FlinchApplication;
import com.syrovo.Flinch.model.GameMessage;
import com.syrovo.Flinch.model.UserGameResult;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Checks the results screen after a win: the points, their parts and the token reward, then the
 * home and rematch buttons.
 */
public class GameResultsTest extends GameRun {
    @Test
    public void winShowsPointsThenHome() throws Exception {
        startGame("0");
        send(GameMessage.getSmileScoreUpdate(120));
        MainActivity main = winGame();
        UserGameResult result = GameResultsFragment.gameResults;
        assertEquals(UserGameResult.RAGameResultCode.ResultGameWin, result.getResultCode());
        // I never smiled and the opponent scored 120: the whole reaction share is mine.
        assertEquals(100, result.getReaction());
        // A win gives 400, plus a speed bonus that falls from 100 to 0 over a 30-second game, plus
        // the reaction share; for a 12-second game, 400 + (int)(0.6 × 100) + 100 = 560.
        assertEquals(400 + (int) ((1 - result.getGameDuration() / 30.0) * 100) + 100, result.getPointChange());
        assertTrue(play(() -> text("pointAmountView").equals("" + result.getPointChange()), WAIT));
        assertEquals("VICTORY", text("WinLoseTitle"));
        assertEquals(result.getGameDuration() + "s", text("speedValue"));
        assertEquals("100", text("reactionValue"));
        // Tokens are a tenth of the points by integer division, so 560 points show +56.
        assertEquals("+" + result.getPointChange() / 10, text("TokenIncreaseTooltipText"));
        phone.click("homeButton");
        // Home removes the results fragment.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("GAME_RESULTS"));
    }

    @Test
    public void rematchChallengesTheOpponent() throws Exception {
        startGame("0");
        winGame();
        phone.click("rematchButton");
        assertNotNull(phone.waitForActivity(GameWaitingActivity.class, WAIT));
        assertEquals(opponent, FlinchApplication.userImCurrentlyChallenging);
    }
}
