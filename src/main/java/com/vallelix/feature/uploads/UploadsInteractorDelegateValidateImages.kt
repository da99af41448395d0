/*
 * Splits an upload's image URIs using delegate.isImageResolutionValid and emits one pair, invalid
 * URIs first and valid ones second, each in input order.
 */
package com.vallelix.feature.uploads

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Pair<List<String>, List<String>>>.validateImages(
    action: UploadsAction.UploadImages,
    delegate: UploadsInteractorDelegate,
) {
    val validImages = arrayListOf<String>()
    val invalidImages = action.imageUris.flatMap { image ->
        if (!delegate.isImageResolutionValid(image)) {
            listOf(image)
        } else {
            // Valid URIs are collected as a side effect.
            validImages.add(image)
            emptyList()
        }
    }
    emit(invalidImages to validImages)
}
