package com.vallelix.ui.models

/**
 * A message that has a comment thread the viewer can open.
 */
interface Commentable : Message
