/*
 * Parses point multipliers and powerup types from JSON text and checks each parsed field. It also
 * checks the fallback values used when the input is incomplete, and that powerups can be read from
 * an array of objects or from an array of JSON strings.
 */
package com.syrovo.Flinch.util.config;

import com.syrovo.Flinch.FlinchTest;
import com.syrovo.Flinch.util.game.PowerupType;

import org.json.JSONArray;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ConfigParsingTest extends FlinchTest {
    @Test
    public void pointMultipliers() {
        // The keys are unquoted, which org.json's lenient parser accepts, so config text need not
        // be strict JSON.
        PointMultiplier p = new PointMultiplier("{pointToToken:0.5,pointsForLoss:1,pointsForWin:2,scoreDifferential:3,timeMultiplier:4}");
        assertEquals(0.5f, p.pointToToken, 0);
        assertEquals(1, p.pointsForLoss);
        assertEquals(2, p.pointsForWin);
        assertEquals(3, p.scoreDifferential);
        assertEquals(4, p.timeMultiplier);
        // Any missing key gives all the defaults.
        p = new PointMultiplier("{pointsForWin:2}");
        assertEquals(400, p.pointsForWin);
        assertEquals(250, p.pointsForLoss);
        assertEquals(0.1f, p.pointToToken, 0);
    }

    @Test
    public void powerupTypes() throws Exception {
        PowerupType[] types = PowerupType.arrayFromJson(new JSONArray("[{id:3,name:'Honk Honk',tokenValue:120},{id:4}]"));
        assertEquals(3, types[0].getId());
        assertEquals("Honk Honk", types[0].getName());
        assertEquals(120, types[0].getTokenValue());
        // An incomplete type falls back to Buzz Off.
        assertEquals(1, types[1].getId());
        assertEquals("Buzz Off", types[1].getName());
        assertEquals(80, types[1].getTokenValue());
        // This form is a JSON array of strings, each holding one escaped powerup object, rather
        // than an array of objects.
        types = PowerupType.arrayFromJsonString("['{\"id\":5,\"name\":\"Whiskers\",\"tokenValue\":200}']");
        assertEquals("Whiskers", types[0].getName());
        assertEquals(200, types[0].getTokenValue());
    }
}
