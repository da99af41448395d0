/*
 * Wraps ContainerComposeMessageBinding.inflate in a function value that takes an inflater, an
 * optional parent and an attach flag, so inflation can be passed around as a lambda.
 */
package com.vallelix.feature.conversations.thread

import android.view.LayoutInflater
import android.view.ViewGroup
import nl.vallelix.vallelix.databinding.ContainerComposeMessageBinding

internal object ContainerComposeMessageBindingInflater : (
    LayoutInflater,
    ViewGroup?,
    Boolean,
) -> ContainerComposeMessageBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): ContainerComposeMessageBinding {
        return ContainerComposeMessageBinding.inflate(inflater, parent, attachToParent)
    }
}
