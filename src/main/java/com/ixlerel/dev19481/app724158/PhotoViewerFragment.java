package com.ixlerel.dev19481.app724158;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the viewer: a photo with its title and caption. A long press on the photo opens the
 * activity's context menu.
 */
public class PhotoViewerFragment extends Fragment {

	private static final String ASSET = "asset";
	private static final String TITLE = "title";
	private static final String CAPTION = "caption";
	private static final String CAPTIONS_SHOWN = "captionsShown";

	private ImageLoader imageLoader;

	private TextView titleView;

	private TextView captionView;

	public static PhotoViewerFragment newInstance(String asset, String title, String caption, boolean captionsShown, ImageLoader imageLoader) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString(ASSET, asset);
		args.putString(TITLE, title);
		args.putString(CAPTION, caption);
		args.putBoolean(CAPTIONS_SHOWN, captionsShown);
		fragment.setArguments(args);
		fragment.imageLoader = imageLoader;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);
		Bundle args = getArguments();
		// A page that the fragment manager restores comes without the loader.
		if (imageLoader == null) {
			imageLoader = ImageLoader.getInstance(getActivity());
		}
		String asset = args.getString(ASSET);
		ImageView photoView = view.findViewById(R.id.photo);
		photoView.setTag(asset);
		BitmapDrawable drawable = imageLoader.loadDrawable(asset, new ImageTarget(photoView, asset));
		if (drawable != null) {
			photoView.setImageDrawable(drawable);
			photoView.setTag(null);
		}
		getActivity().registerForContextMenu(photoView);
		titleView = view.findViewById(R.id.title);
		titleView.setText(args.getString(TITLE));
		captionView = view.findViewById(R.id.caption);
		captionView.setText(args.getString(CAPTION));
		setCaptionsVisible(args.getBoolean(CAPTIONS_SHOWN), false);
		return view;
	}

	/**
	 * Shows or hides the title and caption, now when the page has its views and when it makes
	 * them again. refreshView redraws the page now.
	 */
	public void setCaptionsVisible(boolean visible, boolean refreshView) {
		getArguments().putBoolean(CAPTIONS_SHOWN, visible);
		if (titleView != null) {
			int visibility = visible ? View.VISIBLE : View.GONE;
			titleView.setVisibility(visibility);
			captionView.setVisibility(visibility);
		}
		if (refreshView && getView() != null) {
			getView().invalidate();
		}
	}
}
