/*
 * Builds one page of the viewer from its arguments bundle. newInstance packs the asset path,
 * title, caption and caption visibility into the bundle, and onCreateView reads them back to fill
 * the texts, set the panel and start loading the photo. setCaptionsVisible writes to the same
 * bundle, so a view created later shows the latest choice.
 */
package com.mivorio.dev700274.app731570;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * One page of the viewer: the photo, and a sliding panel with its title and caption.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ASSET_PATH = "assetPath";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    private static final String CAPTIONS_VISIBLE = "captionsVisible";

    private ImageLoader loader;
    private SlidingPanel panel;

    public static PhotoViewerFragment newInstance(String assetPath, String title, String caption,
                                                  boolean captionsVisible, ImageLoader loader) {
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTIONS_VISIBLE, captionsVisible);
        fragment.setArguments(args);
        // The loader is kept in a field, not in the arguments, so it is lost when the framework
        // re-creates the fragment.
        fragment.loader = loader;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_page, container, false);
        ((TextView) view.findViewById(R.id.photo_title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.photo_caption)).setText(args.getString(CAPTION));
        panel = view.findViewById(R.id.caption_panel);
        // false here: the panel takes its first state without animating.
        panel.setPanelVisible(args.getBoolean(CAPTIONS_VISIBLE), false);

        // A page the framework re-created has no loader handed to it.
        if (loader == null) {
            loader = ImageLoader.create(getActivity());
        }
        PhotoView photoView = view.findViewById(R.id.photo);
        registerForContextMenu(photoView);
        String assetPath = args.getString(ASSET_PATH);
        // The path is set as the view's tag before loading. When load returns a drawable at once,
        // the image is set and the tag cleared. When it returns null, the tag stays and the photo
        // is left to the callback built with the same view and path.
        photoView.setTag(assetPath);
        BitmapDrawable drawable = loader.load(assetPath, new PhotoViewDrawableCallback(photoView, assetPath));
        if (drawable != null) {
            photoView.setImageDrawable(drawable);
            photoView.setTag(null);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the panel gone, a later setCaptionsVisible only updates the bundle, which the next
        // onCreateView reads.
        panel = null;
    }

    public void setCaptionsVisible(boolean visible, boolean animate) {
        getArguments().putBoolean(CAPTIONS_VISIBLE, visible);
        if (panel != null) {
            panel.setPanelVisible(visible, animate);
        }
    }
}
