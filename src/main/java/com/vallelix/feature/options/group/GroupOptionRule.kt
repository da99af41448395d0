/*
 * Creates a Rule for the group, runs init on it, and returns it.
 */
package com.vallelix.feature.options.group

import com.vallelix.module.data.model.domain.GroupModel

fun buildGroupOptionRule(groupModel: GroupModel, init: Rule.() -> Unit): Rule {
	val rule = Rule(groupModel)
	rule.init()
	return rule
}
