/*
 * Shows and edits the signed-in user's profile: photo, display name, phone number, point total and
 * location, plus a logout button. onActivityCreated fills the views through loadUserData, which
 * attaches listeners so that an editor action, a focus loss or onPause each runs checkUsername.
 * checkUsername queries FlinchWeb for other users with the new name before saving it. Location is
 * picked in a SearchableSelectionFragment added on top of the screen. Picking the United States
 * chains a second list for the state, and isSelectingState tells onItemSelected which step a pick
 * belongs to.
 */
package com.syrovo.Flinch.fragments.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.parse.ParseException;
import com.parse.SaveCallback;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.LaunchActivity;
import com.syrovo.Flinch.app.FlinchApplication;
import com.syrovo.Flinch.fragments.SearchableSelectionFragment;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.FlinchWeb;
import com.syrovo.Flinch.util.FlinchWebParseCountCallback;
import com.syrovo.Flinch.util.ImageHelper;

import java.text.DecimalFormat;

/**
 * Fragment for viewing the contents of the user profile page.
 */
public class MyProfileFragment extends Fragment {

    public static final String TAG = MyProfileFragment.class.getSimpleName();
    protected Activity activity;
    protected ImageHelper imageHelper;
    /**
     * Together with country this holds the location shown in tv_location; state is null outside
     * the United States.
     */
    protected String state;
    protected String country;
    /**
     * True only between picking the United States and picking or cancelling a state, so that the
     * next selection is read as a state.
     */
    protected boolean isSelectingState = false;
    /**
     * Set once logout starts, so onPause and checkUsername stop trying to save the name.
     */
    protected boolean isLoggingOut;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FlinchAnalytics.getInstance().sendScreenView("Settings Profile Screen");
        return inflater.inflate(R.layout.fragment_my_profile, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // The listeners and data load run only when the profile layout is present in the activity;
        // tapping its background hides the soft keyboard.
        View v = activity.findViewById(R.id.viewMyProfile);
        if(v != null) {
            activity.findViewById(R.id.viewMyProfile).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            });
            loadUserData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Leaving the tab or screen saves a pending name edit; checkUsername does nothing when the
        // name is unchanged.
        if(!isLoggingOut)
            checkUsername();
    }

    /**
     * Loads the current user's data into the profile views.
     */
    void loadUserData() {
        FlinchUser me = FlinchUser.getCurrentUser();
        ImageView iv_userImage = (ImageView) activity.findViewById(R.id.iv_userImage);

        // Kept in a field so that onActivityResult can reload the picture after a new photo is
        // chosen.
        imageHelper = new ImageHelper();
        imageHelper.getUserImage(me.getPublicUser(), iv_userImage);

        iv_userImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createPhotoDialog();
            }
        });

        EditText et_displayname = (EditText) activity.findViewById(R.id.et_displayname);
        et_displayname.setText(me.getPublicDisplayName());
        et_displayname.clearFocus();

        et_displayname.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            long lastActionTime = 0;
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                boolean handled = false;

                // Actions within one second of the last accepted one are ignored. Example: one
                // accepted at 5000 ms makes a repeat at 5400 ms return false, while one at 6100 ms
                // is processed.
                if(SystemClock.elapsedRealtime() - lastActionTime < 1000) {
                    return false;
                } else {
                    lastActionTime = SystemClock.elapsedRealtime();
                }

                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && (event.getAction() == KeyEvent.ACTION_DOWN) && (event
                        .getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

                    // The check runs unless Shift is held with the key event; a bare IME action
                    // with no key event is also handled here.
                    if (event == null || !event.isShiftPressed()) {
                        checkUsername();
                        handled = true;
                    }
                }
                return handled;
            }
        });

        et_displayname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            long lastLoseFocusTime = 0;
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus is ignored, and so is a loss within one second of the previous
                // handled loss; any other focus loss runs the name check.
                if(hasFocus || SystemClock.elapsedRealtime() - lastLoseFocusTime < 1000) {
                    return;
                } else {
                    lastLoseFocusTime = SystemClock.elapsedRealtime();
                    checkUsername();
                }
            }
        });

        et_displayname.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                GestureDetector gestureDetector;
                gestureDetector = new GestureDetector(activity, new GestureDetector.OnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return false;
                    }

                    @Override
                    public void onShowPress(MotionEvent e) {

                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        return true;
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {

                    }

                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                        return true;
                    }
                });
                gestureDetector.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onDoubleTapEvent(MotionEvent e) {
                        return true;
                    }
                });
                // The detector's result decides the return value, and true consumes the touch so
                // the EditText does not handle it itself.
                return gestureDetector.onTouchEvent(event);
            }
        });

        // Groups digits in threes, so 1234567 points shows as 1,234,567.
        DecimalFormat formatter = new DecimalFormat("###,###,###,###");
        ((TextView) activity.findViewById(R.id.tv_phoneNumber)).setText(me.getPhoneNumber());
        ((TextView) activity.findViewById(R.id.tv_totalPoints)).setText(String.valueOf(formatter.format(me.getPublicTotalPoints())));

        TextView tv_location = (TextView) activity.findViewById(R.id.tv_location);
        state = me.getPublicState();
        country = me.getPublicCountry();
        tv_location.setText(me.getPublicLocation());
        tv_location.setOnClickListener(onLocationClicked);

        activity.findViewById(R.id.btn_logout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before logging out so that the onPause that follows does not try to save the
                // display name.
                isLoggingOut = true;
                FlinchApplication.performLogout();
            }
        });

    }

    View.OnClickListener onLocationClicked = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each country_data entry is comma separated, and its fourth field is both the item
            // text and the base of the flag drawable name.
            String[] countryData = getResources().getStringArray(R.array.country_data);
            SearchableSelectionFragment selector = new SearchableSelectionFragment();
            selector.setActivity(activity);

            for(int i = 0; i < countryData.length; i++) {

                //Split by comma
                String[] data = countryData[i].split(",");

                //Country flag drawable is named after the long country name
                String uri = data[3].toLowerCase().replace(' ', '_');
                // The lookup is flag_ plus the name lowercased with spaces turned into
                // underscores, so New Zealand looks up flag_new_zealand; getIdentifier returns 0
                // when no such drawable exists.
                int imageResource = getResources().getIdentifier("drawable/flag_" + uri, null, getActivity().getPackageName());

                //Add item to countries list
                selector.addItem(data[3], imageResource);
            }

            selector.updateItemList();
            selector.setOnSearchableItemSelectedListener(onItemSelected);

            // Goes on the back stack under the SearchableSelection tag, which SettingsFragment
            // checks so that back closes this list rather than the settings screen. Each handled
            // pick pops the list again.
            getFragmentManager().beginTransaction().add(R.id.viewMenuButtonContainer, selector, "SearchableSelection").addToBackStack(null).commit();
        }
    };

    SearchableSelectionFragment.OnSearchableItemSelectedListener onItemSelected = new SearchableSelectionFragment.OnSearchableItemSelectedListener() {
        @Override
        public void onSearchableItemSelected(SearchableSelectionFragment.SearchableSelectionItem selectionItem) {
            Log.v(TAG, "Selection Made: " + selectionItem.getItemText());

            FlinchAnalytics.getInstance().trackEvent("User", "Edited");
            FlinchPublicUser me = FlinchUser.getCurrentUser().getPublicUser();

            // Second step: the chosen state is saved together with the country set during the
            // first step.
            if(isSelectingState) {
                state = selectionItem.getItemText();
                me.setState(state);
                me.saveInBackground();
                ((TextView) activity.findViewById(R.id.tv_location)).setText(state + ", " + country);
                getFragmentManager().popBackStack();
                isSelectingState = false;
            } else {
                country = selectionItem.getItemText();
                me.setCountry(country);
                ((TextView) activity.findViewById(R.id.tv_location)).setText(country);
                // Only the United States leads to the state list. Its country stays unsaved until
                // a state is picked, while any other country clears the state and saves at once.
                if(country.equals("United States")) {
                    isSelectingState = true;
                    getFragmentManager().popBackStack();
                    launchStateSelection();
                } else {
                    state = null;
                    me.setState(state);
                    me.saveInBackground();
                    getFragmentManager().popBackStack();
                }
            }

        }

        @Override
        public void onSearchableSelectionCanceled() {
            // Cancelling drops a pending state step, so the next list is read as a country again.
            isSelectingState = false;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v(TAG, "Activity Complete: " + requestCode + " " + resultCode);
        // Only result code 111 reloads the picture from the current user's public profile.
        if (resultCode == 111) {
            imageHelper.getUserImage(FlinchUser.getCurrentUser().getPublicUser(), (ImageView) activity.findViewById(R.id.iv_userImage));
        }
    }

    private void createPhotoDialog() {
        Intent choiceIntent = new Intent();
        choiceIntent.setAction("com.syrovo.Flinch.intent.PICK_PHOTO");
        Intent fileIntent = Intent.createChooser(choiceIntent, "Upload a photo:");
        // onActivityResult never checks request code 0; only the result code matters there.
        startActivityForResult(fileIntent, 0);
    }

    /**
     * Reports the result of a profile change, including name checks. Success only logs, and a
     * failure shows an alert unless the activity is finishing.
     */
    void onImageUpdated(boolean success, String errorMessage) {
        FlinchAnalytics.getInstance().trackEvent("User", "Edited");
        Log.v("TAG", "profile update = " + success + ": " + errorMessage);
        if(!success) {
            if(!activity.isFinishing()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Error");
                builder.setMessage(errorMessage);
                builder.setNeutralButton("OK", null);
                builder.show();
            }
        }
    }

    void checkUsername() {

        final EditText et_displayname = (EditText) activity.findViewById(R.id.et_displayname);

        // Returns when the name field is no longer in the activity, or once logout has begun.
        if(et_displayname == null || isLoggingOut)
            return;

        final String displayName = et_displayname.getText().toString().trim();
        final FlinchUser me = FlinchUser.getCurrentUser();

        // With no current user, the dialog's button sends the user to LaunchActivity in a fresh
        // task. show may throw BadTokenException when the window is gone, so it is caught and
        // printed.
        if(me == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Session Lost");
            builder.setMessage("Your session has been lost. Please login again.");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent i = new Intent(getActivity(), LaunchActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }
            });
            try {
                builder.show();
            } catch (WindowManager.BadTokenException ex) {
                ex.printStackTrace();
            }
            return;
        }

        // Nothing happens when the trimmed name equals the saved display name, so repeated
        // triggers from focus, editor actions and onPause cost only this comparison.
        if (!displayName.equals(me.getPublicDisplayName())) {
            // An empty name is never saved and is reported as a failure through onImageUpdated.
            if(displayName.isEmpty()) {
                onImageUpdated(false, "That name is already registered by someone else. Try adding to it or writing it differently.");
            }
            else {
                // The query runs only when a search name exists and differs from the lowercased
                // new name. A change of letter case alone, such as Sam to SAM, matches the stored
                // search name and is not saved.
                if(me.getPublicSearchName() != null && !me.getPublicSearchName().equals(displayName.toLowerCase())) {
                    FlinchWeb.getUserCountBySearchName(displayName.toLowerCase(), new FlinchWebParseCountCallback(TAG) {
                        @Override
                        public void onSuccess(Integer returnInt) {
                            // Any user with that lowercased search name blocks the change.
                            // Otherwise the display and search names are both set and saved, and
                            // the save callback reports the outcome.
                            if(returnInt > 0) {
                                onImageUpdated(false, "That name is already registered by someone else. Try adding to it or writing it differently.");
                            } else {
                                FlinchAnalytics.getInstance().trackEvent("User", "Edited");
                                me.setPublicDisplayName(displayName);
                                me.setPublicSearchName(displayName.toLowerCase());
                                me.saveInBackground(new SaveCallback() {
                                    @Override
                                    public void done(ParseException e) {
                                        onImageUpdated(e == null, e == null ? "" : e.getMessage());
                                    }
                                });
                            }
                        }

                        @Override
                        public void onException(Exception exception) {
                            Log.e(TAG, "Exception while getting user by name", exception);
                            // A failed query reports a network error and saves nothing.
                            onImageUpdated(false, "Network error.");
                        }
                    });
                }
            }
        }

    }

    protected void launchStateSelection() {
        // States are added with image resource 0 and share onItemSelected, where isSelectingState
        // routes the pick to the state branch.
        String[] states = getResources().getStringArray(R.array.states);
        SearchableSelectionFragment selector = new SearchableSelectionFragment();
        selector.setActivity(activity);

        for(int i = 0; i < states.length; i++) {
            //Add item to states list
            selector.addItem(states[i], 0);
        }

        selector.updateItemList();
        selector.setOnSearchableItemSelectedListener(onItemSelected);

        getFragmentManager().beginTransaction().add(R.id.viewMenuButtonContainer, selector, "SearchableSelection").addToBackStack(null).commit();
    }

}
