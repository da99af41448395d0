/*
 * Navigation destination holding a list of image URLs, a list of image names and an integer
 * position.
 */
package com.vallelix.ui.navigation

data class NavigateToImagesScreen(val imageUrls: List<String>, val imageNames: List<String>, val position: Int): NavigateTo
