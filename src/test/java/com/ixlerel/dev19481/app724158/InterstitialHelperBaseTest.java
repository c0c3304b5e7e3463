/*
 * Tests how InterstitialHelperBase's showThen runs its action under each PendingActionMode, using
 * a Helper whose ad is either always ready or never ready and whose state picks the mode. Every
 * test goes through shown, which also checks that showThen returns the ad readiness. It then fires
 * onAdFailed and onAdClosed and reads the shared runs counter.
 */
package com.ixlerel.dev19481.app724158;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

public class InterstitialHelperBaseTest {

	/**
	 * Every ad check and showAd return the same flag, getState returns the mode it was built with,
	 * and loadAd does nothing, so only the test's own calls change what happens.
	 */
	private static final class Helper extends InterstitialHelperBase {
		private final int state;
		private final boolean adReady;

		Helper(int state, boolean adReady) {
			this.state = state;
			this.adReady = adReady;
		}

		@Override
		protected boolean isLoading() {
			return false;
		}

		@Override
		protected boolean isAdLoaded() {
			return adReady;
		}

		@Override
		protected boolean canShowAd() {
			return adReady;
		}

		@Override
		protected boolean showAd(Activity activity) {
			return adReady;
		}

		@Override
		protected int getState() {
			return state;
		}

		@Override
		protected void loadAd() {
		}
	}

	/**
	 * Counts the runs of every action passed through shown. Only assertRunsOnceAtOnce resets it,
	 * so onCloseOrFailureRunsOnEitherOnce expects 2 after its second helper.
	 */
	private int runs;

	private Helper shown(int state, boolean adReady) {
		Helper helper = new Helper(state, adReady);
		assertEquals(adReady, helper.showThen(() -> runs++));
		return helper;
	}

	/** In each mode the action runs once at showThen, and a later failure or close runs nothing. */
	private void assertRunsOnceAtOnce(boolean adReady, int... states) {
		for (int state : states) {
			runs = 0;
			Helper helper = shown(state, adReady);
			assertEquals(1, runs);
			helper.onAdFailed();
			helper.onAdClosed();
			assertEquals(1, runs);
		}
	}

	@Test
	public void withNoAdEveryModeRunsTheActionOnceAtOnce() {
		assertRunsOnceAtOnce(false, PendingActionMode.IMMEDIATELY, PendingActionMode.AFTER_SHOWING,
				PendingActionMode.ON_FAILURE, PendingActionMode.ON_CLOSE_OR_FAILURE);
	}

	@Test
	public void withAnAdImmediatelyAndAfterShowingRunOnceAtOnce() {
		assertRunsOnceAtOnce(true, PendingActionMode.IMMEDIATELY, PendingActionMode.AFTER_SHOWING);
	}

	@Test
	public void onFailureWaitsForAFailureAndNotForAClose() {
		Helper helper = shown(PendingActionMode.ON_FAILURE, true);
		assertEquals(0, runs);
		helper.onAdClosed();
		assertEquals(0, runs);
		helper.onAdFailed();
		// A second failure must not run the action again, so the count stays at 1.
		helper.onAdFailed();
		assertEquals(1, runs);
	}

	@Test
	public void onCloseOrFailureRunsOnEitherOnce() {
		Helper closed = shown(PendingActionMode.ON_CLOSE_OR_FAILURE, true);
		assertEquals(0, runs);
		closed.onAdClosed();
		closed.onAdFailed();
		assertEquals(1, runs);
		Helper failed = shown(PendingActionMode.ON_CLOSE_OR_FAILURE, true);
		failed.onAdFailed();
		assertEquals(2, runs);
	}

	@Test
	public void aNewActionReplacesOneNotYetRun() {
		Helper helper = shown(PendingActionMode.ON_FAILURE, true);
		boolean[] second = new boolean[1];
		// The second showThen on the same helper takes the place of the first action, so the
		// failure runs only the new one and runs stays 0.
		assertTrue(helper.showThen(() -> second[0] = true));
		helper.onAdFailed();
		assertEquals(0, runs);
		assertTrue(second[0]);
	}
}
