/*
 * Two kinds of backend an Environment can point at: development or production.
 */
package com.vallelix

enum class EnvironmentType {
    DEVELOPMENT, PRODUCTION
}
