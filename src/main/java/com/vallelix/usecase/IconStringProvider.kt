/*
 * Exposes icon strings read from Android string resources. Each property calls Context.getString
 * on every access, so nothing is cached and each read resolves the resource again.
 */
package com.vallelix.usecase

import android.content.Context

import nl.vallelix.talpabackstage.R
import javax.inject.Inject

class IconStringProvider @Inject constructor(val context: Context) {
    val globe: String
        get() = context.getString(R.string.fa_globe)

    val building: String
        get() = context.getString(R.string.fa_building)

    val sitemap: String
        get() = context.getString(R.string.fa_sitemap)

    val users: String
        get() = context.getString(R.string.fa_users)

    val user: String
        get() = context.getString(R.string.fa_user)
}
