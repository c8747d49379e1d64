/*
 * Round-trips a game-end message through its string form and checks that short messages parse. The
 * string is an underscore-separated type number and timestamp, followed by an optional payload.
 * For a game end, the payload holds the result's six fields joined by "-".
 */
package com.syrovo.Flinch.model;

import com.syrovo.Flinch.FlinchTest;

import org.junit.Test;

import java.time.Instant;

import static com.syrovo.Flinch.model.GameMessage.RAGameMessageType.*;
import static com.syrovo.Flinch.model.UserGameResult.RAGameResultCode.ResultGameLoseSmile;
import static org.junit.Assert.*;

public class GameMessageTest extends FlinchTest {
    @Test
    public void encodesAndDecodes() {
        GameMessage end = GameMessage.getGameEndMessageOfType(MessageTypeGameEndLoseSmile,
                new UserGameResult(ResultGameLoseSmile, "abc", 12, 300, 40, 5));
        // The timestamp is seconds since the start of 2001 UTC, and it must be within 0.2 seconds
        // of the clock.
        double since2001 = (System.currentTimeMillis() - Instant.parse("2001-01-01T00:00:00Z").toEpochMilli()) / 1000.0;
        assertEquals(since2001, end.getTimeStamp(), 0.2);
        // This message type is written as 4, the lose-smile result code as 2, and the other result
        // fields follow in constructor order.
        assertEquals("4_" + end.getTimeStamp() + "_2-abc-12-300-40-5", end.toString());

        // Parsing the string must give back the same type, timestamp and every result field.
        GameMessage back = new GameMessage(end.toString());
        assertEquals(MessageTypeGameEndLoseSmile, back.getType());
        assertEquals(end.getTimeStamp(), back.getTimeStamp(), 0);
        UserGameResult result = back.getUserGameResult();
        assertEquals(ResultGameLoseSmile, result.getResultCode());
        assertEquals("abc", result.getPlayerId());
        assertEquals(12, result.getGameDuration());
        assertEquals(300, result.getSmileScore());
        assertEquals(40, result.getOpponentSmileScore());
        assertEquals(5, result.getSpentTokenCount());

        assertEquals("9_1.5", new GameMessage("9_1.5").toString());
        // For type 1 the payload is read as the smile score; with no powerup field the powerup id
        // is -1.
        assertEquals(120, new GameMessage("1_1.5_120").getSmileScore());
        assertEquals(3, new GameMessage("10_1.5_3").getPowerupId());
        assertEquals(-1, new GameMessage("1_1.5_120").getPowerupId());
        // An unrecognised type number, or text with no fields at all, gives the unknown type.
        assertEquals(MessageTypeUnknown, new GameMessage("12_1.5").getType());
        assertEquals(MessageTypeUnknown, new GameMessage("x").getType());
        // A "-" inside the player id breaks the six fields.
        assertNull(new GameMessage("4_1.5_2-a-b-12-300-40-5").getUserGameResult());
    }
}
