/*
 * Packs the interactor's markStepDone as a callable reference object whose invoke forwards a
 * MarkStepDone action to JourneyPagerInteractor's static processor.
 */
package com.vallelix.feature.journeys.page

import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * The name and signature strings describe markStepDone taking a MarkStepDone and returning a Flow;
 * keep them matched to that method.
 */
@Suppress("MemberVisibilityCanBePrivate")
internal class MarkStepDoneReference(
    private val interactor: JourneyPagerInteractor
) : AdaptedFunctionReference(
    2,
    interactor,
    JourneyPagerInteractor::class.java,
    "markStepDone",
    "markStepDone(Lcom/vallelix/feature/journeys/page/JourneyPagerAction\$MarkStepDone;)Lkotlinx/coroutines/flow/Flow;",
    4
) {

    suspend operator fun invoke(
        done: JourneyPagerAction.MarkStepDone
    ) = JourneyPagerInteractor.actionProcessorMarkStepDone(
        interactor,
        done
    )
}
