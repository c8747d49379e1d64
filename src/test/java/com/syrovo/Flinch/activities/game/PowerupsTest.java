/*
 * Tests sending and receiving distractions in a game, and the bounds of one vector icon. touch
 * sends one MotionEvent at a view's horizontal centre, so a down near the bottom of the spinner
 * and an up near its top make an upward swipe. Sending a distraction costs tokens, checked both in
 * the user model and in the on-screen label. Receiving one shows its picture and starts its sound.
 */
package com.syrovo.Flinch.activities.game;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.model.GameMessage;
import com.syrovo.Flinch.util.FlinchVectorDrawing;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.syrovo.Flinch.model.GameMessage.RAGameMessageType.MessageTypePowerup;
import static org.junit.Assert.*;

public class PowerupsTest extends GameRun {
    private static void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same and meta state is 0; x is always the middle of the
        // view, only y varies.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, v.getWidth() / 2f, y, 0));
    }

    @Test
    public void sendAndReceiveDistractions() throws Exception {
        GameActivity game = startGame("0");
        int tokens = FlinchUser.getCurrentUser().getTokens();
        touch(game.findViewById(R.id.tokenIcon), MotionEvent.ACTION_DOWN, 1);
        View wheel = game.findViewById(R.id.PowerUpSpinnerButtonsView);
        assertTrue("spinner shown", play(() -> game.findViewById(R.id.PowerUpSpinnerButtonsViewContainer).getAlpha() == 1f, WAIT));
        // The phone stand-in lays the screen out but never draws it; the wheel takes its buttons when drawn.
        wheel.draw(new Canvas(Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888)));
        // From 10 px above the bottom to 10 px below the top: an upward swipe across the wheel.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.getHeight() - 10);
        touch(wheel, MotionEvent.ACTION_UP, 10);
        assertTrue("sent", play(() -> receivedOf(MessageTypePowerup) != null, WAIT));
        // The wheel's top button is the third configured type, Honk Honk, for 120 tokens.
        assertEquals(3, receivedOf(MessageTypePowerup).getPowerupId());
        assertEquals(tokens - 120, FlinchUser.getCurrentUser().getTokens());
        assertEquals("" + (tokens - 120), ((TextView) game.findViewById(R.id.lblGameTokens)).getText().toString());
        // The self preview stays visible after sending.
        assertEquals(View.VISIBLE, game.findViewById(R.id.glSelfViewPreview).getVisibility());

        final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
        // Every media source reports 3000 ms, and the create listener keeps the shadow of each
        // player made, so the incoming distraction's sound can be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        send(GameMessage.getPowerupMessageWithPowerupId(2));
        assertTrue("cat shown", play(() -> game.findViewById(R.id.iv_Powerup).getVisibility() == View.VISIBLE, WAIT));
        // The first player made after the message must be playing.
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void fartIconStaysInItsBox() {
        // A 49 by 32 box away from the origin; if the check fails, the message prints the computed
        // bounds of the drawn path.
        RectF box = new RectF(10, 20, 59, 52);
        RectF drawn = new RectF();
        FlinchVectorDrawing.FartDistractionIconPath(box).computeBounds(drawn, true);
        assertTrue(drawn.toShortString(), box.contains(drawn));
    }
}
