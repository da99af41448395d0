/*
 * Creates a Rule for the group, runs the init block on it, then returns it.
 */
package com.vallelix.ui.fragments.options.group

import com.vallelix.module.data.model.domain.GroupModel

fun buildGroupOptionRule(groupModel: GroupModel, init: Rule.() -> Unit): Rule {
    val rule = Rule(groupModel)
    rule.init()
    return rule
}
