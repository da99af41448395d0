/*
 * Shows one checkable MaterialButton per MarkdownToolbarControl and turns check changes into style
 * toggles on the attached MarkdownEditText. Bold, italic and strike each toggle on their own. The
 * two list buttons are kept mutually exclusive through selectedListControl, which remembers the
 * list button toggled last. The close-formatter control is not checkable and instead calls
 * onCancel on click. setStyles swaps in a new control list and forgets the remembered list button,
 * because the views are rebound.
 */
package com.vallelix.ui.view.markdown.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.vallelix.ui.view.markdown.MarkdownEditText
import com.vallelix.ui.view.markdown.MarkdownEditText.TextStyle
import com.vallelix.ui.view.markdown.adapter.model.MarkdownToolbarControl
import java.util.ArrayList
import nl.vallelix.talpabackstage.R

class StylesBarAdapter(
    private var markdownToolbarControl: ArrayList<MarkdownToolbarControl>,
    private var onCancel: (() -> Unit)? = null
) : RecyclerView.Adapter<StylesBarAdapter.PanelViewHolder>() {

    inner class PanelViewHolder(val styleButton: MaterialButton) : RecyclerView.ViewHolder(styleButton)

    /**
     * Null until setMarkdownEditText is called; while it is null, check changes only update the
     * buttons and no style reaches an editor.
     */
    private var markdownEditText: MarkdownEditText? = null
    /**
     * The list button toggled last, compared by reference so the other list button can be
     * unchecked when a new one is picked.
     */
    private var selectedListControl: MaterialButton? = null

    fun setMarkdownEditText(markdownEditText: MarkdownEditText?) {
        this.markdownEditText = markdownEditText
    }

    override fun getItemCount() = markdownToolbarControl.size

    @SuppressLint("NotifyDataSetChanged")
    fun setStyles(newButtonsList: ArrayList<MarkdownToolbarControl>) {
        // Cleared before rebinding, so a button from the old list is never unchecked by a later
        // selection.
        selectedListControl = null
        markdownToolbarControl = newButtonsList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PanelViewHolder {
        return PanelViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.styles_bar_item, parent, false) as MaterialButton
        )
    }

    override fun onBindViewHolder(holder: PanelViewHolder, position: Int) {
        markdownToolbarControl[position].let {
            holder.styleButton.icon = AppCompatResources.getDrawable(holder.itemView.context, it.icon)
            // The view id is taken from the model so that the selection and trigger methods can
            // dispatch on it.
            holder.styleButton.id = it.id
            holder.styleButton.clearOnCheckedChangeListeners()
            // The state is restored before the new listener is added, so binding alone never fires
            // a style change.
            holder.styleButton.isChecked = it.isChecked
            setUpCancelControl(it, holder)
        }
        // Listeners from an earlier bind are cleared above, so a recycled holder calls the
        // selection logic once per change.
        holder.styleButton.addOnCheckedChangeListener { button, _ ->
            setupStyleSelectionListener(button)
        }
    }

    private fun setupStyleSelectionListener(
        selectedListControl: MaterialButton
    ) {
        when (selectedListControl.id) {
            R.id.style_button_bold, R.id.style_button_italic, R.id.style_button_strike -> {
                triggerStyleSelection(selectedListControl)
            }

            R.id.style_button_ordered_list,
            R.id.style_button_unordered_list -> {
                // If a different list button was remembered, it is unchecked and its style is
                // triggered first; then the new button is triggered and remembered.
                this.selectedListControl?.let {
                    if (it != selectedListControl) {
                        this.selectedListControl?.isChecked = false
                        triggerStyleSelection(this.selectedListControl)
                    }
                    triggerStyleSelection(selectedListControl)
                    this.selectedListControl = selectedListControl
                } ?: run {
                    triggerStyleSelection(selectedListControl)
                    this.selectedListControl = selectedListControl
                }
            }
        }
    }

    private fun setUpCancelControl(it: MarkdownToolbarControl, holder: PanelViewHolder) {
        // The close control is made non-checkable and uses a plain click that only invokes
        // onCancel.
        if (it.id == R.id.editor_action_close_formatter_id) {
            holder.styleButton.isCheckable = false
            holder.styleButton.setOnClickListener {
                onCancel?.invoke()
            }
        } else {
            holder.styleButton.isCheckable = true
            holder.styleButton.isChecked = it.isChecked
            // Clears any click listener left on a recycled holder that last showed the close
            // control.
            holder.styleButton.setOnClickListener(null)
        }
    }

    /**
     * Does nothing unless both an editor and a button are present; each style receives the
     * negation of the button's current checked state, so a button that was just checked passes
     * false.
     */
    private fun triggerStyleSelection(button: MaterialButton?) {
        markdownEditText?.let { activeEditor ->
            button?.let {
                when (button.id) {
                    R.id.style_button_bold ->
                        activeEditor.triggerStyle(TextStyle.BOLD, !button.isChecked)
                    R.id.style_button_italic ->
                        activeEditor.triggerStyle(TextStyle.ITALIC, !button.isChecked)
                    R.id.style_button_strike ->
                        activeEditor.triggerStyle(TextStyle.STRIKE, !button.isChecked)
                    R.id.style_button_unordered_list ->
                        activeEditor.triggerStyle(TextStyle.UNORDERED_LIST, !button.isChecked)
                    R.id.style_button_ordered_list ->
                        activeEditor.triggerStyle(TextStyle.ORDERED_LIST, !button.isChecked)
                }
            }
        }
    }

    /**
     * Replaces any callback given to the constructor; a later click on the close control calls the
     * new one.
     */
    fun setOnCancelListener(onCancel: () -> Unit) {
        this.onCancel = onCancel
    }
}
