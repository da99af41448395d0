/*
 * Renders the content of an animated banner as one padded text line that names the user held in
 * the shared mutable state, using the do-not-disturb string resource. The state is read during
 * composition, so when its value changes the banner recomposes.
 */
package com.vallelix.feature.conversations.thread

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.vallelix.ui.compose.theme.defaultTextStyle
import nl.vallelix.talpabackstage.R

internal class ConversationThreadDndBanner(
    private val dndUserName: MutableState<String?>,
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // A null name renders nothing, so the banner stays empty even while the surrounding
        // visibility animation shows it.
        dndUserName.value?.let {
            // The name fills the resource's format argument. The colour comes from a resource, and
            // the size is fixed at 15sp on top of the default text style.
            Text(
                text = stringResource(id = R.string.USER_IS_DO_NOT_DISTURB, it),
                modifier = Modifier.padding(dimensionResource(id = R.dimen.view_default_margin)),
                style = defaultTextStyle.copy(
                    color = colorResource(id = R.color.banner_dnd_text_color),
                    fontSize = 15.sp,
                ),
            )
        }
    }
}
