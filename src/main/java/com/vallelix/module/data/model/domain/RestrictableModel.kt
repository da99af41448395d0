/*
 * Adds a restriction state to MessageModel; State combines two independent aspects, whether the
 * item is locked and which interactions are disabled, and its predicates decode each aspect from
 * the single enum value.
 */
package com.vallelix.module.data.model.domain

interface RestrictableModel : MessageModel {
    val restrictionState: State

    enum class State {
        OPEN,
        LOCKED,
        NO_INTERACTIONS,
        LOCKED_NO_INTERACTIONS,
        NOT_COMMENTABLE,
        NOT_REACTABLE,
        LOCKED_NOT_COMMENTABLE,
        LOCKED_NOT_REACTABLE;

        /**
         * Property form of [isLocked].
         */
        val isLocked: Boolean
            /**
             * Renaming the JVM getter avoids a signature clash with the isLocked() function
             * declared below.
             */
            @JvmName("isLockedState") get() = isLocked()

        /**
         * Property form of [isCommentDisabled].
         */
        val isCommentsDisabled: Boolean
            get() = isCommentDisabled()

        /**
         * Property form of [isReactionDisabled].
         */
        val isReactionDisabled: Boolean
            @JvmName("isReactionDisabledState") get() = isReactionDisabled()

        fun isLocked(): Boolean {
            return (this == LOCKED) || (this == LOCKED_NO_INTERACTIONS) || (this == LOCKED_NOT_COMMENTABLE) || (this == LOCKED_NOT_REACTABLE)
        }

        /**
         * True exactly when both isCommentDisabled and isReactionDisabled hold; a single
         * NOT_COMMENTABLE or NOT_REACTABLE restriction is not enough.
         */
        fun isCommentsAndReactionDisabled(): Boolean {
            return (this == NO_INTERACTIONS) || (this == LOCKED_NO_INTERACTIONS)
        }

        /**
         * Returns true for every state except OPEN, NOT_COMMENTABLE and NOT_REACTABLE, so plain
         * LOCKED counts here although isCommentDisabled and isReactionDisabled are false for it.
         */
        fun isNoInteractions(): Boolean {
            return (this == LOCKED) ||
                    (this == NO_INTERACTIONS) ||
                    (this == LOCKED_NO_INTERACTIONS) ||
                    (this == LOCKED_NOT_COMMENTABLE) ||
                    (this == LOCKED_NOT_REACTABLE)
        }

        fun isCommentDisabled(): Boolean {
            return (this == NO_INTERACTIONS) ||
                    (this == NOT_COMMENTABLE) ||
                    (this == LOCKED_NO_INTERACTIONS) ||
                    (this == LOCKED_NOT_COMMENTABLE)
        }

        fun isReactionDisabled(): Boolean {
            return (this == NO_INTERACTIONS) ||
                    (this == NOT_REACTABLE) ||
                    (this == LOCKED_NO_INTERACTIONS) ||
                    (this == LOCKED_NOT_REACTABLE)
        }
    }
}
