package com.vallelix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView
import com.vallelix.util.NetworkColors
import nl.vallelix.talpabackstage.R

/**
 * Floating action button driven by a FabState: a single action runs from the button, several
 * actions open as a labelled menu. The chosen action goes to the selection listener.
 */
class ExpandableFab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SpeedDialView(context, attrs, defStyleAttr) {

    private var state: FabState = FabState.NONE
    private var selectionListener: ((FabAction) -> Unit)? = null
    private val actionsById = mutableMapOf<Int, FabAction>()

    init {
        setOnChangeListener(object : SpeedDialView.OnChangeListener {
            override fun onMainActionSelected(): Boolean {
                // Only a single action runs from the main button; returning false lets the menu
                // of a MULTIPLE state open.
                val single = state as? FabState.SINGLE ?: return false
                selectionListener?.invoke(single.action)
                return true
            }

            override fun onToggleChanged(isOpen: Boolean) = Unit
        })
        setOnActionSelectedListener { item ->
            actionsById[item.id]?.let { selectionListener?.invoke(it) }
            // false closes the menu after the choice.
            false
        }
    }

    fun setSelectionListener(listener: (FabAction) -> Unit) {
        selectionListener = listener
    }

    fun setState(state: FabState) {
        this.state = state
        close(false)
        clearActionItems()
        actionsById.clear()

        val colors = NetworkColors.getInstance()
        mainFabClosedBackgroundColor = colors.toolbarBgColor
        mainFabClosedIconColor = colors.toolbarFgColor
        when (state) {
            FabState.NONE -> hide()
            is FabState.SINGLE -> {
                setMainFabClosedDrawable(ContextCompat.getDrawable(context, state.action.iconRes))
                show()
            }
            is FabState.MULTIPLE -> {
                setMainFabClosedDrawable(ContextCompat.getDrawable(context, R.drawable.plus_icon))
                state.actions.forEach { action ->
                    val id = View.generateViewId()
                    actionsById[id] = action
                    addActionItem(
                        SpeedDialActionItem.Builder(id, action.iconRes)
                            .setLabel(action.labelRes)
                            .setFabBackgroundColor(colors.toolbarBgColor)
                            .setFabImageTintColor(colors.toolbarFgColor)
                            .create()
                    )
                }
                show()
            }
        }
    }
}
