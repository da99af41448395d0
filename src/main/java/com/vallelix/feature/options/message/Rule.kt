/*
 * Gathers the conditions an option needs on a message: allowed types, required permissions and
 * boolean checks. isAllowed then requires all of them to hold. Conditions are added through the
 * DSL blocks, which must run before isAllowed is called.
 */
package com.vallelix.feature.options.message

import com.vallelix.feature.options.RuleMarker
import com.vallelix.feature.options.RuleType
import com.vallelix.module.data.model.domain.MessageModel

@RuleMarker
class Rule(private val messageModel: MessageModel) {
    val types = mutableSetOf<MessageModel.Type>()
    val permissions = mutableSetOf<MessageModel.MessagePermission>()
    /**
     * Holds results, not lambdas, and being a set it holds at most true and false. Any single
     * false entry blocks the option.
     */
    val custom = mutableSetOf<Boolean>()

    fun byType(init: RuleType<MessageModel.Type>.() -> Unit) {
        types.addAll(RuleType<MessageModel.Type>().apply(init))
    }

    fun byPermission(init: RuleType<MessageModel.MessagePermission>.() -> Unit) {
        permissions.addAll(RuleType<MessageModel.MessagePermission>().apply(init))
    }

    /**
     * The block runs right away, so its result reflects the state at rule-building time, not at
     * isAllowed.
     */
    fun custom(block: () -> Boolean) {
        custom.add(block())
    }

    fun isAllowed(): Boolean {
        // No listed types means any message type passes.
        val typeAllowed = if (types.size > 0) types.contains(messageModel.type) else true
        // Every listed permission must be present on the message. An empty list passes.
        val allPermissionsMatch = permissions.all { messageModel.permissions.contains(it.permission) }
        // Every recorded custom result must be true; an empty set passes.
        val customAllowed = if (custom.size > 0) custom.all { it } else true

        return typeAllowed && allPermissionsMatch && customAllowed
    }
}
