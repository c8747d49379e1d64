/*
 * Shows the app info screen. It reports a screen view when the layout is inflated, then on each
 * start makes links in the description text clickable and writes the installed version name into
 * the version label.
 */
package com.syrovo.Flinch.fragments.main;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.views.widgets.CustomTextView;

public class InfoFragment extends Fragment
{
    public static final String TAG = "InfoFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        FlinchAnalytics.getInstance().sendScreenView("Settings Info Screen");
        //Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_info, container, false);
    }

    @Override
    public void onStart()
    {
        super.onStart();

        /** Implement Link to Open In Browser */
        LinkMovementMethod method = (LinkMovementMethod) LinkMovementMethod.getInstance();

        if(method != null)
        {
            try
            {
                // If getActivity() or the view lookup yields null, the next call throws
                // NullPointerException, which is caught and printed so the version step still
                // runs.
                CustomTextView customTextView = (CustomTextView)getActivity().findViewById(R.id.tv_description);
                customTextView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            catch (NullPointerException exp)
            {
                exp.printStackTrace();
            }
        }

        /** Obtain Version From AndroidManifest.xml */
        try
        {
            // Reads versionName for this app's own package with no flags; on NameNotFoundException
            // the trace is printed and the label keeps its layout text.
            String version = "Version " + getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
            CustomTextView versionTextView = ((CustomTextView)getActivity().findViewById(R.id.tv_version));
            versionTextView.setText(version);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

    }
}
