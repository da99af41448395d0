package com.vallelix.util

import com.vallelix.storage.repository.featuretoggle.LocalFeatureToggleModel

private val API_VERSION_REGEX = Regex("""\d+(\.\d+)*""")

/** The API versions (like "2024.2.4") that the String values of the local toggles name. */
fun LocalFeatureToggleModel.extractApiVersions(): List<String> =
    javaClass.declaredFields
        .filter { it.type == String::class.java }
        .mapNotNull { field ->
            field.isAccessible = true
            field.get(this) as String?
        }
        .filter { API_VERSION_REGEX.matches(it) }

/** Orders API versions by their numeric parts: 2024.10.1 comes after 2024.2.4. */
fun apiVersionsComparator(): Comparator<String> = Comparator { first, second ->
    val firstParts = first.split('.').map { it.toIntOrNull() ?: 0 }
    val secondParts = second.split('.').map { it.toIntOrNull() ?: 0 }
    (0 until maxOf(firstParts.size, secondParts.size))
        .map { index -> firstParts.getOrElse(index) { 0 }.compareTo(secondParts.getOrElse(index) { 0 }) }
        .firstOrNull { it != 0 } ?: 0
}
