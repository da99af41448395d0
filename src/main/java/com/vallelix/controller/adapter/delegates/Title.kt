package com.vallelix.controller.adapter.delegates

/** A section title row, shown by TitleDelegate. */
data class Title(val title: String)
