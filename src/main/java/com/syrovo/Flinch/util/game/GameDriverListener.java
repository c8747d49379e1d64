/*
 * Callbacks for a game's progress: start, countdown ticks with seconds remaining, each player's
 * face being found or lost, and the final result.
 */
package com.syrovo.Flinch.util.game;

import com.syrovo.Flinch.model.UserGameResult;

public interface GameDriverListener {
    public void onGameStarted();
    public void onTimerTick(int secondsRemaining);
    public void onMyFaceFound();
    public void onMyFaceLost();
    public void onOppFaceFound();
    public void onOppFaceLost();

    public void onGameOver(UserGameResult result);
}
