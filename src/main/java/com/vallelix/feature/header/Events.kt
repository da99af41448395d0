/*
 * Two header image events: capturing a new image or selecting an existing one.
 */
package com.vallelix.feature.header

enum class Events {

    CAPTURE_HEADER_IMAGE,

    SELECT_HEADER_IMAGE

}
