/*
 * Releases the adapter whenever the view leaves the window. Otherwise it behaves as a plain
 * RecyclerView, with all three constructors passing straight to the superclass.
 */
package com.ixlerel.dev19481.app724158;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Clears its adapter when detached from the window.
 */
public class DetachingRecyclerView extends RecyclerView
{

	public DetachingRecyclerView(final Context context) {
		super(context);
	}

	public DetachingRecyclerView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public DetachingRecyclerView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}


	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Passing true recycles the attached views into the pool. Passing null unregisters the old
		// adapter, so a detached view stops observing its data.
		swapAdapter(null, true);
	}
}
