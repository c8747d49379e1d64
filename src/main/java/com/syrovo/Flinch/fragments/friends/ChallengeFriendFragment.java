/*
 * Shows the current user's followed players so one can be picked as a challenge opponent.
 * onActivityCreated wires the close, find-friends and search controls, then asks a
 * ContactListHelper for the following list, which comes back through onFollowingListLoaded. That
 * callback wraps each user in a ListUser and installs a FriendsAdapter in CHALLENGE mode, passing
 * this fragment so the adapter can read and set challengeUnderway. Search text is routed to the
 * adapter's filter, and back presses arrive as a local broadcast only between onStart and onStop.
 */
package com.syrovo.Flinch.fragments.friends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.fragments.profile.UserProfileFragment;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.contacts.ContactListHelper;
import com.syrovo.Flinch.util.contacts.ContactListListener;
import com.syrovo.Flinch.util.contacts.ContactUser;

import java.util.ArrayList;

public class ChallengeFriendFragment extends Fragment implements ContactListListener, SearchView.OnQueryTextListener{
	public static final String TAG = "ChallengeFriendFragment";
	protected FragmentActivity activity;
	protected ContactListHelper clh;
	/**
	 * Rebuilt from scratch on every non-empty load; the adapter takes its own clone of it for
	 * filtering.
	 */
	protected ArrayList<ListUser> followingList;

	/**
	 * Guard shared with FriendsAdapter: challengeUser sets it before sending a challenge, and
	 * while it is true further CHALLENGE taps do nothing; the offline dialog's callback clears it.
	 */
	private boolean challengeUnderway;

	public boolean isChallengeUnderway() {
		return challengeUnderway;
	}

	public void setChallengeUnderway(boolean challengeUnderway) {
		this.challengeUnderway = challengeUnderway;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FlinchAnalytics.getInstance().sendScreenView("Game Friend Picker Screen");
		return inflater.inflate(R.layout.fragment_challenge_friend, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Cached because the click listeners, the back receiver and the load callback all run
		// later and reach views through it.
		activity = getActivity();
		activity.findViewById(R.id.btnCloseView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainActivity)activity).HideSoftKeyboard();
				// Cancels the helper's pending task before the fragment is removed.
				if (clh != null)
					clh.cancelPendingTask();
				// A NullPointerException from the removal transaction is printed and not rethrown,
				// so the click never crashes the listener.
				try {
					activity.getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right).remove(ChallengeFriendFragment.this).commit();
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}
		});

		// Tapping the panel background only dismisses the soft keyboard.
		activity.findViewById(R.id.viewChallengeFriend).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MainActivity)activity).HideSoftKeyboard();
			}
		});

		activity.findViewById(R.id.btnFindFriends).setOnClickListener(new View.OnClickListener() {
			// Per-listener debounce: with an accepted tap at 5000 ms, a tap at 5800 is ignored
			// (800 < 1000) and one at 6000 is accepted.
			long lastClickTime = 0;
			public void onClick(View v) {
			    if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
			    	return;
				lastClickTime = SystemClock.elapsedRealtime();
				// Swaps this fragment for FriendsFragment in viewMainSubRoot; the four animations
				// cover enter, exit and the two pop directions.
				getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left).remove(ChallengeFriendFragment.this).add(R.id.viewMainSubRoot, new FriendsFragment(), FriendsFragment.TAG).commit();
			}
		});

		((SearchView)activity.findViewById(R.id.sv_search)).setIconifiedByDefault(false);
		((SearchView)activity.findViewById(R.id.sv_search)).setSubmitButtonEnabled(true);
		((SearchView)activity.findViewById(R.id.sv_search)).setOnQueryTextListener(this);
		
		// The listener is registered before getFollowingList so the result reaches
		// onFollowingListLoaded.
		clh = new ContactListHelper();
		clh.addEventListener(this);
		clh.getFollowingList();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		//Register the local broadcast receiver that is notified when the back button is pressed
		IntentFilter filter = new IntentFilter();
	    // Registered in onStart and unregistered in onStop with the same receiver, so back presses
	    // are handled only while the fragment is started.
	    filter.addAction("ACTION_BACK_PRESSED");
	    LocalBroadcastManager.getInstance(activity).registerReceiver(backButtonReceiver, filter);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		LocalBroadcastManager.getInstance(activity).unregisterReceiver(backButtonReceiver);
	}
	
	BroadcastReceiver backButtonReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// If the offline dialog (tag matching the one FriendsAdapter uses) or a user profile
			// is showing, back closes that first; otherwise this fragment removes itself.
			if(activity.getSupportFragmentManager().findFragmentByTag("UserOfflineFragment") != null || activity.getSupportFragmentManager().findFragmentByTag(UserProfileFragment.TAG) != null) { 
				activity.getSupportFragmentManager().popBackStack();
			}
			else {
				((MainActivity)activity).HideSoftKeyboard();
				if (clh != null)
					clh.cancelPendingTask();
				//Remove this fragment
				getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right).remove(ChallengeFriendFragment.this).commit();
			}
		}
	};
	
	/**
	 * Device contacts are not used by this screen.
	 */
	@Override
	public void onDeviceContactsLoaded(ArrayList<ContactUser> deviceUsers) {
		
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onFollowingListLoaded(ArrayList friendUsers) {
		// A null prompt view means the layout is no longer attached, and the result is then
		// dropped.
		if (activity.findViewById(R.id.viewFlinchPrompt) != null) {
			// A non-empty list shows search and list and hides the prompt; an empty list shows
			// only the prompt.
			if (friendUsers.size() > 0) {
				activity.findViewById(R.id.viewFlinchPrompt).setVisibility(View.INVISIBLE);
				activity.findViewById(R.id.sv_search).setVisibility(View.VISIBLE);
				activity.findViewById(R.id.lv_friendsList).setVisibility(View.VISIBLE);
				
				followingList = new ArrayList<ListUser>();
	
				for(FlinchPublicUser pu:(ArrayList<FlinchPublicUser>)friendUsers) {
					ListUser lu = new ListUser();
					lu.displayname = pu.getDisplayName();
					lu.user = pu;
					followingList.add(lu);
				}
	
				// PARSE type makes rows load profile images, and CHALLENGE mode turns each row
				// button into a CHALLENGE button that calls back into this fragment.
				ListAdapter la = new FriendsAdapter(activity, R.layout.friend_row, followingList, FriendsAdapter.PARSE, activity, FriendsAdapter.CHALLENGE, this);
				((ListView)activity.findViewById(R.id.lv_friendsList)).setAdapter(la);
			} else {
				activity.findViewById(R.id.sv_search).setVisibility(View.INVISIBLE);
				activity.findViewById(R.id.lv_friendsList).setVisibility(View.INVISIBLE);
				activity.findViewById(R.id.viewFlinchPrompt).setVisibility(View.VISIBLE);
			}
		}
	}
	
	@Override
	public void onFacebookFriendsLoaded(ArrayList fbUsers) {
		
	}

	@Override
	public boolean onQueryTextSubmit(String s) {
		// Submitting runs the same filter as typing.
		return onQueryTextChange(s);
	}

	@Override
	public boolean onQueryTextChange(String s) {
		// The adapter is null until the following list has loaded, so early typing is ignored.
		FriendsAdapter fa = ((FriendsAdapter)((ListView)activity.findViewById(R.id.lv_friendsList)).getAdapter());
		if (fa != null)
			fa.getFilter().filter(s);
		// Returning false leaves the SearchView's default handling in place.
		return false;
	}
}
