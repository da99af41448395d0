/*
 * Gives each of five entries a fixed key string, read through property.
 */
package com.vallelix.usecase.kvi

enum class SuperProperties(val property: String) {
    WHITE_LABEL_APP_NAME("wlaName"),
    APP_VERSION("version"),
    PLATFORM("platform"),
    API_VERSION("apiVersion"),
    ENVIRONMENT("environment")
}
