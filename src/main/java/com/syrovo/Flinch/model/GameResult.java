package com.syrovo.Flinch.model;

/**
 * A mutable holder for one finished game. Each field keeps Java's default (null, false or 0) until
 * its setter is called.
 */
public class GameResult {

	/**
	 * These constants have no explicit codes, so anything built on ordinal() shifts if they are
	 * reordered. They are a separate set from UserGameResult.RAGameResultCode.
	 */
	public enum GameResultCode {
		GAME_FORFEIT_FACELOST,
		GAME_FORFEIT,
		GAME_TIE,
		GAME_LOST,
		GAME_WIN,
		GAME_CANCELLED,
	};
	
	private FlinchUser opponent;
	private String conferenceId;
	private boolean isAdmin;
	private GameResultCode resultCode;
	private int myHigh;
	private int oppHigh;
	private int gameTime;
	private int pointsEarned;
	private int tokensEarned;
	private int reaction;
	
	public void commitToDatabase() {
	}

	/**
	 * @return the opponent
	 */
	public FlinchUser getOpponent() {
		return opponent;
	}

	/**
	 * @param opponent the opponent to set
	 */
	public void setOpponent(FlinchUser opponent) {
		this.opponent = opponent;
	}

	/**
	 * @return the conferenceId
	 */
	public String getConferenceId() {
		return conferenceId;
	}

	/**
	 * @param conferenceId the conferenceId to set
	 */
	public void setConferenceId(String conferenceId) {
		this.conferenceId = conferenceId;
	}

	/**
	 * @return the isAdmin
	 */
	public boolean isAdmin() {
		return isAdmin;
	}

	/**
	 * @param isAdmin the isAdmin to set
	 */
	public void setAdmin(boolean isAdmin) {
		this.isAdmin = isAdmin;
	}

	/**
	 * @return the resultCode
	 */
	public GameResultCode getResultCode() {
		return resultCode;
	}

	/**
	 * @param resultCode the resultCode to set
	 */
	public void setResultCode(GameResultCode resultCode) {
		this.resultCode = resultCode;
	}

	/**
	 * @return the myHigh
	 */
	public int getMyHigh() {
		return myHigh;
	}

	/**
	 * @param myHigh the myHigh to set
	 */
	public void setMyHigh(int myHigh) {
		this.myHigh = myHigh;
	}

	/**
	 * @return the oppHigh
	 */
	public int getOppHigh() {
		return oppHigh;
	}

	/**
	 * @param oppHigh the oppHigh to set
	 */
	public void setOppHigh(int oppHigh) {
		this.oppHigh = oppHigh;
	}

	/**
	 * @return the gameTime
	 */
	public int getGameTime() {
		return gameTime;
	}

	/**
	 * @param gameTime the gameTime to set
	 */
	public void setGameTime(int gameTime) {
		this.gameTime = gameTime;
	}

	/**
	 * @return the pointsEarned
	 */
	public int getPointsEarned() {
		return pointsEarned;
	}

	/**
	 * @param pointsEarned the pointsEarned to set
	 */
	public void setPointsEarned(int pointsEarned) {
		this.pointsEarned = pointsEarned;
	}

	/**
	 * @return the tokensEarned
	 */
	public int getTokensEarned() {
		return tokensEarned;
	}

	/**
	 * @param tokensEarned the tokensEarned to set
	 */
	public void setTokensEarned(int tokensEarned) {
		this.tokensEarned = tokensEarned;
	}

	/**
	 * @return the reaction
	 */
	public int getReaction() {
		return reaction;
	}

	/**
	 * @param reaction the reaction to set
	 */
	public void setReaction(int reaction) {
		this.reaction = reaction;
	}

}
