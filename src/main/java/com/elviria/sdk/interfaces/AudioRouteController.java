/*
 * Lists the available audio routes and selects one of them.
 */
package com.elviria.sdk.interfaces;

import java.util.List;

public interface AudioRouteController
{
	public List<AudioRoute> getRoutes();

	public void setRoute(AudioRoute route);
}
