package com.vallelix.module.data.model.domain

/**
 * Anything attached to a message: an image, video, file or embedded url.
 */
interface AttachmentModel : MessageModel
