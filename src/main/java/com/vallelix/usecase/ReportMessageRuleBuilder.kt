/*
 * Hands ReportMessageRuleByType to Rule.byType; the object is a function taking the Rule to
 * configure.
 */
package com.vallelix.usecase

import com.vallelix.feature.options.message.Rule

internal object ReportMessageRuleBuilder : (Rule) -> Unit by { buildRule: Rule ->
    buildRule.byType(ReportMessageRuleByType)
}
