/*
 * Hosts the settings screen, whose three tabs swap their content fragments inside the
 * viewSettingsSubRoot container. On the first start it wires the close and tab buttons found in
 * the activity and adds the profile tab. Each start then registers a local receiver for
 * ACTION_BACK_PRESSED, which onStop releases. A back broadcast or the close button removes the
 * shown tab and this fragment in one animated transaction. Tab clicks track the selection in
 * currentTabID and toggle the overlays on the old and new buttons.
 */
package com.syrovo.Flinch.fragments.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.fragments.profile.MyProfileFragment;

/**
 * Fragment hosting the profile, preferences and info settings tabs.
 */
public class SettingsFragment extends Fragment {

    public static final String TAG = "Settings";
    /**
     * Cached on the first start and read by onStop to unregister the receiver, so it is set before
     * the receiver is ever registered.
     */
    protected Activity activity;
    /**
     * Guards the one-time setup so that a restart neither attaches the listeners again nor adds a
     * second profile fragment.
     */
    protected boolean isInited;
    /**
     * Starts on the profile tab to match the fragment added in onStart; tabClicked compares
     * against it to ignore a click on the tab already shown.
     */
    protected int currentTabID = R.id.btnProfileTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        if(!isInited) {
            activity = getActivity();

            activity.findViewById(R.id.btnCloseView).setOnClickListener(closeButtonClicked);
            activity.findViewById(R.id.btnProfileTab).setOnClickListener(tabClicked);
            activity.findViewById(R.id.btnPreferencesTab).setOnClickListener(tabClicked);
            activity.findViewById(R.id.btnInfoTab).setOnClickListener(tabClicked);

            // This uses add because the container is still empty here; later tab changes replace
            // whatever it holds.
            getFragmentManager().beginTransaction().add(R.id.viewSettingsSubRoot, new MyProfileFragment(), MyProfileFragment.TAG).commit();

            isInited = true;
        }

        //Set up local broadcast receiver to look for the back button press
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_BACK_PRESSED");
        // Registered on every start, outside the one-time block, so it pairs with the unregister
        // in onStop.
        LocalBroadcastManager.getInstance(activity).registerReceiver(backButtonReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();

        //Release back button broadcast receiver
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(backButtonReceiver);
    }

    //Receives some intent on backButtonPressed
    BroadcastReceiver backButtonReceiver = new BroadcastReceiver() {
        // The profile tab adds its selection list under the tag SearchableSelection, and while
        // that list is present the back press is left to it. Otherwise this fragment closes as if
        // its close button were tapped, passing a null view that the close handler never reads.
        @Override
        public void onReceive(Context context, Intent intent) {
            //Check to see if a search box is currently selected, if it is, do not intercept back button
            if(getFragmentManager().findFragmentByTag("SearchableSelection") == null)
                closeButtonClicked.onClick(null);
        }
    };

    View.OnClickListener closeButtonClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both removals share one transaction, so the tab and this fragment leave together
            // with the same slide-out animation.
            FragmentTransaction transaction = getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left);
            // The current tab lives in this fragment's container, so it leaves with it.
            Fragment tab = getFragmentManager().findFragmentById(R.id.viewSettingsSubRoot);
            if(tab != null)
                transaction.remove(tab);
            transaction.remove(SettingsFragment.this).commit();
        }
    };

    View.OnClickListener tabClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Example: with profile current, tapping info shows the profile overlay, hides the
            // info overlay and replaces the content with InfoFragment. Tapping info again then
            // does nothing.
            if(v.getId() != currentTabID) {
                switch(currentTabID) {
                    case R.id.btnProfileTab:
                        activity.findViewById(R.id.btnProfileTabOverlay).setVisibility(View.VISIBLE);
                        break;
                    case R.id.btnPreferencesTab:
                        activity.findViewById(R.id.btnPreferencesTabOverlay).setVisibility(View.VISIBLE);
                        break;
                    case R.id.btnInfoTab:
                        activity.findViewById(R.id.btnInfoTabOverlay).setVisibility(View.VISIBLE);
                        break;
                }
                // Updated between the two switches: the first uses the old ID to cover the tab
                // being left, the second uses the new ID to uncover and load the chosen tab.
                currentTabID = v.getId();

                switch(currentTabID) {
                    case R.id.btnProfileTab:
                        activity.findViewById(R.id.btnProfileTabOverlay).setVisibility(View.INVISIBLE);
                        getFragmentManager().beginTransaction().replace(R.id.viewSettingsSubRoot, new MyProfileFragment(), MyProfileFragment.TAG).commit();
                        break;
                    case R.id.btnPreferencesTab:
                        activity.findViewById(R.id.btnPreferencesTabOverlay).setVisibility(View.INVISIBLE);
                        getFragmentManager().beginTransaction().replace(R.id.viewSettingsSubRoot, new PreferencesFragment(), PreferencesFragment.class.getSimpleName()).commit();
                        break;
                    case R.id.btnInfoTab:
                        activity.findViewById(R.id.btnInfoTabOverlay).setVisibility(View.INVISIBLE);
                        getFragmentManager().beginTransaction().replace(R.id.viewSettingsSubRoot, new InfoFragment(), "InfoFragment").commit();
                        break;
                }

            }

        }
    };

}
