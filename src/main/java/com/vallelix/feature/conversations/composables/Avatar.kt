/*
 * Draws a circular picture loaded through Coil, with an optional colored status dot overlapping
 * its lower-right corner, plus a preview of that combination. An outer box sets the overall
 * footprint and dimming, and an inner clipped box holds the image. The dot is declared last, so it
 * draws on top of the picture.
 */
package com.vallelix.feature.conversations.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import nl.vallelix.talpabackstage.R

/**
 * The outer box grows by this amount, and the inner box is inset by it on every side.
 */
private const val AVATAR_PADDING = 2

/**
 * The outer size is size plus 2dp, while the inner padding removes 2dp on each side, so the
 * picture circle is size minus 2dp across. With the default 40dp, that is a 42dp box holding a
 * 38dp image. isDimmed fades the picture and the dot together to 40% opacity.
 */
@Composable
fun Avatar(
    imageUrl: String?,
    size: Dp = 40.dp,
    statusColor: Color? = null,
    isDimmed: Boolean = false,
) {
    Box(
        modifier =
            Modifier
                .size(size + AVATAR_PADDING.dp)
                .alpha(if (isDimmed) 0.4f else 1f),
        contentAlignment = Alignment.TopStart,
    ) {
        // Padding comes before clip and background, so the grey circle sits inside the inset
        // rather than filling the whole box.
        Box(
            Modifier
                .fillMaxSize()
                .padding(AVATAR_PADDING.dp)
                .clip(CircleShape)
                .background(Color.LightGray),
            contentAlignment = Alignment.TopStart,
        ) {
            // Placeholder and error use the same person icon, so the circle shows it both while
            // loading and when loading fails.
            AsyncImage(
                model =
                    ImageRequest.Builder(LocalContext.current)
                        .data(imageUrl)
                        .crossfade(true)
                        .build(),
                contentDescription = "conversation avatar",
                modifier = Modifier.fillMaxSize(),
                placeholder = painterResource(id = R.drawable.ic_person),
                error = painterResource(id = R.drawable.ic_person),
                contentScale = ContentScale.Crop,
            )
        }

        // The dot is drawn only when a color is given. It is a 14dp white circle whose 2dp
        // padding, applied after the white background, leaves a 10dp colored circle framed by a
        // white ring.
        statusColor?.also {
            Box(
                modifier =
                    Modifier
                        .size(14.dp)
                        .clip(CircleShape)
                        .background(Color.White)
                        .padding(2.dp)
                        .align(Alignment.BottomEnd),
                contentAlignment = Alignment.TopStart,
            ) {
                Box(
                    modifier =
                        Modifier
                            .fillMaxSize()
                            .clip(CircleShape)
                            .background(statusColor)
                            .align(Alignment.BottomEnd),
                )
            }
        }
    }
}

/**
 * Passes no image URL together with the online color, so the preview shows the person icon with
 * the status dot.
 */
@Preview(showBackground = true)
@Composable
private fun AvatarPreview() {
    Avatar(
        imageUrl = null,
        statusColor =
            colorResource(R.color.status_online),
    )
}
