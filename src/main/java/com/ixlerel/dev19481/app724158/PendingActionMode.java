package com.ixlerel.dev19481.app724158;

/**
 * When InterstitialHelperBase runs a pending action.
 */
public final class PendingActionMode {
	public static final int IMMEDIATELY = 0;
	public static final int AFTER_SHOWING = 1;
	public static final int ON_FAILURE = 2;
	public static final int ON_CLOSE_OR_FAILURE = 3;
}
