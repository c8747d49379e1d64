/*
 * Walks through another user's profile opened from a friends search. It follows, challenges
 * (declining the offer that appears), blocks, and files a report. The server must then hold one
 * follow, one block and one flag with the chosen reason. The fragment helper reads main, which
 * must be set by openFriends before it is used.
 */
package com.syrovo.Flinch.fragments.profile;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.widget.SearchView;
import android.widget.TextView;

import com.parse.ParseQuery;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.fragments.friends.FriendsFragment;
import com.syrovo.Flinch.fragments.friends.OnFriendsScreen;
import com.syrovo.Flinch.model.FlinchFlag;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.config.ConfigManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UserProfileTest extends OnFriendsScreen {

    /**
     * Set by the test from openFriends and read by fragment.
     */
    private MainActivity main;

    private Fragment fragment(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private String label(String idName) {
        return ((TextView) phone.view(idName)).getText().toString();
    }

    private static String dialogTitle() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Returns null when there is no dialog or the latest one is hidden, so the polling never
        // reads a dismissed alert's title.
        return d == null || !d.isShowing() ? null : shadowOf(d).getTitle().toString();
    }

    @Test
    public void followChallengeBlockAndReport() throws Exception {
        String bobName = newName("bob");
        FlinchPublicUser bob = otherUser(bobName).getPublicUser();
        FlinchUser me = signIn(newName("amy"));
        main = openFriends();
        tap("btn_search");
        ((SearchView) phone.view("sv_search")).setQuery(bobName, true);
        await(() -> list().getAdapter().getCount() == 1);
        tap(row(0));
        await(() -> fragment(UserProfileFragment.TAG) != null && bobName.equals(label("tv_ProfileDisplayName")));

        tap("btn_FollowProfile");
        assertEquals("UNFOLLOW", label("btn_FollowProfile"));

        tap("btn_ChallengeProfile");
        // Challenging brings up the fragment tagged UserOfflineFragment, and declining must remove
        // it.
        await(() -> fragment("UserOfflineFragment") != null);
        tap("btn_DeclinePush");
        await(() -> fragment("UserOfflineFragment") == null);

        tap("btn_BlockProfile");
        assertEquals("UNBLOCK", label("tv_blocked"));

        tap("btn_ReportProfile");
        tap("btnSubmitReport");
        // Submitting before a reason is chosen must raise the required-field alert.
        assertEquals("Reason is a required field", dialogTitle());
        tap("txtReportReason");
        String[] reasons = ConfigManager.getInstance().flagReasons();
        // The reason picker offers exactly the configured flag reasons, in their configured order.
        assertEquals(Arrays.asList(reasons), Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
        // The second item is picked, so the stored flag must carry reasons[1].
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        phone.type("txtReportComments", "rude");
        tap("btnSubmitReport");
        await(() -> "Thank you".equals(dialogTitle()));
        await(() -> ParseQuery.getQuery(FlinchFlag.class).whereEqualTo(FlinchFlag.ColumnKeys.FLAGGED_USER, bob)
                .whereEqualTo(FlinchFlag.ColumnKeys.FLAG_REASON, reasons[1]).count() == 1);
        // The follow and the block are each stored as a single row in the user's relations on the
        // server.
        await(() -> me.getRelation(FlinchUser.ColumnKeys.FOLLOWED_USERS).getQuery().count() == 1
                && me.getRelation(FlinchUser.ColumnKeys.BLOCKED_USERS).getQuery().count() == 1);

        phone.back();
        await(() -> fragment(UserProfileFragment.TAG) == null && fragment(FriendsFragment.TAG) != null);
        phone.back();
        // The second back removes the friends screen as well.
        await(() -> fragment(FriendsFragment.TAG) == null);
    }
}
