/*
 * Callback that receives the position of the photo a user selected.
 */
package com.ixlerel.dev19481.app724158;

public interface PhotoClickListener {
	void onPhotoSelected(int position);
}
