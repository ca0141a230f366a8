/*
 * Each page is made through newInstance, which stores path, title, caption and caption visibility
 * in the arguments Bundle so they survive recreation, while the image loader rides along as a
 * plain field. onCreateView binds the texts, tags the photo view with its path and asks the loader
 * for the drawable. The drawable arrives at once from the cache, or later through
 * ThumbnailCallback. showCaption changes both the arguments and the live view.
 */
package com.mivorio.dev660614.app795401;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the viewer: the full-size photo with its title and caption.
 */
public class PhotoViewerFragment extends Fragment {
    private static final String ARG_PATH = "path";
    private static final String ARG_TITLE = "title";
    private static final String ARG_CAPTION = "caption";
    private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

    private AdManager adManager;

    public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean captionsVisible, AdManager adManager) {
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        args.putString(ARG_TITLE, title);
        args.putString(ARG_CAPTION, caption);
        args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);

        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        fragment.adManager = adManager;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.photo_page, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
        TextView caption = view.findViewById(R.id.caption);
        caption.setText(args.getString(ARG_CAPTION));
        caption.setVisibility(args.getBoolean(ARG_CAPTIONS_VISIBLE) ? View.VISIBLE : View.INVISIBLE);

        ImageView photo = view.findViewById(R.id.photo);
        // Long-pressing the photo opens the host activity's context menu.
        registerForContextMenu(photo);

        // A page the system recreated was not handed the loader.
        if (adManager == null) {
            adManager = AdManager.getInstance(getActivity());
        }
        String path = args.getString(ARG_PATH);
        // Tagged before the request, since ThumbnailCallback only applies a result whose path
        // still matches the tag.
        photo.setTag(path);
        BitmapDrawable drawable = adManager.loadDrawable(path, new ThumbnailCallback(photo, path));
        if (drawable != null) {
            photo.setImageDrawable(drawable);
            // With the image already set, the cleared tag makes any later delivery for this view
            // be ignored.
            photo.setTag(null);
        }
        return view;
    }

    public void showCaption(boolean visible, boolean animate) {
        // Kept in the arguments, so a page whose view is made later starts with it.
        getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);

        View caption = getView() != null ? getView().findViewById(R.id.caption) : null;
        if (caption != null) {
            // INVISIBLE, not GONE, so the caption keeps its space and the page does not reflow.
            caption.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            if (animate) {
                // Fades in from 0 to full opacity, or out from full to 0, over 300 ms.
                AlphaAnimation fade = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
                fade.setDuration(300);
                caption.post(new AnimationStarter(caption, fade));
            }
        }
    }
}
