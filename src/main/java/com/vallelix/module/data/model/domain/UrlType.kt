/*
 * Models the destinations a link can resolve to as a closed set of cases, each holding only what
 * is needed to open it: an entity eid, a raw url, or sign-up and confirmation details. Each case
 * has a Moshi generated adapter, so it can be read from or written to JSON and compared by value.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonClass

/**
 * Because the class is sealed, a when over UrlType is exhaustive only once every subclass below is
 * covered, so a new case must be handled wherever one is matched.
 */
sealed class UrlType {
    @JsonClass(generateAdapter = true)
    data class User(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Group(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Web(val url: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Conversation(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Drive(val url: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class File(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Event(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class News(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Page(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Poll(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Task(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Journey(val eid: String) : UrlType()

    /**
     * No field here has a default, so a generated adapter throws when any of the four is missing
     * or null in the JSON.
     */
    @JsonClass(generateAdapter = true)
    data class ConfirmEmail(val url: String, val email: String, val token: String, val networkEid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Join(val url: String, val email: String, val password: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Update(val eid: String) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Journeys(val status: String) : UrlType()

    /**
     * A data class needs at least one constructor parameter, so each list case carries noOp. Its
     * false default lets NewsList() be built or parsed without it, and all such instances compare
     * equal.
     */
    @JsonClass(generateAdapter = true)
    data class NewsList(val noOp: Boolean = false) : UrlType()

    @JsonClass(generateAdapter = true)
    data class TasksList(val noOp: Boolean = false) : UrlType()

    @JsonClass(generateAdapter = true)
    data class EventsList(val noOp: Boolean = false) : UrlType()

    @JsonClass(generateAdapter = true)
    data class GroupsList(val noOp: Boolean = false) : UrlType()

    @JsonClass(generateAdapter = true)
    data class People(val noOp: Boolean = false) : UrlType()

    @JsonClass(generateAdapter = true)
    data class Organization(val noOp: Boolean = false) : UrlType()

    @JsonClass(generateAdapter = true)
    data class ConversationsList(val noOp: Boolean = false) : UrlType()

}
