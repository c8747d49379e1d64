package com.syrovo.Flinch.fragments.friends;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.SearchView;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FriendsTest extends OnFriendsScreen {

    /** The phone's address book: name and number of each contact. */
    public static class Contacts extends ContentProvider {
        static String[][] people;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
                for (int i = 0; i < people.length; i++)
                    c.addRow(new Object[]{i, people[i][0], "1"});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
            c.addRow(new Object[]{people[Integer.parseInt(args[0])][1]});
            return c;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private static List<FlinchPublicUser> followed() throws Exception {
        return FlinchUser.getCurrentUser().<FlinchPublicUser>getRelation(FlinchUser.ColumnKeys.FOLLOWED_USERS).getQuery().find();
    }

    private static String button(View row) {
        return text(row, R.id.btn_inviteOrFollow);
    }

    @Test
    public void followingContactsAndSearchTabs() throws Exception {
        String bobName = newName("bob");
        FlinchUser bob = otherUser(bobName);
        String n = bob.getPhoneNumber().substring(2);
        Contacts.people = new String[][]{{"Bob", "(" + n.substring(0, 3) + ") " + n.substring(3, 6) + "-" + n.substring(6)}, {"Carl", "555-000-0001"}};
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        signIn(newName("amy"));
        openFriends();
        await(() -> shown(phone.view("viewFlinchPrompt")));

        tap("btn_search");
        ((SearchView) phone.view("sv_search")).setQuery(bobName.toUpperCase(), true);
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
        assertEquals("smsto:+15550000001", phone.outsideIntents().get(phone.outsideIntents().size() - 1).getDataString());

        tap("btn_facebookFriends");
        assertTrue(shown(phone.view("viewFacebookPrompt")));
    }
}
