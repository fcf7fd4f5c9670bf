/*
 * A fragment that only inflates a layout chosen by its creator: newInstance stores the layout id
 * in the arguments bundle, onCreate reads it back, and onCreateView inflates it into the container
 * without attaching it.
 */
package com.dorlaria.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TemplateSlide extends Fragment {
    private int layoutResId;
    private Activity mActivity;

    public static TemplateSlide newInstance(int layoutResId, Activity activity) {
        TemplateSlide fragment =new TemplateSlide();
        Bundle args =new Bundle();
        args.putInt("layoutResId", layoutResId);
        fragment.setArguments(args);
        fragment.mActivity = activity;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments, unlike plain fields, are restored when the system recreates the fragment;
        // without the key, layoutResId stays 0.
        if (getArguments() != null && getArguments().containsKey("layoutResId")) {
            layoutResId = getArguments().getInt("layoutResId");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(layoutResId, container, false);
    }
}
