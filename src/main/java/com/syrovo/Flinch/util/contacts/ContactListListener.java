/*
 * Receives the three lists that ContactListHelper delivers on the UI thread, one callback for each
 * load method.
 */
package com.syrovo.Flinch.util.contacts;

import java.util.ArrayList;

public interface ContactListListener {
    public void onDeviceContactsLoaded(ArrayList<ContactUser> contacts);
    public void onFacebookFriendsLoaded(ArrayList friends);
    public void onFollowingListLoaded(ArrayList fllowingList);
}
