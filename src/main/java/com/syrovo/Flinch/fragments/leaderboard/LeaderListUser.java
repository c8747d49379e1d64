/*
 * Leaderboard entry that adds a point total and an image address to a listed user, and orders
 * entries from the highest points to the lowest.
 */
package com.syrovo.Flinch.fragments.leaderboard;

import com.syrovo.Flinch.fragments.friends.ListUser;

public class LeaderListUser extends ListUser implements Comparable<LeaderListUser> {

    public int points;
    public String imageUrl;

    public LeaderListUser() {
    }

    @Override
    public int compareTo(LeaderListUser another) {
        return another.points - points;
    }
}
