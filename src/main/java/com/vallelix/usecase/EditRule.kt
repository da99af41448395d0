/*
 * Applies EditTypeRule, then EditPermissionRule, to the given Rule.
 */
package com.vallelix.usecase

import com.vallelix.feature.options.message.Rule

internal object EditRule : (Rule) -> Unit {
    override fun invoke(rule: Rule) {
        rule.byType(EditTypeRule)
        rule.byPermission(EditPermissionRule)
    }
}
