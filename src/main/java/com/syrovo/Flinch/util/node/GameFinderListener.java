/*
 * Callbacks through which GameFinder reports connection state, countdown ticks and timeout, queue
 * and fallback replies, version rejection and a found match.
 */
package com.syrovo.Flinch.util.node;

import com.syrovo.Flinch.model.FlinchPublicUser;

public interface GameFinderListener {
    void onConnectionSuccess();

    void onConnectionError();

    void onWaitingTick(int secondsRemaining);

    void onWaitingTimeout();

    void onGameFound(String conferenceId, FlinchPublicUser opponent, int currentGeoLocationSearchValue);

    void onPlacedInWaitingList();

    void onVersionRejected();

    void onNoRegionalFound();

    void onNoLocalFound();
}
