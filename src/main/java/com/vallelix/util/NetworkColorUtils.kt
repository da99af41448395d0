package com.vallelix.util

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Menu
import android.widget.ProgressBar
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.WindowCompat
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout

/**
 * Paints toolbars, the status bar, tabs, menus and progress bars in the colours of the current
 * network (NetworkColors).
 */
object NetworkColorUtils {

    private const val UNSELECTED_TAB_ALPHA = 0xB3

    private val colors: NetworkColors
        get() = NetworkColors.getInstance()

    /** Toolbar background, title, icons and menu in the network colours, and the status bar. */
    @JvmStatic
    fun updateToolbarAndStatusBarColors(activity: Activity, toolbar: Toolbar) {
        updateToolbarColors(toolbar)
        setStatusBarColor(activity)
    }

    @JvmStatic
    fun updateToolbarColors(toolbar: Toolbar) {
        val foreground = colors.toolbarFgColor
        toolbar.setBackgroundColor(colors.toolbarBgColor)
        toolbar.setTitleTextColor(foreground)
        toolbar.setSubtitleTextColor(foreground)
        setToolbarNavigationIconColor(toolbar, foreground)
        tintDrawableSafely(toolbar.overflowIcon, foreground)
        setMenuIconsTint(toolbar.menu, foreground)
    }

    /** Scrims and collapsed title of a collapsing toolbar, and the status bar. */
    @JvmStatic
    fun updateCollapsingToolbarAndStatusBarColors(activity: Activity, collapsingToolbarLayout: CollapsingToolbarLayout) {
        collapsingToolbarLayout.setContentScrimColor(colors.toolbarBgColor)
        collapsingToolbarLayout.setStatusBarScrimColor(colors.statusBarColor)
        collapsingToolbarLayout.setCollapsedTitleTextColor(colors.toolbarFgColor)
        setStatusBarColor(activity)
    }

    /** Colours the status bar; its icons turn dark on a light colour. */
    @JvmStatic
    @JvmOverloads
    fun setStatusBarColor(activity: Activity, @ColorInt color: Int = colors.statusBarColor) {
        val window = activity.window ?: return
        @Suppress("DEPRECATION")
        window.statusBarColor = color
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            ColorUtil.getColorBrightness(color) == ColorBrightness.LIGHT
    }

    @JvmStatic
    fun setToolbarNavigationIconColor(toolbar: Toolbar, @ColorInt color: Int) {
        toolbar.navigationIcon = tintDrawableSafely(toolbar.navigationIcon, color)
    }

    /** Tints the icon of every item of [menu]. */
    @JvmStatic
    @JvmOverloads
    fun setMenuIconsTint(menu: Menu, @ColorInt color: Int = colors.toolbarFgColor) {
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            item.icon = tintDrawableSafely(item.icon, color)
        }
    }

    /** Tabs on a toolbar-coloured background, the selected one in full colour. */
    @JvmStatic
    fun updateTabLayoutColors(tabLayout: TabLayout) {
        val foreground = colors.toolbarFgColor
        tabLayout.setBackgroundColor(colors.toolbarBgColor)
        tabLayout.setTabTextColors(ColorUtils.setAlphaComponent(foreground, UNSELECTED_TAB_ALPHA), foreground)
        tabLayout.setSelectedTabIndicatorColor(foreground)
        tabLayout.tabIconTint = ColorStateList.valueOf(foreground)
    }

    /** Progress bars in the network's button colour. */
    @JvmStatic
    fun setDefaultProgressBarColor(progressBarView: ProgressBar) {
        val tint = ColorStateList.valueOf(colors.networkButtonColor)
        progressBarView.indeterminateTintList = tint
        progressBarView.progressTintList = tint
    }

    /** Returns a tinted, mutated copy of [drawable]; null stays null. */
    @JvmStatic
    fun tintDrawableSafely(drawable: Drawable?, @ColorInt color: Int): Drawable? =
        drawable?.let { DrawableCompat.wrap(it.mutate()).apply { DrawableCompat.setTint(this, color) } }
}

fun updateToolbarAndStatusBarColors(activity: Activity, toolbar: Toolbar) =
    NetworkColorUtils.updateToolbarAndStatusBarColors(activity, toolbar)

fun setDefaultProgressBarColor(progressBarView: ProgressBar) = NetworkColorUtils.setDefaultProgressBarColor(progressBarView)

fun setMenuIconsTint(menu: Menu, @ColorInt color: Int = NetworkColors.getInstance().toolbarFgColor) =
    NetworkColorUtils.setMenuIconsTint(menu, color)

/** Colours the status bar of this activity, by default in the network's status bar colour. */
fun Activity.setStatusBarColor(@ColorInt color: Int = NetworkColors.getInstance().statusBarColor) =
    NetworkColorUtils.setStatusBarColor(this, color)
