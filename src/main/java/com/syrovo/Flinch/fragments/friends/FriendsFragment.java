/*
 * Shows a friends screen with four tabs (followed users, Facebook friends, device contacts and a
 * name search) in one ListView whose adapter is swapped per tab. A tab click or Refresh calls a
 * load method that clears the adapter, records the list kind in currentList and asks
 * ContactListHelper for data. The helper answers through the ContactListListener callbacks, which
 * wrap results in ListUser rows, build a FriendsAdapter and show either the list or a prompt page.
 * The search bar filters the loaded adapter locally, except on the search tab, where submitting
 * runs a server query. A local ACTION_BACK_PRESSED broadcast, received only between onStart and
 * onStop, closes the screen or pops an open profile or offline page.
 */
package com.syrovo.Flinch.fragments.friends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.SearchView;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.fragments.profile.UserProfileFragment;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.FlinchWeb;
import com.syrovo.Flinch.util.FlinchWebParseFindCallback;
import com.syrovo.Flinch.util.UserManager;
import com.syrovo.Flinch.util.UserManagerListener;
import com.syrovo.Flinch.util.contacts.ContactListHelper;
import com.syrovo.Flinch.util.contacts.ContactListListener;
import com.syrovo.Flinch.util.contacts.ContactUser;

import java.util.ArrayList;
import java.util.List;

public class FriendsFragment extends Fragment implements ContactListListener,  SearchView.OnQueryTextListener {

    public static final String TAG = FriendsFragment.class.getSimpleName();
    /**
     * Set by every load method; the query listeners read it to choose between local filtering and
     * a server search, and loadFollowingList sets it during onActivityCreated before any input can
     * arrive.
     */
    public Lists currentList; //current List in Display
    /**
     * Stays null until device contacts first load with at least one entry; loadContactList treats
     * null as "query the device" and non-null as "reuse this cached list".
     */
    protected ArrayList<ListUser> contactUsers; //list of Users in Contacts List
    protected ArrayList<ListUser> followingList; //List of Users in Following list
    protected ArrayList<ListUser> searchUsers; //Users returned by Search
	/**
	 * Holds the view id of the selected tab button. tabClicked compares against it to skip
	 * reloads, and Refresh switches on it; it starts on the following tab to match the list loaded
	 * in onActivityCreated.
	 */
	protected int currentTabID = R.id.btn_following; //ID of current Tab Displayed

	protected  ListView lv; //Listview displaying users
	protected ContactListHelper clh; //helper class to handle retrieving contact info

	protected  View flinchPrompt; //Flinch Users Tab Prompt Page
	protected  View facebookPrompt; //Facebook Tab Prompt Page
	protected  View contactsPrompt; //Contacts Tab Prompt Page
	protected SearchView sv_search; //Search Bar

    BroadcastReceiver backButtonReceiver = new BroadcastReceiver() {
		// If in offline or profile view, pop it and show friends screen
		// If in friends screen, close friends screen
		@Override
		public void onReceive(Context context, Intent intent) {
			FragmentActivity activity = getActivity();
			// Both tags absent means no profile or offline page sits on top, so back closes this
			// screen; otherwise only the top back-stack entry is popped and the friends list
			// stays.
			if ((activity.getSupportFragmentManager().findFragmentByTag("UserOfflineFragment") == null) && (activity.getSupportFragmentManager().findFragmentByTag(UserProfileFragment.TAG) == null)) {
				// Null is passed as the view because onCloseClicked never reads its argument.
				onCloseClicked.onClick(null);
			} else {
                activity.getSupportFragmentManager().popBackStack();
			}
		}
	};

	/*********************************************************
	 * LISTENERS
	 *********************************************************/

	//dismissing the friends screen
	View.OnClickListener onCloseClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			((MainActivity) getActivity()).HideSoftKeyboard();

			//cancel any background stuff going on
            clh.cancelPendingTask();
			// The removal is not added to the back stack, so popBackStack cannot bring the screen
			// back.
			getFragmentManager().beginTransaction()
					.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left)
					.remove(FriendsFragment.this)
					.commit();
		}
	};

	//facebook button clicked
	View.OnClickListener onFacebookLinkClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			UserManager.getInstance().loginWithFacebook(getActivity());
		}
	};

	//profile linking capabilities
	UserManagerListener userListener = new UserManagerListener() {
		@Override
		public void onSmsVerified(FlinchUser user, boolean success) {
		}

		@Override
		public void onFacebookAccountLinked(boolean success) {
			// Only a successful link changes anything; a failed one leaves the Facebook prompt
			// showing.
			if (success) {
				hidePrompts();
				loadFacebookList();
			}
		}

		@Override
		public void onFacebookAccountLogin(FlinchUser user, boolean success, String errorMessage) {
		}

		@Override
		public void onProfileUpdated(boolean success, String errorMessage) {
		}

		@Override
		public void onSmsSent(boolean success, String errorMessage) {
		}
	};

	//tab has been clicked
	View.OnClickListener tabClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			FragmentActivity activity = getActivity();
			// Clicking the active tab does nothing, so its list is not reloaded and its filter
			// text is not reset.
			if (v.getId() != currentTabID) { //only load if changing tabs
				hidePrompts();
				// The first switch restores the overlay on the tab being left, and the second
				// hides it on the new tab, marking that tab as selected.
				switch (currentTabID) {
					case R.id.btn_following:
						activity.findViewById(R.id.btnFollowingTabOverlay).setVisibility(View.VISIBLE);
						break;
					case R.id.btn_facebookFriends:
						activity.findViewById(R.id.btnFacebookTabOverlay).setVisibility(View.VISIBLE);
						break;
					case R.id.btn_contactFriends:
						activity.findViewById(R.id.btnContactsTabOverlay).setVisibility(View.VISIBLE);
						break;
					case R.id.btn_search:
						activity.findViewById(R.id.btnSearchTabOverlay).setVisibility(View.VISIBLE);
						break;
					default:
						break;
				}

				// Updated before loading, so Refresh and later clicks already see the new tab
				// while its data is still arriving.
				currentTabID = v.getId();
				switch (currentTabID) {
					case R.id.btn_following:
						loadFollowingList();
						activity.findViewById(R.id.btnFollowingTabOverlay).setVisibility(View.INVISIBLE);
						break;
					case R.id.btn_facebookFriends:
						loadFacebookList();
						activity.findViewById(R.id.btnFacebookTabOverlay).setVisibility(View.INVISIBLE);
						break;
					case R.id.btn_contactFriends:
						loadContactList();
						activity.findViewById(R.id.btnContactsTabOverlay).setVisibility(View.INVISIBLE);
						break;
					case R.id.btn_search:
						showSearchForm();
						activity.findViewById(R.id.btnSearchTabOverlay).setVisibility(View.INVISIBLE);
						break;
					default:
						break;
				}
			}
		}
	};

	/*********************************************************
	 * ENUMS
	 *********************************************************/
	
	public enum Lists { FOLLOWING, CONTACTS, FACEBOOK, SEARCH }
	
	/*********************************************************
	 * FRAGMENT EVENT HANDLERS
	 *********************************************************/
    public FriendsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friends, container, false);
    }
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Views are looked up through the activity rather than getView(), so these ids must be
		// unique in the activity's whole layout.
		super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();

		// Tapping the list area hides the soft keyboard.
		activity.findViewById(R.id.viewFriendsLists).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
			}
		});

        flinchPrompt = activity.findViewById(R.id.viewFlinchPrompt);
        facebookPrompt = activity.findViewById(R.id.viewFacebookPrompt);
        contactsPrompt = activity.findViewById(R.id.viewContactsPrompt);

		lv = (ListView) activity.findViewById(R.id.lv_friendsList);
		sv_search = (SearchView) activity.findViewById(R.id.sv_search);
		// Kept expanded rather than iconified; the hint starts as "Filter" because the first tab
		// shown is the following list.
		sv_search.setIconifiedByDefault(false);
		sv_search.setOnQueryTextListener(this);
		sv_search.setSubmitButtonEnabled(true);
		sv_search.setQueryHint("Filter");
		sv_search.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Losing focus, including the clearFocus in onResume, hides the keyboard.
				if (!hasFocus) {
					InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
		});

        // Both listeners are set before any load, since each load method goes through clh and its
        // results come back through these callbacks; userListener is removed in onDestroy.
        UserManager.getInstance().addEventListener(userListener);
		clh = new ContactListHelper();
		clh.addEventListener(this);

        addButtonHandlers();

		//load following list immediately
		loadFollowingList();
	}

	@Override
	public void onStart() {
		super.onStart();
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_BACK_PRESSED");
		// Paired with the unregister in onStop, so back presses reach this screen only while it is
		// started.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(backButtonReceiver, filter);
	}

    @Override
    public void onStop() {
        super.onStop();

		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(backButtonReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        UserManager.getInstance().removeEventListener(userListener);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
		// Clearing focus here makes the focus listener drop the keyboard when the screen is shown
		// again.
		getActivity().findViewById(R.id.sv_search).clearFocus();
		FriendsAdapter adapter = (FriendsAdapter)lv.getAdapter();
		// The adapter is null while a load is pending, because every load sets it to null first.
		if ((adapter != null) && (adapter.profileSharedElementAnimations != null)) {
			adapter.profileSharedElementAnimations.unShowUserProfileAnimation();
		}
    }

    /*********************************************************
	 * INTERNAL HELPER METHODS
	 *********************************************************/

    void addButtonHandlers() {
        FragmentActivity activity = getActivity();

		//button handlers
        activity.findViewById(R.id.btnCloseView).setOnClickListener(onCloseClicked);

        //tabs
        activity.findViewById(R.id.btn_following).setOnClickListener(tabClicked);
        activity.findViewById(R.id.btn_facebookFriends).setOnClickListener(tabClicked);
        activity.findViewById(R.id.btn_contactFriends).setOnClickListener(tabClicked);
        activity.findViewById(R.id.btn_search).setOnClickListener(tabClicked);

        activity.findViewById(R.id.btnConnectFacebook).setOnClickListener(onFacebookLinkClicked);
    }

	/**
	 * Reloads whichever tab currentTabID names; on the search tab it reruns the server query with
	 * the text currently in the search bar.
	 */
	public void Refresh() {
		//update the current list
		switch (currentTabID) {
			case R.id.btn_following:
				loadFollowingList();
				break;
			case R.id.btn_facebookFriends:
				loadFacebookList();
				break;
			case R.id.btn_contactFriends:
				loadContactList();
				break;
			case R.id.btn_search:
				doSearch(sv_search.getQuery().toString());
				break;
			default:
				break;
		}
	}

	protected void hidePrompts() {
		// INVISIBLE rather than GONE, so the prompts keep their layout space.
		flinchPrompt.setVisibility(View.INVISIBLE);
		facebookPrompt.setVisibility(View.INVISIBLE);
		contactsPrompt.setVisibility(View.INVISIBLE);
	}

	/*********************************************************
	 * CONNECT TO SEARCH
	 *********************************************************/
	
	void showSearchForm() {
		FlinchAnalytics.getInstance().sendScreenView("Friends Search Screen");
		// Search goes through FlinchWeb, not the helper, so any helper load still pending for
		// another tab is cancelled.
		clh.cancelPendingTask();
		currentList = Lists.SEARCH;
		sv_search.setQuery("", false);
		sv_search.setQueryHint("Search");
		lv.setVisibility(View.VISIBLE);
		sv_search.setVisibility(View.VISIBLE);

		// An empty PARSE adapter clears the list until the first submitted query returns.
		lv.setAdapter(new FriendsAdapter(getActivity().getApplicationContext(), R.layout.friend_row, new ArrayList<ListUser>(), FriendsAdapter.PARSE, getActivity()));
	}
	
	/*********************************************************
	 * CONNECT TO FOLLOWING
	 *********************************************************/

	void loadFollowingList() {
		FlinchAnalytics.getInstance().sendScreenView("Friends Following Screen");
		
		lv.setAdapter(null); //Clears out existing Adaptor until new one is loaded
		currentList = Lists.FOLLOWING;
		sv_search.setQuery("", false);
		sv_search.setQueryHint("Filter");
		// The result arrives in onFollowingListLoaded.
		clh.getFollowingList();
	}

	@Override
	public void onFollowingListLoaded(ArrayList users) {
		// Each FlinchPublicUser becomes one ListUser row holding its display name; for example, 3
		// followed users give 3 rows, while 0 users hide the list and search bar and show
		// flinchPrompt.
		if (users.size() > 0) { //load list
			followingList = new ArrayList<>();
			// The callback receives a raw ArrayList, so each element is cast.
			for (Object o : users) { //add parse users to local ListUser object
				FlinchPublicUser pu = (FlinchPublicUser) o;
				
				ListUser lu = new ListUser();
				lu.displayname = pu.getDisplayName();				
				lu.user = pu;

				followingList.add(lu);
			}
			FriendsAdapter fa = new FriendsAdapter(getActivity().getApplicationContext(),
					R.layout.friend_row, followingList, FriendsAdapter.PARSE, getActivity());
			lv.setAdapter(fa);
			lv.setVisibility(View.VISIBLE);
			sv_search.setVisibility(View.VISIBLE);
		} else {
			lv.setVisibility(View.INVISIBLE);
			sv_search.setVisibility(View.INVISIBLE);
			flinchPrompt.setVisibility(View.VISIBLE);
		}
	}
	
	
	/*********************************************************
	 * CONNECT TO FACEBOOK
	 *********************************************************/
	
	void loadFacebookList() {
		FlinchAnalytics.getInstance().sendScreenView("Friends Facebook Screen");
		
		// A null or whitespace-only id counts as not linked to Facebook.
		String facebookId = FlinchUser.getCurrentUser().getPublicFacebookID();
		// show the user a clickable button if they are not integrated w/ facebook
		if (facebookId == null || facebookId.trim().isEmpty()) {
			// No Facebook load follows, so any helper task still pending from another tab is
			// cancelled.
			clh.cancelPendingTask();

			sv_search.setVisibility(View.INVISIBLE);
			lv.setVisibility(View.INVISIBLE);

			facebookPrompt.setVisibility(View.VISIBLE);
		} else {
            lv.setAdapter(null); //Clears out existing Adaptor until new one is loaded

            currentList = Lists.FACEBOOK;
            sv_search.setQuery("", false);
            sv_search.setQueryHint("Filter");
            // The result arrives in onFacebookFriendsLoaded.
            clh.loadFacebookFriends();
        }
	}

	@Override
	public void onFacebookFriendsLoaded(ArrayList users) {
		// A null result leaves the list empty, because loadFacebookList already set the adapter to
		// null; a non-null list goes to the adapter unwrapped, in FACEBOOK mode.
		if (users != null) {
			FriendsAdapter fa = new FriendsAdapter(getActivity().getApplicationContext(),
					R.layout.friend_row, users, FriendsAdapter.FACEBOOK, getActivity());
			if ((lv != null) && (sv_search != null)) {
				lv.setAdapter(fa);
				lv.setVisibility(View.VISIBLE);
				sv_search.setVisibility(View.VISIBLE);
			}
		}		
	}
	
	/*********************************************************
	 * CONNECT TO CONTACTS 
	 *********************************************************/

	void loadContactList() {
		FlinchAnalytics.getInstance().sendScreenView("Friends Contacts Screen");
		
		lv.setAdapter(null); //Clears out existing Adaptor until new one is loaded
		currentList = Lists.CONTACTS;
		sv_search.setQuery("", false);
		sv_search.setQueryHint("Filter");

		if (contactUsers == null) { //load device contacts only once
			// onDeviceContactsLoaded fills contactUsers only when at least one contact exists, so
			// a device with no contacts is queried again on every visit to this tab.
			clh.loadDeviceContacts(getActivity());
		} else { //reload the list
			// The cached rows are reused, and any helper task left pending from another tab is
			// cancelled.
			clh.cancelPendingTask();
			FriendsAdapter fa = new FriendsAdapter(getActivity().getApplicationContext(), R.layout.friend_row_contact,
					contactUsers, FriendsAdapter.CONTACTS, getActivity());
			lv.setAdapter(fa);
			lv.setVisibility(View.VISIBLE);
			sv_search.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDeviceContactsLoaded(ArrayList<ContactUser> users) {
		// Each ContactUser yields a row carrying its linked user, install flag and name, and keeps
		// the source ContactUser for the adapter.
		if (users.size() > 0) { //load list
			contactUsers = new ArrayList<>();
			for (ContactUser cu : users) { //add contact user to friendslist user
				ListUser lu = new ListUser();
				lu.user = cu.user;
				lu.isInstalled = cu.isInstalled;
				lu.displayname = cu.name;
				lu.contactUser = cu;
				contactUsers.add(lu);
			}
			FriendsAdapter  fa = new FriendsAdapter(getActivity().getApplicationContext(), R.layout.friend_row_contact,
					this.contactUsers, FriendsAdapter.CONTACTS, getActivity());
			lv.setAdapter(fa);
			lv.setVisibility(View.VISIBLE);
			sv_search.setVisibility(View.VISIBLE);
		} else {
			sv_search.setVisibility(View.INVISIBLE);
			lv.setVisibility(View.INVISIBLE);
			contactsPrompt.setVisibility(View.VISIBLE);
		}

	}
	
	/*********************************************************
	 * SEARCH UTILITY
	 *********************************************************/
	
	public void doSearch(String searchText) {
		// The name is lowercased before it is sent, so "Anna" is searched as "anna".
		String searchName = searchText.toLowerCase();

		FlinchWeb.getUserListBySearchName(searchName, new FlinchWebParseFindCallback<FlinchPublicUser>(TAG) {
			@Override
			public void onSuccess(List<FlinchPublicUser> list) {
				// Results are dropped if the fragment has lost its activity or the user has left
				// the search tab, so a late reply cannot replace another tab's list.
				if (getActivity() == null || currentList != Lists.SEARCH) {
					return;
				}
				searchUsers = new ArrayList<>();
				for (Object o : list) { //add parse users to local ListUser object
                    FlinchPublicUser pu = (FlinchPublicUser) o;

					ListUser lu = new ListUser();
					lu.displayname = pu.getDisplayName();
					lu.user = pu;

					searchUsers.add(lu);
				}
				FriendsAdapter fa = new FriendsAdapter(getActivity().getApplicationContext(), R.layout.friend_row,
						searchUsers, FriendsAdapter.PARSE, getActivity());
				lv.setAdapter(fa);
			}

			@Override
			public void onParseError(String errorString) {
				// A server error is only logged, and the current list stays as it was.
				Log.d(TAG, "Error Searching for Users by Name " + errorString);
			}

			// Exceptions leave the list unchanged and log nothing.
			@Override
			public void onException(Exception exception) {
				// ignore
			}
		});
	}
	
	public boolean onQueryTextSubmit(String s) {
		// Submitting queries the server only on the search tab; other tabs filter as the user
		// types.
		if (currentList.equals(Lists.SEARCH)) {
			doSearch(s);
		}
		// Returning false lets SearchView carry out its default submit handling.
		return false;
	}
	
	public boolean onQueryTextChange(String s) {
		if (!currentList.equals(Lists.SEARCH)) { //filter the loaded list locally unless searching
			FriendsAdapter fa = (FriendsAdapter) lv.getAdapter();
			// While a load is pending there is no adapter, so the typed text is not applied; each
			// load also resets the query to empty.
			if (fa != null) {
				fa.getFilter().filter(s);				
			}			
		}
		return false;
	}
	
	/**
	 * Returns null while a tab's data is still loading.
	 */
	public FriendsAdapter getFriendsAdapter() {
		FriendsAdapter fa = (FriendsAdapter) lv.getAdapter();
		return fa;
	}
}
