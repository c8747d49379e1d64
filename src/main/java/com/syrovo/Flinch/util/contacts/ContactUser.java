/*
 * Holds one device contact's name and normalised phone numbers. A server user and the installed
 * flag are filled in when one of those numbers matches.
 */
package com.syrovo.Flinch.util.contacts;

import com.syrovo.Flinch.model.FlinchPublicUser;

import java.util.ArrayList;

public class ContactUser {
    public ArrayList<String> phones;
    public FlinchPublicUser user;
    public String name;
    public boolean isInstalled;

    public ContactUser(String contactName)
    {
        phones = new ArrayList<String>();
        name = contactName;
    }

    /**
     * Exact string match, so the number must already be normalised the same way.
     */
    public boolean doesContainNumber(String number)
    {
        return phones.contains(number);
    }
}
