/*
 * A message whose content is held as a single Body value.
 */
package com.vallelix.ui.models

interface HasBody : Message {
    val body: Body
}
