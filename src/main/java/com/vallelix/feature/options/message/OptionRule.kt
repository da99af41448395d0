/*
 * Creates a Rule for the message, applies init to it, and returns it.
 */
package com.vallelix.feature.options.message

import com.vallelix.module.data.model.domain.MessageModel

fun buildRule(messageModel: MessageModel, init: Rule.() -> Unit): Rule {
    val rule = Rule(messageModel)
    rule.init()
    return rule
}
