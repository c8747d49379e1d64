/*
 * Shows an overall leaderboard and a friends leaderboard in one list, with a stats header for the
 * current user. On creation it fills a shared UserStats with the user's points, counts wins,
 * losses and draws from the game history, and fetches the overall list from the server. The tab
 * listener switches between the two lists; each list is built once, then cached together with the
 * user's rank in it. Every show builds a new LeaderboardAdapter over the chosen list and the same
 * UserStats object, so later stat changes only need notifyDataSetChanged. A local back broadcast,
 * received only between onStart and onStop, closes a screen layered on top or else the fragment
 * itself.
 */
package com.syrovo.Flinch.fragments.leaderboard;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.fragments.profile.UserProfileFragment;
import com.syrovo.Flinch.model.FlinchGame;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.FlinchWeb;
import com.syrovo.Flinch.util.FlinchWebCallback;
import com.syrovo.Flinch.util.FlinchWebParseFindCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class LeaderboardFragment extends Fragment {
    public static final String TAG = LeaderboardFragment.class.getSimpleName();

    protected Activity activity;
    protected ListView lv_leaderboard;
    /**
     * Both lists keep a placeholder entry at index 0 for the stats header, so the user's index in
     * a list is also their 1-based rank.
     */
    protected ArrayList<LeaderListUser> overallList;
    protected ArrayList<LeaderListUser> friendsList;
    protected UserStats stats;
    /**
     * Adapter currently set on the list; null until a leaderboard is first shown. The game-count
     * callback refreshes it.
     */
    protected LeaderboardAdapter la;


    /**
     * Rank in the overall list, cached so that reopening the tab can restore it into stats without
     * a new fetch.
     */
    protected int overallRank = 0;
    protected int friendsPosition = 0;
    /**
     * The tab shown now; it starts on overall, matching the load made in onActivityCreated.
     */
    protected int currentTabID = R.id.btn_overallLeaderboard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_leaderboard, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // Stats must exist before the loads below, which write the rank and the game counts into
        // it.
        stats = new UserStats();
        stats.points = FlinchUser.getCurrentUser().getPublicTotalPoints();

        lv_leaderboard = (ListView) activity.findViewById(R.id.lv_leaderboard);
        setupButtonClicks();
        getGameCounts();
        loadFlinchLeaderboard();
    }

    BroadcastReceiver backButtonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Pops the back stack when an offline or profile screen sits on top; otherwise the
            // back press closes the leaderboard itself.
            if (getFragmentManager().findFragmentByTag("UserOfflineFragment") != null ||
                    getFragmentManager().findFragmentByTag(UserProfileFragment.TAG) != null) {

                getFragmentManager().popBackStack();

            } else {

                closeButtonClicked.onClick(null);

            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_BACK_PRESSED");
        // Paired with the unregister in onStop, so back presses reach this fragment only while it
        // is started.
        LocalBroadcastManager.getInstance(activity).registerReceiver(backButtonReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(backButtonReceiver);
    }

    void setupButtonClicks() {
        activity.findViewById(R.id.btnCloseView).setOnClickListener(closeButtonClicked);

        activity.findViewById(R.id.btn_friendsLeaderboard).setOnClickListener(tabClicked);
        activity.findViewById(R.id.btn_overallLeaderboard).setOnClickListener(tabClicked);
    }

    View.OnClickListener closeButtonClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Removes this fragment with a slide animation; the back receiver reuses this listener
            // by passing a null view.
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left).remove(LeaderboardFragment.this).commit();
        }
    };

    /**
     * Mutable stats shared by the fragment and whichever adapter is shown; rank 101 means the user
     * was not found in the overall list.
     */
    public static class UserStats {
        public int wins = 0, draws = 0, losses = 0;
        public int rank = 0;
        public int points = 0;
        public String positionTitle;
    }

    void getGameCounts() {
        //Count wins, losses and draws

        FlinchWeb.getUserGameHistory(new FlinchWebParseFindCallback<FlinchGame>(TAG) {

            @Override
            public void onSuccess(List<FlinchGame> returnObject) {
                FlinchPublicUser myPublic = FlinchUser.getCurrentUser().getPublicUser();
                int w = 0, l = 0, d = 0;

                // A game that is not a draw counts as a loss whenever its winner is not the
                // current user's public user.
                for (FlinchGame game : returnObject) {
                    if (game.isWasDraw()) {
                        d++;
                    } else {
                        if (myPublic.equals(game.getPublicWinner())) {
                            w++;
                        } else {
                            l++;
                        }
                    }
                }

                stats.wins = w;
                stats.losses = l;
                stats.draws = d;


                // If no adapter exists yet, the next show still picks up these counts, because it
                // passes this same stats object.
                if (la != null) {
                    la.stats = stats;
                    la.notifyDataSetChanged();
                }
            }

            @Override
            public void onException(Exception exception) {
                Log.e(TAG, "Failed loading game history for leaderboard stats", exception);
            }

            @Override
            public void onParseError(String errorString) {
                Log.e(TAG, errorString);
            }

        });
    }

    void loadFriendsLeaderboard() {
        FlinchAnalytics.getInstance().sendScreenView("Leaderboard Friends Screen");
        // The list is built only on the first visit; later visits reuse it together with the
        // cached position.
        if (friendsList == null) {
            FlinchUser cu = FlinchUser.getCurrentUser();
            // With no current user nothing is shown and friendsList stays null, so the next visit
            // tries again.
            if (cu != null) {

                List<FlinchPublicUser> following = cu.getFollowedUsers();
                if (following != null && following.size() > 0) {
                    LeaderListUser placeholder = new LeaderListUser();
                    // MAX_VALUE points make the placeholder sort ahead of every real entry, which
                    // keeps it at index 0.
                    placeholder.points = Integer.MAX_VALUE;
                    friendsList = new ArrayList<>();
                    friendsList.add(placeholder);

                    List<FlinchPublicUser> meAndFriends = new ArrayList<FlinchPublicUser>();
                    for (FlinchPublicUser fpu : following) {
                        meAndFriends.add(fpu);
                    }
                    FlinchPublicUser myPublicUser = cu.getPublicUser();
                    meAndFriends.add(myPublicUser);

                    LeaderListUser me = null;
                    for (FlinchPublicUser pu : meAndFriends) {
                        LeaderListUser llu = new LeaderListUser();
                        llu.user = pu;
                        llu.displayname = llu.user.getDisplayName();
                        llu.points = llu.user.getTotalPoints();
                        // Compared by reference, so the user's own entry is found even when a
                        // friend shares the same display name.
                        if (pu == myPublicUser) {
                            me = llu;
                        }
                        friendsList.add(llu);
                    }

                    // Sorts by points from highest to lowest, and the sort is stable. Since the
                    // user is added last, a friend tied on points stays ahead of them. Example:
                    // friends with 300 and 100 points and the user with 200 give [placeholder,
                    // 300, 200, 100], so myIdx is 2.
                    Collections.sort(friendsList);
                    int myIdx = friendsList.indexOf(me);

                    friendsPosition = myIdx;
                    stats.rank = myIdx;
                    stats.positionTitle = "AMONG FRIENDS";

                    showFriendsLeaderboard();

                } else {
                    // With no followed users the list holds only a placeholder and the user, left
                    // unsorted, so the rank is fixed at 1.
                    friendsList = new ArrayList<>();
                    friendsList.add(new LeaderListUser());
                    LeaderListUser llu = new LeaderListUser();
                    llu.user = cu.getPublicUser();
                    llu.displayname = llu.user.getDisplayName();
                    llu.points = llu.user.getTotalPoints();
                    friendsList.add(llu);

                    friendsPosition = 1;
                    stats.rank = 1;
                    stats.positionTitle = "AMONG FRIENDS";

                    showFriendsLeaderboard();
                }
            }
        } else {


            stats.rank = friendsPosition;
            stats.positionTitle = "AMONG FRIENDS";

            showFriendsLeaderboard();

        }
    }

    void loadFlinchLeaderboard() {
        FlinchAnalytics.getInstance().sendScreenView("Leaderboard Global Screen");
        // Reuses the list fetched earlier instead of calling the server again.
        if (overallList != null) {
            stats.rank = overallRank;
            stats.positionTitle = "OVERALL";
            showFlinchLeaderboard();
        } else {
            // The rank is found by display name, since server entries carry an image URL rather
            // than a user object.
            final String myName = FlinchUser.getCurrentUser().getPublicDisplayName();
            //load the leaderboard from our server
            FlinchWeb.getGlobalLeaderboard(activity, new FlinchWebCallback<JSONArray>() {
                @Override
                public void onSuccess(JSONArray jsonArray) {
                    LeaderListUser placeholder = new LeaderListUser();
                    placeholder.points = Integer.MAX_VALUE;
                    overallList = new ArrayList<>();
                    // The placeholder keeps index 0 for the stats header; this list is not sorted,
                    // so server entries keep the order the server sent.
                    overallList.add(placeholder);

                    Log.v(TAG, "Leaderboard entried: " + jsonArray.length());

                    try {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            LeaderListUser lu = new LeaderListUser();

                            lu.user = null; //use imageUrl instead to define image

                            lu.imageUrl = jsonArray.getJSONObject(i).getString("img");
                            lu.displayname = jsonArray.getJSONObject(i).getString("name");
                            lu.points = jsonArray.getJSONObject(i).getInt("score");

                            overallList.add(lu);
                        }

                    } catch (Exception ex) {
                        // A malformed entry stops the parsing; entries read before it stay in the
                        // list.
                        Log.e(TAG, "Failed loading overall list for leaderboard from JSON", ex);
                    }

                    int rank = -1;
                    // Starts at 1 to skip the placeholder, whose display name is unset. The first
                    // trimmed, case-insensitive match wins, e.g. a match on the fifth server entry
                    // gives rank 5.
                    for (int i = 1; i < overallList.size(); i++) {
                        LeaderListUser llu = overallList.get(i);
                        if (llu.displayname.trim().equalsIgnoreCase(myName.trim())) {
                            rank = i;
                            break;
                        }
                    }
                    // No match gives 101, which the adapter shows as 100+.
                    if (rank < 0)
                        rank = 101;

                    overallRank = rank;

                    // Views are changed on the UI thread, and only while the overall tab is still
                    // selected, so a late response can't replace the friends list. The list stays
                    // cached for the next visit.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currentTabID == R.id.btn_overallLeaderboard) {
                                stats.rank = overallRank;
                                stats.positionTitle = "OVERALL";
                                showFlinchLeaderboard();
                            }
                        }
                    });
                }

                @Override
                public void onException(Exception ex) {
                    // The failure is only logged; overallList stays null, so switching back to
                    // this tab fetches again.
                    Log.e(TAG, ex.getMessage());

                }
            });
        }
    }

    void showFriendsLeaderboard() {

        // The adapter gets the application context, while rows are inflated through the activity
        // passed alongside it.
        la = new LeaderboardAdapter(activity.getApplicationContext(), R.layout.leaderboard_row, friendsList, activity, stats);
        lv_leaderboard.setAdapter(la);
        la.notifyDataSetChanged();
    }

    void showFlinchLeaderboard() {

        la = new LeaderboardAdapter(activity.getApplicationContext(), R.layout.leaderboard_row, overallList, activity, stats);
        lv_leaderboard.setAdapter(la);
        la.notifyDataSetChanged();
    }

    View.OnClickListener tabClicked = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // A click on the tab that is already active does nothing.
            if (v.getId() != currentTabID) {

                // Shows the overlay on the tab being left, then hides it on the new tab before
                // loading that tab's list.
                switch (currentTabID) {
                    case R.id.btn_overallLeaderboard:
                        activity.findViewById(R.id.btn_overallLeaderboardOverlay).setVisibility(View.VISIBLE);
                        break;
                    case R.id.btn_friendsLeaderboard:
                        activity.findViewById(R.id.btn_friendsLeaderboardOverlay).setVisibility(View.VISIBLE);
                        break;
                }

                currentTabID = v.getId();

                switch (currentTabID) {
                    case R.id.btn_overallLeaderboard:
                        activity.findViewById(R.id.btn_overallLeaderboardOverlay).setVisibility(View.INVISIBLE);
                        loadFlinchLeaderboard();
                        break;
                    case R.id.btn_friendsLeaderboard:
                        activity.findViewById(R.id.btn_friendsLeaderboardOverlay).setVisibility(View.INVISIBLE);
                        loadFriendsLeaderboard();
                        break;
                }
            }
        }
    };

}
