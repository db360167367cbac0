package com.ralrivia.shop.adapter;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.ralrivia.shop.fragment.HomeFragment;

import java.lang.ref.WeakReference;

/**
 * Auto-scrolls the home banner. Messages: 1 show the next page, 2 pause, 3 start, 4 the page
 * changed to arg1.
 */
public class BannerHandler extends Handler {
    public static final int NEXT = 1;
    public static final int PAUSE = 2;
    public static final int START = 3;
    public static final int PAGE_CHANGED = 4;
    public static final long DELAY = 3000;

    private WeakReference<HomeFragment> ref;
    private int currentItem;

    public BannerHandler(WeakReference<HomeFragment> ref) {
        this.ref = ref;
    }

    @Override
    public void handleMessage(Message msg) {
        HomeFragment fragment = ref.get();
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        switch (msg.what) {
            case NEXT:
                // The pager also asks for a next page each time it comes to rest, so only one is
                // kept queued.
                removeMessages(NEXT);
                ViewPager viewPager = fragment.header_viewPager;
                PagerAdapter adapter = viewPager.getAdapter();
                if (adapter != null && adapter.getCount() > 0) {
                    currentItem = (currentItem + 1) % adapter.getCount();
                    viewPager.setCurrentItem(currentItem);
                }
                sendEmptyMessageDelayed(NEXT, DELAY);
                break;
            case PAUSE:
                removeMessages(NEXT);
                break;
            case START:
                removeMessages(NEXT);
                sendEmptyMessageDelayed(NEXT, DELAY);
                break;
            case PAGE_CHANGED:
                currentItem = msg.arg1;
                break;
        }
    }
}
