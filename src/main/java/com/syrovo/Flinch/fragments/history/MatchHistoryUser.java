/*
 * Holds one history row: the opponent from ListUser, plus the game's date and outcome flags.
 */
package com.syrovo.Flinch.fragments.history;

import com.syrovo.Flinch.fragments.friends.ListUser;

import java.util.Date;

public class MatchHistoryUser extends ListUser {
    public Date playDate;
    public boolean wasWin;
    public boolean wasDraw;
}
