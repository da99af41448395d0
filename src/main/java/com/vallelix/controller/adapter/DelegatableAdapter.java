/*
 * Drives a RecyclerView from a mixed list of items by handing each row to a registered delegate.
 * Delegates are stored by view type. For each position the adapter asks the delegates whether they
 * handle the item and uses the first one that accepts it for getItemViewType, view creation and
 * binding. Partial binds with payloads go to delegates that support them. An optional listener is
 * told when a row has been bound.
 */
package com.vallelix.controller.adapter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vallelix.controller.adapter.delegates.AdapterDelegate;
import com.vallelix.controller.adapter.delegates.AdapterDelegateWithPayload;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DelegatableAdapter extends RecyclerView.Adapter  {
    public interface ItemBoundListener {
        void onPositionBound(int position);
    }

    @SuppressLint("UseSparseArrays")
    private final HashMap<Integer, AdapterDelegate> delegates = new HashMap<>();
    private List<Object> items = new ArrayList<>();
    private ItemBoundListener listener;

    /**
     * Returns this so registrations can be chained; a replaced delegate is only logged, never
     * rejected.
     */
    public DelegatableAdapter addDelegate(AdapterDelegate delegate) {
        final AdapterDelegate existingDelegate = delegates.get(delegate.getViewType());

        if (existingDelegate != null) {
            Log.w(
                "DelegatableAdapter",
                existingDelegate.getClass().getName()
                    + " getting overridden by "
                    + delegate.getClass().getName()
            );
        }

        delegates.put(delegate.getViewType(), delegate);
        return this;
    }

    public void setItems(final List items) {
        // The caller's list is kept by reference, so later addItem, updateItem and removeItem
        // calls modify that same list.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setItemsWithDiffs(final List items, DiffUtil.Callback diffCallback) {
        // The new list has to be in place before the diff is dispatched, because the dispatched
        // notifications make RecyclerView read getItemCount and rebind from items; the callback
        // must describe the change from the previous list to this one.
        this.items = items;

        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this);
    }

    public List getItems() {
        return items;
    }

    public void setItemBoundListener(ItemBoundListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
        @NonNull ViewGroup parent,
        int viewType
    ) {
        // viewType comes from getItemViewType, which returns a registered delegate's own type
        // whenever one accepts the item.
        return delegates.get(viewType).onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(
        @NonNull RecyclerView.ViewHolder holder,
        int position
    ) {
        AdapterDelegate delegate = getDelegateForPosition(position);

        if (delegate != null) {
            delegate.onBindViewHolder(items.get(position), holder);
        }
        else {
            Log.e(
                "DelegatableAdapter",
                "No delegate found for " + items.get(position).toString()
            );
        }

        // The listener is told about every full bind, including one where no delegate matched and
        // nothing was bound.
        if (listener != null) {
            listener.onPositionBound(position);
        }
    }

    @Override
    public void onBindViewHolder(
        @NonNull RecyclerView.ViewHolder holder,
        int position,
        @NonNull List payloads) {

        // An empty payload list means a full rebind, which the base class forwards to the
        // two-argument onBindViewHolder above.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        }
        else {
            AdapterDelegate delegate = getDelegateForPosition(position);

            if (delegate instanceof AdapterDelegateWithPayload) {
                ((AdapterDelegateWithPayload)delegate).onBindViewHolder(items.get(position), holder, payloads);
                if (listener != null) {
                    listener.onPositionBound(position);
                }
            } else {
                // Delegates without payload support fall back to a full bind through the base
                // class, so the listener is still told via the two-argument method.
                super.onBindViewHolder(holder, position, payloads);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        AdapterDelegate delegate = getDelegateForPosition(position);

        if (delegate != null) {
            return delegate.getViewType();
        }

        Log.e(
            "DelegatableAdapter",
            "No delegate found for " + items.get(position).toString()
        );

        // When no delegate claims the item, the base class's default view type is returned after
        // logging.
        return super.getItemViewType(position);
    }

    private AdapterDelegate getDelegateForPosition(int position) {
        // HashMap iteration order is not registration order, so if several delegates accept the
        // same item, which one wins does not follow the order of addDelegate calls.
        for (AdapterDelegate d : delegates.values()) {
            if (d.isForViewType(items.get(position), position)) {
                return d;
            }
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItem(Object item) {
        items.add(item);
        // The new item sits at the end: a list of four grows to five and insertion is notified at
        // index 4.
        notifyItemInserted(getItemCount() - 1);
    }

    public void updateItem(Object item, int position) {
        updateItem(item, position, true);
    }

    public void updateItem(Object item, int position, boolean animate) {
        // Out-of-range positions are ignored without throwing or notifying.
        if (position < 0 || position >= items.size()) {
            return;
        }

        items.set(position,item);
        // With animate false the list changes but RecyclerView is not told, so the row keeps its
        // old content until something else rebinds it.
        if (animate)
            notifyItemChanged(position);
    }

    public void removeItem(int position) {
        if (position < 0 || position >= items.size()) {
            return;
        }

        items.remove(position);
        notifyItemRemoved(position);
    }
}
