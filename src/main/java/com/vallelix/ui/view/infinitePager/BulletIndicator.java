/*
 * Turns a TabLayout into a row of non-clickable bullets that show the selected page only by icon
 * tint. An ordinary ViewPager is handed to TabLayout's own binding; for an InfinitePager this
 * class builds one tab per real page itself and keeps a listener that maps each selected pager
 * position to its real page.
 */
package com.vallelix.ui.view.infinitePager;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import nl.vallelix.talpabackstage.R;

/**
 * Shows one bullet per page of a ViewPager, the current page's bullet darker. For an InfinitePager
 * only its real pages get a bullet, and the added pages select the bullet of the page they show.
 */
public class BulletIndicator extends TabLayout {

    @Nullable
    private InfinitePager infinitePager;

    /**
     * Kept in a field so the very same instance can be removed when the indicator is bound to
     * another pager.
     */
    private final ViewPager.OnPageChangeListener infinitePageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectRealPage(position);
        }
    };

    public BulletIndicator(@NonNull Context context) {
        super(context);
        init();
    }

    public BulletIndicator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BulletIndicator(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // No sliding underline and no ripple.
        setSelectedTabIndicator(null);
        setTabRippleColor(null);
        // ColorStateList picks the first matching state set, so the selected state comes first and
        // the empty set catches every other bullet.
        setTabIconTint(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{Color.DKGRAY, Color.LTGRAY}));
    }

    /**
     * Every tab is a bullet that only follows the pager; tapping it does nothing.
     */
    @NonNull
    @Override
    public Tab newTab() {
        Tab tab = super.newTab().setIcon(R.drawable.html_bullet);
        tab.view.setClickable(false);
        return tab;
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // Detaches from a previously bound InfinitePager so it stops driving these tabs.
        if (infinitePager != null) {
            infinitePager.removeOnPageChangeListener(infinitePageListener);
            infinitePager = null;
        }
        if (!(viewPager instanceof InfinitePager)) {
            super.setupWithViewPager(viewPager);
            return;
        }
        // Clears TabLayout's own binding, which would make a tab for every adapter page, the added
        // wrap-around pages included.
        super.setupWithViewPager(null);
        infinitePager = (InfinitePager) viewPager;
        for (int i = 0; i < infinitePager.getRealCount(); i++) {
            // Added unselected; the right bullet is selected just after, from the pager's current
            // item.
            addTab(newTab(), false);
        }
        selectRealPage(infinitePager.getCurrentItem());
        infinitePager.addOnPageChangeListener(infinitePageListener);
    }

    private void selectRealPage(int position) {
        if (infinitePager == null) {
            return;
        }
        // getTabAt gives null for an index outside the tabs, hence the check.
        Tab tab = getTabAt(infinitePager.toRealPosition(position));
        if (tab != null) {
            tab.select();
        }
    }
}
