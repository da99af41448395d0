/*
 * Formats integers as short counts with a K or M suffix.
 */
package com.vallelix.extensions

import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.pow

fun Int.abbreviate(): String {
    if (this <= 999) return this.toString()
    val suffix = if (this <= 999999) "K" else "M"

    var scaled = toDouble()
    // Rounds log10 down to a multiple of 3. For 1500, log10 ≈ 3.18 gives 3, so the result is 1.5K.
    // For 12,345,678, the power is 6 and the result is 12.3M, rounded down.
    val power = Math.floor(Math.log10(scaled)).toInt() / 3 * 3
    scaled /= 10.0.pow(power)
    if (scaled % 1 == 0.0) {
        return "${scaled.toInt()}$suffix"
    } else {
        return DecimalFormat("#0.0").apply { roundingMode = RoundingMode.DOWN }.format(scaled) + suffix
    }
}
