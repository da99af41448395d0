/*
 * Holds the colours used to theme the app for the current network. getInstance builds a single
 * shared instance on first use: it reads the stored network eid, loads that network from the
 * database and takes its theme. The constructor first reads the default colours from resources,
 * then derives the toolbar, status-bar, link and button colours from the theme, falling back to a
 * default wherever the theme gives no value. updateColorsFromTheme can be called again later to
 * recolour the same instance in place.
 */
package com.vallelix.util;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.vallelix.VallelixApplication;
import com.vallelix.dagger.components.SingletonComponentEntryPoint;
import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.storage.IDBHandler;

import dagger.hilt.EntryPoints;

import nl.vallelix.talpabackstage.R;

public class NetworkColors {

    /**
     * Cached shared instance, created on the first getInstance call and reused after that.
     */
    private static NetworkColors networkColors;

    /**
     * The default* fields are read from resources once, in the constructor, and serve as fallbacks
     * for the theme-derived fields.
     */
    private int defaultLinkColor;
    private int defaultButtonColor;

    private int defaultPrimaryTextColor;

    private int defaultToolbarFgColor;

    private int defaultToolbarBgColor;

    /**
     * Recomputed on every updateColorsFromTheme call.
     */
    private int networkLinkColor;
    private int networkButtonColor;

    private int toolbarBgColor;
    private int toolbarFgColor;
    private int statusBarColor;

    /**
     * Returns the singleton for NetworkColors
     * It loads the colors for the currently logged in/stored network, or the default colors if there is none
     *
     * @return {@link NetworkColors} for the currently logged in/stored network
     */
    public static NetworkColors getInstance() {
        // The theme is read only when the instance is first created; a later change of network
        // reaches this object only through updateColorsFromTheme.
        if (networkColors == null) {
            VallelixApplication appContext = VallelixApplication.getApplication();
            SingletonComponentEntryPoint recognizerEntryPoint = EntryPoints.get(appContext, SingletonComponentEntryPoint.class);
            final String networkEid = recognizerEntryPoint.sharedStorageUtils().getNetworkEid();
            IDBHandler dbHandler = recognizerEntryPoint.dbHandler();
            // With no stored eid, or no stored network for it, the theme is null and every themed
            // colour takes its default.
            NetworkResponse currentNetwork = networkEid != null ? dbHandler.getNetwork(networkEid) : null;
            NetworkResponse.Theme networkTheme = currentNetwork != null ? currentNetwork.getTheme() : null;
            networkColors = new NetworkColors(appContext, networkTheme);
        }
        return networkColors;
    }

    public NetworkColors(Context context, NetworkResponse.Theme theme) {
        // The defaults must be set first, because updateColorsFromTheme falls back to them.
        initDefaultColors(context);
        updateColorsFromTheme(theme);
    }

    private void initDefaultColors(Context context) {
        defaultLinkColor = ContextCompat.getColor(context, R.color.linkColor);
        defaultButtonColor = ContextCompat.getColor(context, R.color.buttonPrimary);

        defaultPrimaryTextColor = ContextCompat.getColor(context, R.color.message_primary_text_color);

        defaultToolbarBgColor = ContextCompat.getColor(context, R.color.main_toolbar_background);
        // Picks the foreground for contrast: black text on a LIGHT background, white on anything
        // else.
        defaultToolbarFgColor = ColorUtil.getColorBrightness(defaultToolbarBgColor) == ColorBrightness.LIGHT ? Color.BLACK : Color.WHITE;
    }

    public void updateColorsFromTheme(NetworkResponse.Theme theme) {
        String headerColorString = theme != null ? theme.getHeaderColor() : null;
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so a
        // malformed header, link or button colour makes this method throw.
        toolbarBgColor = (headerColorString == null || headerColorString.isEmpty()) ? defaultToolbarBgColor : Color.parseColor(headerColorString);
        toolbarFgColor = ColorUtil.getColorBrightness(toolbarBgColor) == ColorBrightness.LIGHT ? Color.BLACK : Color.WHITE;
        // ColorUtil.alterColorBrightness is asked for LIGHT only when the toolbar background is
        // exactly Color.BLACK, and for DARK with every other colour.
        ColorBrightness statusBarBrightness = toolbarBgColor == Color.BLACK ? ColorBrightness.LIGHT : ColorBrightness.DARK;
        statusBarColor = ColorUtil.alterColorBrightness(statusBarBrightness, toolbarBgColor);
        // Like the header colour, null or empty link and button colours use the defaults.
        networkLinkColor = (theme == null || theme.getLinkColor() == null || theme.getLinkColor().isEmpty()) ? defaultLinkColor : Color.parseColor(theme.getLinkColor());
        networkButtonColor = (theme == null || theme.getButtonColor() == null || theme.getButtonColor().isEmpty()) ? defaultButtonColor : Color.parseColor(theme.getButtonColor());
    }

    public int getDefaultPrimaryTextColor() {
        return defaultPrimaryTextColor;
    }

    /**
     * Derived from the resource toolbar background, not the theme; getToolbarFgColor gives the
     * themed value.
     */
    public int getDefaultToolbarFgColor() {
        return defaultToolbarFgColor;
    }

    public int getNetworkLinkColor() {
        return networkLinkColor;
    }

    public int getNetworkButtonColor() {
        return networkButtonColor;
    }

    public int getToolbarBgColor() {
        return toolbarBgColor;
    }

    public int getToolbarFgColor() {
        return toolbarFgColor;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }
}
