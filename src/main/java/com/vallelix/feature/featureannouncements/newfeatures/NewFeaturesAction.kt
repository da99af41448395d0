/*
 * Actions a new-features screen can post, each tied to a network id; LoadData also carries a
 * paging offset.
 */
package com.vallelix.feature.featureannouncements.newfeatures

sealed class NewFeaturesAction {
    data class LoadData(val networkEid: String, val offset: Int) : NewFeaturesAction()
    data class Subscribe(val networkEid: String) : NewFeaturesAction()
    data class UpdateNetworkFeatureToggles(val networkEid: String) : NewFeaturesAction()
}
