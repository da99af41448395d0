/*
 * Shared contract for the renderers here: each one binds one model type to views it receives at
 * construction.
 */
package com.vallelix.controller.adapter.delegates.renderers

interface Renderer<T> {
    fun render(item: T)
}
