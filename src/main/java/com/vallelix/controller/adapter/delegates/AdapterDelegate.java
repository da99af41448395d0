package com.vallelix.controller.adapter.delegates;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Creates and binds the rows of one kind of item for a DelegatableAdapter.
 *
 * @param <T>  the item type this delegate binds
 * @param <VH> the view holder it creates
 */
public interface AdapterDelegate<T, VH extends RecyclerView.ViewHolder> {

    /**
     * The RecyclerView view type of this delegate's rows; unique among the delegates of an adapter.
     */
    int getViewType();

    /**
     * Whether this delegate shows {@code item}, found at {@code position}.
     */
    boolean isForViewType(Object item, int position);

    VH onCreateViewHolder(ViewGroup parent);

    void onBindViewHolder(T item, VH holder);
}
