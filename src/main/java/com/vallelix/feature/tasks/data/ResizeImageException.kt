package com.vallelix.feature.tasks.data

/**
 * Wraps a failure raised while resizing an image. The original cause is preserved.
 */
class ResizeImageException(override val cause: Throwable) : Exception(cause)
