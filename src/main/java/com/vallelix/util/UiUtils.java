/*
 * Static Android view helpers covering dp and pixel conversion, theme dimension lookup, screen and
 * navigation-bar measurement, tinting of input fields, enlarging touch targets, popup menus, a
 * list separator and a sliding show/hide animation. The class keeps no mutable state; each method
 * works only on the context, views or resources passed in. Several helpers build on others: dp
 * conversion feeds the toolbar elevation, touch-area and separator helpers,
 * updateTextInputLayoutColors hands its edit text to updateEditTextColors, and createPopupMenu
 * builds its menu through getPopupMenu. The touch-area methods post their work to the parent
 * view's queue, so they take effect after pending layout and run in the order they were called.
 */
package com.vallelix.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vallelix.feature.settings.profile.ProfileSettingsActivity;
import com.vallelix.ui.view.SeparatingItemDecoration;

import java.lang.reflect.Field;

import nl.vallelix.talpabackstage.R;

public class UiUtils {

    /**
     * Log tag used by the touch-area methods when the view's parent cannot hold a delegate.
     */
    public static final String TAG = UiUtils.class.getCanonicalName();
    // alpha applied to the normal tab text color to get the selected tab text color
    public static final float SELECTED_COLOR_ALPHA = 0.7F;


    public static int convertDpsToPixels(Context context, float dps) {
        return convertDpsToPixels(context.getResources(), dps);
    }

    public static int convertDpsToPixels(Resources resources, float dps) {
        // Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 10 dp at density 2.625
        // gives 26.25 + 0.5 = 26.75, which becomes 26.
        return (int) ((dps * resources.getDisplayMetrics().density) + 0.5f);
    }

    public static int convertPixelsToDps(Context context, float pixels) {
        // Inverse of the dp conversion with the same rounding, e.g. 100 px at density 3 gives
        // 33.33 + 0.5, which becomes 33.
        return (int) ((pixels / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Expands the bottom sheet
     * @param view the bottom sheet view
     */
    public static void expandBottomSheetFragment(View view) {
        if(view != null) {
            if(view.getParent() != null) {
                // The behavior is read from the parent's layout params, so the parent must be a
                // direct child of a CoordinatorLayout, otherwise the cast throws
                // ClassCastException.
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) ((View) view.getParent()).getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                // With no behavior, or one that is not a bottom sheet behavior, the call does
                // nothing.
                if (behavior instanceof BottomSheetBehavior) {
                    ((BottomSheetBehavior) behavior).setState(BottomSheetBehavior.STATE_EXPANDED);
                }
            }
        }
    }

    public static int getThemeAttributeDimensionSize(Context context, int attr) {
        TypedArray a = null;
        try {
            a = context.getTheme().obtainStyledAttributes(new int[]{attr});
            // Returns 0 when the current theme does not define the attribute.
            return a.getDimensionPixelSize(0, 0);
        } finally {
            // Recycling happens in finally, so the TypedArray is released even when reading the
            // dimension throws; the null check covers a failure in obtainStyledAttributes itself.
            if (a != null) {
                a.recycle();
            }
        }
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static int getTabTextSelectedColor(final int tabTextColor) {
        // The alpha replaces the color's existing alpha rather than scaling it: 255 * 0.7 = 178.5,
        // truncated to 178.
        return ColorUtils.setAlphaComponent(tabTextColor, (int)(255 * SELECTED_COLOR_ALPHA));
    }

    public static int getScreenWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();

        return metrics.widthPixels;
    }

    public static int getSoftButtonsBarSizeInPixels(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics gives the height usable by the app, while getRealMetrics gives the full
        // display height; the gap is the space taken by the soft buttons bar, e.g. 2280 - 2148 =
        // 132.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    public static void setToolbarElevation(Toolbar toolbar) {
        // Shadow size in dp, converted to pixels on the next line.
        int toolBarShadowSize = 4;

        toolbar.setElevation(convertDpsToPixels(toolbar.getContext(), toolBarShadowSize));
    }

    /**
     * Sets the focused color of the given {@link TextInputLayout} and its {@link EditText}
     *
     * @param textInputLayout the {@link TextInputLayout} in question
     * @param color           the color applied
     */
    public static void updateTextInputLayoutColors(TextInputLayout textInputLayout, int color) {
        try {
            // Sets a private TextInputLayout field by reflection; if the field does not exist the
            // exception is only logged and the edit text below is still recolored.
            Field field = TextInputLayout.class.getDeclaredField("focusedTextColor");
            field.setAccessible(true);
            field.set(textInputLayout, ColorStateList.valueOf(color));
        } catch (Exception e) {
            Logger.reportWarning(
                ProfileSettingsActivity.class.getSimpleName(),
                "Exception when styling input field",
                e
            );
        }
        // getEditText returns null when the layout has no edit text child yet, in which case only
        // the focused text color is changed.
        final EditText editText = textInputLayout.getEditText();
        if (editText != null) {
            updateEditTextColors(editText, color);
        }
    }

    /** Sets the color of given {@link EditText} to given one
     * @param editText EditText
     * @param color int new color to use
     */
    public static void updateEditTextColors(EditText editText, int color) {
        Context context = editText.getContext();
        Drawable shapeUnderlineAccent = ContextCompat.getDrawable(
            context,
            R.drawable.shape_underline_accent
        );
        Drawable shapeUnderlineDefault = ContextCompat.getDrawable(
            context,
            R.drawable.shape_underline_default
        );
        // If either drawable fails to load, the edit text keeps its current background.
        if (shapeUnderlineAccent != null && shapeUnderlineDefault != null) {
            Drawable wrapped = DrawableCompat.wrap(shapeUnderlineAccent);
            // Mutating before tinting keeps the tint from spreading to other users of the same
            // drawable resource.
            wrapped.mutate();
            DrawableCompat.setTint(wrapped, color);
            StateListDrawable stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_focused}, wrapped);
            // A StateListDrawable uses the first state that matches, and the empty state set
            // matches everything, so it must be added after the focused state or the accent
            // underline would never show.
            stateListDrawable.addState(new int[]{}, shapeUnderlineDefault);
            ViewCompat.setBackground(editText, stateListDrawable);
        }
    }

    /**
     * Increase the touchable area of a view
     *
     * @param context view's context
     * @param view View
     * @param minWidthDp int minimum width to set
     * @param minHeightDp int minimum height to set
     */
    public static void increaseTouchableArea(Context context, View view, int minWidthDp, int minHeightDp) {
        // Both minimums must be at least 1 dp.
        if (minWidthDp < 1 || minHeightDp < 1) {
            throw new IllegalArgumentException("Width and height must be higher than 1!");
        }
        // The delegate is installed on the parent, so a parent that is not a View, such as the
        // window root, cannot be used.
        if (!(view.getParent() instanceof View)) {
            Log.e(
                TAG,
                "Could not increase the touchable are of view with id: " +
                view.getId() +
                    " because its parent is not a View");
            return;
        }

        final View parent = (View) view.getParent();
        // Posting to the parent defers the measurement until pending layout has run, so the hit
        // rect has its real size.
        parent.post(() -> {
            final Rect rect = new Rect();
            // The hit rect is in the parent's coordinates, which is what TouchDelegate expects.
            view.getHitRect(rect);

            int width = (rect.right - rect.left);
            int height = (rect.bottom - rect.top);
            // A view that still has no size is left without a delegate.
            if (width == 0 || height == 0) {
                return;
            }

            int minWidth = convertDpsToPixels(context, minWidthDp);
            int minHeight = convertDpsToPixels(context, minHeightDp);
            if (width < minWidth) {
                // Grows each side by half the shortfall, e.g. 24 px wide with a 48 dp minimum at
                // density 2 (96 px) gives offset 36, making the area 96 px; an odd shortfall loses
                // one pixel to integer division.
                int offset = (minWidth - width) / 2;
                rect.right += offset;
                rect.left -= offset;
            }
            if (height < minHeight) {
                int offset = (minHeight - height) / 2;
                rect.bottom += offset;
                rect.top -= offset;
            }

            // A parent holds a single TouchDelegate, so this replaces any delegate set earlier for
            // another child of the same parent.
            parent.setTouchDelegate( new TouchDelegate( rect, view));
        });
    }

    /**
     * Clears the touchable area of a view
     * @param view View
     */
    public static void clearTouchableArea(final View view) {
        if (!(view.getParent() instanceof View)) {
            Log.e(
                TAG,
                "Could not clear the touchable are of view with id: " +
                    view.getId() +
                    " because its parent is not a View");
            return;
        }

        final View parent = (View) view.getParent();
        // Clears whatever delegate the parent has; posting keeps it ordered after any earlier
        // increaseTouchableArea call posted to the same parent.
        parent.post(() -> parent.setTouchDelegate(null));
    }

    public static void createPopupMenu(
        Activity activity,
        @MenuRes int xmlRes,
        View anchor,
        PopupMenu.OnMenuItemClickListener menuItemClickListener
    ) {
        PopupMenu popupMenu = getPopupMenu(activity, xmlRes, anchor, menuItemClickListener);
        // The menu is built once and shown on each click; this replaces any click listener already
        // on the anchor.
        anchor.setOnClickListener(v -> popupMenu.show());
    }

    public static PopupMenu getPopupMenu(
        Activity activity,
        @MenuRes int xmlRes,
        View anchor,
        PopupMenu.OnMenuItemClickListener menuItemClickListener
    ) {
        PopupMenu popupMenu = new PopupMenu(activity, anchor);
        popupMenu.inflate(xmlRes);
        popupMenu.setOnMenuItemClickListener(menuItemClickListener);
        return popupMenu;
    }

    public static SeparatingItemDecoration getThinItemSeparator(@NonNull Context context) {
        SeparatingItemDecoration itemDecoration =
            new SeparatingItemDecoration(context, LinearLayoutManager.VERTICAL);
        // The separator is inset 16 dp from the left edge only.
        int paddingLeft = convertDpsToPixels(context,16);
        Drawable separator =
            ContextCompat.getDrawable(context, R.drawable.thin_list_item_separator);
        Drawable inset = new InsetDrawable(separator, paddingLeft, 0, 0, 0);
        itemDecoration.setDrawable(inset);

        return itemDecoration;
    }

    public static void animateViewVisibilitySliding(final View view, final int visibility) {
        if (view.getVisibility() == visibility) {
            return;
        }
        if (visibility == View.VISIBLE) {
            // Showing sets visibility first so the slide-in is seen; hiding keeps the view visible
            // until the animation ends.
            view.setVisibility(visibility);
        }
        // Moves the view up by its own height when hiding and back to its normal position when
        // showing. The value is absolute, not relative to the current translation.
        int paddingInPixels = visibility == View.VISIBLE ? 0 : -view.getHeight();
        ObjectAnimator animation =
            ObjectAnimator.ofFloat(view, "translationY", paddingInPixels);
        animation.removeAllListeners();
        // The slide lasts 600 ms.
        animation.setDuration(600);
        if (visibility != View.VISIBLE) {
            animation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // Visibility changes only after the slide finishes, so the view stays on
                    // screen while it moves out.
                    view.setVisibility(visibility);
                }
            });
        }
        animation.start();
    }

    /**
     * Sets the background of the given {@link TextInputEditText} to an error state
     *
     * @param editText the {@link TextInputEditText} in question
     */
    public static void setBackgroundErrorColor(TextInputEditText editText) {
        // Wraps and mutates the current background so the error tint does not change other views
        // that share the drawable.
        Drawable wrapped = DrawableCompat.wrap(editText.getBackground());
        wrapped.mutate();
        DrawableCompat.setTint(wrapped, ContextCompat.getColor(editText.getContext(), R.color.error));
        final StateListDrawable stateListDrawable = new StateListDrawable();

        // A single empty state set shows the error tint in every state, replacing a
        // focus-dependent background such as the one set by updateEditTextColors.
        stateListDrawable.addState(new int[]{}, wrapped);
        ViewCompat.setBackground(editText, stateListDrawable);
    }
}
