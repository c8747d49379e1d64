/*
 * Shows the login start screen and sends the user either to SMS login or to the loginWithFacebook
 * flow. onStart stores the activity and wires both login containers and the terms text, so the
 * handlers below depend on it having run. Each handler ignores taps within 1000 ms of its last
 * accepted tap.
 */
package com.syrovo.Flinch.fragments.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.fragments.LoadingFragment;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.UserManager;
import com.syrovo.Flinch.views.widgets.CustomTextView;

public class LoginFragment extends Fragment {
    public static final String TAG = "LOGIN";

    protected Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returns no view without a container, and then no screen view is sent.
        if (container == null)
            return null;
        else {
            FlinchAnalytics.getInstance().sendScreenView("Login Home Screen");
            return inflater.inflate(R.layout.fragment_login, container, false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The views are looked up through the activity and rewired on every start.
        activity = getActivity();

        // dress up the fragment
        activity.findViewById(R.id.layoutPhoneLoginContainer).setOnClickListener(onPhoneLoginClicked);
        // Makes links in the terms label respond to taps.
        activity.findViewById(R.id.layoutFacebookLoginContainer).setOnClickListener(onFacebookLoginClicked);
        ((CustomTextView)activity.findViewById(R.id.lblTerms)).setMovementMethod(LinkMovementMethod.getInstance());
    }

    // --------------------------------------------------------------------------------------------
    //
    // Event Handlers
    //
    // --------------------------------------------------------------------------------------------

    View.OnClickListener onPhoneLoginClicked = new View.OnClickListener() {
        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                return;
            lastClickTime = SystemClock.elapsedRealtime();

            // Replaces this screen with SMSLoginFragment and keeps a back stack entry; the last
            // two animations play when back returns here.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.viewLoginRoot, new SMSLoginFragment(), "SMS_LOGIN")
                    .addToBackStack(null)
                    .commit();
        }
    };

    View.OnClickListener onFacebookLoginClicked = new View.OnClickListener() {
        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                return;
            lastClickTime = SystemClock.elapsedRealtime();

            // Shows a LoadingFragment over the login screen before loginWithFacebook is called
            // with the activity.
            getFragmentManager().beginTransaction()
                    .add(R.id.viewLoginRoot, new LoadingFragment(), "LOADING")
                    .addToBackStack(null)
                    .commit();

            UserManager.getInstance().loginWithFacebook(activity);
        }
    };
}
