// Stand-in for MillennialMedia's UserData (com.millennialmedia): the user's ad targeting data, kept nowhere.
package com.millennialmedia;

import java.util.Date;

public class UserData {
    public enum Gender { MALE, FEMALE }

    public UserData setDob(Date dob) {
        return this;
    }

    public UserData setGender(Gender gender) {
        return this;
    }

    public UserData setCountry(String country) {
        return this;
    }

    public UserData setState(String state) {
        return this;
    }
}
