/*
 * Names the states an audio player's playback can be in.
 */
package com.ixlerel.dev19481.app724158;

public final class AudioPlayer {
	public enum PlaybackState {
		Playing, Stopped, Paused, Preparing
	}
}
