package com.syrovo.Flinch.fragments.friends;

import android.graphics.Bitmap;

import com.syrovo.Flinch.model.FlinchPublicUser;
import com.syrovo.Flinch.util.contacts.ContactUser;

/*
 * User to simplify the display list of users
 * This has information unique to each provider as well as common
 * elements when displaying information
 */
public class ListUser {
	/**
	 * Which fields are filled depends on the source tab. Contact entries also carry contactUser
	 * and isInstalled.
	 */
	public FlinchPublicUser user;
	public String displayname;
	public ContactUser contactUser;
	public boolean isInstalled;
	public boolean isFollowed;
	public boolean WasInvited;
	public Bitmap image;
}
