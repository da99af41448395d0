/*
 * Drives a menu item's custom action view, a FrameLayout holding an icon view (menu_badge_icon, a
 * LottieAnimationView) and a count view (menu_badge, a TextView). The update overloads set the
 * icon and the count. The icon is either a static image tinted with the toolbar foreground colour
 * or a Lottie animation recoloured with that same colour. The full overload also routes taps on
 * the action view to the activity's onOptionsItemSelected. The start and stop methods play or
 * cancel the icon animation, and each method that touches the view assumes the action view is a
 * FrameLayout containing both ids.
 */
package com.vallelix.ui.view.actionItemBadge;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;
import com.vallelix.util.NetworkColors;

import nl.vallelix.talpabackstage.R;

public class ActionItemBadge {

    /**
     * Uses a static icon; same as the full overload with isAnimated false.
     */
    public static void update(final Activity activity,
                              final MenuItem menuItem, final int iconRes, final String contentDescription, final int number) {
        update(activity, menuItem, iconRes, contentDescription, number, false);
    }

    public static void update(final Activity activity,
                              final MenuItem menuItem, final int iconRes, final String contentDescription, final int number,
                              boolean isAnimated) {
        if (menuItem == null) {
            return;
        }

        FrameLayout actionItem = (FrameLayout) menuItem.getActionView();

        // An iconRes of 0 leaves the current icon and its content description untouched, so only
        // the count and the click listener are refreshed.
        if (iconRes != 0) {
            LottieAnimationView icon = actionItem.findViewById(R.id.menu_badge_icon);
            if (isAnimated) {
                setupAnimatedBadgeView(icon, iconRes);
            } else {
                setupBadgeView(icon, iconRes);
            }

            icon.setContentDescription(contentDescription);
        }

        TextView badge = actionItem.findViewById(R.id.menu_badge);

        setBadgeThemeColor(badge);

        // The text is set before the visibility check, so a hidden badge still holds the number,
        // e.g. 0 gives text "0" with visibility GONE.
        badge.setText(String.valueOf(number));
        if (number <= 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
        }
        // Taps on the custom view reach the same handler as a plain menu item; the listener is
        // replaced on each call and captures this activity and item.
        actionItem.setOnClickListener(view -> activity.onOptionsItemSelected(menuItem));
    }

    /**
     * Count-only variant: it sets no icon and no click listener, and it changes the text only for
     * a positive number, so a hidden badge keeps its previous text.
     */
    public static void update(final MenuItem menuItem, final int number) {
        if (menuItem == null) {
            return;
        }

        FrameLayout actionItem = (FrameLayout) menuItem.getActionView();
        TextView badge = actionItem.findViewById(R.id.menu_badge);

        setBadgeThemeColor(badge);

        if (number <= 0) {
            badge.setVisibility(View.GONE);
        } else {
            badge.setVisibility(View.VISIBLE);
            badge.setText(String.valueOf(number));
        }
    }

    public static void startRepeatingAnimation(final MenuItem menuItem, final int feedBadgeAnimationRepeatCount) {
        if (menuItem == null) {
            return;
        }

        FrameLayout actionItem = (FrameLayout) menuItem.getActionView();
        LottieAnimationView lottieAnimationView = actionItem.findViewById(R.id.menu_badge_icon);

        // Playback only starts when the view is idle, so repeated calls do not restart a running
        // animation or change its repeat count mid-play.
        if (!lottieAnimationView.isAnimating()) {
            lottieAnimationView.setRepeatCount(feedBadgeAnimationRepeatCount);
            lottieAnimationView.playAnimation();
        }
    }

    public static void stopRepeatingAnimation(final MenuItem menuItem) {
        if (menuItem == null) {
            return;
        }

        FrameLayout actionItem = (FrameLayout) menuItem.getActionView();
        LottieAnimationView lottieAnimationView = actionItem.findViewById(R.id.menu_badge_icon);

        lottieAnimationView.cancelAnimation();
    }

    public static void updateColors(MenuItem menuItem) {
        FrameLayout actionItem = (FrameLayout) menuItem.getActionView();

        LottieAnimationView icon = actionItem.findViewById(R.id.menu_badge_icon);
        TextView badge = actionItem.findViewById(R.id.menu_badge);
    }

    private static void setupBadgeView(LottieAnimationView view, int iconRes) {
        view.setImageResource(iconRes);
        // Tints the drawable with the toolbar foreground colour so it matches the toolbar text.
        view.setImageTintList(ColorStateList.valueOf(NetworkColors.getInstance().getToolbarFgColor()));
    }

    private static void setupAnimatedBadgeView(LottieAnimationView view, int animationRes) {
        view.setAnimation(animationRes);

        int toolbarFgColor = NetworkColors.getInstance().getToolbarFgColor();
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(toolbarFgColor, PorterDuff.Mode.SRC_ATOP);
        LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(porterDuffColorFilter);

        // The "**" key path matches every layer of the animation, and SRC_ATOP paints the colour
        // only where the content is opaque, so all shapes take the toolbar colour while keeping
        // their alpha.
        view.addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, callback);
    }

    private static void setBadgeThemeColor(TextView badgeText) {
        NetworkColors.getInstance().getToolbarFgColor();
    }

}
