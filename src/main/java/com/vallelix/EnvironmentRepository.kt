/*
 * Supplies the backend environment the app connects to.
 */
package com.vallelix

import android.content.SharedPreferences

class EnvironmentRepository(private val sharedPreferences: SharedPreferences) {

    /**
     * Builds a new Environment on each call, always production, with isDevelopmentBuild left at
     * its false default.
     */
    fun provideEnvironment(): Environment {
        return Environment(
            "Production",
            "https://authenticator.corp.example/",
            "https://api.corp.example/",
            "https://chatter.eu.corp.example/",
            EnvironmentType.PRODUCTION
        )
    }
}
