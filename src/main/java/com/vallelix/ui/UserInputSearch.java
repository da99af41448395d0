/*
 * Filters a fixed list of items against text typed into a SearchView. Each text change goes to a
 * debouncer. When it fires, the query is NFD-decomposed and stripped of non-ASCII characters.
 * performSearch then either returns the whole list for an empty query or collects, in list order,
 * the items the caller's predicate accepts. Either way the result is passed to the listener.
 */
package com.vallelix.ui;

import androidx.appcompat.widget.SearchView;

import com.vallelix.ui.view.Debouncer;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

public class UserInputSearch<T> implements SearchView.OnQueryTextListener {
    private final List<T> items;
    private final SearchPredicate<T> predicate;
    private final SearchResultListener<T> listener;
    private final Debouncer<String> queryDebouncer = new Debouncer<String>() {
        @Override
        public void onActivated(String query) {
            // Strip diacritics so accented input matches plain ASCII text
            final String input = Normalizer.normalize(query, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]","");
            // For example "Café" decomposes to "Cafe" plus a combining accent, which the stripping
            // drops, so the predicate receives "Cafe".
            performSearch(input);
        }
    };

    public UserInputSearch(List<T> items, SearchPredicate<T> predicate, SearchResultListener<T> listener) {
        this.items = items;
        this.predicate = predicate;
        this.listener = listener;
    }

    private void performSearch(String query) {
        // Input made only of non-ASCII characters becomes empty after stripping and so yields the
        // original list itself, not a copy.
        if (query.isEmpty()) {
            listener.onSearchCompleted(items);
        } else {
            List<T> result = new ArrayList<>();

            for (T item : items) {
                if (predicate.test(item, query)) {
                    result.add(item);
                }
            }

            listener.onSearchCompleted(result);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        queryDebouncer.debounce(newText);
        return false;
    }

    public Debouncer<String> getQueryDebouncer() {
        return this.queryDebouncer;
    }

    public interface SearchPredicate<T> {
        boolean test(T element, String query);
    }

    public interface SearchResultListener<T> {
        void onSearchCompleted(List<T> results);
    }
}
