/*
 * Lets the user choose a matchmaking area (global, region or nearby) with a seek bar that snaps to
 * stops at 0, 50 and 100. onActivityCreated reads the stored preference, sets the bar and shows
 * only the matching layout by alpha, remembering that layout in currentView. When a drag ends, the
 * listener maps the position to a preference and saves it. It then cross-fades to the new layout
 * if that changed and animates the bar to the stop.
 */
package com.syrovo.Flinch.fragments.main;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.FlinchAnalytics;

public class PreferencesFragment extends Fragment
{
	public final String TAG = this.getClass().getSimpleName();
	protected Activity activity;

	/**
	 * Holds the layout currently at full alpha; it must be set before the listener is attached,
	 * because onStopTrackingTouch compares against its id.
	 */
	private View currentView;//to keep track of the current view.

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		FlinchAnalytics.getInstance().sendScreenView("Settings Geo MatchMaking Preferences Screen");
		return inflater.inflate(R.layout.fragment_preferences, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		activity = getActivity();

		SeekBar globalPref = (SeekBar) activity.findViewById(R.id.sb_global);
		// A user who does not want location games is treated as global (0), whatever geo data is
		// stored.
		int geoPreference = FlinchUser.getCurrentUser().wantsGameWithLocation() ? FlinchUser.getCurrentUser().getGeoData() : 0;

		switch ( geoPreference)
		{
			case 0:
			{
				/**Global Game Preference */
				currentView = activity.findViewById(R.id.global_layout);
				globalPref.setProgress(0);
				activity.findViewById(R.id.region_layout)
						.setAlpha(0);
				activity.findViewById(R.id.nearby_layout)
						.setAlpha(0);
			}break;
			case 1:
			{
				/**Region Game Preference */
				currentView = activity.findViewById(R.id.region_layout);
				globalPref.setProgress(50);
				activity.findViewById(R.id.global_layout)
						.setAlpha(0);
				activity.findViewById(R.id.nearby_layout)
						.setAlpha(0);
			}break;
			case 2:
			{
				/**Nearby Game Preference */
				currentView = activity.findViewById(R.id.nearby_layout);
				globalPref.setProgress(100);
				activity.findViewById(R.id.global_layout)
						.setAlpha(0);
				activity.findViewById(R.id.region_layout)
						.setAlpha(0);
			}break;
			// Any stored value other than 0, 1 or 2 falls back to the global setup.
			default:
			{
				currentView = activity.findViewById(R.id.global_layout);
				globalPref.setProgress(0);
				activity.findViewById(R.id.region_layout)
						.setAlpha(0);
				activity.findViewById(R.id.nearby_layout)
						.setAlpha(0);

			}break;

		}
		currentView.setAlpha(1);
		globalPref.setOnSeekBarChangeListener(geoPrefListener);
	}

	SeekBar.OnSeekBarChangeListener geoPrefListener = new SeekBar.OnSeekBarChangeListener()
	{
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
		{
			//do nothing
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar)
		{
			//do nothing
		}

		//snap the seekbar to the nearest preference and save it
		@Override
		public void onStopTrackingTouch(SeekBar seekBar)
		{
			View nextView;
			int mProgress = seekBar.getProgress();

				// Snapping ranges: 0 to 25 gives global, 26 to 75 gives region and anything higher
				// gives nearby. For example, a release at 80 selects nearby, saves 2 and animates
				// the bar to 100.
				if(mProgress >= 0 && mProgress <= 25)
				{
					/**Global Game Preference*/
					nextView = activity.findViewById(R.id.global_layout);
					mProgress = 0;
					setNewGeoPreference(0);
				}
				else if(mProgress >25 && mProgress <= 75)
				{
					/**Region Game Preference */
					nextView = activity.findViewById(R.id.region_layout);
					mProgress = 50;
					setNewGeoPreference(1);
				}
				else
				{
					/**Nearby Game Preference */
					nextView = activity.findViewById(R.id.nearby_layout);
					mProgress = 100;
					setNewGeoPreference(2);
				}

				// Cross-fades over 300 ms only when the chosen layout differs from the visible
				// one; the bar snap below runs either way.
				if(currentView.getId() != nextView.getId())
				{
					ObjectAnimator anim1 = ObjectAnimator.ofFloat(currentView, "alpha", 0f);
					ObjectAnimator anim2 = ObjectAnimator.ofFloat(nextView, "alpha", 1f);
					AnimatorSet set = new AnimatorSet();
					set.playTogether(anim1, anim2);
					set.setDuration(300);
					set.start();
					currentView = nextView;
				}

				ObjectAnimator seekbarAnim = ObjectAnimator.ofInt(seekBar, "progress", mProgress);
				seekbarAnim.setDuration(100);
				seekbarAnim.start();
		}
	};

	/**
	 * Writes the value to the current user and starts a background save; it runs on every release,
	 * even when the preference did not change.
	 */
	private void setNewGeoPreference(int geoPreference)
	{
		FlinchUser.getCurrentUser().setGeoData(geoPreference);
		FlinchUser.getCurrentUser().saveInBackground();
	}
}
