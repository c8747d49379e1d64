/*
 * Shows an incoming game challenge from another user and passes the player's answer to a
 * PushNotificationUtil. Callers set both the user and the util through the static setters before
 * this screen starts. If no user is set, the screen dismisses itself through the util as a
 * decline, or, when no util is set either, goes back to MainActivity. Decline, back and the Ok on
 * the opponent-cancelled dialog all call removePushView(false), and only accept passes true.
 */
package com.syrovo.Flinch.activities.game;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.MainActivity;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.util.ImageHelper;
import com.syrovo.Flinch.util.push.PushNotificationUtil;

public class ChallengeActivity extends ActionBarActivity {

    /**
     * Static fields are shared by every instance and keep their value until the setters replace
     * it.
     */
    private static FlinchPublicUser mUser;
    private static PushNotificationUtil mPushUtil;
    BroadcastReceiver opponentCancelledReceiver = new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            // The dialog cannot be cancelled, so the player must press Ok, which dismisses the
            // challenge the same way a decline does.
            if("com.syrovo.Flinch.intents.pubnub.CANCEL_GAME".equals(intent.getAction())){
                new AlertDialog.Builder(ChallengeActivity.this)
                        .setTitle("Game cancelled")
                        .setMessage("It was over before it started. Looks like your opponent cancelled or left the game.")
                        .setCancelable(false)
                        .setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mPushUtil.removePushView(false);
                            }
                        })
                        .show();

            }
        }
    };

    View.OnClickListener onDeclineClicked = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            mPushUtil.removePushView(false);

        }
    };
    View.OnClickListener onAcceptClicked = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            mPushUtil.removePushView(true);
        }
    };

    public static void  setUser(FlinchPublicUser user){
        mUser = user;
    }

    public static void setPushNotificationUtil(PushNotificationUtil util){
        mPushUtil = util;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge);

        // The starting intent must carry extras, because getExtras() is used without a null check;
        // when "fromFriend" is true the instructions are hidden and the heading reads as a direct
        // challenge.
        if(getIntent().getExtras().getBoolean("fromFriend", false)){
            findViewById(R.id.layoutInstructionsContainer).setVisibility(View.INVISIBLE);
            ((TextView)findViewById(R.id.tv_ChallengeType)).setText("YOU HAVE BEEN");
            ((TextView)findViewById(R.id.tv_Challenge)).setText("CHALLENGED!");
        }

        if(mUser != null) {
            ImageHelper ih = new ImageHelper();
            ih.getUserImage(mUser, (ImageView) findViewById(R.id.iv_ChallengerAvatar));
            ((TextView) findViewById(R.id.tv_ChallengerName)).setText(mUser.getDisplayName());
            ((TextView) findViewById(R.id.tv_ChallengerLocation)).setText(mUser.getLocation());

            // The buttons are wired only when a user is present.
            findViewById(R.id.btn_ChallengeDecline).setOnClickListener(onDeclineClicked);
            findViewById(R.id.btn_ChallengeAccept).setOnClickListener(onAcceptClicked);
        }else{
            if(mPushUtil != null) {
                mPushUtil.removePushView(false);
            }else{
                Intent i = new Intent(this, MainActivity.class);
                // If MainActivity is already in the task, FLAG_ACTIVITY_CLEAR_TOP closes the
                // activities above it, including this one.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }

        }
    }

    @Override
    protected void onStart(){
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.syrovo.Flinch.intents.pubnub.CANCEL_GAME");
        // The receiver is registered here and unregistered in onStop, so it only listens while the
        // screen is visible.
        registerReceiver(opponentCancelledReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // This must stay paired with the registration in onStart, because unregistering a receiver
        // that is not registered throws.
        unregisterReceiver(opponentCancelledReceiver);
    }

    @Override
    public void onBackPressed(){
        // super is not called, so back does not finish the activity itself and leaves the
        // dismissal to removePushView.
        mPushUtil.removePushView(false);
    }

}
