/*
 * Lets listeners be told whether a challenge was accepted or denied.
 */
package com.syrovo.Flinch.util.push;

import com.syrovo.Flinch.model.FlinchUser;

public interface PushNotificationUtilListener {

	public void onChallengeAccepted(FlinchUser opponent);
	public void onChallengeDenied();
}
