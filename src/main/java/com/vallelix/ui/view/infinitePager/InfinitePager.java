package com.vallelix.ui.view.infinitePager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose pages wrap around. The adapter set on it is wrapped in an InfinitePagerAdapter;
 * once the pager settles on one of the added leading or trailing pages it jumps, without animation,
 * to the real page that page shows.
 */
public class InfinitePager extends ViewPager {

    public InfinitePager(@NonNull Context context) {
        super(context);
        init();
    }

    public InfinitePager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    jumpToRealPage();
                }
            }
        });
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        InfinitePagerAdapter infiniteAdapter = new InfinitePagerAdapter(adapter);
        super.setAdapter(infiniteAdapter);
        if (infiniteAdapter.getCount() > infiniteAdapter.getRealCount()) {
            setCurrentItem(infiniteAdapter.getRealFirstPosition(), false);
        }
    }

    /**
     * The number of pages of the adapter that was set, without the added ones.
     */
    public int getRealCount() {
        PagerAdapter adapter = getAdapter();
        return adapter instanceof InfinitePagerAdapter ? ((InfinitePagerAdapter) adapter).getRealCount() : 0;
    }

    /**
     * The page of the adapter that was set which the given pager position shows.
     */
    public int toRealPosition(int position) {
        PagerAdapter adapter = getAdapter();
        return adapter instanceof InfinitePagerAdapter ? ((InfinitePagerAdapter) adapter).toRealPosition(position) : position;
    }

    private void jumpToRealPage() {
        if (!(getAdapter() instanceof InfinitePagerAdapter)) {
            return;
        }
        InfinitePagerAdapter adapter = (InfinitePagerAdapter) getAdapter();
        int current = getCurrentItem();
        if (adapter.getCount() > adapter.getRealCount()
                && (current < adapter.getRealFirstPosition() || current > adapter.getRealLastPosition())) {
            setCurrentItem(adapter.getRealFirstPosition() + adapter.toRealPosition(current), false);
        }
    }
}
