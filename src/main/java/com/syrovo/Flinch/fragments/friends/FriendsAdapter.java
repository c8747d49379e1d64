/*
 * Binds ListUser rows for the friend screens, where type names the row source (FACEBOOK, CONTACTS,
 * PARSE) and mode decides what the row button does (FOLLOW or CHALLENGE). getView fills or
 * recycles a row, sets the button label from follow and invite state, starts a profile image load,
 * and attaches debounced handlers for the button and the row. The button leads to inviteOrFollow
 * or challengeUser; a challenge sends a presence challenge and either opens GameWaitingActivity
 * or, on failure, shows UserOfflineFragment, which may send a push challenge. getFilter searches a
 * full copy taken at construction and republishes matches into the live list.
 */
package com.syrovo.Flinch.fragments.friends;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.appsflyer.AppsFlyerLib;
import com.syrovo.Flinch.R;
import com.syrovo.Flinch.activities.game.GameWaitingActivity;
import com.syrovo.Flinch.app.FlinchApplication;
import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.model.FlinchUser;
import com.syrovo.Flinch.util.ImageHelper;
import com.syrovo.Flinch.util.ProfileImageHelperListener;
import com.syrovo.Flinch.util.SharedElementAnimations.ProfileSharedElementAnimations;
import com.syrovo.Flinch.util.push.PushNotificationUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class FriendsAdapter extends ArrayAdapter<ListUser>  {
	/**
	 * Row source types; only CONTACTS, PARSE and FACEBOOK change behaviour in this class.
	 */
	public static int FACEBOOK = 1;
	public static int CONTACTS = 2;
	public static int PARSE = 3;
	
	/**
	 * Row button modes, compared against mode in getView and in the button click.
	 */
	public final static int FOLLOW = 1;
	public final static int CHALLENGE = 2;
	
	ProfileSharedElementAnimations profileSharedElementAnimations;
	
	FragmentActivity activity;
	int layoutResourceId, type, mode;
	Context context;
	ArrayList datasource = null;
	ArrayList fullDatasource = null;
	ChallengeFriendFragment challengeFriendFragment;

	/**
	 * Image bytes keyed by user, filled by each row's ImageHelper callback and handed to the
	 * profile view when a row is tapped.
	 */
	HashMap<FlinchPublicUser, byte[]> profilePics = new HashMap<FlinchPublicUser, byte[]>();

	public FriendsAdapter(Context context, int textViewResourceId, ArrayList<ListUser> datasource, int type, FragmentActivity activity, int mode)
	{
	    super(context, textViewResourceId, datasource);
	    this.type = type;
	    layoutResourceId = textViewResourceId;
	    this.context = context;
	    this.datasource = datasource;
	    // Shallow clone that keeps every row for searching, since filtering clears and refills the
	    // list passed to super; a null datasource yields an empty search list.
	    this.fullDatasource = (datasource == null)?(new ArrayList<ListUser>()):((ArrayList<ListUser>)datasource.clone());
	    this.activity = activity;
	    this.mode = mode;
	}

	/**
	 * Needed for CHALLENGE mode, because challengeUser and the offline dialog dereference
	 * challengeFriendFragment, which the other constructors leave null.
	 */
	public FriendsAdapter(Context context, int textViewResourceId, ArrayList<ListUser> datasource, int type, FragmentActivity activity, int mode, ChallengeFriendFragment challengeFriendFragment)
	{
		super(context, textViewResourceId, datasource);
		this.type = type;
		layoutResourceId = textViewResourceId;
		this.context = context;
		this.datasource = datasource;
		this.fullDatasource = (datasource == null)?(new ArrayList<ListUser>()):((ArrayList<ListUser>)datasource.clone());
		this.activity = activity;
		this.mode = mode;
		this.challengeFriendFragment = challengeFriendFragment;
	}

	public FriendsAdapter(Context context, int textViewResourceId, ArrayList<ListUser> datasource, int type, FragmentActivity activity)
	{
		// Defaults to FOLLOW mode.
		this(context, textViewResourceId, datasource, type, activity, FOLLOW);
	}

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
       View row = convertView;
       ListUserHolder holder = null;
       // datasource is the same list ArrayAdapter mutates in publishResults, so positions refer to
       // the filtered rows.
       final ListUser lu = (ListUser)datasource.get(position);

       // A new row gets a holder with its own ImageHelper; recycled rows reuse the holder stored
       // in the view tag.
       if(row == null)
       {
           LayoutInflater inflater = activity.getLayoutInflater();
           row = inflater.inflate(layoutResourceId, parent, false);

           holder = new ListUserHolder();
           
           holder.ih = new ImageHelper();
           final ListUserHolder h = holder;
           // The callback reads h.user when the image arrives, so the bytes are stored under
           // whichever user the holder is bound to at that moment.
           holder.ih.addEventListener(new ProfileImageHelperListener() { @Override public void onImageReturned(byte[] byteData) { profilePics.put(h.user, byteData); } });
           holder.imgIcon = (ImageView)row.findViewById(R.id.iv_userImage);
           holder.txtTitle = (TextView)row.findViewById(R.id.tv_username);
           holder.inviteOrFollow = (TextView)row.findViewById(R.id.btn_inviteOrFollow);

           row.setTag(holder);
       }
       else
       {
           holder = (ListUserHolder)row.getTag();
       }

       // A non-null user marks an app user; isInstalled and isFollowed written here are what
       // inviteOrFollow reads on tap.
       if (lu.user != null) {
    	   lu.isInstalled = true;
    	   if (mode == FOLLOW) {
	    	   if(FlinchUser.getCurrentUser().isUserFollowed(lu.user)) {
	    		   holder.inviteOrFollow.setText("UNFOLLOW");
	    		   lu.isFollowed = true;
	    	   }
	    	   else {
	    		   holder.inviteOrFollow.setText("FOLLOW");
	    		   lu.isFollowed = false;
	    	   }
    	   } else if (mode == CHALLENGE) {
    		   // In challenge mode every listed user is treated as followed.
    		   lu.isFollowed = true;
    		   holder.inviteOrFollow.setText("CHALLENGE");
    	   }
       }
       else {
    	   lu.isInstalled = false;
    	   // Users without an account show INVITE until inviteOrFollow sets WasInvited.
    	   if (lu.WasInvited == false)
    		   holder.inviteOrFollow.setText("INVITE");
    	   else
    		   holder.inviteOrFollow.setText("Invited");
       }
       
       // A new listener on every bind captures the current lu, so a recycled row never acts on its
       // previous user; taps within 2000 ms of the last accepted one are ignored.
       holder.inviteOrFollow.setOnClickListener(new View.OnClickListener() {
    	   long lastClickTime = 0;
    	   public void onClick(View view) {
    		   if (SystemClock.elapsedRealtime() - lastClickTime < 2000)
    			   return;
    		   lastClickTime = SystemClock.elapsedRealtime();
    		   InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);		
    		   imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    		   if (mode == FOLLOW)
    			   inviteOrFollow(lu, view);
    		   else if (mode == CHALLENGE)
    			   challengeUser(lu, view);
    	   }
       });

       // Clearing the bitmap first stops a recycled row from showing the previous user's picture
       // while the new one loads; CONTACTS rows get no image here.
       if (type == PARSE || type == FACEBOOK) {
           holder.imgIcon.setImageBitmap(null);
           holder.user = lu.user;
           holder.ih.getUserImageWithResponseListener(lu.user, holder.imgIcon);
       }

       row.setOnClickListener(new View.OnClickListener() {
    	   long lastClickTime = 0;
           public void onClick(View view) {
               if (SystemClock.elapsedRealtime() - lastClickTime < 1000)
            	   return;
               lastClickTime = SystemClock.elapsedRealtime();
        	   InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);		
        	   imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

               // Only app users outside the contacts list open a profile, passing the cached bytes
               // in profilePics.
               if (lu.user != null && type != CONTACTS) {
            	    profileSharedElementAnimations = new ProfileSharedElementAnimations(activity, view);
            	    profileSharedElementAnimations.showUserProfile(lu.user, profilePics);
               }
           }
       });

       holder.txtTitle.setText(lu.displayname);

       return row;
   }

   /**
    * For app users toggles follow state and the button label together; for contact rows without an
    * account opens an SMS invite to the contact's first phone number, so phones must hold at least
    * one entry; other types do nothing.
    */
   public void inviteOrFollow(ListUser lu, View view) {
	   if (lu.isInstalled) {
		   //Follow
		   if (lu.isFollowed) {
			   FlinchUser.getCurrentUser().unfollowUser(lu.user);
			   ((TextView)view).setText("FOLLOW");
			   lu.isFollowed = false;
		   }
		   else {
			   FlinchUser.getCurrentUser().followUser(lu.user);
			   ((TextView)view).setText("UNFOLLOW");
			   lu.isFollowed = true;
		   }
		   // Saved after either follow or unfollow.
		   FlinchUser.getCurrentUser().saveInBackground();
	   }
	   else {
		   if (type == CONTACTS) {
			   Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			   sendIntent.setData(Uri.parse("smsto:" + lu.contactUser.phones.get(0)));
			   sendIntent.putExtra("sms_body", "Come make me Flinch! http://invite-link.example/invite");
			   activity.startActivity(sendIntent);
               AppsFlyerLib.sendTrackingWithEvent(activity.getApplicationContext(), "invite_friend", "sms");
			   ((TextView)view).setText("Invited");
			   lu.WasInvited = true;
		   }
	   }
   }

    /**
     * The shared flag is set before the asynchronous send, so taps on any other row are ignored
     * until the offline dialog's callback clears it.
     */
    protected void challengeUser(final ListUser lu, final View view) {
        if (!challengeFriendFragment.isChallengeUnderway()) {
            challengeFriendFragment.setChallengeUnderway(true);
            ((TextView)view).setText("CHALLENGED");

            final PushNotificationUtil pushUtil = new PushNotificationUtil();
            // Success goes straight to the waiting screen; any failure, blocked or not, offers the
            // offline dialog with the same PushNotificationUtil.
            pushUtil.sendPresenceChallengeToUser(lu.user, new PushNotificationUtil.ChallengeCallback() {
                @Override
                public void done(boolean success, boolean isBlocked, Exception e) {
                    if (success) {
                        proceedToGameWaiting(lu.user);
                    } else {
                        showUserOfflineFragment(lu, view, pushUtil);
                    }
                }
            });
        }
    }

    /**
     * The intent carries only wasInvited=false, so the opponent is handed over through the static
     * FlinchApplication.userImCurrentlyChallenging.
     */
    protected void proceedToGameWaiting(FlinchPublicUser opponent) {
        // Keep a reference to the opponent in a static field
        FlinchApplication.userImCurrentlyChallenging = opponent;
        Intent i = new Intent(context, GameWaitingActivity.class);
        i.putExtra("wasInvited", false);
        context.startActivity(i);
    }
      
   public Filter getFilter(){
   	Filter f = new Filter() {
   		@SuppressWarnings("unchecked")
   		@Override
   		protected FilterResults performFiltering(CharSequence constraint) {
   			// A null constraint returns results with null values, which publishResults turns into
   			// an empty list.
   			FilterResults rv = new FilterResults();
   			if (constraint != null)
   			{
   				// Case-insensitive substring match on displayname: "an" keeps "Daniel" and "ANNA"
   				// but not "Bob".
   				CharSequence seq = constraint.toString().toLowerCase();
   				if (seq != null && seq.toString().length() > 0) {
   					
   					ArrayList<ListUser> founded = new ArrayList<ListUser>();
   					for (int i =0; i<fullDatasource.size(); i++) {
   						ListUser item = (ListUser) fullDatasource.get(i);
   						if (item.displayname.toString().toLowerCase().contains(seq.toString().toLowerCase())) {
   							founded.add(item);
   						}
   					}
   					rv.values = founded;
   					rv.count = founded.size();
   				} else {
   					// An empty query restores every row from the full copy.
   					rv.values = fullDatasource;
   					rv.count = fullDatasource.size();
   				}
   			}
   			return rv;
   		}
   		@SuppressWarnings("unchecked")
   		@Override
   		protected void publishResults(CharSequence constraint, FilterResults results) {

   			//Clear the list adapter completely and re-add only the match items to the filtered list
   			clear();
   			
   			// clear() and add() act on the list held in datasource, and notifyDataSetChanged then
   			// redraws from it.
   			if (results != null && results.values != null) {
   				for (ListUser item : (ArrayList<ListUser>) results.values) {
   					add(item);
   				}
   			}
   			notifyDataSetChanged();
   		}
   	};
   	return f;
   }

   /**
    * Builds the offline dialog whose answer either sends a push challenge or resets the button
    * label to CHALLENGE; in both cases challengeUnderway is cleared as soon as the answer is
    * handled, before any push result returns.
    */
   private void showUserOfflineFragment(final ListUser lu, final View view, final PushNotificationUtil pushUtil) {
       final UserOfflineFragment fragment = UserOfflineFragment.create(lu.user, new UserOfflineFragment.DialogCallback() {
           @Override
           public void onSendPushChallenge(boolean accepted) {
               if (accepted) {
                   pushUtil.sendPushChallengeToUser(lu.user, true, new PushNotificationUtil.ChallengeCallback() {
                       @Override
                       public void done(final boolean success, boolean isBlocked, final Exception e) {
                           // The dialog is popped on the UI thread only while the activity is not
                           // finishing.
                           if (!activity.isFinishing()) {
                               activity.runOnUiThread(new Runnable() {
                                   @Override public void run() {
                                       activity.getSupportFragmentManager().popBackStack();
                                   }
                               });
                           }
                           if (success) {
                               proceedToGameWaiting(lu.user);
                           } else {
                               if (e != null)
                                  e.printStackTrace();
                               // On failure an alert is shown and the row label goes back to
                               // CHALLENGE so the user can retry.
                               AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                               builder.setTitle("Couldn't send request...");
                               builder.setMessage("Hmmm something went wrong. Try again or invite someone else.");
                               builder.setNeutralButton("OK", null);
                               builder.show();

                               activity.runOnUiThread(new Runnable() {
                                   @Override
                                   public void run() {
                                       ((TextView)view).setText("CHALLENGE");
                                   }
                               });
                           }
                       }
                   });
               } else {
                   activity.getSupportFragmentManager().popBackStack();
                   activity.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           ((TextView)view).setText("CHALLENGE");
                       }
                   });
               }
               challengeFriendFragment.setChallengeUnderway(false);
           }
       });
       activity.runOnUiThread(new Runnable() {
           @Override
           public void run() {
               // Added with the "UserOfflineFragment" tag and on the back stack, which lets
               // ChallengeFriendFragment's back receiver find it and the popBackStack calls close
               // it.
               activity.getSupportFragmentManager().beginTransaction().add(R.id.viewMenuButtonContainer, fragment, "UserOfflineFragment").addToBackStack(null).commit();
           }
       });
   }

   /**
    * Per-row cache of views and the ImageHelper; user records which user the row currently shows,
    * for the image callback.
    */
   static class ListUserHolder
   {
	   ImageHelper ih;
	   FlinchPublicUser user;
	   ImageView imgIcon;
	   TextView txtTitle;
	   TextView inviteOrFollow;
	}
}
