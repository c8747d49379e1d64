/*
 * Collects a new user's username, gender, birthday and location, then hands them to
 * UserManager.updateProfile, and lets the user attach a profile photo. onActivityCreated wires
 * every view listener and creates the ImageHelper, so it must run before any handler fires; the
 * handlers share the activity, birthdate, country, state and isSelectingState fields. Gender,
 * birthday and location fields are not focusable and are filled only through a dialog, a date
 * picker or a stacked SearchableSelectionFragment. Done runs validateProfileData and, only if it
 * passes, recordProfileData; Cancel or a local back broadcast logs out and returns to
 * LoginFragment.
 */
package com.syrovo.Flinch.fragments.login;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.fragments.LoadingFragment;
import com.syrovo.Flinch.fragments.SearchableSelectionFragment;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.ImageHelper;
import com.syrovo.Flinch.util.ImageHelperListener;
import com.syrovo.Flinch.util.UserManager;
import com.syrovo.Flinch.views.widgets.RoundedImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class CreateProfileFragment extends Fragment implements ImageHelperListener {
    public static final String TAG = "CREATE_PROFILE";
    protected Activity activity;
    protected DatePickerDialog datePicker;
    protected ImageHelper ih;
    /**
     * Set only by onDateSet when the chosen date passes the age check; validateProfileData rejects
     * the form while it is null.
     */
    protected Date birthdate = null;
    /**
     * Empty until a country is picked; validateProfileData treats empty as no location.
     */
    protected String country = "";
    protected String state = "";
    /**
     * True only while the state list opened for the United States is showing, so onItemSelected
     * knows whether a selection is a state or a country.
     */
    protected boolean isSelectingState = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FlinchAnalytics.getInstance().sendScreenView("Login Profile Screen");
        // Returns no view when there is no container to inflate into; the screen view is still
        // sent first.
        if (container == null)
            return null;
        else
            return inflater.inflate(R.layout.fragment_create_profile, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();

        // ADJUST_RESIZE makes the root view shrink when the keyboard opens, which the layout
        // listener below relies on to detect the keyboard.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        final View rootView = activity.findViewById(R.id.viewCreateProfile);
        rootView.setOnClickListener(onViewClick);
        // Moves the header views up and shrinks the profile picture while the keyboard is open,
        // and reverses that when it closes, by comparing the root view's bottom with its value at
        // the previous layout.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean initialize = true;
            private List<View> views;
            // Distance each header view moves, taken from the picture's starting y; e.g. a picture
            // at y=120 moves every header view up 120 and later back down 120.
            private float transition = 0f;
            private int screenBottom;
            private View profilePic;

            // Runs on the first layout pass only, so the positions and bottom it records are those
            // before any keyboard is shown.
            private void init() {
                profilePic = activity.findViewById(R.id.viewCreateProfilePic);
                transition = profilePic.getY();
                views = new ArrayList<>();
                views.add(profilePic);
                views.add(activity.findViewById(R.id.lblProfile));
                views.add(activity.findViewById(R.id.lblLetsFinish));
                views.add(activity.findViewById(R.id.textView6));
                screenBottom = rootView.getBottom();
                initialize = false;
            }

            @Override
            public void onGlobalLayout() {
                if (initialize)
                    init();

                // A smaller bottom than last time means the window was resized for the keyboard,
                // e.g. 1800 dropping to 1000; equal bottoms start no animation.
                if (screenBottom > rootView.getBottom()) {
                    for (View v : views) {
                        final ObjectAnimator moveUp = ObjectAnimator.ofFloat(v, "y", v.getY() - transition);
                        moveUp.setDuration(100);
                        moveUp.start();
                    }

                    // Scales the picture to 70% so it takes less room above the keyboard.
                    final ObjectAnimator resize1 = ObjectAnimator.ofFloat(profilePic, "scaleX", 0.7f);
                    resize1.setDuration(100);
                    resize1.start();

                    final ObjectAnimator resize2 = ObjectAnimator.ofFloat(profilePic, "scaleY", 0.7f);
                    resize2.setDuration(100);
                    resize2.start();

                } else if (screenBottom < rootView.getBottom()) {
                    for (View v : views) {
                        final ObjectAnimator moveUp = ObjectAnimator.ofFloat(v, "y", v.getY() + transition);
                        moveUp.setDuration(100);
                        moveUp.start();
                    }

                    // Restores full size when the bottom grows back, i.e. the keyboard closed.
                    final ObjectAnimator resize1 = ObjectAnimator.ofFloat(profilePic, "scaleX", 1f);
                    resize1.setDuration(100);
                    resize1.start();

                    final ObjectAnimator resize2 = ObjectAnimator.ofFloat(profilePic, "scaleY", 1f);
                    resize2.setDuration(100);
                    resize2.start();
                }

                // Stored after every layout so the next pass compares against the latest size
                // rather than the initial one.
                screenBottom = rootView.getBottom();
            }
        });

        activity.findViewById(R.id.viewCreateProfilePic).setOnClickListener(onProfilePicClicked);
        activity.findViewById(R.id.txtUsername).setOnFocusChangeListener(onUsernameFocus);

        EditText txtGender = (EditText) activity.findViewById(R.id.txtGender);
        // Not focusable, so a tap opens the picker instead of the keyboard and the text can only
        // come from the picker.
        txtGender.setFocusable(false);
        txtGender.setOnClickListener(onGenderClicked);

        EditText txtBirthday = (EditText) activity.findViewById(R.id.txtBirthday);
        txtBirthday.setFocusable(false);
        txtBirthday.setOnClickListener(onBirthdayClicked);

        EditText txtLocation = (EditText) activity.findViewById(R.id.txtLocation);
        txtLocation.setFocusable(false);
        txtLocation.setOnClickListener(onLocationClicked);

        activity.findViewById(R.id.btnCreateProfileCancel).setOnClickListener(onCancelButtonClicked);
        activity.findViewById(R.id.btnCreateProfileDone).setOnClickListener(onDoneButtonClicked);

        // The fragment registers itself as ih's listener; onImageReturned puts the returned bitmap
        // into the profile picture view.
        ih = new ImageHelper();
        ih.addEventListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set again here because onStop switches the window to ADJUST_PAN.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_BACK_PRESSED");
        // Registered here and unregistered in onStop, so the back broadcast is handled only while
        // the fragment is started.
        LocalBroadcastManager.getInstance(activity).registerReceiver(backButtonReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(backButtonReceiver);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v(TAG, "Activity Complete: " + requestCode + " " + resultCode);

        // Request 112 is the photo chooser started in onProfilePicClicked; only result code 111
        // asks ih for the image, and other results for it are ignored.
        switch (requestCode) {
            case 112:
                if (resultCode == 111)
                    ih.getMyImage();
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Treats a local ACTION_BACK_PRESSED broadcast like the Cancel button; passing null works
     * because the cancel handler never reads its view.
     */
    BroadcastReceiver backButtonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onCancelButtonClicked.onClick(null);
        }
    };

    /**
     * Tapping the background dismisses the keyboard.
     */
    View.OnClickListener onViewClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    };

    View.OnClickListener onProfilePicClicked = new View.OnClickListener() {
        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            // Ignores taps less than 1000 ms after the last accepted one; each listener keeps its
            // own lastClickTime, so the limits do not interfere with each other.
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                return;
            lastClickTime = SystemClock.elapsedRealtime();

            Intent choiceIntent = new Intent();
            choiceIntent.setAction("com.syrovo.Flinch.intent.PICK_PHOTO");
            // The chooser lists activities for the PICK_PHOTO action; the result comes back
            // through onActivityResult with request code 112.
            startActivityForResult(Intent.createChooser(choiceIntent, "Upload a photo:"), 112);
        }
    };

    View.OnFocusChangeListener onUsernameFocus = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Clears the field only when it still holds the literal text "Username", so text the
            // user typed is kept when focus returns.
            if (hasFocus && ((EditText)view).getText().toString().equals("Username")) {
                ((EditText) view).setText("");
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    };

    View.OnClickListener onGenderClicked = new View.OnClickListener() {
        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                return;
            lastClickTime = SystemClock.elapsedRealtime();

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Gender");
            // The tapped index is used to read the same gender array again, so the field gets the
            // exact entry shown in the dialog.
            builder.setItems(R.array.arr_gender, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ((EditText) activity.findViewById(R.id.txtGender)).setText(
                            getResources().getStringArray(R.array.arr_gender)[which]
                    );
                }
            });
            builder.show();
        }
    };

    View.OnClickListener onBirthdayClicked = new View.OnClickListener() {
        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                return;
            lastClickTime = SystemClock.elapsedRealtime();

            // Built once and reused on later taps; the first time it opens on today's date in the
            // default time zone.
            if (datePicker == null) {
                Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                datePicker = new DatePickerDialog(activity,
                        onDateSet, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            }

            datePicker.show();
        }
    };

    DatePickerDialog.OnDateSetListener onDateSet = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar cal = Calendar.getInstance();    // today

            // Accepts dates at least 13 years back: a year gap over 13, or exactly 13 with an
            // earlier month, or the same month with today's day on or after the chosen day. E.g.
            // with today the 10th, a date exactly 13 years back on the 10th passes and on the 11th
            // fails.
            if (  (((cal.get(Calendar.YEAR) - year) == 13) && (cal.get(Calendar.MONTH) == monthOfYear) && (cal.get(Calendar.DATE) >= dayOfMonth)  ) ||
                    (((cal.get(Calendar.YEAR) - year) == 13) && (cal.get(Calendar.MONTH) > monthOfYear)  ) ||
                    ((cal.get(Calendar.YEAR) - year) > 13)  )
            {

                ((EditText) activity.findViewById(R.id.txtBirthday)).setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
                // monthOfYear is 0-based, so the text adds 1 (month 0, day 5 shows as "1/5/" and
                // the year), while GregorianCalendar takes the 0-based value as is.
                birthdate = new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime();
            } else {
                // A too-recent date leaves the field and birthdate as they were and shows this
                // dialog instead.
                final Spanned t = Html.fromHtml("<p><small><small>OOPSIE</small></small></p>");
                final Spanned m = Html.fromHtml("<p><b><big>WE'RE SORRY!</big></b></p> <p><font size='5'>According to our <a href='http://www.app-site.example/terms'>Terms of Use</a>, we need to confirm some information before you can proceed in the app.</font></p>");

                AlertDialog.Builder alert = new AlertDialog.Builder(activity);
                alert.setTitle(t);
                alert.setMessage(m);
                alert.setNeutralButton("OK", null);

                AlertDialog alertDialog = alert.create();
                // The message view exists only after show(), so the link movement method is set
                // after it to make the Terms link tappable.
                alertDialog.show();

                ((TextView)alertDialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
            }

        }
    };

    View.OnClickListener onLocationClicked = new View.OnClickListener() {
        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden before the debounce check, so even an ignored tap closes it.
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

            if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                return;
            lastClickTime = SystemClock.elapsedRealtime();

            // Each country_data row is split on commas and must have at least four fields; field 3
            // is the displayed name.
            String[] countryData = getResources().getStringArray(R.array.country_data);

            SearchableSelectionFragment ssf = new SearchableSelectionFragment();
            ssf.setActivity(activity);

            String[] data;
            String uri;
            int imageResource;

            for (int i = 0; i < countryData.length; i++) {
                data = countryData[i].split(",");
                // Builds the flag drawable name from the display name, e.g. "New Zealand" becomes
                // "flag_new_zealand"; getIdentifier returns 0 when no such drawable exists.
                uri = data[3].toLowerCase().replace(' ', '_');
                imageResource = getResources().getIdentifier("drawable/flag_" + uri, null, getActivity().getPackageName());

                ssf.addItem(data[3], imageResource);
            }


            ssf.updateItemList();
            ssf.setOnSearchableItemSelectedListener(onItemSelected);

            // Added on top of the login container with a back stack entry, so popBackStack in
            // onItemSelected removes it.
            getFragmentManager().beginTransaction()
                    .add(R.id.viewLoginRoot, ssf, "SearchableSelection")
                    .addToBackStack(null)
                    .commit();
        }
    };

    /**
     * Serves both the country list and the state list; isSelectingState tells which list produced
     * the selection.
     */
    SearchableSelectionFragment.OnSearchableItemSelectedListener onItemSelected = new SearchableSelectionFragment.OnSearchableItemSelectedListener() {
        @Override
        public void onSearchableItemSelected(SearchableSelectionFragment.SearchableSelectionItem selectionItem) {
            Log.v(TAG, "Selection Made: " + selectionItem.getItemText());

            if (isSelectingState) {
                state = selectionItem.getItemText();
                ((EditText) activity.findViewById(R.id.txtLocation)).setText(state + ", " + country);

                getFragmentManager().popBackStack(); // close SearchableSelectionFragment

                isSelectingState = false;

            } else {
                country = selectionItem.getItemText();
                ((EditText) activity.findViewById(R.id.txtLocation)).setText(country);

                // Only the United States continues to a state list; any other country clears state
                // and ends the selection.
                if (country.equals("United States")) {
                    isSelectingState = true;
                    state = "";

                    // The country list is popped before the state list is pushed, so only one
                    // selection fragment is stacked at a time.
                    getFragmentManager().popBackStack(); // close SearchableSelectionFragment
                    launchStateSelection();
                } else {
                    state = "";
                    getFragmentManager().popBackStack(); // close SearchableSelectionFragment
                }
            }


        }

        @Override
        public void onSearchableSelectionCanceled() {
            // A canceled state list leaves country set and state empty, which still passes
            // validation.
            isSelectingState = false;
        }
    };

    /**
     * Shows the states array in a SearchableSelectionFragment with no icons (resource 0),
     * reporting back to onItemSelected with isSelectingState already true.
     */
    protected void launchStateSelection() {
        String[] states = getResources().getStringArray(R.array.states);

        SearchableSelectionFragment ssf = new SearchableSelectionFragment();
        ssf.setActivity(activity);

        for (int i = 0; i < states.length; i++) {
            ssf.addItem(states[i], 0);
        }


        ssf.updateItemList();
        ssf.setOnSearchableItemSelectedListener(onItemSelected);

        getFragmentManager().beginTransaction()
                .add(R.id.viewLoginRoot, ssf, "SearchableSelection")
                .addToBackStack(null)
                .commit();
    }

    View.OnClickListener onCancelButtonClicked = new View.OnClickListener() {
        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                return;
            lastClickTime = SystemClock.elapsedRealtime();

            // force logout
            UserManager.getInstance().logout();

            // Replace without a back stack entry, so back from LoginFragment does not return here.
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right)
                    .replace(R.id.viewLoginRoot, new LoginFragment(), LoginFragment.TAG)
                    .commit();
        }
    };

    View.OnClickListener onDoneButtonClicked = new View.OnClickListener() {
        long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
                return;
            lastClickTime = SystemClock.elapsedRealtime();

            if (validateProfileData())
                recordProfileData();
        }
    };

    /**
     * Checks username, gender, birthday and location in that order and stops at the first failure,
     * so at most one alert is shown per tap.
     */
    protected boolean validateProfileData() {
        boolean isValid = true;

        // Validate username

        String username = ((EditText)activity.findViewById(R.id.txtUsername)).getText().toString().trim();

        // A blank username or one equal to the placeholder label counts as missing; surrounding
        // spaces are trimmed first.
        if (username.equals(getResources().getString(R.string.lbl_username)) || username.length() == 0) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setTitle("Invalid Username");
            alert.setNeutralButton("Okay", null);
            alert.show();
            isValid = false;
        }

        if (!isValid) return false;

        // Validate gender

        String gender = ((EditText)activity.findViewById(R.id.txtGender)).getText().toString();

        if (gender.equals(getResources().getString(R.string.lbl_gender))) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setTitle("Please Select Your Gender");
            alert.setNeutralButton("Okay", null);
            alert.show();
            isValid = false;
        }

        if (!isValid) return false;

        // Validate birthday

        String date = ((EditText)activity.findViewById(R.id.txtBirthday)).getText().toString();

        // Both checks are needed: the text shows the field was filled, and birthdate is null
        // unless the age check accepted a date.
        if (date.equals(getResources().getString(R.string.lbl_birthday)) || birthdate == null) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setTitle("Please Enter Your Birthday");
            alert.setNeutralButton("Okay", null);
            alert.show();
            isValid = false;
        }

        if (!isValid) return false;

        // Validate location

        if (country.equals("") || country.equals(getResources().getString(R.string.lbl_location))) {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setTitle("Please Select Your Location");
            alert.setNeutralButton("Okay", null);
            alert.show();
            isValid = false;
        }

        return isValid;
    }

    protected void recordProfileData() {

        String username = ((EditText)activity.findViewById(R.id.txtUsername)).getText().toString().trim();
        String gender = ((EditText)activity.findViewById(R.id.txtGender)).getText().toString();

        // Puts a LoadingFragment over the form before calling updateProfile.
        getFragmentManager().beginTransaction()
                .add(R.id.viewLoginRoot, new LoadingFragment(), "LOADING")
                .addToBackStack(null)
                .commit();

        // Sends the trimmed username, the country and state fields, the Date from onDateSet and
        // the gender text.
        UserManager.getInstance().updateProfile(username, country, state, birthdate, gender);
    }


    @Override
    public void onImageReturned(Bitmap bmp) {
        Log.v("TAG", "Image returned");
        ((RoundedImageView)activity.findViewById(R.id.viewCreateProfilePic)).setImageBitmap(bmp);
    }
}
