/*
 * Holds the endpoints and type that describe one backend environment.
 */
package com.vallelix

data class Environment(
    val name: String,
    val authBaseUrl: String,
    val apiBaseUrl: String,
    val emitterUrl: String,
    val type: EnvironmentType,
    val isDevelopmentBuild: Boolean = false
)
