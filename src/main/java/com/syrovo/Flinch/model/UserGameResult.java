package com.syrovo.Flinch.model;

import com.syrovo.Flinch.util.config.ConfigManager;
import com.syrovo.Flinch.util.config.PointMultiplier;

/**
 * UserGameResult: Packages up different aspects of the game results
 * and assigns points and tokens.
 */
public class UserGameResult {
	
	public enum RAGameResultCode {
		ResultGameLoseFaceLost(0),
	    ResultGameTie(1),
	    ResultGameLoseSmile(2),
	    ResultGameLoseForfeit(3),
	    ResultGameWin(4),
	    ResultGameCancel(5),
	    ResultGameCouldNotBeStarted(6),
	    ResultGameOpponentCancel(7);
		
		private final int value;
		
		RAGameResultCode(int value)
		{
			this.value = value;
		}
		
		public int getValue() {return value;}
	};
	
	private RAGameResultCode resultCode;
	private String playerId;
	private int smileScore;
	private int opponentSmileScore;
	private int gameDuration;
	private int pointChange;
	private int tokenChange;
	private int spentTokenCount;
	private int reaction;
	private String conferenceId;
	private FlinchPublicUser opponent;
	
	/**
	 * gameDuration is in seconds, the same unit as the configured length below. With a 60 s game,
	 * a win after 15 s gives a divisor of 0.25 and adds 0.75 × timeMultiplier, so quicker wins
	 * earn more. A loss adds divisor × timeMultiplier / 4.
	 */
	public UserGameResult(RAGameResultCode newResultCode, String newPlayerId, int newGameDuration, int newSmileScore, int newOpponentSmileScore, int newSpentTokenCount) {
		resultCode = newResultCode;
		playerId = newPlayerId;
		gameDuration = newGameDuration;
		smileScore = newSmileScore;
		opponentSmileScore = newOpponentSmileScore;
		spentTokenCount = newSpentTokenCount;
		
		// Initializing reaction and pointChanges to zero
		reaction = 0;
		pointChange = 0;
		
		PointMultiplier multis = ConfigManager.getInstance().pointMultipliers();
		// Integer division drops any part of a second; the configured length must be at least 1000
		// ms, or the divisor is divided by zero.
		int gameDurationSeconds = ConfigManager.getInstance().gameDurationMilliseconds() / 1000;
		double gameDivisor = (double) gameDuration / (double) gameDurationSeconds;
		double speedPoints;
		if (resultCode == UserGameResult.RAGameResultCode.ResultGameWin) {
			pointChange = multis.pointsForWin;
			speedPoints = (1 - gameDivisor) * multis.timeMultiplier;
		} else {
			pointChange = multis.pointsForLoss;
			speedPoints = gameDivisor * multis.timeMultiplier / 4.0;
		}
		
		// The cast truncates toward zero after the speed points are added.
		pointChange = (int) (pointChange + speedPoints);
		
		
		// A true zero score means no SmileScore has been captured
		if ((smileScore + opponentSmileScore) != 0)
		{
			// This is the opponent's share of the combined score times scoreDifferential. With
			// scores of 30 and 10 it is 0.25 × scoreDifferential.
			reaction = (int) ((1.0 - ((double) smileScore / ((double) smileScore + (double) opponentSmileScore))) * multis.scoreDifferential);
		}
		
		pointChange += reaction;
		
		// The token count is truncated, then spent tokens are taken away, so it can go below zero.
		tokenChange = (int) ((double) pointChange * multis.pointToToken) - spentTokenCount;
	}
	
	public UserGameResult(String newConferenceId, FlinchPublicUser newOpponent, RAGameResultCode newResultCode, String newPlayerId, int newGameDuration, int newSmileScore, int newOpponentSmileScore, int newSpentTokenCount) {
		this(newResultCode, newPlayerId, newGameDuration, newSmileScore, newOpponentSmileScore, newSpentTokenCount);
		
		conferenceId = newConferenceId;
		opponent = newOpponent;
	}

	/**
	 * @return the resultCode
	 */
	public RAGameResultCode getResultCode() {
		return resultCode;
	}

	/**
	 * @param newResultCode the resultCode to set
	 */
	public void setResultCode(RAGameResultCode newResultCode) {
		resultCode = newResultCode;
	}

	/**
	 * @return the playerId
	 */
	public String getPlayerId() {
		return playerId;
	}

	/**
	 * @param newConferenceId the conferenceId to set
	 */
	public void setConferenceId(String newConferenceId) {
		conferenceId = newConferenceId;
	}
	
	/**
	 * @return the conferenceId
	 */
	public String getConferenceId() {
		return conferenceId;
	}

	/**
	 * @param newOpponent the opponent to set
	 */
	public void setOpponent(FlinchPublicUser newOpponent) {
		opponent = newOpponent;
	}
	
	/**
	 * @return the opponent
	 */
	public FlinchPublicUser getOpponent() {
		return opponent;
	}
	
	/**
	 * @return the smileScore
	 */
	public int getSmileScore() {
		return smileScore;
	}

	/**
	 * @return the opponentSmileScore
	 */
	public int getOpponentSmileScore() {
		return opponentSmileScore;
	}
	
	/**
	 * @return the gameDuration
	 */
	public int getGameDuration() {
		return gameDuration;
	}

	/**
	 * @return the pointChange
	 */
	public int getPointChange() {
		return pointChange;
	}

	/**
	 * @return the tokenChange
	 */
	public int getTokenChange() {
		return tokenChange;
	}
	
	/**
	 * @return the spentTokenCount
	 */
	public int getSpentTokenCount() {
		return spentTokenCount;
	}
	
	/**
	 * @return the reaction
	 */
	public int getReaction() {
		return reaction;
	}
}
