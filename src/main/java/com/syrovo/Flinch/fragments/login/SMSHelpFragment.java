package com.syrovo.Flinch.fragments.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrovo.Flinch.R;

/**
 * Help page about getting the SMS code, added over SMSLoginFragment on the back stack; back (the
 * broadcast SMSLoginFragment listens for) pops it.
 */
public class SMSHelpFragment extends Fragment {
    public static final String TAG = "SMS_HELP";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sms_help, container, false);
    }
}
