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
     * Slot order is fixed: reordering the combined flows silently breaks these casts at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(
        collector: FlowCollector<ComposeNewsModel>,
        array: Array<Any?>,
    ) {
        // Slots 0 to 11 map by index; componentN is one-based, so component6 reads index 5 and
        // component11 reads index 10.
        collector.emit(
            ComposeNewsModel(
                array[0] as MessageModel,
                array[1] as HasTitleModel,
                array[2] as HasBodyModel,
                array[3] as HasHtmlBodyModel,
                array[4] as HasRecipientsModel,
                array.component6() as HasAttachmentsModel,
                HasUploadsModelImpl(
                    array[0] as MessageModel,
                    array.component11() as List<UploadModel>),
                array.component7() as AcknowledgeableModel,
                array.component8() as HasPublishDateModel,
                array.component9() as HasHeaderImageModel,
                array.component10() as RestrictableModel,
                array.component12() as Boolean
            )
        )
    }
}
