/*
 * Reads and writes MenuItemModel.InternalLink as a JSON object with the keys uri, title, icon and
 * menuEntryType. There is no urlType key. fromJson requires the first three keys and treats
 * menuEntryType as optional. When menuEntryType is missing, fromJson falls back to a reflectively
 * located constructor that supplies the default, and caches that constructor in the adapter after
 * the first lookup. toJson writes the four properties in list order through the same per-type
 * adapters.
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
public class MenuItemModel_InternalLinkJsonAdapter(moshi: Moshi) :
    JsonAdapter<MenuItemModel.InternalLink>() {
    /**
     * Branch indices in fromJson follow this order: uri is 0, title 1, icon 2, menuEntryType 3.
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
     * Looked up lazily by the first read that omits menuEntryType, then shared by later reads.
     */
    @Volatile
    private var constructorRef: Constructor<MenuItemModel.InternalLink>? = null

    public override fun toString(): String = "GeneratedJsonAdapter(MenuItemModel.InternalLink)"

    public override fun fromJson(reader: JsonReader): MenuItemModel.InternalLink {
        var uri: URI? = null
        var title: String? = null
        var icon: IconModel? = null
        // Despite its name, this local holds the decoded menuEntryType value.
        var urlType: MenuItemEntryType? = null
        // Bit mask of parameters left to their default value.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value throws unexpectedNull immediately; a missing key is caught later by
                // missingProperty.
                0 -> uri = uRIAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("uri", "uri", reader)
                1 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)
                2 -> icon = iconModelAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("icon", "icon", reader)
                3 -> {
                    urlType = menuItemEntryTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("menuEntryType", "menuEntryType", reader)
                    // Clears bit 3: -1 and ~8 = -9, recording that menuEntryType was given.
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unrecognised keys are ignored rather than rejected, so extra fields in the
                    // input do not fail the read.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A mask of -9 means no defaults are needed; uri, title and icon still throw
        // missingProperty if absent.
        if (mask0 == (1 shl 3).inv()) {
            return MenuItemModel.InternalLink(
                uri = uri ?: throw Util.missingProperty("uri", "uri", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                icon = icon ?: throw Util.missingProperty("icon", "icon", reader),
                menuEntryType = urlType as MenuItemEntryType
            )
        }
        // Let the synthetic constructor fill in the default menuEntryType.
        val localConstructor: Constructor<MenuItemModel.InternalLink> = this.constructorRef
            ?: MenuItemModel.InternalLink::class.java.getDeclaredConstructor(
                URI::class.java, String::class.java, IconModel::class.java,
                MenuItemEntryType::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Reached with mask0 = -1, so bit 3 tells the constructor to ignore the null menuEntryType
        // argument and use its default.
        return localConstructor.newInstance(
            uri ?: throw Util.missingProperty("uri", "uri", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            icon ?: throw Util.missingProperty("icon", "icon", reader),
            urlType,
            mask0,
            null
        )
    }

    public override fun toJson(writer: JsonWriter, value_: MenuItemModel.InternalLink?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A value read with a default menuEntryType is written back with that default spelled out,
        // so output always has four keys.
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
