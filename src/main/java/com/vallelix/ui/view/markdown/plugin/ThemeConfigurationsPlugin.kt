/*
 * Adjusts the Markwon theme after the default configuration: links take the network link color
 * from NetworkColors and are drawn without an underline.
 */
package com.vallelix.ui.view.markdown.plugin

import com.vallelix.util.NetworkColors

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.MarkwonTheme

/**
 * A plugin to modify the theme.
 */
class ThemeConfigurationsPlugin private constructor() : AbstractMarkwonPlugin() {
    override fun configureTheme(builder: MarkwonTheme.Builder) {
        super.configureTheme(builder)
        builder.linkColor(NetworkColors.getInstance().networkLinkColor)
        builder.isLinkUnderlined(false)
    }

    companion object {
        fun create(): ThemeConfigurationsPlugin =
            ThemeConfigurationsPlugin()
    }
}
