package com.vallelix.ui.view.markdown.controls

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.ui.view.markdown.MarkdownEditText
import com.vallelix.ui.view.markdown.adapter.StylesBarAdapter
import com.vallelix.ui.view.markdown.adapter.model.MarkdownToolbarControl
import nl.vallelix.talpabackstage.R

/**
 * The markdown styles bar of a composer: bold, italic, strike, bulleted and numbered list toggles
 * and a close control, one cell each. The attached [MarkdownEditText] applies the toggled styles.
 */
class MarkdownToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val stylesBarAdapter = StylesBarAdapter(controls())

    init {
        layoutManager = GridLayoutManager(context, controls().size)
        adapter = stylesBarAdapter
    }

    fun setMarkdownEditText(markdownEditText: MarkdownEditText?) {
        stylesBarAdapter.setMarkdownEditText(markdownEditText)
    }

    /** Called when the close control is tapped. */
    fun setOnCancelListener(onCancel: () -> Unit) {
        stylesBarAdapter.setOnCancelListener(onCancel)
    }

    /** The style button with the given id, or null while it is not laid out. */
    fun getViewWithId(id: Int): View? = findViewById(id)

    /** Shows every style unchecked again, e.g. once the editor's body was cleared. */
    fun updateStyles() {
        stylesBarAdapter.setStyles(controls())
    }

    private fun controls() = arrayListOf(
        MarkdownToolbarControl(R.id.style_button_bold, R.drawable.ic_format_bold),
        MarkdownToolbarControl(R.id.style_button_italic, R.drawable.ic_format_italic),
        MarkdownToolbarControl(R.id.style_button_strike, R.drawable.ic_format_strikethrough),
        MarkdownToolbarControl(R.id.style_button_unordered_list, R.drawable.ic_format_list_bulleted),
        MarkdownToolbarControl(R.id.style_button_ordered_list, R.drawable.ic_format_list_numbered),
        MarkdownToolbarControl(R.id.editor_action_close_formatter_id, R.drawable.ic_close)
    )
}
