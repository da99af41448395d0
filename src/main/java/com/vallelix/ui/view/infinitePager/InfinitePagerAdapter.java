/*
 * Wraps another PagerAdapter and adds leadingPageCount extra positions before and after its real
 * pages, so a pager can appear to wrap around. Positions are mapped back to real indices with
 * modular arithmetic in toRealPosition. Pages destroyed outside the real range are parked in a
 * SparseArray and handed back by the next instantiateItem at the same position, instead of being
 * rebuilt by the inner adapter. Most other calls, including update brackets, state saving, page
 * width and observer registration, pass straight through to the inner adapter.
 */
package com.vallelix.ui.view.infinitePager;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class InfinitePagerAdapter extends PagerAdapter {

    /**
     * Holder for a page object kept alive after being destroyed at a padding position.
     */
    static class LeadingPage {

        Object object;

        LeadingPage(Object object) {
            this.object = object;
        }

    }

    private final PagerAdapter adapter;
    private final SparseArray<LeadingPage> leadingPageList = new SparseArray<>();
    /**
     * Number of padding positions on each side of the real pages.
     */
    private int leadingPageCount = 1;

    InfinitePagerAdapter(PagerAdapter adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("The provider adapter cannot be null");
        }
        this.adapter = adapter;
    }

    /**
     * The count changes both getCount and the position mapping, so the pager is told to refresh.
     */
    public void setLeadingPageCount(int count) {
        this.leadingPageCount = count;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = getRealCount();

        // Padding is added only when there are at least two real pages; 0 or 1 pages are reported
        // as-is. For example, 3 real pages with leadingPageCount 1 gives 5 positions.
        return count > 1 ? count + (leadingPageCount * 2) : count;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A parked page is returned once and then removed, so the same object is never handed out
        // for two instantiations.
        LeadingPage page = this.leadingPageList.get(position);

        if (page != null) {
            leadingPageList.remove(position);

            return page.object;
        } else {
            return adapter.instantiateItem(container, toRealPosition(position));
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The real range runs from leadingPageCount to realCount + leadingPageCount - 1. For
        // example, with 3 pages and 1 leading page that is 1..3, so positions 0 and 4 are parked.
        int realFirstPosition = getRealFirstPosition();
        int realLastPosition = getRealLastPosition();

        if (position < realFirstPosition || position > realLastPosition) {
            leadingPageList.put(position, new LeadingPage(object));
        } else {
            adapter.destroyItem(container, position, object);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {

        // This identity check holds only when instantiateItem returns the page View itself.
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        return adapter.getPageWidth(position);
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        adapter.startUpdate(container);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        adapter.setPrimaryItem(container, position, object);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public Parcelable saveState() {
        return adapter.saveState();
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        adapter.restoreState(state, loader);
    }

    @Override
    public void registerDataSetObserver(@NonNull DataSetObserver observer) {
        // Observers are attached to the inner adapter's observable, not this wrapper's.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(@NonNull DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return adapter.getPageTitle(toRealPosition(position));
    }

    protected int getRealCount() {

        return adapter.getCount();
    }

    protected int toRealPosition(int position) {
        int count = getRealCount();
        if (count == 0) {
            // With an empty inner adapter every position maps to 0, which avoids a modulo by zero.
            return 0;
        } else {
            // Adding count keeps the left operand non-negative for positions below
            // leadingPageCount, as long as leadingPageCount does not exceed count. For example,
            // with count 3 and 1 leading page: 0→2, 1→0, 3→2, 4→0.
            int realPosition = (position + count - leadingPageCount) % count;

            return realPosition;
        }
    }

    int getRealFirstPosition() {
        return leadingPageCount;
    }

    int getRealLastPosition() {
        return getRealCount() + leadingPageCount - 1;
    }

    public PagerAdapter getInnerAdapter() {
        return adapter;
    }
}
