/*
 * Stand-in for the ad network's banner placements: the one the screens ask for.
 */
package com.ixlerel.dev19481.app724158.ads;

public enum AdPlacement {
	CONTENT
}
