/*
 * Shows a menu of three token bags and starts a purchase when one is tapped. onActivityCreated
 * caches the host activity and wires the buttons. While the fragment is started, a local
 * ACTION_BACK_PRESSED broadcast dismisses the menu through MainActivity. A purchase tracks an
 * analytics event and hands the request to TokenManager with a callback. It then shows a
 * LoadingFragment tagged LOADING and dismisses the menu; on failure the callback shows an alert
 * and removes that LOADING fragment.
 */
package com.syrovo.Flinch.fragments.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.fragments.LoadingFragment;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.FlinchAnalytics;
import com.syrovo.Flinch.util.TokenManager;

public class CoinMenuFragment extends Fragment
{
	public static final String TAG = "COIN_MENU";

	/**
	 * Set in onActivityCreated, which runs before onStart, so the receiver registration and the
	 * click handler find it filled in; every cast assumes the host is MainActivity.
	 */
	protected Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_coin_menu, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		activity = getActivity();

		activity.findViewById(R.id.btnSmallTokenBag).setOnClickListener(onBuyTokensClicked);
		activity.findViewById(R.id.btnMediumTokenBag).setOnClickListener(onBuyTokensClicked);
		activity.findViewById(R.id.btnLargeTokenBag).setOnClickListener(onBuyTokensClicked);
	}

	@Override
	public void onStart()
	{
		super.onStart();

		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_BACK_PRESSED");
		// Paired with the unregister in onStop, so back presses close the menu only while this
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
			((MainActivity)activity).dismissCoinMenu();
		}
	};

	View.OnClickListener onBuyTokensClicked = new View.OnClickListener()
	{
		// One listener serves all three bag buttons, so the one-second guard spans them: taps at
		// 5000 and 5600 ms on any two bags keep only the first.
		long lastTimeClicked = 0;

		@Override
		public void onClick(View v)
		{
			if (SystemClock.elapsedRealtime() - lastTimeClicked < 1000)
			{
				return;
			}

			lastTimeClicked = SystemClock.elapsedRealtime();

			// Stays null for an id outside the switch, and the null check below then skips
			// tracking and purchase.
			TokenManager.TokenBag bagType = null;

			switch (v.getId())
			{
				case R.id.btnSmallTokenBag:
				{
					bagType = TokenManager.TokenBag.SmallBag;
					break;
				}

				case R.id.btnMediumTokenBag:
				{
					bagType = TokenManager.TokenBag.MediumBag;
					break;
				}

				case R.id.btnLargeTokenBag:
				{
					bagType = TokenManager.TokenBag.LargeBag;
					break;
				}
			}

			if (bagType != null)
			{
				// The analytics value is read from TokenManager.BagSize at the bag's getValue()
				// index.
				FlinchAnalytics.getInstance().trackEvent("Button", "Click", "Token Purchase", TokenManager.BagSize[bagType.getValue()]);

				TokenManager.getInstance().purchaseTokenBag(activity, bagType, FlinchUser.getCurrentUser().getUserID(), new TokenManager.TokenCallback()
				{
					@Override
					public void done(boolean successful, String message)
					{
						if (successful == false)
						{
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);

							builder.setTitle("Purchase Failed");
							builder.setMessage(message);
							builder.setNeutralButton("Ok", null);
							builder.show();

							// Looks up the fragment by the same LOADING tag used when it is added
							// below; the null check covers its absence.
							Fragment frag = ((MainActivity)activity).getSupportFragmentManager().findFragmentByTag("LOADING");
							if (frag != null)
							{
								((MainActivity)activity).getSupportFragmentManager().beginTransaction().remove(frag).commit();
							}
						}
					}
				});

				// Added to the back stack under the LOADING tag that the failure callback searches
				// for.
				getFragmentManager().beginTransaction().add(R.id.viewMenuButtonContainer, new LoadingFragment(), "LOADING").addToBackStack(null).commit();

				((MainActivity)activity).dismissCoinMenu();
			}
		}
	};
}
