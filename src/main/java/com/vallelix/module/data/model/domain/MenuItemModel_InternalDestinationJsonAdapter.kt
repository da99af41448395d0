/*
 * Converts MenuItemModel.InternalDestination to and from a JSON object with the keys uri, title,
 * icon, urlType and menuEntryType. Each value is handed to a per-type adapter taken from the Moshi
 * instance at construction. fromJson gathers the values into locals and uses a bit mask to record
 * whether menuEntryType was present. When it was absent, fromJson builds the object through a
 * constructor found by reflection that applies the declared default. toJson writes all five keys
 * back in a fixed order.
 */
package com.vallelix.module.data.model.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.net.URI

/**
 * @see MenuItemModel
 */
public class MenuItemModel_InternalDestinationJsonAdapter(moshi: Moshi) :
    JsonAdapter<MenuItemModel.InternalDestination>() {
    /**
     * selectName returns a key's index in this list, so this order fixes the branch numbers in
     * fromJson: 0 is uri and 4 is menuEntryType, while any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uri", "title", "icon", "urlType",
        "menuEntryType")

    private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(
        URI::class.java, emptySet(), "uri")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        kotlin.String::class.java, emptySet(), "title")

    private val iconModelAdapter: JsonAdapter<IconModel> = moshi.adapter(
        IconModel::class.java, emptySet(), "icon")

    private val urlTypeAdapter: JsonAdapter<UrlType> = moshi.adapter(
        UrlType::class.java, emptySet(), "urlType")

    private val menuItemEntryTypeAdapter: JsonAdapter<MenuItemEntryType> = moshi.adapter(
        MenuItemEntryType::class.java, emptySet(), "menuEntryType")

    /**
     * Filled on the first default-needing read and reused afterwards, so the reflective lookup is
     * not repeated on every call.
     */
    @Volatile
    private var constructorRef: Constructor<MenuItemModel.InternalDestination>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(MenuItemModel.InternalDestination)"

    public override fun fromJson(reader: JsonReader): MenuItemModel.InternalDestination {
        var uri: URI? = null
        var title: String? = null
        var icon: IconModel? = null
        var urlType: UrlType? = null
        var menuEntryType: MenuItemEntryType? = null
        // Bit mask of parameters left to their default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, while an absent uri, title, icon or
                // urlType is only reported after the object closes; a repeated key keeps its last
                // value.
                0 -> uri = uRIAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uri", "uri", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> icon = iconModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("icon", "icon", reader)
                3 -> urlType = urlTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("urlType", "urlType", reader)
                4 -> {
                    menuEntryType = menuItemEntryTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("menuEntryType", "menuEntryType", reader)
                    // The mask starts at -1 with every bit set; clearing bit 4 gives -1 and ~16 =
                    // -17, marking menuEntryType as supplied.
                    mask0 = mask0 and (1 shl 4).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects and arrays included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -17 means menuEntryType was read, so the plain constructor is used; the cast holds
        // because bit 4 is only cleared after a non-null value.
        if (mask0 == (1 shl 4).inv()) {
            return MenuItemModel.InternalDestination(
                uri = uri ?: throw Util.missingProperty("uri", "uri", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                urlType = urlType ?: throw Util.missingProperty("urlType", "urlType", reader),
                menuEntryType = menuEntryType as MenuItemEntryType
            )
        }
        // Let the synthetic constructor fill in the default menuEntryType.
        val localConstructor: Constructor<MenuItemModel.InternalDestination> = this.constructorRef
            ?: MenuItemModel.InternalDestination::class.java.getDeclaredConstructor(
                URI::class.java, String::class.java, IconModel::class.java, UrlType::class.java,
                MenuItemEntryType::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // mask0 is still -1 here, so menuEntryType goes in as null with bit 4 set and the
        // constructor substitutes its default; the last null fills the marker parameter.
        return localConstructor.newInstance(
            uri ?: throw Util.missingProperty("uri", "uri", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            icon ?: throw Util.missingProperty("icon", "icon", reader),
            urlType ?: throw Util.missingProperty("urlType", "urlType", reader),
            menuEntryType,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: MenuItemModel.InternalDestination?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // menuEntryType is written even when it equals its default, so every object gets all five
        // keys.
        writer.beginObject()
        writer.name("uri")
        uRIAdapter.toJson(writer, value_.uri)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("icon")
        iconModelAdapter.toJson(writer, value_.icon)
        writer.name("urlType")
        urlTypeAdapter.toJson(writer, value_.urlType)
        writer.name("menuEntryType")
        menuItemEntryTypeAdapter.toJson(writer, value_.menuEntryType)
        writer.endObject()
    }
}
