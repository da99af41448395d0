/*
 * Renders a survey prompt as a full-width tinted column holding a bold title, a message, a graphic
 * and a row of two pill-shaped buttons. The caller supplies both click callbacks, which default to
 * no-ops, so the composable keeps no state of its own. In landscape, scaleOnLandscape shrinks the
 * graphic's top padding, its width fraction and the button row's padding, reading the current
 * configuration during composition.
 */
package com.vallelix.feature.feedback

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.vallelix.ui.compose.theme.defaultTextStyle
import nl.vallelix.talpabackstage.R

@Composable
fun FeedbackBottomSheetComposable(
    onDismissForm: () -> Unit = {},
    onFillOutForm: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color(0xFFF4EEF9))
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.SURVEY_TITLE),
            color = Color.Black,
            fontSize = 20.sp,
            fontWeight = FontWeight(700),
            textAlign = TextAlign.Center,
            style = defaultTextStyle
        )
        Text(
            text = stringResource(R.string.SURVEY_MSG),
            color = Color.Black,
            fontSize = 15.sp,
            modifier = Modifier.padding(top = 4.dp),
            textAlign = TextAlign.Center,
            lineHeight = 20.5.sp,
            style = defaultTextStyle
        )
        // In portrait the image gets 24dp top padding and full width. In landscape the padding
        // becomes 24 × 0.3 = 7.2dp and the width fraction becomes 1 × 0.21 = 0.21.
        Image(
            painter = painterResource(id = R.drawable.survey_graphic),
            contentDescription = "Survey graphic",
            modifier = Modifier
                .padding(top = 24f.scaleOnLandscape().dp)
                .fillMaxWidth(1f.scaleOnLandscape(0.21f))
        )
        // Without fillMaxWidth the row wraps its buttons and is centered by the column's
        // alignment. Its top padding is 16dp in portrait and 4.8dp in landscape.
        Row(
            modifier = Modifier.padding(top = 16f.scaleOnLandscape().dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Only the first button takes end padding, which gives the 8dp gap between the two.
            SurveyButton(
                modifier = Modifier.padding(end = 8.dp),
                onClick = onDismissForm,
                text = stringResource(R.string.SURVEY_DISMISS_FORM_BUTTON_TITLE)
            )
            SurveyButton(
                onClick = onFillOutForm,
                text = stringResource(R.string.SURVEY_FILL_OUT_FORM_BUTTON_TITLE)
            )
        }
    }
}

/**
 * Multiplies the receiver by scale in landscape and by 1 in any other orientation, so 16f becomes
 * 4.8f with the default 0.3f. It must run in composition because it reads LocalConfiguration, so a
 * rotation recomposes callers with the new factor.
 */
@Composable
private fun Float.scaleOnLandscape(scale: Float = 0.3f): Float {
    val configuration = LocalConfiguration.current
    return this * if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        scale
    } else {
        1f
    }
}

@Composable
private fun SurveyButton(modifier: Modifier = Modifier, onClick: () -> Unit, text: String) {
    // A 100dp corner radius is larger than half the button height, so the ends render fully round.
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(100.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(0xFF6750A4),
            contentColor = Color.White
        )
    ) {
        Text(
            text = text,
            style = defaultTextStyle
        )
    }
}
