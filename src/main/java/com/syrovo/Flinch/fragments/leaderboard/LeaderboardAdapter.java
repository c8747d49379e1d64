/*
 * Binds the rows of the leaderboard list. Position 0 always shows the current user's stats header
 * (rank, points and the win/loss/draw graph), read from a shared UserStats object. Every other
 * position shows one LeaderListUser from the data list, whose index 0 is a placeholder standing in
 * for that header. Both row layouts are recycled through holder objects kept in the view tag, and
 * a recycled view is reused only when its layout matches the row being bound. Profile images load
 * through an ImageHelper owned by each regular row.
 */
package com.syrovo.Flinch.fragments.leaderboard;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseUser;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.util.ImageHelper;
import com.syrovo.Flinch.util.ProfileImageHelperListener;
import com.syrovo.Flinch.util.SharedElementAnimations.ProfileSharedElementAnimations;
import com.syrovo.Flinch.views.widgets.WinLossGraphView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class LeaderboardAdapter extends ArrayAdapter<ParseUser> {

    int layoutResourceId;
    Context context;
    /**
     * Untyped list of LeaderListUser entries; its index 0 is never read here, because position 0
     * renders the stats header instead.
     */
    ArrayList datasource = null;
    /**
     * Public so the fragment can hand over stats before calling notifyDataSetChanged; it is the
     * same object the fragment keeps changing.
     */
    public LeaderboardFragment.UserStats stats;
    Activity activity;
    DecimalFormat formatter;
    /**
     * Image bytes returned by row loads, keyed by image URL for server entries that have no user,
     * and by user.toString() otherwise.
     */
    HashMap<String, byte[]> profilePics = new HashMap<>();
    ProfileSharedElementAnimations profileSharedElementAnimations;

    public LeaderboardAdapter(Context context, int layoutResourceId, ArrayList datasource, Activity act, LeaderboardFragment.UserStats userStats) {
        super(context, layoutResourceId, datasource);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.datasource = datasource;
        activity = act;
        stats = userStats;
        // Groups digits in threes with the locale's separator, e.g. 1234567 becomes 1,234,567 in
        // an English locale.
        formatter = new DecimalFormat("###,###,###,###");
    }

    @Override
    public boolean isEnabled(int position) {
        // Every row is disabled, so rows show no selection and fire no item clicks.
        return false;
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {

        if (position == 0) {
            //Stats view
            StatsHolder holder;
            // A recycled view that is, or contains, a regular row has the wrong layout and a
            // ListUserHolder tag, so a fresh stats row is inflated rather than casting that tag.
            if (row == null || row.getId() == R.id.viewLeaderboardRow || row.findViewById(R.id.viewLeaderboardRow) != null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                row = inflater.inflate(R.layout.leaderboard_stats_row, parent, false);
                holder = new StatsHolder();
                holder.txtPoints = (TextView) row.findViewById(R.id.tv_totalPoints);

                holder.txtRank = (TextView) row.findViewById(R.id.tv_position);
                holder.txtRankTitle = (TextView) row.findViewById(R.id.tv_positionLabel);
                holder.winLossGraph = (WinLossGraphView) row.findViewById(R.id.viewWinLossGraph);

                row.setTag(holder);
            } else {
                holder = (StatsHolder) row.getTag();
            }

            holder.txtRankTitle.setText(stats.positionTitle);
            // 101 is the fragment's marker for a user not found in the overall list and is shown
            // as 100+; any other rank prints as its number.
            holder.txtRank.setText(stats.rank == 101 ? "100+" : "" + stats.rank);
            holder.txtPoints.setText(formatter.format(stats.points));
            holder.winLossGraph.setStats(stats.wins, stats.losses, stats.draws);

            // Drops any click listener left on the recycled view.
            row.setOnClickListener(null);
        } else {
            //Regular row
            final LeaderListUser lu = (LeaderListUser) datasource.get(position);
            ListUserHolder holder;

            // Mirror of the stats check: a recycled stats header can't be reused as a regular row.
            if (row == null || row.getId() == R.id.viewLeaderboardStatsRow || row.findViewById(R.id.viewLeaderboardStatsRow) != null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new ListUserHolder();
                final ListUserHolder rowHolder = holder;
                holder.ih = new ImageHelper();
                holder.ih.addEventListener(new ProfileImageHelperListener() {
                    @Override
                    public void onImageReturned(byte[] image) {
                        // Reads the holder's entry at the moment the image arrives, which is
                        // whichever entry the recycled row was last bound to.
                        LeaderListUser current = rowHolder.lu;
                        if (current.user == null)
                            profilePics.put(current.imageUrl, image);
                        else
                            profilePics.put(current.user.toString(), image);
                    }
                });
                holder.imgIcon = (ImageView) row.findViewById(R.id.iv_userImage);
                holder.txtTitle = (TextView) row.findViewById(R.id.tv_username);

                holder.txtPoints = (TextView) row.findViewById(R.id.tv_points);

                row.setTag(holder);
            } else {
                holder = (ListUserHolder) row.getTag();
            }
            // Rebound on every call so the image callback keys its bytes to the entry shown now.
            holder.lu = lu;

            // Clears the previous entry's picture, so a recycled row stays blank until the new
            // image loads, or for good when the entry has no image source.
            holder.imgIcon.setImageBitmap(null);

            // Server entries carry no user and load by URL; friend entries load by user; an entry
            // with a blank URL and no user shows no image.
            if (lu.user == null && lu.imageUrl != null && !lu.imageUrl.trim().isEmpty()) {
                holder.ih.getImageFromURLWithResponseListener(lu.imageUrl, holder.imgIcon);
            } else if (lu.user != null) {
                holder.ih.getUserImageWithResponseListener(lu.user, holder.imgIcon);
            }

            holder.txtTitle.setText(lu.displayname);
            holder.txtPoints.setText(formatter.format(lu.points));
        }

        return row;
    }

    static class StatsHolder {
        WinLossGraphView winLossGraph;
        TextView txtPoints;
        TextView txtRank;
        TextView txtRankTitle;
    }

    static class ListUserHolder {
        ImageView imgIcon;
        TextView txtPoints;
        TextView txtTitle;
        ImageHelper ih;
        LeaderListUser lu;
    }


}
