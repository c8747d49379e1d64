/*
 * Covers the screen with a non-cancelable network-status dialog while started, plus a
 * server-status dialog when launched with the onLaunch extra. On each resume it broadcasts a
 * CHECK_NETWORK request. A FOUND_NETWORK broadcast finishes the activity, or dismisses only the
 * network dialog when the server dialog exists. The static active flag lets other code ask whether
 * the activity is currently started.
 */
package com.syrovo.Flinch.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.syrovo.Flinch.R;

public class NetworkDialogActivity extends Activity {
    private Dialog networkAlert;
    private Dialog serverAlert;
    /**
     * Static, so isActive answers without an instance; set in onStart and cleared in onStop.
     */
    private static boolean active = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        active = true;
        // Registered in onStart and unregistered in onStop, so the receiver only listens while the
        // activity is started.
        registerReceiver(networkFoundReceiver, new IntentFilter("flinch.activity.intent.FOUND_NETWORK"));
        networkAlert = new Dialog(NetworkDialogActivity.this, R.style.StatusDialogTheme);
        LayoutInflater inflater = getLayoutInflater();
        View v = inflater.inflate(R.layout.activity_network_dialog, null);
        networkAlert.setContentView(v);
        networkAlert.setCancelable(false);
        networkAlert.getWindow().setBackgroundDrawableResource(R.color.mostlyOpaqueBlackColor);
        networkAlert.show();

        boolean onLaunch = getIntent().getBooleanExtra("onLaunch", false);
        if (onLaunch) {
            serverAlert = new Dialog(NetworkDialogActivity.this, R.style.StatusDialogTheme);
            serverAlert.setContentView(inflater.inflate(R.layout.dialog_server_status, null));
            serverAlert.setCancelable(false);
            serverAlert.getWindow().setBackgroundDrawableResource(R.color.mostlyOpaqueBlackColor);
            serverAlert.show();
        }
    }

    public static boolean isActive() {
        return active;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests a fresh network check each time the activity resumes.
        sendBroadcast(new Intent("flinch.activity.intent.CHECK_NETWORK"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
        networkAlert.dismiss();
        if (serverAlert != null)
            serverAlert.dismiss();
        unregisterReceiver(networkFoundReceiver);
    }

    BroadcastReceiver networkFoundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignored once stopped. When the server dialog was shown, the activity stays open
            // behind it and only the network dialog goes away.
            if (active) {
                if (serverAlert == null) {
                    finish();
                } else {
                    networkAlert.dismiss();
                }
            }
        }
    };
}
