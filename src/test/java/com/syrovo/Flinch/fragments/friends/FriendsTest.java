/*
 * Exercises the Friends screen's search, following, contacts and Facebook tabs for one user.
 * Follow and unfollow change the button at once, while the followed relation on the server is
 * polled with await until it matches. The contacts tab reads a temp file named by the
 * flinch.contacts property, holding one contact who is a user and one who is not.
 */
package com.syrovo.Flinch.fragments.friends;

import android.view.View;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FriendsTest extends OnFriendsScreen {

    private static List<FlinchPublicUser> followed() throws Exception {
        // Queries the current user's followed-users relation on the server, so it reflects only
        // saved follows.
        return FlinchUser.getCurrentUser().<FlinchPublicUser>getRelation(FlinchUser.ColumnKeys.FOLLOWED_USERS).getQuery().find();
    }

    private static String button(View row) {
        return text(row, R.id.btn_inviteOrFollow);
    }

    @Test
    public void followingContactsAndSearchTabs() throws Exception {
        String bobName = newName("bob");
        FlinchUser bob = otherUser(bobName);
        // Drops the first two characters of the stored number so the rest can be written as a
        // contacts book shows it, (xxx) xxx-xxxx.
        String n = bob.getPhoneNumber().substring(2);
        File contacts = File.createTempFile("contacts", ".txt");
        Files.write(contacts.toPath(), Arrays.asList("Bob, (" + n.substring(0, 3) + ") " + n.substring(3, 6) + "-" + n.substring(6), "Carl, 555-000-0001"));
        System.setProperty("flinch.contacts", contacts.getPath());
        signIn(newName("amy"));
        openFriends();
        await(() -> shown(phone.view("viewFlinchPrompt")));

        tap("btn_search");
        // The search is typed in upper case, so the match must ignore case.
        phone.type("sv_search", bobName.toUpperCase());
        phone.enter("sv_search");
        await(() -> list().getAdapter().getCount() == 1);
        View row = row(0);
        assertEquals(bobName, text(row, R.id.tv_username));
        assertEquals("FOLLOW", button(row));
        tap(row.findViewById(R.id.btn_inviteOrFollow));
        assertEquals("UNFOLLOW", button(row));
        await(() -> followed().size() == 1);

        tap("btn_following");
        await(() -> list().getAdapter() != null && list().getAdapter().getCount() == 1);
        row = row(0);
        assertEquals("UNFOLLOW", button(row));
        tap(row.findViewById(R.id.btn_inviteOrFollow));
        assertEquals("FOLLOW", button(row));
        await(() -> followed().isEmpty());

        tap("btn_contactFriends");
        await(() -> list().getAdapter() != null && list().getAdapter().getCount() == 2);
        assertEquals("FOLLOW", button(row(0)));
        row = row(1);
        assertEquals("INVITE", button(row));
        tap(row.findViewById(R.id.btn_inviteOrFollow));
        assertEquals("Invited", button(row));
        // Inviting a non-user opens SMS to the number as +1 and its ten digits, here 555-000-0001
        // becoming +15550000001.
        assertEquals("smsto:+15550000001", phone.outsideIntents().get(phone.outsideIntents().size() - 1).getDataString());

        tap("btn_facebookFriends");
        assertTrue(shown(phone.view("viewFacebookPrompt")));
        // Returning to contacts shows the same two rows again.
        tap("btn_contactFriends");
        assertTrue(shown(list()));
        assertEquals(2, list().getAdapter().getCount());
    }
}
