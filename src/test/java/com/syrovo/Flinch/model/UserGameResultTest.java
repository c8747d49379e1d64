package com.syrovo.Flinch.model;

import com.syrovo.Flinch.FlinchTest;

import org.junit.Test;

import static com.syrovo.Flinch.model.UserGameResult.RAGameResultCode.*;
import static org.junit.Assert.assertEquals;

/** Points with the server's config: win 400, loss 250, time 100, score differential 100, 0.1 token a point, 30 s games. */
public class UserGameResultTest extends FlinchTest {
    private static void assertResult(UserGameResult r, int points, int reaction, int tokens) {
        assertEquals(points, r.getPointChange());
        assertEquals(reaction, r.getReaction());
        assertEquals(tokens, r.getTokenChange());
    }

    @Test
    public void pointsAndTokens() {
        // A win halfway: 400 + half the time points + the opponent's share (10 of 40) of the reaction points.
        assertResult(new UserGameResult(ResultGameWin, "p", 15, 30, 10, 4), 475, 25, 47 - 4);
        // A quick win with no smiles captured at all.
        assertResult(new UserGameResult(ResultGameWin, "p", 0, 0, 0, 0), 500, 0, 50);
        // A loss earns a quarter of the time points for the time lasted; spent tokens can make tokens negative.
        assertResult(new UserGameResult(ResultGameLoseSmile, "p", 12, 40, 0, 30), 260, 0, 26 - 30);
        assertResult(new UserGameResult(ResultGameTie, "p", 30, 10, 30, 0), 275 + 75, 75, 35);
    }
}
