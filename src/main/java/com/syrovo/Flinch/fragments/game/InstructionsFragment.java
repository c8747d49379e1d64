/*
 * Shows one page of the how-to tutorial, choosing the layout from the "viewNum" argument. Once the
 * host activity exists, the fragment attaches a one-time handler to the activity's finish button
 * if that button is present. The handler sends a "tutorial_complete" event, then opens login on
 * the first completion or the main screen after that.
 */
package com.syrovo.Flinch.fragments.game;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.LoginActivity;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.util.FlinchColors;

public class InstructionsFragment extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Missing arguments or unknown numbers fall back to the first page, so viewNum 7 shows
        // instructions_one.
        int viewNum = 0;
        int layoutId = R.layout.instructions_one;
        Bundle args = getArguments();
        if (args != null) viewNum = args.getInt("viewNum");

        switch (viewNum)
        {
            case 0:
            default:
                layoutId = R.layout.instructions_one;
                break;
            case 1:
                layoutId = R.layout.instructions_two;
                break;
            case 2:
                layoutId = R.layout.instructions_three;
                break;
            case 3:
                layoutId = R.layout.instructions_four;
                break;
            case 4:
                layoutId = R.layout.instructions_five;
                break;
            case 5:
                layoutId = R.layout.instructions_six;
                break;

        }

        View v = inflater.inflate(layoutId, container, false);

        // Only the third page (viewNum 2) tints the global icon, by setting its background
        // drawable level to the current colour option.
        if (viewNum == 2)
        {
            View globalIcon = v.findViewById(R.id.ic_global);
            globalIcon.getBackground().setLevel(FlinchColors.getCurrentColorOption());
        }

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The button is looked up in the activity, so the listener is set only where the activity
        // layout contains it, and each instance that finds it replaces the previous listener.
        TextView continueButton = (TextView) getActivity().findViewById(R.id.btnFinishHowTo);

        if (continueButton != null)
        {
            continueButton.setOnClickListener(new View.OnClickListener()
            {
                // Belongs to this listener only; it is set before the detachment check, so a tap
                // while detached still disables later taps.
                boolean beenClicked = false;

                @Override
                public void onClick(View v)
                {
                    if (!beenClicked)
                    {
                        beenClicked = true;
                        if (isDetached() || getActivity() == null)
                            return;
                        AppsFlyerLib.sendTrackingWithEvent(getActivity().getApplicationContext(), "tutorial_complete", "");
                        SharedPreferences prefs = PreferenceManager
                                .getDefaultSharedPreferences(getActivity());
                        Intent i = null;
                        // "my_first_time" defaults to true: the first completion opens
                        // LoginActivity and stores false, and every later completion opens
                        // MainActivity.
                        if (prefs.getBoolean("my_first_time", true)) {
                            i = new Intent(getActivity(), LoginActivity.class);
                            prefs.edit().putBoolean("my_first_time", false).apply();
                        } else
                            i = new Intent(getActivity(), MainActivity.class);
                        if (i == null) {
                            if (prefs.getBoolean("my_first_time", false)) {
                                i = new Intent(getActivity(), MainActivity.class);
                            } else {
                                i = new Intent(getActivity(), LoginActivity.class);
                                prefs.edit().putBoolean("my_first_time", false).apply();
                            }
                        }
                        // If the target activity is already in the task, the activities above it
                        // are finished instead of a new copy being stacked.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getActivity().startActivity(i);
                    }
                }
            });
        }
    }
}
