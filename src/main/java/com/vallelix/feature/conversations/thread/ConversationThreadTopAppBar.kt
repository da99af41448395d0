/*
 * Builds the thread screen's Material 3 top app bar from the given state and three callbacks. The
 * title, the back arrow and the overflow icon each forward their clicks to their own lambda. The
 * title content is handed to ToolbarTitle along with the same state, and the container colour is
 * fetched from NetworkColorsComposableUtils each time the bar composes.
 */
package com.vallelix.feature.conversations.thread

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.vallelix.util.compose.NetworkColorsComposableUtils
import nl.vallelix.talpabackstage.R

internal class ConversationThreadTopAppBar(
    private val state: ConversationThreadState,
    private val onTitleClick: () -> Unit,
    private val onNavigateUp: () -> Unit,
    private val onOptionsClick: () -> Unit,
) : @Composable () -> Unit {
    /**
     * TopAppBar is an experimental Material 3 API, so it can only be called with this opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        TopAppBar(
            title = {
                ToolbarTitle(state, onTitleClick)
            },
            navigationIcon = {
                IconButton(onClick = onNavigateUp) {
                    // The auto-mirrored arrow flips in right-to-left layouts. Its content
                    // description gives accessibility services a label for it.
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = stringResource(id = R.string.ACTION_NAVIGATE_BACK),
                    )
                }
            },
            actions = {
                IconButton(onClick = onOptionsClick) {
                    Icon(
                        imageVector = Icons.Filled.MoreVert,
                        contentDescription = stringResource(id = R.string.ACTION_OPTIONS),
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = NetworkColorsComposableUtils.getToolbarBgColor(),
            ),
        )
    }
}
