/*
 * Runs the SMS code entry step of login. It copies the typed code into four separate digit labels
 * as the user types, and hands the code to UserManager when Next is pressed. onStart wires every
 * listener and the local back-press receiver through the host activity, which it caches in the
 * activity field for the listeners to use. onStop removes the receiver. Back and Next each accept
 * at most one click per second. Next puts a LoadingFragment on the back stack before it starts
 * verification.
 */
package com.syrovo.Flinch.fragments.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.fragments.LoadingFragment;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.UserManager;
import com.syrovo.Flinch.views.widgets.CustomTextView;

public class SMSConfirmFragment extends Fragment {
    public static final String TAG = "SMS_CONFIRM";

    /**
     * Assigned in onStart, the same place the listeners are attached, so the listeners and onStop
     * can rely on it being set.
     */
    protected Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reported every time the view is inflated, not once per fragment instance.
        FlinchAnalytics.getInstance().sendScreenView("Login SMS Confirmation Screen");
        return inflater.inflate(R.layout.fragment_sms_confirm, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Views are found through the activity, not the fragment's own root, so these ids must be
        // reachable in the activity's current view hierarchy.
        activity = getActivity();

        activity.findViewById(R.id.btnSMSConfirmBack).setOnClickListener(onBackButtonClicked);
        activity.findViewById(R.id.btnSMSConfirmNext).setOnClickListener(onNextButtonClicked);
        ((EditText) activity.findViewById(R.id.txtSMSConfirmation)).addTextChangedListener(onCodeEntryChanged);

        // Register broadcast receiver for back button click events
        IntentFilter filter = new IntentFilter();
        // Only local broadcasts carrying exactly this action string reach the receiver, so the
        // sender must use the same literal.
        filter.addAction("ACTION_BACK_PRESSED");

        LocalBroadcastManager.getInstance(activity).registerReceiver(backButtonReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pairs with the registration in onStart, so the receiver only acts while this fragment is
        // started.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(backButtonReceiver);
    }

    // --------------------
    // Broadcast Receivers
    // --------------------

    BroadcastReceiver backButtonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Pops whatever entry is on top of the back stack, which need not be the one that
            // added this fragment.
            getFragmentManager().popBackStack();
        }
    };

    // --------------------
    // Event Listeners
    // --------------------

    TextWatcher onCodeEntryChanged = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Fills the labels left to right and clears the ones past the text length. For
            // example, the text "37" sets digit 1 to "3" and digit 2 to "7", and empties digits 3
            // and 4. Lengths above four match no case, so the labels keep what they last showed.
            switch (s.length()) {
                case 0:
                    ((CustomTextView) activity.findViewById(R.id.lblDigit1)).setText("");
                    ((CustomTextView) activity.findViewById(R.id.lblDigit2)).setText("");
                    ((CustomTextView) activity.findViewById(R.id.lblDigit3)).setText("");
                    ((CustomTextView) activity.findViewById(R.id.lblDigit4)).setText("");
                    break;
                case 1:
                    ((CustomTextView) activity.findViewById(R.id.lblDigit1)).setText("" + s.charAt(0));
                    ((CustomTextView) activity.findViewById(R.id.lblDigit2)).setText("");
                    ((CustomTextView) activity.findViewById(R.id.lblDigit3)).setText("");
                    ((CustomTextView) activity.findViewById(R.id.lblDigit4)).setText("");
                    break;
                case 2:
                    ((CustomTextView) activity.findViewById(R.id.lblDigit1)).setText("" + s.charAt(0));
                    ((CustomTextView) activity.findViewById(R.id.lblDigit2)).setText("" + s.charAt(1));
                    ((CustomTextView) activity.findViewById(R.id.lblDigit3)).setText("");
                    ((CustomTextView) activity.findViewById(R.id.lblDigit4)).setText("");
                    break;
                case 3:
                    ((CustomTextView) activity.findViewById(R.id.lblDigit1)).setText("" + s.charAt(0));
                    ((CustomTextView) activity.findViewById(R.id.lblDigit2)).setText("" + s.charAt(1));
                    ((CustomTextView) activity.findViewById(R.id.lblDigit3)).setText("" + s.charAt(2));
                    ((CustomTextView) activity.findViewById(R.id.lblDigit4)).setText("");
                    break;
                case 4:
                    ((CustomTextView) activity.findViewById(R.id.lblDigit1)).setText("" + s.charAt(0));
                    ((CustomTextView) activity.findViewById(R.id.lblDigit2)).setText("" + s.charAt(1));
                    ((CustomTextView) activity.findViewById(R.id.lblDigit3)).setText("" + s.charAt(2));
                    ((CustomTextView) activity.findViewById(R.id.lblDigit4)).setText("" + s.charAt(3));
                    break;
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    View.OnClickListener onBackButtonClicked = new View.OnClickListener() {
        // Each listener keeps its own timestamp. Starting at 0 lets the first click through once
        // the device has been up for more than a second.
        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            // A click within 1000 ms of the last accepted click is dropped. For example, after a
            // click accepted at 50000 ms, a tap at 50600 ms returns here and a tap at 51000 ms
            // goes through. Dropped clicks do not move the timestamp.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            getFragmentManager().popBackStack();
        }
    };

    View.OnClickListener onNextButtonClicked = new View.OnClickListener() {
        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            EditText confirmTextBox = (EditText) activity.findViewById(R.id.txtSMSConfirmation);
            // The text is passed on as typed; no length or digit check is made here.
            String confirmCode = confirmTextBox.getText().toString();

            Log.v(TAG, "Verifying SMS code");

            FragmentManager fragmentManager;
            FragmentTransaction transaction;
            LoadingFragment loadingFragment;

            fragmentManager = getFragmentManager();
            transaction = fragmentManager.beginTransaction();
            loadingFragment = new LoadingFragment();

            // The overlay is laid over viewLoginRoot and recorded on the back stack, so a later
            // pop removes it.
            transaction.add(R.id.viewLoginRoot, loadingFragment, "LOADING");
            transaction.addToBackStack(null);
            transaction.commit();

            // Verification starts only after the overlay transaction is committed. This fragment
            // does not itself react to the outcome.
            UserManager.getInstance().verifySmsCodeAndLogin(confirmCode);
        }
    };
}
