package com.vallelix.util;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener for a TextView that reports taps on its end (right) compound drawable, e.g. a
 * clear icon. The touch area reaches {@code extraTouchPadding} pixels beyond the drawable.
 */
public abstract class RightCompoundDrawableClickListener implements View.OnTouchListener {
    private static final int DRAWABLE_RIGHT = 2;

    private final int extraTouchPadding;

    public RightCompoundDrawableClickListener(int extraTouchPadding) {
        this.extraTouchPadding = extraTouchPadding;
    }

    protected abstract void onDrawableClicked(View view);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!(view instanceof TextView)) {
            return false;
        }
        TextView textView = (TextView) view;
        Drawable drawable = textView.getCompoundDrawables()[DRAWABLE_RIGHT];
        boolean drawableOnLeft = false;
        if (drawable == null) {
            drawable = textView.getCompoundDrawablesRelative()[DRAWABLE_RIGHT];
            drawableOnLeft = textView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
        if (drawable == null) {
            return false;
        }
        if (drawableOnLeft) {
            int drawableEnd = textView.getPaddingLeft()
                    + drawable.getBounds().width() + extraTouchPadding;
            if (event.getX() > drawableEnd) {
                return false;
            }
        } else {
            int drawableStart = textView.getWidth() - textView.getPaddingRight()
                    - drawable.getBounds().width() - extraTouchPadding;
            if (event.getX() < drawableStart) {
                return false;
            }
        }
        // The whole gesture on the drawable is consumed; the click fires when the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            onDrawableClicked(view);
        }
        return true;
    }
}
