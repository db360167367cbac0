package com.ralrivia.shop.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Page of a ViewPager. Subclasses load their first data at the end of initview, and their hosts
 * reload the page that gets selected, so the base itself loads nothing on becoming visible.
 */
public abstract class LazyFragment extends Fragment {
    protected View mFragment;

    public abstract int getLayoutId();

    public abstract void initview();

    public abstract void initData();

    public abstract void initEvent();

    public abstract void InVisibleEvent();

    public abstract void initLazyLodeData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mFragment = inflater.inflate(getLayoutId(), container, false);
        initview();
        initData();
        initEvent();
        return mFragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && mFragment != null) {
            InVisibleEvent();
        }
    }
}
