/*
 * A message that carries its reactions as one Reactions value.
 */
package com.vallelix.ui.models

interface Reactable : Message {
    val reactions: Reactions
}
