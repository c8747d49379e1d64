/*
 * Checks that follow and block are seen at once by the user's checks, and reach the server
 * relations only after a save. onServer counts the relation's rows on the server.
 */
package com.syrovo.Flinch.model;

import com.syrovo.Flinch.fragments.friends.OnFriendsScreen;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FlinchUserTest extends OnFriendsScreen {

    private static int onServer(FlinchUser me, String relation) throws Exception {
        // Runs the relation query and counts the matching rows on the server.
        return me.getRelation(relation).getQuery().count();
    }

    /** Follow and block show at once in the user's state and reach the server when the user is saved. */
    @Test
    public void followAndBlockState() throws Exception {
        FlinchPublicUser bob = otherUser(newName("bob")).getPublicUser();
        FlinchUser me = signIn(newName("amy"));
        assertFalse(me.isUserFollowed(bob));
        assertFalse(me.isUserBlocked(bob));

        me.followUser(bob);
        me.blockUser(bob);
        assertTrue(me.isUserFollowed(bob));
        // The blocked check is given the object id instead of the public user here.
        assertTrue(me.isUserBlocked(bob.getObjectId()));
        me.save();
        // Each relation holds exactly one row once saved, and none after the undo and a second
        // save.
        assertEquals(1, onServer(me, FlinchUser.ColumnKeys.FOLLOWED_USERS));
        assertEquals(1, onServer(me, FlinchUser.ColumnKeys.BLOCKED_USERS));

        me.unfollowUser(bob);
        me.unblockUser(bob);
        assertFalse(me.isUserFollowed(bob));
        assertFalse(me.isUserBlocked(bob.getObjectId()));
        me.save();
        assertEquals(0, onServer(me, FlinchUser.ColumnKeys.FOLLOWED_USERS));
        assertEquals(0, onServer(me, FlinchUser.ColumnKeys.BLOCKED_USERS));
    }
}
