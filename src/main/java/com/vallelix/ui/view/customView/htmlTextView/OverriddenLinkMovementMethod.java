/*
 * Turns touches on a TextView's spannable text into link and image clicks. A touch down over a
 * link selects the link's text. A touch up clears the selection and offers the link's URL and text
 * to the listener. If there is no listener, the URL is null or the listener returns false, the
 * span's own click runs and the method returns true at once. A touch up over an image with no link
 * passes the image source to the listener, and every other path ends in the base movement method.
 */
package com.vallelix.ui.view.customView.htmlTextView;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * This is a simple alternation of Android's LinkMovementMethod
 * It allows us to handle image and link clicks in the clickable Html.
 */
public class OverriddenLinkMovementMethod extends BaseMovementMethod {

    private OnSectionClicked listener;

    public OverriddenLinkMovementMethod(OnSectionClicked listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(final TextView widget, final Spannable buffer, final MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Moves the touch point from view coordinates into layout coordinates by removing
            // padding and adding the scroll offset; a tap at x=120 with 20 left padding and 30
            // scrolled maps to 130.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Both lookups use a zero-length range at the touched offset, so only spans covering
            // that character match, and only the first match is used.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
            ImageSpan[] image = buffer.getSpans(off, off, ImageSpan.class);

            if (action == MotionEvent.ACTION_DOWN) {
                if (link.length != 0) {
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                }
            } else {
                Selection.removeSelection(buffer);
                if (link.length != 0) {
                    int start = buffer.getSpanStart(link[0]);
                    int end = buffer.getSpanEnd(link[0]);
                    String url = link[0].getURL();
                    String title = buffer.subSequence(start, end).toString();
                    if (listener == null || url == null || !listener.onLinkClicked(url, title)) {
                        link[0].onClick(widget);
                        return true;
                    }
                } else if (image.length != 0) {
                    String imageLink = image[0].getSource();
                    if (listener != null && imageLink != null) {
                        // The boolean returned by onImageClick is ignored, and the event still
                        // reaches the base method.
                        listener.onImageClick(imageLink);
                    }
                }
            }
        }

        return super.onTouchEvent(widget, buffer, event);
    }

    @Override
    public boolean canSelectArbitrarily() {
        return true;
    }

    public interface OnSectionClicked {
        boolean onLinkClicked(String url, String title);

        boolean onImageClick(String imageUrl);
    }
}
