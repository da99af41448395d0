/*
 * Calling an instance with an UploadImages action returns the receiver's uploadImages flow
 * directly, adding no filtering or mapping of its own.
 */
package com.vallelix.feature.uploads

import kotlinx.coroutines.flow.Flow

/** Function reference to [UploadsInteractorDelegate.uploadImages]. */
internal class UploadImagesRef(
    private val receiver: UploadsInteractorDelegate
) {
    suspend operator fun invoke(images: UploadsAction.UploadImages): Flow<Any?> {
        return receiver.uploadImages(images)
    }
}
