/*
 * Scrolls a ScrollView to its bottom after layout and optionally focuses a view. The global-layout
 * listener posts the scroll after each layout pass and removes itself one second after the first
 * pass, so layouts within that second scroll again.
 */
package com.vallelix.util;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

public class ScrollViewHelper {

    public static void scrollToBottom(final ScrollView scrollView, final View viewToFocus) {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    public void onGlobalLayout() {
                        scrollView.post(() -> {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                            if (viewToFocus != null) {
                                viewToFocus.requestFocus();
                            }
                        });

                        // Each layout pass in that window schedules one more removal; the first
                        // removal detaches the listener.
                        postDelayedRemove(scrollView, this);
                    }
                });
    }

    private static void postDelayedRemove(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        v.postDelayed(() -> v.getViewTreeObserver().removeOnGlobalLayoutListener(listener), 1000);

    }
}
