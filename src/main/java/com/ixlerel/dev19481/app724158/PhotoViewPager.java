/*
 * ViewPager inflated from XML attributes that also carries a package-visible View field,
 * currentView, for other classes to read or set.
 */
package com.ixlerel.dev19481.app724158;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The viewer's pager.
 */
public class PhotoViewPager extends ViewPager {

	View currentView;

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
