package com.vallelix.module.data.model.domain

/**
 * Anything the more menu lists: entries from the custom menu and the built-in legacy entries.
 */
interface IMenuModel
