/*
 * Turns one snapshot of combined flow values into a ComposeNewsModel and emits it, casting each
 * array slot to the part that slot must hold.
 */
package com.vallelix.storage.repository.news

import com.vallelix.module.data.model.domain.AcknowledgeableModel
import com.vallelix.module.data.model.domain.ComposeNewsModel
import com.vallelix.module.data.model.domain.HasAttachmentsModel
import com.vallelix.module.data.model.domain.HasBodyModel
import com.vallelix.module.data.model.domain.HasHeaderImageModel
import com.vallelix.module.data.model.domain.HasHtmlBodyModel
import com.vallelix.module.data.model.domain.HasPublishDateModel
import com.vallelix.module.data.model.domain.HasRecipientsModel
import com.vallelix.module.data.model.domain.HasTitleModel
import com.vallelix.module.data.model.domain.HasUploadsModelImpl
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.UploadModel
import kotlinx.coroutines.flow.FlowCollector

// `combine` transform implementation
class ComposeNewsRepositoryNewsByEidCombineTransform : suspend (FlowCollector<ComposeNewsModel>, Array<Any?>) -> Unit {
    /**
     * The array needs at least 12 entries, and a slot holding another type, or null where a
     * non-null type is cast, throws at the cast. Slot 0 is read twice: once as the message and
     * once, paired with the upload list from slot 10, to build the uploads part. That uploads part
     * sits between slots 5 and 6 in the constructor, and slot 11's Boolean comes last, so the
     * argument order differs from the slot order after slot 5.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(
        collector: FlowCollector<ComposeNewsModel>,
        array: Array<Any?>,
    ) {
        // Slots 0 to 11 map by index.
        collector.emit(
            ComposeNewsModel(
                array[0] as MessageModel,
                array[1] as HasTitleModel,
                array[2] as HasBodyModel,
                array[3] as HasHtmlBodyModel,
                array[4] as HasRecipientsModel,
                array[5] as HasAttachmentsModel,
                HasUploadsModelImpl(
                    array[0] as MessageModel,
                    array[10] as List<UploadModel>),
                array[6] as AcknowledgeableModel,
                array[7] as HasPublishDateModel,
                array[8] as HasHeaderImageModel,
                array[9] as RestrictableModel,
                array[11] as Boolean
            )
        )
    }
}
