/*
 * Activity for trying FlinchWeb calls by hand: it shows a test layout and logs call results. It
 * holds a callback that logs a result map or the stack trace of an error. It also has a method
 * that fetches users for a list of Facebook IDs through FlinchWeb.getFacebookUsers, which returns
 * the list directly or throws ParseException, and logs either outcome.
 */
package com.syrovo.Flinch.activities.temp;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.parse.FunctionCallback;
import com.parse.ParseException;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.util.FlinchWeb;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Activity for trying FlinchWeb calls.
 */
public class FlinchWebTester extends Activity {

    /**
     * A null error means success, and the returned map is logged.
     */
    FunctionCallback<HashMap> callback = new FunctionCallback<HashMap>() {
        @Override
        public void done(final HashMap result, ParseException e) {
            if (e == null) {
                Log.d("FlinchWeb", result.toString());
            } else {
                Log.d("FlinchWeb", Log.getStackTraceString(e));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flinchweb_tester);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void testGetFacebookUsers() {

        // The ID array is empty, so the call is made with an empty list.
        String[] fbIds = {};

        try {
            List<FlinchPublicUser> users = FlinchWeb.getFacebookUsers(Arrays.asList(fbIds));

            Log.v("FlinchWebTester", "Success: " + users.toString());
        } catch (ParseException e) {
            Log.v("FlinchWebTester", Log.getStackTraceString(e));
        }
    }

}
