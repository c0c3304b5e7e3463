package com.ixlerel.dev19481.app724158;

import android.os.Parcelable;

/**
 * An item of the audio player, as its broadcasts carry it.
 */
public abstract class AudioItem implements Parcelable {
}
