/*
 * Holds login flags for a prospective user; disabled and suspended count only when login is not
 * allowed.
 */
package com.syrovo.Flinch.model;

import com.parse.ParseObject;

import java.util.HashMap;

/**
 * UserLoginPotential: It is a special class to check
 * the login status of a potential user
 */
public class UserLoginPotential extends ParseObject {

	private boolean isLoginAllowed = false;
	private boolean isLoginDisabled = false;
	private boolean isLoginSuspended = false;
	
	public UserLoginPotential(boolean newIsLoginAllowed, boolean newIsLoginDisabled, boolean newIsLoginSuspended) {
		super();
		isLoginAllowed = newIsLoginAllowed;
		
		// When login is allowed, both other flags stay false whatever is passed in.
		if (!isLoginAllowed)
		{
			isLoginDisabled = newIsLoginDisabled;
			isLoginSuspended = newIsLoginSuspended;
		}
	}
	
	public UserLoginPotential(HashMap sourceHashmap) {
		// Each key must map to a non-null Boolean, because unboxing a missing value throws
		// NullPointerException.
		this((Boolean)sourceHashmap.get("isValid"), (Boolean)sourceHashmap.get("isDisabled"), (Boolean)sourceHashmap.get("isSuspended"));
	}
	
	public boolean getIsLoginAllowed() {
		return isLoginAllowed;
	}
	
	public boolean getIsLoginDisabled() {
		return (!getIsLoginAllowed() && isLoginDisabled);
	}
	
	public boolean getIsLoginSuspended() {
		return (!getIsLoginAllowed() && isLoginSuspended);
	}
}
