/*
 * Collects a country and a phone number for SMS login. Countries come from a string array of
 * comma-separated records, read by field index: 0 is the dial code, 1 the ISO code and 3 the name.
 * Choosing a country in a SearchableSelectionFragment updates countryCode and isoCountryCode, and
 * Next later uses both. Each time the view is created it opens the Google credentials hint picker,
 * and a returned number fills the phone box if the box is still empty. Next strips non-digits,
 * checks the length, asks for confirmation, then adds a loading overlay and calls
 * UserManager.startSmsLoginProcess.
 */
package com.syrovo.Flinch.fragments.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.fragments.LoadingFragment;
import com.syrovo.Flinch.fragments.SearchableSelectionFragment;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.UserManager;

public class SMSLoginFragment extends Fragment {
    public static final String TAG = "SMS_LOGIN";
    /**
     * Inclusive bounds on the digit count after non-digits are removed, so 8 to 15 digits pass.
     */
    private static final int MIN_PHONE_DIGITS = 8;
    private static final int MAX_PHONE_DIGITS = 15;

    /**
     * Request code for the hint picker; onActivityResult only handles results carrying it.
     */
    private static final int RESOLVE_HINT = 321;

    /**
     * Defaults that stay in effect until a country is chosen. The confirmation dialog shows
     * countryCode.
     */
    protected String countryCode = "+1";
    protected String isoCountryCode = "US";
    protected FragmentActivity activity;
    /**
     * Each entry must have at least four comma-separated fields, or the index reads below throw.
     */
    protected String[] countryData;
    /**
     * Null until the user picks a country. After that it survives stop and start, so onStart can
     * restore the label and flag.
     */
    SearchableSelectionFragment.SearchableSelectionItem currentCountrySelection;
    protected String phoneNumber;

    /**
     * Built in onCreate and used only to create the hint picker intent.
     */
    GoogleApiClient mApiClient;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FlinchAnalytics.getInstance().sendScreenView("Login Phone Entry Screen");
        return inflater.inflate(R.layout.fragment_sms_login, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Instantiate the google apiclient so we can query for hints
        mApiClient = new GoogleApiClient.Builder(getActivity().getApplicationContext())
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Reloaded on every start. The lookups and the country picker all read it.
        countryData = getResources().getStringArray(R.array.country_data);

        // On the first start the selection is null, so getItemText throws and the defaults stay.
        // The activity field is assigned only below, so on later starts this block uses the
        // activity cached by the previous onStart.
        try {
            countryCode = lookupCountryCode(currentCountrySelection.getItemText());
            isoCountryCode = lookupIsoCountryCode(currentCountrySelection.getItemText());
            ((TextView)activity.findViewById(R.id.lblCountryCode)).setText(countryCode);
            ((ImageView)activity.findViewById(R.id.btnCountryCode)).setImageResource(currentCountrySelection.getImageResource());
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }

        activity = getActivity();

        activity.findViewById(R.id.btnCountryCode).setOnClickListener(onCountryCodeButtonClicked);
        activity.findViewById(R.id.btnSMSLoginBack).setOnClickListener(onBackButtonClicked);
        activity.findViewById(R.id.btnSMSLoginNext).setOnClickListener(onNextButtonClicked);
        activity.findViewById(R.id.imageViewHelpIcon).setOnClickListener(onHelpIconClicked);

        // The font is loaded from assets again on every start.
        Typeface gothamLight = Typeface.createFromAsset(activity.getAssets(), "fonts/Gotham-Light.otf");
        ((EditText) activity.findViewById(R.id.txtPhoneNumber)).setTypeface(gothamLight);

        // Register broadcast receiver for back button click events
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_BACK_PRESSED");

        // Removed in onStop, so the receiver only pops while this fragment is started.
        LocalBroadcastManager.getInstance(activity).registerReceiver(backButtonReceiver, filter);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initiate credentials api to get a phone number
        requestHintFromGoogleAuthApi();
    }

    @Override
    public void onStop() {
        super.onStop();

        LocalBroadcastManager.getInstance(activity).unregisterReceiver(backButtonReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and other request codes are ignored.
        if (requestCode == RESOLVE_HINT && resultCode == Activity.RESULT_OK) {
            EditText phoneTextBox = (EditText) activity.findViewById(R.id.txtPhoneNumber);

            // Only an empty box is filled, so typed input is never overwritten. The local
            // phoneNumber hides the field of the same name; only Next sets the field.
            if (phoneTextBox != null && phoneTextBox.getText().toString().isEmpty()) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                // With phone-number identifiers requested, the credential id carries the picked
                // number.
                String phoneNumber = credential.getId();

                phoneTextBox.setText(phoneNumber);
            }
        }
    }

    private void requestHintFromGoogleAuthApi() {
        HintRequest hintRequest =
                new HintRequest.Builder()
                        .setPhoneNumberIdentifierSupported(true)
                        .build();

        PendingIntent intent =
                Auth.CredentialsApi.getHintPickerIntent(
                        mApiClient, hintRequest);
        try {
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult with RESOLVE_HINT.
            startIntentSenderForResult(
                    intent.getIntentSender(),
                    RESOLVE_HINT, null, 0, 0, 0,null);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the records in order and matches field 3 exactly. A record whose field 0 is 44 and
     * whose field 3 equals the name yields "+44". If nothing matches, the result is "".
     */
    protected String lookupCountryCode(String countryName) {
        String thisCountry[];

        for (int i = 0; i < countryData.length; i++) {
            thisCountry = countryData[i].split(",");
            if (thisCountry[3].equals(countryName)) {
                // Splits the same record again; this is the same value as thisCountry[0].
                return "+" + countryData[i].split(",")[0];
            }
        }

        return "";
    }

    /**
     * Uses the same scan as lookupCountryCode but returns field 1. An unmatched name gives "US"
     * here, while lookupCountryCode gives "" for it.
     */
    protected String lookupIsoCountryCode(String countryName) {
        String thisCountry[];

        for (int i = 0; i < countryData.length; i++) {
            thisCountry = countryData[i].split(",");
            if (thisCountry[3].equals(countryName)) {
                return thisCountry[1];
            }
        }

        return "US";
    }

    // -----------------
    // Broadcast Receivers
    // -----------------

    BroadcastReceiver backButtonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getFragmentManager().popBackStack();
        }
    };


    // --------------
    // Click Listeners
    // --------------
    SearchableSelectionFragment.OnSearchableItemSelectedListener onItemSelected = new SearchableSelectionFragment.OnSearchableItemSelectedListener() {
        @Override
        public void onSearchableItemSelected(SearchableSelectionFragment.SearchableSelectionItem selectionItem) {
            // Stored so that onStart can restore the code label and the flag after a restart.
            currentCountrySelection = selectionItem;
            countryCode = lookupCountryCode(selectionItem.getItemText());
            isoCountryCode = lookupIsoCountryCode(selectionItem.getItemText());

            // A missing view only logs a stack trace; countryCode and isoCountryCode are already
            // updated by this point.
            try {
                ((TextView)activity.findViewById(R.id.lblCountryCode)).setText(countryCode);
                ((ImageView)activity.findViewById(R.id.btnCountryCode)).setImageResource(selectionItem.getImageResource());
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }

            // Pops the top back-stack entry, normally the selector that onCountryCodeButtonClicked
            // added.
            getFragmentManager().popBackStack();
        }

        // Cancelling leaves the current country and codes unchanged.
        @Override
        public void onSearchableSelectionCanceled() {

        }
    };

    View.OnClickListener onCountryCodeButtonClicked =  new View.OnClickListener() {
        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000){
                return;
            }
            lastClickTime = SystemClock.elapsedRealtime();

            SearchableSelectionFragment selector = new SearchableSelectionFragment();
            selector.setActivity(activity);

            // Adds one item per record. The flag drawable name comes from field 3, lower-cased
            // with spaces turned to underscores, so "New Zealand" looks up "flag_new_zealand".
            // getIdentifier returns 0 when no such drawable exists.
            for (int i = 0; i < countryData.length; i++) {
                String[] data = countryData[i].split(",");

                String uri = data[3].toLowerCase();
                uri = uri.replace(' ', '_');
                int imageResource = getResources().getIdentifier("drawable/flag_" + uri, null, getActivity().getPackageName());

                selector.addItem(data[3], imageResource);
            }

            // The item list is refreshed only after every record has been added, and the listener
            // is set before the commit.
            selector.updateItemList();
            selector.setOnSearchableItemSelectedListener(onItemSelected);

            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            // Added over the login root and recorded on the back stack, so Back or a selection
            // pops it.
            transaction.add(R.id.viewLoginRoot, selector, "SearchableSelection");
            transaction.addToBackStack(null);
            transaction.commit();
        }
    };

    /**
     * This listener, unlike the others, has no one-second click guard.
     */
    View.OnClickListener onHelpIconClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FragmentManager fragmentManager;
            FragmentTransaction transaction;
            SMSHelpFragment smsHelpFragment;

            fragmentManager = getFragmentManager();
            transaction = fragmentManager.beginTransaction();
            smsHelpFragment = new SMSHelpFragment();

            transaction.add(R.id.viewLoginRoot, smsHelpFragment, SMSHelpFragment.TAG);
            transaction.addToBackStack(null);
            transaction.commit();
        }
    };

    View.OnClickListener onBackButtonClicked = new View.OnClickListener() {
        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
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

            EditText phoneTextBox = (EditText) activity.findViewById(R.id.txtPhoneNumber);

            phoneNumber = phoneTextBox.getText().toString();
            // Keeps only digits. For example, "(555) 123-4567" becomes "5551234567", 10 digits,
            // which passes both bounds.
            phoneNumber = phoneNumber.replaceAll("[^\\d]", "");

            AlertDialog.Builder alert;

            // Lengths outside 8..15 only show an alert and change nothing else.
            if (phoneNumber.length() < MIN_PHONE_DIGITS) {
                alert = new AlertDialog.Builder(activity);
                alert.setTitle("Phone number too short");
                alert.setMessage("Please enter a valid phone number and try again.");
                alert.setNeutralButton("Okay", null);
                alert.show();
            } else if (phoneNumber.length() > MAX_PHONE_DIGITS) {
                alert = new AlertDialog.Builder(activity);
                alert.setTitle("Phone number too long");
                alert.setMessage("Please enter a valid phone number and try again.");
                alert.setNeutralButton("Okay", null);
                alert.show();
            } else {
                alert = new AlertDialog.Builder(activity);
                alert.setTitle("Does this look right?");
                // The dialog shows the selected dial code followed by the stripped digits.
                alert.setMessage("We will send a text message with verification code to: " + countryCode + " " + phoneNumber);
                alert.setNegativeButton("Cancel", null);
                // The overlay and the SMS request happen only on Okay; Cancel just dismisses the
                // dialog.
                alert.setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        try {

                        FragmentManager fragmentManager;
                        FragmentTransaction transaction;
                        LoadingFragment loadingFragment;

                        // Uses the activity's support fragment manager directly rather than the
                        // fragment's getFragmentManager.
                        fragmentManager = activity.getSupportFragmentManager();
                        transaction = fragmentManager.beginTransaction();
                        loadingFragment = new LoadingFragment();

                        transaction.add(R.id.viewLoginRoot, loadingFragment, "LOADING");
                        transaction.addToBackStack(null);
                        transaction.commit();

                        // Sends the stripped digits without the dial code, plus the ISO code, both
                        // read from the fields at the moment Okay is pressed.
                        UserManager.getInstance().startSmsLoginProcess(phoneNumber, isoCountryCode);

                        } catch (NullPointerException ex) { ex.printStackTrace(); }
                    }
                });
                alert.show();
            }
        }
    };
}
