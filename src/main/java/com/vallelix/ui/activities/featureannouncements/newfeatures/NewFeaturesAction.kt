/*
 * Screen actions: load data for a network starting at an offset, or subscribe for that network.
 */
package com.vallelix.ui.activities.featureannouncements.newfeatures

sealed class NewFeaturesAction {
    data class LoadData(val networkEid: String, val offset: Int) : NewFeaturesAction()
    data class Subscribe(val networkEid: String) : NewFeaturesAction()
}
