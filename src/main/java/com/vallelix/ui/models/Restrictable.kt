/*
 * A message whose restriction state is a RestrictableModel.State value.
 */
package com.vallelix.ui.models

import com.vallelix.module.data.model.domain.RestrictableModel

interface Restrictable : Message {
    val restrictionState: RestrictableModel.State
}
