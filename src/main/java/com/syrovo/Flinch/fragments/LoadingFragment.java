package com.syrovo.Flinch.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrovo.Flinch.R;

/**
 * Loading overlay with the LoadingView spinner. Callers add it under the tag "LOADING" and remove
 * it by that tag or by popping the back stack. Its root is clickable, so touches don't reach the
 * screen beneath while it shows.
 */
public class LoadingFragment extends Fragment {

    public LoadingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_loading, container, false);
    }
}
