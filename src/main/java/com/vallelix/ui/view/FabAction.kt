package com.vallelix.ui.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nl.vallelix.talpabackstage.R

/**
 * What the floating action button of a screen can start; each action has the icon and label it is
 * shown with in the expanded menu.
 */
enum class FabAction(@DrawableRes val iconRes: Int, @StringRes val labelRes: Int) {
    ADD(R.drawable.plus_icon, R.string.COMPOSE_OPTION_ADD),
    NEWS(R.drawable.ic_news_rounded, R.string.COMPOSE_OPTION_NEWS),
    POLL(R.drawable.ic_polls_rounded, R.string.COMPOSE_OPTION_POLL),
    UPDATE(R.drawable.edit_icon, R.string.COMPOSE_OPTION_UPDATE),
    START_CHAT(R.drawable.ic_notification_message, R.string.COMPOSE_OPTION_CHAT),
    PUBLIC_EVENT(R.drawable.ic_calendar_alt_regular, R.string.COMPOSE_OPTION_PUBLIC_EVENT),
    PRIVATE_EVENT(R.drawable.ic_lock_default, R.string.COMPOSE_OPTION_PRIVATE_EVENT),
}
