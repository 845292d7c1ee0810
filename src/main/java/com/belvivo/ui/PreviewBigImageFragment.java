package com.belvivo.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.belvivo.callback.OnFragmentInteractionListener;

import java.io.Serializable;

/**
 * 大图预览的一页: the whole image fitted to the screen; a tap is reported to the host activity
 * (OnFragmentInteractionListener) to show or hide its bars.
 */
public class PreviewBigImageFragment extends Fragment {

    private static final String KEY_IMAGE = "key_image";
    private ImageView imageView;

    public static PreviewBigImageFragment newInstance(PhotoImgInfo info) {
        return withImage(new PreviewBigImageFragment(), info.imageUrl);
    }

    /**
     * @param image an url or file path (String) or a drawable id (Integer), as Glide loads them
     */
    static <F extends PreviewBigImageFragment> F withImage(F fragment, Serializable image) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_IMAGE, image);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageView = new AppCompatImageView(inflater.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setOnClickListener(v -> {
            if (getActivity() instanceof OnFragmentInteractionListener) {
                ((OnFragmentInteractionListener) getActivity()).onSingleTapClick();
            }
        });
        Glide.with(this).load(getArguments() == null ? null : getArguments().getSerializable(KEY_IMAGE)).into(imageView);
        return imageView;
    }

    /**
     * Puts the page back to its first look when the user leaves it.
     */
    public void resetView() {
        if (imageView != null) {
            imageView.setScaleX(1f);
            imageView.setScaleY(1f);
            imageView.setTranslationX(0f);
            imageView.setTranslationY(0f);
        }
    }
}
