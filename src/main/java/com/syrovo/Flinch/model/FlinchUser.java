/*
 * Maps the Parse "_User" class, the signed-in account. It wraps private columns such as tokens,
 * birthdate and location setting, and exposes the linked public profile through pass-through
 * accessors. The followed and blocked lists are Parse relations read on first use, then cached in
 * fields that the follow, unfollow, block and unblock methods keep in step. Several getters block
 * on the network: getPublicUser can fetch, and the list getters can run a query. Callers should
 * keep them off the UI thread unless the data is already loaded.
 */
package com.syrovo.Flinch.model;

import android.util.Log;

import com.parse.ParseClassName;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseRelation;
import com.parse.ParseUser;
import com.syrovo.Flinch.util.FlinchWebParseFindCallback;
import com.syrovo.Flinch.util.parse.ParseExceptionHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Binds this subclass to Parse's built-in user class, which is why ParseUser.getCurrentUser can be
 * cast to FlinchUser.
 */
@ParseClassName("_User")
public class FlinchUser extends ParseUser{

    private static final String TAG = FlinchUser.class.getSimpleName();

    /**
     * Cache of the followed profiles; null means not loaded yet. It is filled by getFollowedUsers
     * and then edited in place by followUser and unfollowUser.
     */
    private List<FlinchPublicUser> mFollowedUsers = null;
    /**
     * Cache of the blocked profiles, filled by getBlockedUsers or getBlockedUsersAsync; null means
     * not loaded yet.
     */
    private List<FlinchPublicUser> mBlockedUsers = null;

    public static class ColumnKeys {
        public static final String OBJECT_ID = "objectId";

        public static final String PUBLIC_USER = "publicUser";

        public static final String PHONE = "phone";
        public static final String PHOTO = "photo";
        public static final String BIRTHDATE = "birthdate";
        public static final String GENDER = "gender";
        public static final String GEO_DATA = "geoData";
        public static final String TIME_FLAG_EXPIRES = "timeFlagExpires";
        public static final String TOKENS = "tokens";

        public static final String FOLLOWED_USERS = "followedPublicUsers";
        public static final String BLOCKED_USERS = "blockedPublicUsers";

        public static final String RANDOM_CHALLENGE = "randomChallenge";
    }

    public static FlinchUser getCurrentUser() {
        // Returns null when no one is signed in.
        return ParseUser.getCurrentUser() == null ? null : (FlinchUser)ParseUser.getCurrentUser();
    }

    /**
     * Returns the linked profile, fetching it synchronously the first time its data is missing.
     * Once fetched, isDataAvailable is true and later calls do no network work. On a fetch error,
     * the exception goes to ParseExceptionHandler and the method returns null.
     */
    public FlinchPublicUser getPublicUser() {
        ParseObject publicUserObject = getParseObject(ColumnKeys.PUBLIC_USER);
        if (!publicUserObject.isDataAvailable()) {
            try {
                // fetchIfNeeded fills the object in place, so the same reference is checked and
                // returned below.
                publicUserObject.fetchIfNeeded();
            } catch (ParseException e) {
                ParseExceptionHandler.handleParseException(TAG, e);
                return null;
            }
        }
        // Any object that is not a FlinchPublicUser yields null rather than a ClassCastException.
        publicUserObject = publicUserObject instanceof FlinchPublicUser ? (FlinchPublicUser) publicUserObject : null;
        return (FlinchPublicUser) publicUserObject;
    }

    public String getUserID() {
        return getObjectId();
    }

    public String getPhoneNumber() {
        String val = getString(ColumnKeys.PHONE);
        return (val == null) ? "" : val;
    }

    public void setPhoneNumber(String phoneNumber) {
        put(ColumnKeys.PHONE, phoneNumber);
    }

    public String getGender() {
        String val = getString(ColumnKeys.GENDER);
        return (val == null) ? "" : val;
    }

    public void setGender(String gender) {
        put(ColumnKeys.GENDER, gender);
    }

    public Date getBirthdate() {
        Date date = getDate(ColumnKeys.BIRTHDATE);
        // A missing birthdate reads as the current time, not null.
        return date == null ? new Date() : date;
    }

    public void setBirthdate(Date birthdate) {
        put(ColumnKeys.BIRTHDATE, birthdate);
    }

    public int getTokens() {
        return getInt(ColumnKeys.TOKENS);
    }

    public void setTokens(int tokens) {
        put(ColumnKeys.TOKENS, tokens);
    }

    public void incrementTokens(int tokensGained) {
        // Recorded as a Parse increment, which is applied on the server when the user is saved.
        increment(ColumnKeys.TOKENS, tokensGained);
    }

    /**
     * The first call runs a blocking relation query and caches the result. On error, it returns a
     * fresh empty list and leaves the cache null, so the next call queries again.
     */
    public List<FlinchPublicUser> getFollowedUsers() {
        if (mFollowedUsers == null) {
            ParseRelation<FlinchPublicUser> followedRelation = this.getRelation(ColumnKeys.FOLLOWED_USERS);
            try {
                mFollowedUsers = followedRelation.getQuery().find();
            } catch (ParseException e) {
                Log.e(TAG, "Exception grabbing followed user", e);
                return new ArrayList<>();
            }
        }
        return mFollowedUsers;
    }

    public boolean isUserFollowed(FlinchPublicUser user) {
        List<FlinchPublicUser> followed = getFollowedUsers();
        // contains relies on FlinchPublicUser.equals, so any instance with the same object id
        // matches.
        return followed == null ? false : followed.contains(user);
    }

    public void followUser(FlinchPublicUser user) {
        if (user != null) {
            ParseRelation<FlinchPublicUser> followedRelation = this.getRelation(ColumnKeys.FOLLOWED_USERS);
            // The relation change is pending until this user is saved.
            followedRelation.add(user);
            // The cache is only edited when already loaded; if it is still null, the next
            // getFollowedUsers reads from the server instead. The contains check keeps duplicates
            // out.
            if (mFollowedUsers != null && !mFollowedUsers.contains(user)) {
                mFollowedUsers.add(user);
            }
        }
    }

    public void unfollowUser(FlinchPublicUser user) {
        if (user != null) {
            ParseRelation<FlinchPublicUser> followedRelation = this.getRelation(ColumnKeys.FOLLOWED_USERS);
            followedRelation.remove(user);
            if (mFollowedUsers != null) {
                // remove matches by object id through FlinchPublicUser.equals.
                mFollowedUsers.remove(user);
            }
        }
    }

    public List<FlinchPublicUser> getBlockedUsers() {
        if (mBlockedUsers == null) {
            ParseRelation<FlinchPublicUser> blockedRelation = this.getRelation(ColumnKeys.BLOCKED_USERS);
            try {
                mBlockedUsers = blockedRelation.getQuery().find();
            } catch (ParseException e) {
                Log.e(TAG, "Parse Exception grabbing blocked users", e);
                return new ArrayList<>();
            } catch (Exception e) {
                Log.e(TAG, "Exception grabbing blocked users", e);
                return new ArrayList<>();
            }
        }
        return mBlockedUsers;
    }

    /**
     * Callers can get onSuccess twice: once with the cached list, if there is one, and again when
     * the background query finishes. With no cache, they get only the second call.
     */
    public void getBlockedUsersAsync(final FlinchWebParseFindCallback<FlinchPublicUser> callback) {
        // Deliver the cached list right away, then refresh from the server
        if (mBlockedUsers != null) {
            callback.onSuccess(mBlockedUsers);
        }

        // Wraps the caller's callback so that fresh results replace mBlockedUsers before being
        // passed on; later synchronous calls then reuse them without a query.
        FlinchWebParseFindCallback<FlinchPublicUser> middleCallback = new FlinchWebParseFindCallback<FlinchPublicUser>(TAG) {

            @Override
            public void onParseError(String errorString) {
                callback.onParseError(errorString);
            }

            @Override
            public void onSuccess(List<FlinchPublicUser> returnObject) {
                mBlockedUsers = returnObject;
                callback.onSuccess(mBlockedUsers);
            }

            @Override
            public void onException(Exception exception) {
                callback.onException(exception);
            }
        };

        ParseRelation<FlinchPublicUser> blockedRelation = this.getRelation(ColumnKeys.BLOCKED_USERS);
        blockedRelation.getQuery().findInBackground(middleCallback);
    }

    /**
     * Builds the id list from getBlockedUsers, so it may block on the first call; the result is
     * always a new list, empty when nothing is blocked or the query failed.
     */
    public List<String> getBlockedUserIds() {
        List<FlinchPublicUser> blockedUsers = getBlockedUsers();
        List<String> blockedIds;

        if (blockedUsers == null) {
            blockedIds = new ArrayList<>();
        } else {
            blockedIds = new ArrayList<>();
            for (ParseObject blockedUser : blockedUsers) {
                blockedIds.add(blockedUser.getObjectId());
            }
        }

        return blockedIds;
    }

    public boolean isUserBlocked(FlinchPublicUser user) {
        List<FlinchPublicUser> blockedUsers = getBlockedUsers();
        return blockedUsers == null ? false : blockedUsers.contains(user);
    }

    /**
     * Compares raw object ids, for callers that hold an id but no FlinchPublicUser.
     */
    public boolean isUserBlocked(String objectId) {
        List<String> blockedUsers = getBlockedUserIds();
        return blockedUsers == null ? false : blockedUsers.contains(objectId);
    }

    public void blockUser(FlinchPublicUser user) {
        if (user != null) {
            ParseRelation<FlinchPublicUser> blockedRelation = this.getRelation(ColumnKeys.BLOCKED_USERS);
            blockedRelation.add(user);
            // Same rule as followUser: the cache is touched only if loaded, and duplicates are
            // skipped.
            if (mBlockedUsers != null && !mBlockedUsers.contains(user)) {
                mBlockedUsers.add(user);
            }
        }
    }

    public void unblockUser(FlinchPublicUser user) {
        if (user != null) {
            ParseRelation<FlinchPublicUser> blockedRelation = this.getRelation(ColumnKeys.BLOCKED_USERS);
            blockedRelation.remove(user);
            if (mBlockedUsers != null) {
                mBlockedUsers.remove(user);
            }
        }
    }

    public int getGeoData() {
        Object value = get(ColumnKeys.GEO_DATA);
        // A missing column reads as 0; the stored value is unboxed as an Integer.
        return (value == null) ? 0 : (int)value;
    }

    public void setGeoData(int variant) {
        // Only 0..2 are valid settings; anything else falls back to 0
        boolean isValidSetting = variant >= 0 && variant <= 2;
        put(ColumnKeys.GEO_DATA, isValidSetting ? variant : 0);
    }

    public boolean getAllowRandomChallenge() {
        return getBoolean(ColumnKeys.RANDOM_CHALLENGE);
    }

    public void setAllowRandomChallenge(boolean isAllowed) {
        put(ColumnKeys.RANDOM_CHALLENGE, isAllowed);
    }

    /**
     * Both 1 and 2 count as wanting location; only 0 or a missing value means no.
     */
    public boolean wantsGameWithLocation() {
        int geoData = getGeoData();
        return geoData > 0;
    }

    public void setUseLocation(boolean useLocation) {
        // Writes the same column as setGeoData but only 0 or 1, so a stored 2 becomes 1 after
        // setUseLocation(true).
        put(ColumnKeys.GEO_DATA, useLocation ? 1 : 0);
    }

    public Date getTimeFlagExpires() {
        Date date = getDate(ColumnKeys.TIME_FLAG_EXPIRES);
        // A missing expiry reads as the epoch, so isSuspended is false for users never flagged.
        return date == null ? new Date(0) : date;
    }

    public boolean isDisabled() {
        // True whenever the public status is false, including when the public profile cannot be
        // loaded.
        return !getPublicStatus();
    }

    public boolean isSuspended() {
        // Suspended only while the current time is before the expiry; for example, an expiry one
        // minute ahead gives true, and one a second in the past gives false.
        return System.currentTimeMillis() < getTimeFlagExpires().getTime();
    }

    public void setPhoto(ParseFile photo) {
        put(ColumnKeys.PHOTO, photo);
    }

    public String getPublicDisplayName() {
        // The public-profile accessors from here on call getPublicUser twice per call and fall
        // back to "", null, false or 0 when the profile is unavailable.
        return getPublicUser() == null ? "" : getPublicUser().getDisplayName();
    }

    public void setPublicDisplayName(String displayName) {
        if (getPublicUser() != null) {
            // The change is made on the linked public-profile object, not on a column of this
            // user.
            getPublicUser().setDisplayName(displayName);
        }
    }

    public String getPublicSearchName() {
        return getPublicUser() == null ? "" : getPublicUser().getSearchName();
    }

    public void setPublicSearchName(String searchName) {
        if (getPublicUser() != null) {
            getPublicUser().setSearchName(searchName);
        }
    }

    public String getPublicFacebookID() {
        return getPublicUser() == null ? "" : getPublicUser().getFacebookID();
    }

    public void setPublicFacebookID(String facebookID) {
        if (getPublicUser() != null) {
            getPublicUser().setFacebookID(facebookID);
        }
    }

    public ParseFile getPublicPhoto() {
        return getPublicUser() == null ? null : getPublicUser().getPhoto();
    }

    public void setPublicPhoto(ParseFile photo) {
        if (getPublicUser() != null) {
            getPublicUser().setPhoto(photo);
        }
    }

    public String getPublicCountry() {
        return getPublicUser() == null ? "" : getPublicUser().getCountry();
    }

    public void setPublicCountry(String country) {
        if (getPublicUser() != null) {
            getPublicUser().setCountry(country);
        }
    }

    public String getPublicState() {
        return getPublicUser() == null ? "" : getPublicUser().getState();
    }

    public void setPublicState(String state) {
        // A null state is ignored here, so this path never reaches FlinchPublicUser.setState's
        // column-removal branch.
        if (getPublicUser() != null && state != null) {
            getPublicUser().setState(state);
        }
    }

    public String getPublicLocation() {
        return getPublicUser() == null ? "" : getPublicUser().getLocation();
    }

    public boolean getPublicStatus() {
        return getPublicUser() == null ? false : getPublicUser().getStatus();
    }

    public void setPublicStatus(boolean status) {
        if (getPublicUser() != null) {
            getPublicUser().setStatus(status);
        }
    }

    public int getPublicTotalPoints() {
        return getPublicUser() == null ? 0 : getPublicUser().getTotalPoints();
    }

    public void setPublicTotalPoints(int points) {
        if (getPublicUser() != null) {
            getPublicUser().setTotalPoints(points);
        }
    }

    public void incrementPublicTotalPoints(int points) {
        if (getPublicUser() != null) {
            // Adds to the public profile's points as a Parse increment; nothing happens when the
            // profile cannot be loaded.
            getPublicUser().incrementTotalPoints(points);
        }
    }
}
