/*
 * Feeds a ListView with match history rows, one per game, and lets them be filtered by opponent
 * name. getView binds each MatchHistoryUser to a recycled row holder and starts an asynchronous
 * profile picture load. Returned pictures are recorded in profilePics, keyed by display name, and
 * a row tap passes that map to the profile animation. getFilter always searches fullDatasource, a
 * copy taken at construction, and publishes results by clearing and refilling the adapter's own
 * list.
 */
package com.syrovo.Flinch.fragments.history;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.util.ImageHelper;
import com.syrovo.Flinch.util.ProfileImageHelperListener;
import com.syrovo.Flinch.util.SharedElementAnimations.ProfileSharedElementAnimations;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryAdapter extends ArrayAdapter<MatchHistoryUser> {

    ArrayList datasource = null;
    /**
     * Kept apart from the adapter's backing list because publishResults clears and refills that
     * list. Each filter pass searches this copy, so an earlier filter never shrinks the results of
     * a later one.
     */
    ArrayList fullDatasource = null;
    /**
     * Pictures returned by each row's ImageHelper, keyed by display name, so users sharing a
     * display name share one entry. The whole map goes to the profile view when a row is tapped.
     */
    HashMap<String, byte[]> profilePics = new HashMap<>();
    ProfileSharedElementAnimations profileSharedElementAnimations;
    FragmentActivity activity;

    Context context;
    int layoutResourceId;



    public HistoryAdapter(Context context, int layoutResourceId, ArrayList list, FragmentActivity activity) {
        super(context, layoutResourceId, list);

        this.layoutResourceId = layoutResourceId;
        this.context = context;
        datasource = new ArrayList();
        datasource.addAll(list);
        fullDatasource = new ArrayList();
        fullDatasource.addAll(list);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ListUserHolder holder = null;
        final MatchHistoryUser lu = getItem(position);

        if(row==null)
        {
            LayoutInflater inflater = activity.getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);

            holder = new ListUserHolder();
            holder.ih = new ImageHelper();
            // The listener reads boundHolder.user when the image arrives, and holder.user is
            // reassigned each time the row is recycled. The image is therefore stored under
            // whichever user the holder shows at that moment.
            final ListUserHolder boundHolder = holder;
            holder.ih.addEventListener(new ProfileImageHelperListener() {
                @Override
                public void onImageReturned(byte[] image) {
                    profilePics.put(boundHolder.user.getDisplayName(), image);
                }
            });
            holder.imgIcon = (ImageView)row.findViewById(R.id.iv_userImage);
            holder.txtTitle = (TextView)row.findViewById(R.id.tv_username);
            holder.txtDate = (TextView)row.findViewById(R.id.tv_date);
            holder.txtResult = (TextView)row.findViewById(R.id.tv_status);

            row.setTag(holder);
        }
        else
        {
            holder = (ListUserHolder)row.getTag();
        }

        // Clears the picture left over from a recycled row before the asynchronous load for this
        // user fills it in.
        holder.imgIcon.setImageBitmap(null);
        holder.user = lu.user;
        holder.ih.getUserImageWithResponseListener(lu.user, holder.imgIcon);

        // Set on every bind, not only when the row is inflated, so a recycled row opens the
        // profile of the user it now shows.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUserProfile(lu.user, v);
            }
        });

        // Display ListUser Data in Rows
        holder.txtTitle.setText(lu.displayname);
        // A draw is checked only after a win. The fragment never sets both flags, so each game
        // shows exactly one of W, T or L.
        if (lu.wasWin) {
            holder.txtResult.setText("W");
            holder.txtResult.setBackgroundResource(R.drawable.dark_grey_border);
        } else if (lu.wasDraw) {
            holder.txtResult.setText("T");
            holder.txtResult.setBackgroundResource(R.drawable.dark_grey_border);
        } else {
            holder.txtResult.setText("L");
            // Losses get a translucent black fill instead of the border: alpha 0x26 is 38 of 255,
            // about 15 percent.
            holder.txtResult.setBackgroundColor(0x26000000);
        }
        // Gives the abbreviated month and a two-digit day in the default locale, with no year.
        SimpleDateFormat df = new SimpleDateFormat("MMM dd");
        String dateString = df.format(lu.playDate);
        holder.txtDate.setText(dateString);

        return row;
    }

    public void showUserProfile(FlinchPublicUser userToDisplay, View rowView) {
        // A new animation object is built for each click, around the tapped row's view.
        profileSharedElementAnimations = new ProfileSharedElementAnimations(activity, rowView, false, true);
        profileSharedElementAnimations.showUserProfile(userToDisplay, profilePics);
    }

    /**
     * Caches the row's views and its image loader through setTag, so findViewById and a new
     * ImageHelper are needed only when a row is first inflated.
     */
    static class ListUserHolder {
        ImageView imgIcon;
        TextView txtTitle;
        TextView txtDate;
        TextView txtResult;

        ImageHelper ih;
        FlinchPublicUser user;
    }

    private static class ViewHolder {
        ImageView imageView;
        public String imageURL;
    }



    @Override
    public Filter getFilter() {
        return new Filter() {
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                clear();
                // Replaces the adapter's contents with the matched items; the list redraws after
                // notifyDataSetChanged.
                for (MatchHistoryUser u : (List<MatchHistoryUser>) results.values) {
                    add(u);
                }
                notifyDataSetChanged();

            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                constraint = constraint.toString().toLowerCase();
                FilterResults result = new FilterResults();

                if (constraint != null && constraint.toString().length() > 0) {
                    List<MatchHistoryUser> founded = new ArrayList<>();

                    for (int i = 0; i < fullDatasource.size(); i++) {
                        MatchHistoryUser item = (MatchHistoryUser) fullDatasource.get(i);
                        // The query and each display name are both lower-cased, so matching
                        // ignores case: the query "An" keeps "Diane" and "ANNA".
                        if (item.displayname.toString().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            founded.add(item);
                        }
                    }
                    result.values = founded;
                    result.count = founded.size();
                } else {
                    // An empty query returns the full copy, which restores every row.
                    result.values = fullDatasource;
                    result.count = fullDatasource.size();
                }


                return result;
            }
        };

    }


}
