/*
 * Encodes and decodes game messages as underscore-delimited strings of the form
 * type_timestamp_content, where the timestamp is fractional seconds since the epoch set in the
 * no-argument constructor. Every constructor first runs that no-argument constructor to stamp the
 * current time. The string constructor then overwrites the type, the timestamp and the content
 * with whatever it can parse. Game-end messages carry a UserGameResult packed into the content as
 * six hyphen-separated fields. getContent repacks those fields for some result types, and
 * getUserGameResult unpacks them on first call. The typed getters return -1 when the type doesn't
 * match or the content isn't a number.
 */
package com.syrovo.Flinch.model;

import java.util.Calendar;
import java.util.TimeZone;

public class GameMessage {
	
	/**
	 * Wire codes run from 0 to 11 in declaration order, so each value equals its ordinal; the
	 * string constructor relies on this by indexing values() with the parsed code.
	 */
	public enum RAGameMessageType {
		MessageTypeUnknown(0),
		MessageTypeSmileScoreUpdate(1),
		MessageTypeGameEndCancel(2),
		MessageTypeGameEndLoseFaceLost(3),
		MessageTypeGameEndLoseSmile(4),
		MessageTypeGameEndLoseForfeit(5),
		MessageTypeGameEndWin(6),
		MessageTypeGameEndTie(7),
		MessageTypeFaceLost(8),
		MessageTypeFaceFound(9),
		MessageTypePowerup(10),
		MessageTypeGameEndMessageReceiptVerification(11);
		
		private final int value;
		
		RAGameMessageType(int value)
		{
			this.value = value;
		}
		
		public int getValue() {return value;}
		
	};
	
	private RAGameMessageType type;
	private double timeStamp;
	private String content;
	private static String RAGameMessageDelimiter = "_";
	private static String RAContentDelimiter = "-";
	
	private UserGameResult userGameResult;
	
	private GameMessage() {
		// Set the timestamp appropriately
		Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		
		// Set the c object to January 1st 2001, which is the iOS epoch
		c.set(2001, Calendar.JANUARY, 1, 0, 0, 0);
		c.set(Calendar.MILLISECOND, 0);
		
		// Get the timeInMillis from c
		long iOSEpochTimeStamp = c.getTimeInMillis();
		
		// iOS timestamps contain fractions of a second, they
		// also do not measure in milliseconds, so to get
		// the current seconds, I divide by 1000
		long androidEpochTimeStamp = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
				.getTimeInMillis();
		
		long iOSEpochTimeDifference = androidEpochTimeStamp - iOSEpochTimeStamp;
		
		// Dividing by 1000.0 keeps the fraction, so a difference of 1500 ms becomes 1.5 seconds.
		timeStamp = iOSEpochTimeDifference / 1000.0;
	}
	
	private GameMessage(RAGameMessageType messageType, UserGameResult userResult) {
		this();
		type = messageType;
		content = serializeUserGameResult(userResult);
		userGameResult = userResult;
	}
	
	public GameMessage(String messageString) {
		this();
		// Only chunks 0 to 2 are read, so text after a third underscore is not kept in content.
		String[] messageChunks = messageString.split(RAGameMessageDelimiter);
		int messageTypeIntValue = -1;
		try {
			messageTypeIntValue = Integer.parseInt(messageChunks[0]);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// A non-numeric code leaves -1, so it and any code above 11 both map to
		// MessageTypeUnknown; for example, "abc_3.0" parses as Unknown with timestamp 3.0 and null
		// content.
		if (messageTypeIntValue < 0 || messageTypeIntValue >= RAGameMessageType.values().length) {
			type = RAGameMessageType.MessageTypeUnknown;
		} else {
			type = RAGameMessageType.values()[messageTypeIntValue];
		}
		
		if (messageChunks.length > 1) {
			try {
				// If this parse fails, the timestamp keeps the current time already set by this().
				timeStamp = Double.parseDouble(messageChunks[1]);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		if (messageChunks.length > 2) {
			content = messageChunks[2];
		}
	}
	
	public GameMessage(RAGameMessageType messageType, String messageContent) {
		this();
		type = messageType;
		content = messageContent;
	}
	
	public static GameMessage getMessageWithType(RAGameMessageType messageType, String messageContent) {
		return new GameMessage(messageType, messageContent);
	}
	
	public static GameMessage getPowerupMessageWithPowerupId(int powerupId) {
		return new GameMessage(RAGameMessageType.MessageTypePowerup, Integer.valueOf(powerupId).toString());
	}
	
	public static GameMessage getGameEndMessageOfType(RAGameMessageType messageType, UserGameResult userResult) {
		return new GameMessage(messageType, userResult);
	}
	
	public static GameMessage getSmileScoreUpdate(int smileScore) {
		return new GameMessage(RAGameMessageType.MessageTypeSmileScoreUpdate, Integer.valueOf(smileScore).toString());
	}
	
	@Override
	public String toString() {
		return serialize();
	}
	
	public RAGameMessageType getType() {
		return type;
	}

	public double getTimeStamp() {
		return timeStamp;
	}

	public String getContent() {
		// Only these three types rebuild content from a held result; LoseForfeit, Win and the
		// other types return content as stored.
		switch (type) {
		case MessageTypeGameEndTie:
		case MessageTypeGameEndLoseSmile:
		case MessageTypeGameEndLoseFaceLost:
			// Messages parsed from a string keep their serialized content
			if (userGameResult != null) {
				content = serializeUserGameResult(userGameResult);
			}
			break;
		default:
			break;
		}
		
		return content;
	}
	
	public UserGameResult getUserGameResult() {
		switch (type) {
		case MessageTypeGameEndTie:
		case MessageTypeGameEndLoseSmile:
		case MessageTypeGameEndLoseFaceLost:
		case MessageTypeGameEndLoseForfeit:
			// The decoded result is cached, but malformed content yields null, which is not
			// cached, so the decode runs again on the next call.
			if (userGameResult == null) {
				userGameResult = deserializeUserGameResult();
			}
			break;
		default:
			break;
		}
		return userGameResult;
	}

	public int getPowerupId() {
		int powerupId = -1;
		// For any other type, or for content that isn't an integer, the method returns -1.
		if (type == RAGameMessageType.MessageTypePowerup) {
			try {
				powerupId = Integer.parseInt(content);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return powerupId;
	}
	
	public int getSmileScore() {
		int smileScore = -1;
		if (type == RAGameMessageType.MessageTypeSmileScoreUpdate) {
			try {
				smileScore = Integer.parseInt(content);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
		return smileScore;
	}
	
	private String serialize() {
		// Content is left out when it is null or empty, so getSmileScoreUpdate(42) gives
		// 1_<seconds>_42 and an empty content gives just 1_<seconds>. Double.toString writes 10^7
		// seconds or more in E notation, which parseDouble reads back.
		return type.getValue() + RAGameMessageDelimiter + timeStamp + ((content == null || content.isEmpty()) ? "" : RAGameMessageDelimiter + content);
	}
	
	private String serializeUserGameResult(UserGameResult userGameResult) {
		// The field order must match deserializeUserGameResult: result code, player id, duration,
		// smile score, opponent smile score, spent tokens.
		return "" + userGameResult.getResultCode().getValue() + 
				RAContentDelimiter + userGameResult.getPlayerId() +
				RAContentDelimiter + userGameResult.getGameDuration() +
				RAContentDelimiter + userGameResult.getSmileScore() +
				RAContentDelimiter + userGameResult.getOpponentSmileScore() +
				RAContentDelimiter + userGameResult.getSpentTokenCount();
		
	}
	
	private UserGameResult deserializeUserGameResult() {
		UserGameResult userGameResult = null;
		if (content != null && !content.isEmpty()) {
			String[] gameResultProperties = content.split(RAContentDelimiter);
			// Exactly six fields are required. The result code is used as an ordinal of
			// RAGameResultCode, which equals its value because the values run from 0 to 7 in
			// order. A bad number or an out-of-range code leaves null.
			if (gameResultProperties.length == 6) {
				try {
					int resultCodeIndex = Integer.parseInt(gameResultProperties[0]);
					UserGameResult.RAGameResultCode[] resultCodes = UserGameResult.RAGameResultCode.values();
					if (resultCodeIndex >= 0 && resultCodeIndex < resultCodes.length) {
						// The constructor recomputes point and token changes from the current
						// configuration; they are not read from the message.
						userGameResult = new UserGameResult(
								resultCodes[resultCodeIndex],
								gameResultProperties[1],
								Integer.parseInt(gameResultProperties[2]),
								Integer.parseInt(gameResultProperties[3]),
								Integer.parseInt(gameResultProperties[4]),
								Integer.parseInt(gameResultProperties[5]));
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}
		}
		return userGameResult;
	}
	
}
