/*
 * Splits the links of a LoadingSucceed result into UI models by link value type, keeping their
 * order.
 */
@file:JvmName("FeaturedViewModelKt")

package com.vallelix.viewmodel.featured

import com.vallelix.module.data.model.domain.LinkValue.FileModel
import com.vallelix.module.data.model.domain.LinkValue.UrlModel
import com.vallelix.ui.models.FileUiModel
import com.vallelix.viewmodel.featured.FeaturedResult.LoadingSucceed

/**
 * Keeps only UrlModel links; entries of any other type are dropped here.
 */
internal fun LoadingSucceed.collectLinks() = links
    .filter { it.linkValue is UrlModel }
    .map {
        val linkModel = it.linkValue as UrlModel
        LinkUiModel(it.linkId, it.title, linkModel.url)
    }

/**
 * Keeps only FileModel links and shows each file's modified date, formatted by
 * FeaturedViewModelCo.formatter, as its description.
 */
internal fun LoadingSucceed.collectFiles() = links
    .filter { it.linkValue is FileModel }
    .map {
        val fileModel = it.linkValue as FileModel
        FileUiModel(
            title = it.title,
            fileEid = fileModel.fileEid,
            mimeType = fileModel.mimeType,
            description = FeaturedViewModelCo.formatter.format(fileModel.dateModified),
            url = fileModel.url
        )
    }
