/*
 * Packs the interactor's markStepHasError as a callable reference object whose invoke forwards a
 * MarkStepHasError action to JourneyPagerInteractor's static processor.
 */
package com.vallelix.feature.journeys.page

import kotlin.jvm.internal.AdaptedFunctionReference

/**
 * The name and signature strings describe markStepHasError taking a MarkStepHasError and returning
 * a Flow; keep them matched to that method.
 */
@Suppress("MemberVisibilityCanBePrivate")
internal class MarkStepHasErrorReference(
    private val interactor: JourneyPagerInteractor
) : AdaptedFunctionReference(
    2,
    interactor,
    JourneyPagerInteractor::class.java,
    "markStepHasError",
    "markStepHasError(Lcom/vallelix/feature/journeys/page/JourneyPagerAction\$MarkStepHasError;)Lkotlinx/coroutines/flow/Flow;",
    4
) {

    suspend operator fun invoke(
        e: JourneyPagerAction.MarkStepHasError
    ) = JourneyPagerInteractor.actionProcessorMarkStepHasError(
        interactor,
        e
    )
}
