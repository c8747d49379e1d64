/*
 * One audio route, identified to native code by its integer id and shown by its name.
 */
package com.elviria.sdk.interfaces;

public interface AudioRoute
{
	public int getRouteId();

	public String getName();
}
