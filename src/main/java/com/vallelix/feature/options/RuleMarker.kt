package com.vallelix.feature.options

/**
 * Marks the option rule builders, so a nested block can't reach the builder around it.
 */
@DslMarker
annotation class RuleMarker
