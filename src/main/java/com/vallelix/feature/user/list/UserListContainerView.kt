package com.vallelix.feature.user.list

import com.vallelix.ui.activities.users.TabDescriptor

/**
 * The screen a [UserListContainerPresenter] drives: its title, its tabs and the lists behind them.
 */
interface UserListContainerView {
    fun setTitle(title: String)
    fun hideTabs()
    fun showTabs()
    fun configureLists(networkEid: String, tabDescriptors: List<TabDescriptor>)
    fun updateTabTitle(index: Int, title: String)
}
