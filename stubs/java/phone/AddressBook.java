/*
 * Stand-in for the phone's address book (the ContactsContract provider): its people come from the
 * file that the setting flinch.contacts names, one a line, "name, number" (none: no contacts).
 * It answers the app's two queries: the contacts, and the numbers of one contact by its id.
 */
package phone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class AddressBook extends ContentProvider {

    /** The people as the last contacts query read them; a contact's id is its place here. */
    private List<String[]> people = new ArrayList<>();

    private static List<String[]> people() {
        List<String[]> people = new ArrayList<>();
        String file = System.getProperty("flinch.contacts", "");
        try {
            for (String line : file.isEmpty() ? new ArrayList<String>() : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8))
                if (line.contains(","))
                    people.add(new String[]{line.substring(0, line.indexOf(',')).trim(), line.substring(line.indexOf(',') + 1).trim()});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return people;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
            people = people();
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            for (int i = 0; i < people.size(); i++)
                c.addRow(new Object[]{i, people.get(i)[0], "1"});
            return c;
        }
        MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
        c.addRow(new Object[]{people.get(Integer.parseInt(args[0]))[1]});
        return c;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
