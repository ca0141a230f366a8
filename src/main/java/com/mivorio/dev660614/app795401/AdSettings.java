/*
 * Banner placements; CONTENT, the only one, is what AdController.loadAds passes.
 */
package com.mivorio.dev660614.app795401;

public final class AdSettings
{
	public enum AdLocation
	{
		CONTENT
	}
}
