/*
 * Builds two Moshi polymorphic adapter factories that pick a concrete subclass from the "type"
 * string of each JSON object and write that same label back when serializing. Both are getters, so
 * every read creates a new factory, which callers then add to a Moshi builder.
 */
package com.vallelix.api.typeadapter.moshi

import com.vallelix.module.data.model.domain.MenuItemModel
import com.vallelix.module.data.model.domain.UrlType
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import javax.inject.Inject

/**
 * Polymorphic adapter factories for MenuItemModel and UrlType subclasses, keyed on the "type" field.
 */
class MoshiAdapterFactories @Inject constructor() {
    /**
     * No default value is set, so a missing "type" or a label outside these six makes decoding
     * fail with JsonDataException; {"type":"App", ...} decodes as MenuItemModel.App.
     */
    val menuItemModelFactory: PolymorphicJsonAdapterFactory<MenuItemModel>
        get() = PolymorphicJsonAdapterFactory.of(MenuItemModel::class.java, "type")
            .withSubtype(MenuItemModel.Feature::class.java, "Feature")
            .withSubtype(MenuItemModel.App::class.java, "App")
            .withSubtype(MenuItemModel.InternalLink::class.java, "InternalLink")
            .withSubtype(MenuItemModel.ExternalLink::class.java, "ExternalLink")
            .withSubtype(MenuItemModel.InternalDestination::class.java, "InternalDestination")
            .withSubtype(MenuItemModel.Page::class.java, "Page")

    /**
     * Seventeen labels are registered here. "Page" is also used above without clashing, because
     * each factory serves its own base type. Repeating a label within this chain makes withSubtype
     * throw IllegalArgumentException when the getter runs.
     */
    val urlTypeFactory: PolymorphicJsonAdapterFactory<UrlType>
        get() = PolymorphicJsonAdapterFactory.of(UrlType::class.java, "type")
            .withSubtype(UrlType.User::class.java, "User")
            .withSubtype(UrlType.Group::class.java, "Group")
            .withSubtype(UrlType.GroupsList::class.java, "GroupsList")
            .withSubtype(UrlType.Update::class.java, "Update")
            .withSubtype(UrlType.Event::class.java, "Event")
            .withSubtype(UrlType.EventsList::class.java, "EventsList")
            .withSubtype(UrlType.NewsList::class.java, "NewsList")
            .withSubtype(UrlType.News::class.java, "News")
            .withSubtype(UrlType.Conversation::class.java, "Conversation")
            .withSubtype(UrlType.ConversationsList::class.java, "ConversationsList")
            .withSubtype(UrlType.Organization::class.java, "Organization")
            .withSubtype(UrlType.People::class.java, "People")
            .withSubtype(UrlType.Drive::class.java, "Drive")
            .withSubtype(UrlType.TasksList::class.java, "TasksList")
            .withSubtype(UrlType.Web::class.java, "Web")
            .withSubtype(UrlType.File::class.java, "File")
            .withSubtype(UrlType.Page::class.java, "Page")
}
