/*
 * Supplies Compose colors for the toolbar background and foreground, links and buttons. Each
 * getter first checks LocalInspectionMode. In a preview it reads a sample color resource;
 * otherwise it wraps the matching ARGB int from the NetworkColors singleton. The properties only
 * forward to the getters.
 */
package com.vallelix.util.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import com.vallelix.util.NetworkColors
import nl.vallelix.talpabackstage.R

object NetworkColorsComposableUtils {

    @Composable
    fun getToolbarBgColor(): Color {
        // Preview rendering takes the resource branch, so getInstance() is reached only at run
        // time.
        return if (isPreviewMode()) {
            colorResource(R.color.toolbar_background_sample)
        } else {
            Color(NetworkColors.getInstance().toolbarBgColor)
        }
    }

    @Composable
    fun getToolbarFgColor(): Color {
        return if (isPreviewMode()) {
            colorResource(R.color.toolbar_foreground_sample)
        } else {
            Color(NetworkColors.getInstance().toolbarFgColor)
        }
    }

    @Composable
    fun getLinkColor(): Color {
        return if (isPreviewMode()) {
            colorResource(R.color.linkColor)
        } else {
            Color(NetworkColors.getInstance().networkLinkColor)
        }
    }

    @Composable
    fun getButtonColor(): Color {
        return if (isPreviewMode()) {
            colorResource(R.color.buttonPrimary)
        } else {
            Color(NetworkColors.getInstance().networkButtonColor)
        }
    }

    // Property forms of the getters above; the JVM names keep them apart from the functions.
    val toolbarBgColor: Color
        @Composable @JvmName("toolbarBgColorValue") get() = getToolbarBgColor()

    val toolbarFgColor: Color
        @Composable @JvmName("toolbarFgColorValue") get() = getToolbarFgColor()

    val linkColor: Color
        @Composable @JvmName("linkColorValue") get() = getLinkColor()

    @Composable
    fun isPreviewMode() = LocalInspectionMode.current
}
