/*
 * Renders plain String items as section headers in an event list. isForViewType claims any String
 * in the adapter's data, which is then inflated into the section-header layout and bound by
 * setting its text on a single title view.
 */
package com.vallelix.controller.adapter.delegates;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import nl.vallelix.talpabackstage.R;

public class EventListHeaderAdapterDelegate implements AdapterDelegate<String, EventListHeaderAdapterDelegate.StringViewHolder> {
    @Override
    public int getViewType() {
        return EventListHeaderAdapterDelegate.class.hashCode();
    }

    @Override
    public boolean isForViewType(Object item, int position) {
        // Any String matches, so other delegates in the same adapter should not expect to receive
        // String items.
        return item instanceof String;
    }

    @Override
    public void onBindViewHolder(String entry, StringViewHolder viewHolder) {
        viewHolder.onBindViewHolder(entry);
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.view_event_list_section_header, parent, false);

        return new StringViewHolder(v);
    }

    public static class StringViewHolder extends RecyclerView.ViewHolder {

        private final TextView title;

        public StringViewHolder(@NonNull View itemView) {
            super(itemView);

            // The lookup runs once per holder, and later binds reuse the cached TextView.
            title = itemView.findViewById(R.id.headerTitleTextView);
        }

        public void onBindViewHolder(String title) {
            this.title.setText(title);
        }
    }
}
