package com.vallelix.controller.adapter.delegates;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A delegate that can update a bound row from change payloads instead of binding it again.
 */
public interface AdapterDelegateWithPayload<T, VH extends RecyclerView.ViewHolder> extends AdapterDelegate<T, VH> {

    /**
     * Called instead of a full bind when the change came with payloads (never empty).
     */
    void onBindViewHolder(T item, VH holder, List<Object> payloads);
}
