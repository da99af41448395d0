/*
 * Extension functions that turn a message which is both HasAttachmentsModel and HasUploadsModel
 * into MessageAttachmentRequest lists per kind. Existing attachments are picked by model class and
 * sent by their eid; uploads are matched by their uploadType string and sent by their upload eid.
 */
package com.vallelix.util

import com.vallelix.module.data.model.api.request.MessageAttachmentRequest
import com.vallelix.module.data.model.domain.FileModel
import com.vallelix.module.data.model.domain.HasAttachmentsModel
import com.vallelix.module.data.model.domain.HasUploadsModel
import com.vallelix.module.data.model.domain.ImageModel
import com.vallelix.module.data.model.domain.UploadModel
import com.vallelix.module.data.model.domain.VideoModel

/*
 * What a composed message sends as its images, files and videos: the attachments it already had
 * ("existing") and the uploads that have finished ("new"). Unfinished uploads are left out.
 */

private const val UPLOAD_TYPE_IMAGE = "image"
/**
 * Compared by exact string equality against each upload's uploadType; any other spelling matches
 * nothing.
 */
private const val UPLOAD_TYPE_FILE = "file"
private const val UPLOAD_TYPE_VIDEO = "video"

/**
 * Keeps the attachments' order and drops everything that is not an ImageModel.
 */
fun <T> T.collectExistingImages(): List<ImageModel> where T : HasAttachmentsModel, T : HasUploadsModel =
    attachments.filterIsInstance<ImageModel>()

fun <T> T.collectExistingFiles(): List<FileModel> where T : HasAttachmentsModel, T : HasUploadsModel =
    attachments.filterIsInstance<FileModel>()

/**
 * Example: uploads image Finished(u1), file Finished(u2) and an image in another state give one
 * request, with u1.
 */
fun <T> T.collectNewImages(): List<MessageAttachmentRequest> where T : HasAttachmentsModel, T : HasUploadsModel =
    finishedUploads(UPLOAD_TYPE_IMAGE)

fun <T> T.collectNewFiles(): List<MessageAttachmentRequest> where T : HasAttachmentsModel, T : HasUploadsModel =
    finishedUploads(UPLOAD_TYPE_FILE)

/** Existing images first, then finished image uploads. */
@JvmName("collectImagesOf")
fun <T> T.collectImages(): List<MessageAttachmentRequest> where T : HasAttachmentsModel, T : HasUploadsModel =
    collectExistingImages().map { MessageAttachmentRequest(it.eid) } + collectNewImages()

/** Existing files first, then finished file uploads. */
@JvmName("collectFilesOf")
fun <T> T.collectFiles(): List<MessageAttachmentRequest> where T : HasAttachmentsModel, T : HasUploadsModel =
    collectExistingFiles().map { MessageAttachmentRequest(it.eid) } + collectNewFiles()

/** Existing videos first, then finished video uploads. */
fun <T> T.collectVideos(): List<MessageAttachmentRequest> where T : HasAttachmentsModel, T : HasUploadsModel =
    attachments.filterIsInstance<VideoModel>().map { MessageAttachmentRequest(it.eid) } + finishedUploads(UPLOAD_TYPE_VIDEO)

fun <T> collectImages(message: T): List<MessageAttachmentRequest> where T : HasAttachmentsModel, T : HasUploadsModel =
    message.collectImages()

fun <T> collectFiles(message: T): List<MessageAttachmentRequest> where T : HasAttachmentsModel, T : HasUploadsModel =
    message.collectFiles()

/**
 * Filtering by type before state keeps the uploads' order; a matching upload in any state other
 * than Finished is dropped.
 */
private fun HasUploadsModel.finishedUploads(uploadType: String): List<MessageAttachmentRequest> =
    uploads.filter { it.uploadType == uploadType }
        .map { it.state }
        .filterIsInstance<UploadModel.State.Finished>()
        .map { MessageAttachmentRequest(it.uploadEid) }
