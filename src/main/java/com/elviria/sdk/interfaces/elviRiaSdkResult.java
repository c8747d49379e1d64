package com.elviria.sdk.interfaces;

import com.elviria.sdk.api.sdk_error;

import java.util.Hashtable;

/**
 * 
 * 
 * The class represents a SDK method return result object.
 */
public interface elviRiaSdkResult
{
	
	/**
	 * Get result code.
	 * @return result error code.
	 */
	public sdk_error getResult() ;

	 /**
	 * Get description.
	 * @return string that represents a description.
	 */
	public String getDescription();

	 /**
	 * Get user information.
	 * @return user information.
	 */
	public Hashtable<String,Object> getUserInfo();
	
}
