package com.vallelix.ui.models

interface HasRecipientTitle : Message {
    /** Null for network-wide or unknown recipients. */
    val recipientTitle: RecipientTitle?
}
