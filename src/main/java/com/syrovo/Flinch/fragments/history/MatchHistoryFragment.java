/*
 * Shows the current user's past games in a searchable list. After the activity is created, it
 * wires the close button, the background tap and the search box, then fetches the game history
 * asynchronously. The success callback turns each game into a MatchHistoryUser holding the
 * opponent and the outcome, then builds a HistoryAdapter over them. Search text goes to the
 * adapter's filter as the user types. While the fragment is started, a local back-press broadcast
 * either pops an overlaying fragment or removes this one.
 */
package com.syrovo.Flinch.fragments.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.SearchView;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.fragments.profile.UserProfileFragment;
import com.syrovo.Flinch.model.FlinchGame;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.FlinchWeb;
import com.syrovo.Flinch.util.FlinchWebParseFindCallback;

import java.util.ArrayList;
import java.util.List;

public class MatchHistoryFragment extends Fragment implements SearchView.OnQueryTextListener {

    ListView lv_matchHistory;
    /**
     * Filled by the history callback; stays null until the first successful load.
     */
    ArrayList<MatchHistoryUser> matches;

    HistoryAdapter adapter;

    public static final String TAG = MatchHistoryFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Records a screen view each time the view is created.
        FlinchAnalytics.getInstance().sendScreenView("History Screen");
        return inflater.inflate(R.layout.fragment_match_history, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();

        // These views are looked up in the whole activity hierarchy, not only in the fragment's
        // own view.
        activity.findViewById(R.id.viewBackgroundView).setOnClickListener(backgroundViewClicked);
        activity.findViewById(R.id.btnCloseView).setOnClickListener(closeButtonClicked);

        SearchView searchview = (SearchView)activity.findViewById(R.id.sv_search);
        searchview.setIconifiedByDefault(false);
        searchview.setOnQueryTextListener(this);
        searchview.setSubmitButtonEnabled(true);
        searchview.setQueryHint("Filter");
        // Hides the soft keyboard whenever the search box loses focus.
        searchview.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == false) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });

        lv_matchHistory = (ListView)activity.findViewById(R.id.lv_matchHistory);

        // Loading starts only after the list view is found, because showHistory sets the adapter
        // on it.
        loadHistory();


    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so back presses are handled only while the
        // fragment is started.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_BACK_PRESSED");

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(backButtonReceiver, intentFilter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(backButtonReceiver);
    }

    BroadcastReceiver backButtonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            // If a user profile or offline fragment is showing, a back press only pops the back
            // stack to close it. Otherwise this fragment removes itself with the same slide
            // animation the close button uses.
            if (fragmentManager.findFragmentByTag("UserOfflineFragment") != null ||
                    fragmentManager.findFragmentByTag(UserProfileFragment.TAG) != null) {
                fragmentManager.popBackStack();
            } else {
                fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
                        .remove(MatchHistoryFragment.this)
                        .commit();
            }
        }
    };

    /**
     * Tapping the background only dismisses the keyboard; the fragment stays open.
     */
    View.OnClickListener backgroundViewClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    };

    /**
     * Hides the keyboard before removing this fragment.
     */
    View.OnClickListener closeButtonClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left).remove(MatchHistoryFragment.this).commit();
        }
    };

    private void loadHistory(){
        Log.v(TAG,  "myusername = " + FlinchUser.getCurrentUser().getPublicDisplayName());

        FlinchWeb.getUserGameHistory(new FlinchWebParseFindCallback<FlinchGame>(TAG) {
            @Override
            public void onSuccess(List<FlinchGame> returnObject) {
                // Compared with equals against both players and the winner to work out which side
                // is the current user.
                FlinchPublicUser myPublic = FlinchUser.getCurrentUser().getPublicUser();
                matches = new ArrayList<MatchHistoryUser>();
                for (FlinchGame game : returnObject) {
                    MatchHistoryUser match = new MatchHistoryUser();
                    match.playDate = game.getCreatedAt();

                    // The opponent is player 2 when the current user is player 1, and player 1
                    // otherwise. Games whose opponent is null are dropped below.
                    if (myPublic.equals(game.getPublicPlayer1())) {
                        match.user = game.getPublicPlayer2();
                    } else {
                        match.user = game.getPublicPlayer1();
                    }
                    if (match.user != null) {
                        match.displayname = match.user.getDisplayName();


                        // wasWin stays false for a draw, so a row is never both a win and a draw.
                        // A non-draw whose winner is not the current user counts as a loss.
                        if (game.isWasDraw()) {
                            match.wasDraw = true;
                        } else {
                            match.wasWin = myPublic.equals(game.getPublicWinner());
                        }

                        matches.add(match);
                    }
                }
                // Builds a fresh adapter on each successful load.
                showHistory();
            }

            @Override
            public void onException(Exception e) {
                Log.e(TAG, "Exception while trying to get user game history.", e);
            }

            @Override
            public void onParseError(String error) {
                Log.e(TAG, error);
            }
        });

    }

    void showHistory() {
        // The callback can arrive after the fragment is detached, when getActivity returns null,
        // so building the adapter is skipped then.
        if (getActivity() == null) {
            return;
        }
        // The adapter gets the application context, while the activity is kept for inflating rows
        // and showing profiles.
        adapter = new HistoryAdapter(getActivity().getApplicationContext(), R.layout.match_history_row, matches, getActivity());
        lv_matchHistory.setAdapter(adapter);
    }

    void filterList(String filterString) {
        // Text typed before the history arrives does nothing, since no adapter exists yet, and it
        // is not reapplied once the history loads.
        if (adapter != null) {
            adapter.getFilter().filter(filterString);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        filterList(query);
        // Returning false leaves the SearchView free to carry out its default handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filterList(newText);
        return false;
    }
}
