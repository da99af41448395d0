/*
 * Renders a group's about tab as a padded white column of titled sections built from a
 * GroupAboutUiModel. GroupAbout decides which sections appear and in what order. It hands each one
 * to AboutSection, which stacks a bold title over a smaller value and tags the block for UI tests.
 */
package com.vallelix.feature.groups

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.vallelix.ui.compose.theme.defaultTextStyle
import com.vallelix.ui.models.GroupAboutUiModel
import nl.vallelix.talpabackstage.R

@Composable
fun GroupAbout(groupAboutUiModel: GroupAboutUiModel) {
    // Padding comes before background, so the white fills only the area inside the 16dp inset.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .background(colorResource(R.color.white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When the description is empty, both it and its spacer are skipped, so the member count
        // becomes the first section with no gap above it.
        if (groupAboutUiModel.description.isNotEmpty()) {
            AboutSection(
                testTag = "description",
                title = stringResource(id = R.string.POLL_DESCRIPTION),
                value = groupAboutUiModel.description
            )

            // An empty Spacer padded by 8dp on every side is 16dp tall.
            Spacer(modifier = Modifier.padding(8.dp))
        }

        AboutSection(
            testTag = "numMembers",
            title = stringResource(id = R.string.PROFILE_MEMBERS_SECTION),
            value = groupAboutUiModel.numMembers.toString()
        )

        Spacer(modifier = Modifier.padding(8.dp))

        // Only the first character is uppercased and the rest is kept as given, so "public group"
        // shows as "Public group".
        AboutSection(
            testTag = "groupType",
            title = stringResource(id = R.string.GROUP_TYPE),
            value = groupAboutUiModel.groupType.replaceFirstChar { it.uppercase() }
        )

        Spacer(modifier = Modifier.padding(8.dp))

        AboutSection(
            testTag = "created",
            title = stringResource(id = R.string.CREATED),
            value = groupAboutUiModel.created
        )
    }
}

/**
 * The tag sits on the whole column, so a test finds the title and value of one field as a single
 * node.
 */
@Composable
private fun AboutSection(testTag: String, title: String, value: String) {
    Column(
        modifier = Modifier
            .background(colorResource(R.color.white))
            .testTag(testTag),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            color = colorResource(R.color.black_text),
            fontWeight = FontWeight.Bold,
            style = defaultTextStyle
        )

        // Font padding is turned off so the value sits close under its title.
        Text(
            text = value,
            color = colorResource(R.color.charcoal),
            style = MaterialTheme.typography.bodySmall.copy(
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
    }
}
