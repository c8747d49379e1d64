/*
 * Runs the slide-out left menu: it shows the user's name and profile picture and routes each
 * button to a screen. onActivityCreated caches the host activity, wires six click listeners,
 * starts the picture load through ImageHelper and attaches a staggered slide-in animation to the
 * button list. The picture arrives in onImageReturned, and a photo picked via the change-photo
 * button comes back through onActivityResult, which can trigger a reload. While the fragment is
 * started, a local ACTION_BACK_PRESSED broadcast dismisses the menu through MainActivity. Each
 * listener keeps its own last-click time, so its one-second guard is per button.
 */
package com.syrovo.Flinch.fragments.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.activities.game.DemoActivity;
import com.syrovo.Flinch.fragments.friends.FriendsFragment;
import com.syrovo.Flinch.fragments.history.MatchHistoryFragment;
import com.syrovo.Flinch.fragments.leaderboard.LeaderboardFragment;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.ImageHelper;
import com.syrovo.Flinch.util.ImageHelperListener;
import com.syrovo.Flinch.views.widgets.CustomTextView;
import com.syrovo.Flinch.views.widgets.RoundedImageView;

public class LeftMenuFragment extends Fragment implements ImageHelperListener
{	
	public static final String TAG = "LEFT_MENU";
	
	protected Activity activity;
	protected ImageHelper imageHelper;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_left_menu, container, false);		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		// Cached before any listener, receiver or image callback can use it; all of them read this
		// field, and several cast it to MainActivity.
		activity = getActivity();

		activity.findViewById(R.id.btnChangePhoto).setOnClickListener(onChangePhotoClicked);
		activity.findViewById(R.id.btnFriends).setOnClickListener(onFriendsClicked);
		activity.findViewById(R.id.btnHistory).setOnClickListener(onHistoryClicked);
		activity.findViewById(R.id.btnLeaderboard).setOnClickListener(onLeaderboardClicked);
		activity.findViewById(R.id.btnSettings).setOnClickListener(onSettingsClicked);
		activity.findViewById(R.id.btnHelp).setOnClickListener(onHelpClicked);

		//Show Username
		CustomTextView userText = (CustomTextView) activity.findViewById(R.id.lblUsername);
		userText.setText(FlinchUser.getCurrentUser().getPublicDisplayName());
		
		// Load profile picture
		imageHelper = new ImageHelper();
		// The listener is registered before getMyImage, so onImageReturned is in place to receive
		// the requested picture.
		imageHelper.addEventListener(this);
		imageHelper.getMyImage();

		//animation for the button selection
		TranslateAnimation btnAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
        btnAnimation.setDuration(125);
        btnAnimation.setStartOffset(75);
        btnAnimation.setInterpolator(new OvershootInterpolator());

		LinearLayout layoutButtonContainer = (LinearLayout)activity.findViewById(R.id.layoutButtonContainer);
		// A delay of 0.3 staggers successive buttons by 0.3 of the 125 ms duration, about 37.5 ms
		// each, in their order within the container.
		LayoutAnimationController btnController = new LayoutAnimationController(btnAnimation, 0.3f);
		layoutButtonContainer.setLayoutAnimation(btnController);
	}

	//to dismiss the menu when the back button is pressed.
	@Override
	public void onStart()
	{
		super.onStart();

		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_BACK_PRESSED");
		// Paired with the unregister in onStop, so back presses dismiss the menu only while this
		// fragment is started.
		LocalBroadcastManager.getInstance(activity).registerReceiver(backButtonReceiver, filter);
	}

	@Override
	public void onStop()
	{
		super.onStop();

		LocalBroadcastManager.getInstance(activity).unregisterReceiver(backButtonReceiver);
	}

	BroadcastReceiver backButtonReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			((MainActivity)activity).dismissLeftTabMenu();
		}
	};

	//shows the profile picture once it has been loaded.
	@Override
	public void onImageReturned(Bitmap bmp)
	{
		// Ignores a null bitmap and a missing button view, so a load with no image or no view
		// changes nothing.
		if (bmp != null && activity.findViewById(R.id.btnChangePhoto) != null)
		{
			((RoundedImageView)activity.findViewById(R.id.btnChangePhoto)).setImageBitmap(bmp);
		}
	}
	
	// Picture Selection Results
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		Log.v(TAG, "Activity Complete: "  + requestCode + " " + resultCode);
		
		// Every result is logged, but only a result code of 111 reloads the picture; the request
		// code is not checked.
		if (resultCode == 111)
		{
			imageHelper.getMyImage();
		}
	}
	
	
	/*****************************************
	 * 			CLICK EVENT FUNCTIONS
	 *****************************************/

	View.OnClickListener onChangePhotoClicked = new View.OnClickListener() 
	{
		long lastClickTime = 0;
		
		@Override
		public void onClick(View v) 
		{
			if (SystemClock.elapsedRealtime() - lastClickTime < 1000) 
			{
				return;
			}
			
			lastClickTime = SystemClock.elapsedRealtime();

			Intent i;
			
			i = new Intent();
			i.setAction("com.syrovo.Flinch.intent.PICK_PHOTO");
			
			// Starting from the fragment, not the activity, routes the result back to this
			// fragment's onActivityResult; the request code is 0.
			LeftMenuFragment.this.startActivityForResult(Intent.createChooser(i, "Upload a photo:"), 0);
		}
	};

	View.OnClickListener onFriendsClicked = new View.OnClickListener()
	{
		long lastClickTime = 0;

		@Override
		public void onClick(View v)
		{
			if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
			{
				return;
			}

			lastClickTime = SystemClock.elapsedRealtime();

			((MainActivity)activity).dismissLeftTabMenu();

			// A screen whose tag is already registered is not rebuilt, so tapping the current
			// section only closes the menu; otherwise the main sub-root is replaced with a slide
			// animation. The history, leaderboard and settings listeners follow the same pattern.
			if (getFragmentManager().findFragmentByTag(FriendsFragment.TAG) == null)
			{
				getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_left).replace(R.id.viewMainSubRoot, new FriendsFragment(), FriendsFragment.TAG).commit();
			}
		}
	};
	
	View.OnClickListener onHistoryClicked = new View.OnClickListener() 
	{
		long lastClickTime = 0;
		
		@Override
		public void onClick(View v) 
		{	
			if (SystemClock.elapsedRealtime() - lastClickTime < 1000) 
			{
				return;
			}
			
			lastClickTime = SystemClock.elapsedRealtime();

			((MainActivity)activity).dismissLeftTabMenu();
			
			if (getFragmentManager().findFragmentByTag(MatchHistoryFragment.TAG) == null)
			{
				getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_left).replace(R.id.viewMainSubRoot, new MatchHistoryFragment(), MatchHistoryFragment.TAG).commit();
			}
		}
	};
		
	View.OnClickListener onLeaderboardClicked = new View.OnClickListener() 
	{
		long lastClickTime = 0;
		
		@Override
		public void onClick(View v) 
		{
			if (SystemClock.elapsedRealtime() - lastClickTime < 1000) 
			{
				return;
			}
			
			lastClickTime = SystemClock.elapsedRealtime();

			((MainActivity)activity).dismissLeftTabMenu();
			
			if (getFragmentManager().findFragmentByTag(LeaderboardFragment.TAG) == null)
			{
				getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_left).replace(R.id.viewMainSubRoot, new LeaderboardFragment(), LeaderboardFragment.TAG).commit();
			}
		}
	};

	View.OnClickListener onSettingsClicked = new View.OnClickListener()
	{
		long lastClickTime = 0;

		@Override
		public void onClick(View v)
		{
			if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
			{
				return;
			}

			lastClickTime = SystemClock.elapsedRealtime();

			((MainActivity)activity).dismissLeftTabMenu();

			// Settings uses the literal tag "Settings" instead of a TAG constant; the lookup and
			// the replace below must keep the same string.
			if (getFragmentManager().findFragmentByTag("Settings") == null)
			{
				getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_left).replace(R.id.viewMainSubRoot, new SettingsFragment(), "Settings").commit();
			}
		}
	};

	View.OnClickListener onHelpClicked = new View.OnClickListener()
	{
		long lastClickTime = 0;

		@Override
		public void onClick(View v)
		{
			// Tracked before the one-second guard, so every tap on help is counted even when the
			// guard then ignores it.
			FlinchAnalytics.getInstance().trackEvent("Button", "Click", "Help");

			if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
			{
				return;
			}

			lastClickTime = SystemClock.elapsedRealtime();

			// Opens DemoActivity as a separate activity; unlike the navigation buttons, help does
			// not dismiss the menu first.
			Intent i = new Intent((MainActivity)activity, DemoActivity.class);
			activity.startActivity(i);
		}
	};
}
