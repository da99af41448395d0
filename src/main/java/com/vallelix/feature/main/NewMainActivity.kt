/*
 * Declares an activity with no body of its own, so all its behavior comes from ComponentActivity.
 */
package com.vallelix.feature.main

import androidx.activity.ComponentActivity

class NewMainActivity : ComponentActivity()
