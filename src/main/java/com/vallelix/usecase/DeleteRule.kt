/*
 * Combines the delete rules on one Rule: the type rule is applied first, then the permission rule.
 */
package com.vallelix.usecase

import com.vallelix.feature.options.message.Rule

internal object DeleteRule : (Rule) -> Unit {
    override fun invoke(rule: Rule) {
        rule.byType(DeleteTypeRule)
        rule.byPermission(DeletePermissionRule)
    }
}
