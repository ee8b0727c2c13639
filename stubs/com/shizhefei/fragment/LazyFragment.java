package com.shizhefei.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

// Stand-in for shizhefei's LazyFragment: the view is built in onCreateViewLazy, at once when the fragment is
// visible to the user or its argument "intent_boolean_lazyLoad" is false, otherwise when it first becomes visible.
public class LazyFragment extends Fragment {

    private LayoutInflater inflater;
    private ViewGroup container;
    /** Placeholder returned while the real view waits for the fragment to be shown. */
    private FrameLayout lazyRoot;
    private Bundle savedState;
    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        boolean lazyLoad = getArguments() == null || getArguments().getBoolean("intent_boolean_lazyLoad", true);
        if (!lazyLoad || getUserVisibleHint()) {
            onCreateViewLazy(savedInstanceState);
            return contentView;
        }
        savedState = savedInstanceState;
        lazyRoot = new FrameLayout(inflater.getContext());
        return lazyRoot;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && lazyRoot != null && contentView == null) {
            onCreateViewLazy(savedState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        lazyRoot = null;
        contentView = null;
        container = null;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    public void setContentView(int layoutResID) {
        if (lazyRoot != null) {
            contentView = inflater.inflate(layoutResID, lazyRoot, false);
            lazyRoot.removeAllViews();
            lazyRoot.addView(contentView);
        } else {
            contentView = inflater.inflate(layoutResID, container, false);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }
}
