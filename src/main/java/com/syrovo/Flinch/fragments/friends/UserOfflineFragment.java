/*
 * Shows an offline user's avatar and name and asks whether to send a push challenge, reporting the
 * answer to a DialogCallback. The page must be built through create, which stores the user and
 * callback; a copy recreated by the system has no callback and removes itself in
 * onActivityCreated. The issue button, the decline button and a local ACTION_BACK_PRESSED
 * broadcast all lead to the callback, with back counting as a decline. The back receiver is
 * registered in onActivityCreated and unregistered in onDestroyView.
 */
package com.syrovo.Flinch.fragments.friends;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.util.ImageHelper;

public class UserOfflineFragment extends Fragment {
	
	public static final String TAG = "UserOfflineFragment";
	
	private FlinchPublicUser user; //user to display
	private DialogCallback callback; //indicates whether push was intended
	private BroadcastReceiver backButtonReceiver;
    protected boolean shouldRequestLayout = true;

    public static UserOfflineFragment create(FlinchPublicUser user, DialogCallback callback) {
        UserOfflineFragment f = new UserOfflineFragment();
        // Inside create no activity is attached yet, so displayUserInfo does nothing here; the
        // user is actually shown in onActivityCreated.
        f.setUser(user);
        f.setCallback(callback);

        return f;
    }

    private void setUser(FlinchPublicUser user) {
        this.user = user;
        displayUserInfo();
    }

    private void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_offline, container, false);
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

        // Recreated by the system (rotation, process restore), the page has no callback or user,
        // so it closes.
        if (callback == null) {
            // commitAllowingStateLoss lets the removal go through even if the activity's state has
            // already been saved.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            // Returning early skips the receiver registration, which is why onDestroyView checks
            // it for null.
            return;
        }

        Activity activity = getActivity();

		// Measured after layout, because the container and avatar report zero height before then.
		activity.findViewById(R.id.layoutUserOfflineContainer).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				final ViewGroup bgContainer = (ViewGroup)activity.findViewById(R.id.layoutUserOfflineContainer);
				final ImageView userAvatar = (ImageView) activity.findViewById(R.id.iv_OfflineUser);

				// calculate the margin from the top we need to show the user icon in
				// the image
				final float imageOfflineSphereImageViewTCenter = 0.26F;
				// The avatar is centred at 26% of the container height; for example, a 1000 px
				// container and a 120 px avatar give 1000 × 0.26 − 60 = 200 px.
				final int newUserAvatarTopMargin = (int) ((bgContainer.getHeight() * imageOfflineSphereImageViewTCenter) - (userAvatar.getHeight() / 2.0F));
				android.widget.RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)userAvatar.getLayoutParams();
				params.setMargins(0, newUserAvatarTopMargin, 0, 0);
				userAvatar.setLayoutParams(params);

				// Removed after one pass, so the layout that setLayoutParams triggers does not
				// recompute the margin again.
				bgContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}

		});

        if (user != null) {
            // The activity exists by now, so this call really loads the avatar and name.
            displayUserInfo();
        }

		View btn_decline = activity.findViewById(R.id.btn_DeclinePush);
		btn_decline.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// callback is set only through create; a page without it closed at once.
				callback.onSendPushChallenge(false);
			}
		});
		// The touch listener only dims the button; the click listener above still fires.
		btn_decline.setOnTouchListener(onButtonPressed);

		View btn_issue = activity.findViewById(R.id.btn_IssuePush);
		btn_issue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onSendPushChallenge(true);
			}
		});
		btn_issue.setOnTouchListener(onButtonPressed);

        backButtonReceiver = new BroadcastReceiver() {
            // On back press, decline the push challenge
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("ACTION_BACK_PRESSED".equals(intent.getAction())) {
                    // Back reuses the decline button's click, so the callback receives false.
                    btn_decline.callOnClick();
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_BACK_PRESSED");
        LocalBroadcastManager.getInstance(activity).registerReceiver(backButtonReceiver, filter);
	}

    @Override
    public void onDestroyView() {
        if (backButtonReceiver != null) {
            // Nulled after unregistering, so a later onDestroyView does not unregister it twice.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(backButtonReceiver);
            backButtonReceiver = null;
        }
        super.onDestroyView();
    }

    protected void displayUserInfo() {
		Activity activity = getActivity();

		// Skips display when no activity is attached, the fragment is detached or the layout is
		// not inflated yet.
		if ((activity != null) && (!isDetached()) && (activity.findViewById(R.id.tv_OfflineUser) != null)) {
			ImageHelper ih = new ImageHelper();
			ih.getUserImage(this.user, (ImageView) activity.findViewById(R.id.iv_OfflineUser));
			((TextView) activity.findViewById(R.id.tv_OfflineUser)).setText(user.getDisplayName());
		}
    }

    View.OnTouchListener onButtonPressed = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch(event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The button is dimmed to 80% opacity while pressed and restored on release.
                    v.setAlpha(0.8f);
                    break;
                case MotionEvent.ACTION_UP:
                    v.setAlpha(1.0f);
                    break;
            }
            // Returning false lets the event go on to the click handling.
            return false;
        }
    };

    /**
     * isIssue is true for the issue button, and false for the decline button and for back.
     */
    public interface DialogCallback {
        public void onSendPushChallenge(boolean isIssue);
    }
}
