/*
 * Serialises MenuItemModel.Page as a JSON object with the keys uri, title, icon and menuEntryType.
 * Any other key is skipped on read. uri, title and icon must be present and non-null.
 * menuEntryType may be left out, and in that case the object is created through a cached
 * reflective constructor that fills in its default. Writing emits all four keys through the
 * per-type adapters.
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
public class MenuItemModel_PageJsonAdapter(moshi: Moshi) :
    JsonAdapter<MenuItemModel.Page>() {
    /**
     * fromJson switches on the index selectName finds in this list, so reordering names changes
     * which branch handles each key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uri", "title", "icon",
        "menuEntryType")

    private val uRIAdapter: JsonAdapter<URI> = moshi.adapter(
        URI::class.java, emptySet(), "uri")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        kotlin.String::class.java, emptySet(), "title")

    private val iconModelAdapter: JsonAdapter<IconModel> = moshi.adapter(
        IconModel::class.java, emptySet(), "icon")

    private val menuItemEntryTypeAdapter: JsonAdapter<MenuItemEntryType> = moshi.adapter(
        MenuItemEntryType::class.java, emptySet(), "menuEntryType")

    /**
     * Kept across calls so getDeclaredConstructor runs only for the first read that needs a
     * default.
     */
    @Volatile
    private var constructorRef: Constructor<MenuItemModel.Page>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(MenuItemModel.Page)"

    public override fun fromJson(reader: JsonReader): MenuItemModel.Page {
        var uri: URI? = null
        var title: String? = null
        var icon: IconModel? = null
        var menuEntryType: MenuItemEntryType? = null
        // Bit mask of parameters left to their default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Null values are rejected with the JSON path from the reader, and a key repeated
                // later overwrites the earlier value.
                0 -> uri = uRIAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uri", "uri", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> icon = iconModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("icon", "icon", reader)
                3 -> {
                    menuEntryType = menuItemEntryTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("menuEntryType", "menuEntryType", reader)
                    // Starting from -1, clearing bit 3 leaves -9, the only value that selects the
                    // plain constructor below.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both name and value keeps the reader positioned on the next key
                    // even when the unknown value is nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only reached with -9 when menuEntryType was read as non-null, which makes the cast safe
        // to perform.
        if (mask0 == (1 shl 3).inv()) {
            return MenuItemModel.Page(
                uri = uri ?: throw Util.missingProperty("uri", "uri", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                menuEntryType = menuEntryType as MenuItemEntryType
            )
        }
        // Let the synthetic constructor fill in the default menuEntryType.
        val localConstructor: Constructor<MenuItemModel.Page> = this.constructorRef
            ?: MenuItemModel.Page::class.java.getDeclaredConstructor(
                URI::class.java, String::class.java, IconModel::class.java,
                MenuItemEntryType::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // With mask0 still -1, bit 3 is set and the passed null is replaced by the constructor's
        // default menuEntryType.
        return localConstructor.newInstance(
            uri ?: throw Util.missingProperty("uri", "uri", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            icon ?: throw Util.missingProperty("icon", "icon", reader),
            menuEntryType,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: MenuItemModel.Page?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are written in the same order as the options list.
        writer.beginObject()
        writer.name("uri")
        uRIAdapter.toJson(writer, value_.uri)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("icon")
        iconModelAdapter.toJson(writer, value_.icon)
        writer.name("menuEntryType")
        menuItemEntryTypeAdapter.toJson(writer, value_.menuEntryType)
        writer.endObject()
    }
}
