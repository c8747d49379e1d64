/*
 * Loads three kinds of friend lists in the background and hands each to one registered
 * ContactListListener: device contacts matched to registered users by phone number, Facebook
 * friends who have accounts on the server, and the users the current user follows. All three load
 * methods share currentTask and cancel whatever it holds before starting their own, so only one
 * load runs at a time and starting a new one drops the earlier result. Each task's onPostExecute
 * runs on the UI thread and calls back into the helper, which forwards to the listener only if one
 * is set.
 */
package com.syrovo.Flinch.util.contacts;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.parse.ParseException;
import com.syrovo.Flinch.fragments.friends.ListUser;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.FlinchWeb;
import com.syrovo.Flinch.util.parse.ParseExceptionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactListHelper {

    private static final String TAG = ContactListHelper.class.getSimpleName();
    public ContactListListener listener;

    protected AsyncTask currentTask = null;

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void addEventListener(ContactListListener eventListener)
    {
        listener = eventListener;
    }

    /**
     * Clears the listener whatever argument is passed, so results that arrive afterwards are
     * dropped by the forwarding methods.
     */
    public void removeEventListener(ContactListListener eventListener)
    {
        listener = null;
    }

    public void cancelPendingTask()
    {
        if(currentTask != null) {
            // cancel(true) also interrupts the worker thread; each task checks isCancelled at its
            // own checkpoints and returns null from there.
            currentTask.cancel(true);
            currentTask = null;
        }
    }

    public void loadDeviceContacts(Activity activity)
    {
        cancelPendingTask();
        // The ContentResolver is taken here on the calling thread and passed as the task's only
        // parameter.
        currentTask = new FetchContactsTask().execute(activity.getContentResolver());
    }

    public void onDeviceContactsLoaded(ArrayList<ContactUser> contacts) {
        if(listener != null)
            listener.onDeviceContactsLoaded(contacts);
    }

    public void loadFacebookFriends()
    {
        cancelPendingTask();
        currentTask = new FetchFacebookFriendsTask().execute();
    }

    void onFacebookFriendsLoaded(ArrayList friends) {
        if(listener != null)
            listener.onFacebookFriendsLoaded(friends);
    }

    public void getFollowingList()
    {
        cancelPendingTask();
        currentTask = new FetchFollowedUsersTask().execute();
    }

    void onFollowingListReturned(ArrayList followingList) {
        if(listener != null)
            listener.onFollowingListLoaded(followingList);
    }

    private class FetchFollowedUsersTask extends AsyncTask<Void, Void, ArrayList>{

        @Override
        protected ArrayList doInBackground(Void... params) {
            FlinchUser currentUser = FlinchUser.getCurrentUser();
            if(currentUser == null)
                return null;

            // The cast requires getFollowedUsers to hand back an ArrayList, or this throws
            // ClassCastException on the background thread.
            return (ArrayList)currentUser.getFollowedUsers();
        }

        @Override
        public void onPostExecute(ArrayList result) {
            // No current user, a null list or cancellation means the listener is not called at
            // all.
            if(isCancelled() || result == null)
                return;

            onFollowingListReturned(result);
        }
    }

    private class FetchFacebookFriendsTask extends AsyncTask<Void, Void, ArrayList>
    {
        @Override
        protected ArrayList doInBackground(Void... params) {
            // Blocks this background thread on the Graph API friends request made with the current
            // access token.
            GraphRequest request = GraphRequest.newMyFriendsRequest(AccessToken.getCurrentAccessToken(), null);
            GraphResponse response = request.executeAndWait();

            if(isCancelled())
                return null;

            if(response.getError() != null)
            {
                Log.v("FriendsList", "Facebook Friends Error: " + response.getError().getErrorMessage());
                return null;
            }

            // get list of facebook IDs for friends who've installed Flinch
            ArrayList<String> facebookIds = new ArrayList<String>();
            // A malformed response is only logged, and the ids gathered before the failure are
            // still looked up below, so the result can be partial or empty.
            try {
                JSONObject responseData = response.getJSONObject();
                JSONArray friendsList = responseData.getJSONArray("data");
                Log.v("FriendsList", "FB Response: " + response.getRawResponse());
                for(int i = 0; i < friendsList.length(); i++)
                {
                    Log.v("FriendsList", "Facebook Friend: " + friendsList.getJSONObject(i).getString("id"));
                    facebookIds.add(friendsList.getJSONObject(i).getString("id"));
                }
            }
            catch(Exception error)
            {
                error.printStackTrace();
            }

            // get list of users
            ArrayList<ListUser>  friends = new ArrayList<ListUser>();;
            try {
                // Maps the Facebook ids to users registered on the server; each match becomes a
                // ListUser carrying its display name.
                List<FlinchPublicUser> users = FlinchWeb.getFacebookUsers(facebookIds);

                if(isCancelled())
                    return null;

                for (int i = 0; i < users.size(); i++) {
                    FlinchPublicUser fuser = users.get(i);
                    Log.v("FriendsList", "Flinch user: " + fuser.getDisplayName() + " (" + fuser.getFacebookID() + ")");
                    ListUser user = new ListUser();
                    user.displayname = fuser.getDisplayName();
                    user.user = fuser;
                    friends.add(user);
                }
            }
            catch(ParseException parseException)
            {
                // If the handler returns true the load is abandoned with null; otherwise the
                // friends collected so far, possibly none, are returned.
                if(ParseExceptionHandler.handleParseException(TAG, parseException))
                {
                    return null;
                }
            }

            return friends;
        }

        @Override
        public void onPostExecute(ArrayList result) {
            // Unlike the other two tasks, a null result is forwarded, so the listener receives
            // null after a Graph error or an abandoned server lookup.
            if(isCancelled())
                return;

            onFacebookFriendsLoaded(result);
        }
    }

    private class FetchContactsTask extends AsyncTask<ContentResolver, Void, ArrayList>
    {
        @Override
        protected ArrayList doInBackground(ContentResolver... params) {

            FlinchUser me = FlinchUser.getCurrentUser();
            String myNumber = me != null ? me.getPhoneNumber() : null;

            String myAreaCode = "";
            // The first five characters of the user's own number serve as a prefix for short local
            // numbers; for example "+15551239999" gives "+1555". With no number, or one of five
            // characters or fewer, the prefix stays empty.
            if(myNumber != null && myNumber.length() > 5)
                myAreaCode = myNumber.substring(0, 5);

            ContentResolver cr = params[0];
            // Queries every contact with the default projection and sort order; a null cursor ends
            // the load with null.
            Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                    null, null, null, null);

            if (cur == null) {
                return null;
            }

            ArrayList<String> phoneNumbers = new ArrayList<String>();
            ArrayList<ContactUser> names = new ArrayList<ContactUser>();;

            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {

                    // Both cursors are closed before every early return.
                    if(isCancelled()) {
                        cur.close();
                        return null;
                    }

                    String id = cur.getString(
                            cur.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cur.getString(cur.getColumnIndex(
                            ContactsContract.Contacts.DISPLAY_NAME));

                    boolean isMe = false;
                    // Skips contacts whose name is null or only spaces, and those whose
                    // HAS_PHONE_NUMBER column is zero.
                    if (name != null && name.replace(" ", "").length() > 0 && Integer.parseInt(cur.getString(cur.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))) > 0) {

                        // get a cursor to the Phone numbers for the current contact
                        Cursor pCur = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                                new String[]{id}, null);

                        ArrayList<String> phones = new ArrayList<String>();
                        while (pCur.moveToNext()) {

                            if(isCancelled()) {
                                pCur.close();
                                cur.close();
                                return null;
                            }

                            // Get the Phone number from the Cursor
                            String phoneNumber = pCur.getString(pCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                            // format the number
                            phoneNumber = phoneNumber.replaceAll("[^0-9]","");
                            // After every non-digit is stripped, the length picks the prefix. For
                            // example, "555-1234" becomes 7 digits and, with prefix "+1555", gives
                            // "+15555551234". "(555) 123-4567" gives 10 digits and then
                            // "+15551234567", and "1 555 123 4567" gives 11 digits and then
                            // "+15551234567". Twelve or more digits are kept without a prefix, and
                            // a number with no digits stays empty but is still collected.
                            if(phoneNumber.length() > 0)
                            {
                                // first case: if only 7 numbers, grab area code
                                if(phoneNumber.length() <= 7)
                                {
                                    if(myAreaCode.length() > 0)
                                        phoneNumber = myAreaCode + phoneNumber;
                                    else
                                        phoneNumber = "+1" + phoneNumber;
                                }
                                // second case: if we have up to 10 digits, add +1
                                else if(phoneNumber.length() <= 10)
                                {
                                    phoneNumber = "+1" + phoneNumber;
                                }
                                // third case: if we have 11 digits, add + sign
                                else if(phoneNumber.length() <= 11)
                                {
                                    phoneNumber = "+" + phoneNumber;
                                }
                            }

                            // if it's my number, don't add to the list
                            if(myNumber != null && phoneNumber.equals(myNumber)) {
                                isMe = true;
                            }

                            // Every number, the user's own included, goes into phoneNumbers for
                            // the server lookup, while phones keeps only this contact's numbers
                            // for matching later.
                            phoneNumbers.add(phoneNumber);
                            phones.add(phoneNumber);

                        }
                        pCur.close();

                        // A contact is dropped if any of its normalised numbers equals the user's
                        // stored number exactly, so that number only matches when it is stored in
                        // the same normalised form.
                        if(phones.size() > 0 && !isMe)
                        {
                            ContactUser cu = new ContactUser(name);
                            cu.isInstalled = false;
                            cu.phones = phones;
                            names.add(cu);
                        }
                    }
                }
            }
            else {
                // With no contacts the empty list is returned without a server call, so the
                // listener receives an empty list rather than nothing.
                cur.close();
                return names;
            }
            cur.close();

            if(isCancelled())
                return null;

            try
            {
                // The result is keyed by normalised phone number. An "errors" entry that is absent
                // or prints as "null" counts as success.
                HashMap phonesData = FlinchWeb.getUsersByPhoneNumber(phoneNumbers);

                if(phonesData.get("errors") == null || phonesData.get("errors").toString().equals("null")) {
                    Set keys = phonesData.keySet();

                    for(Object k :keys) {
                        if(isCancelled())
                            return null;

                        String key = (String)k;
                        FlinchPublicUser user = (FlinchPublicUser)phonesData.get(key);

                        // Every contact holding this number is marked installed. A contact
                        // matching several keys keeps the user of the last key visited, in the
                        // map's iteration order.
                        for(int i = 0; i < names.size(); i++) {
                            if(isCancelled())
                                return null;

                            ContactUser contact = names.get(i);
                            if(contact.doesContainNumber(key)) {
                                contact.user = user;
                                contact.isInstalled = true;
                            }
                        }
                    }
                }
                else {
                    Log.e("ContactListHelper", "Error: " + phonesData.get("errors").toString());
                    // A reported error, like a ParseException below, yields null, which
                    // onPostExecute drops, so the listener hears nothing.
                    return null;
                }

            }
            catch(ParseException parseException)
            {
                ParseExceptionHandler.handleParseException(TAG, parseException);
                return null;
            }

            if(isCancelled())
                return null;

            return names;
        }

        // onPostExecute displays the results of the AsyncTask.
        @Override
        public void onPostExecute(ArrayList usersList) {

            if(isCancelled())
                return;

            if(usersList == null)
            {
                return;
            }

            onDeviceContactsLoaded(usersList);
        }
    }

}
