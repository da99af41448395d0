/*
 * Renders one entry of a conversation thread in Jetpack Compose. ConversationMessage draws an
 * optional separator first, then branches on the message type: announcements become a centred
 * label between two lines, and private messages become a text/file bubble followed by one card per
 * image. Own messages sit at the end and others at the start. Corner radii are flattened where a
 * bubble touches another bubble of the same author. Links in the body are turned into annotations
 * and forwarded as a Uri when tapped. A long press copies the trimmed body to the clipboard and
 * shows a toast.
 */
package com.vallelix.feature.conversations.thread

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.ui.compose.theme.VallelixTheme
import com.vallelix.ui.compose.theme.defaultTextStyle
import com.vallelix.ui.models.AttachmentUiModel
import com.vallelix.util.Logger
import com.vallelix.util.compose.ClickableTextComposable
import com.vallelix.util.compose.NetworkColorsComposableUtils
import com.vallelix.util.compose.getUrl
import com.vallelix.util.compose.linkify
import nl.vallelix.talpabackstage.R

// Trailing space so the timestamp drawn at the bottom end does not overlap the text.
private const val PADDING = "                   " + Typography.nbsp

@Composable
fun AnnouncementSeparator(message: String) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = dimensionResource(id = R.dimen.grid_8)),
    ) {
        // Three references tie the layout together: each line fills the space between a parent
        // edge and the label, so the label stays centred and the lines shrink as the text grows.
        val (line1, text, line2) = createRefs()

        Box(
            Modifier
                .height(1.dp)
                .background(colorResource(id = R.color.message_lines_color))
                .constrainAs(line1) {
                    // fillToConstraints makes the width come from the start/end links rather than
                    // from the Box content, which has none.
                    width = Dimension.fillToConstraints
                    start.linkTo(parent.start)
                    end.linkTo(text.start)
                }
        )
        Text(
            text = message,
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.grid_8),
                    end = dimensionResource(id = R.dimen.grid_8),
                )
                .constrainAs(text) {
                    centerHorizontallyTo(parent)
                    centerVerticallyTo(parent)
                    start.linkTo(line1.end)
                    end.linkTo(line2.start)
                },
            color = colorResource(id = R.color.grey_450),
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            style = defaultTextStyle
        )
        Box(
            Modifier
                .height(1.dp)
                .background(colorResource(id = R.color.message_lines_color))
                .constrainAs(line2) {
                    width = Dimension.fillToConstraints
                    start.linkTo(text.end)
                    end.linkTo(parent.end)
                }
        )
    }
}

@Composable
fun ConversationMessage(
    message: ConversationMessageUiModel,
    isOneOnOne: Boolean,
    onAttachmentClick: (AttachmentUiModel) -> Unit,
    onUriClick: (Uri) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The separator is rendered before the message body whenever the model carries one, for
        // both private messages and announcements.
        message.beforeSeparator?.let { separator ->
            AnnouncementSeparator(separator)
        }
        // Types other than PRIVATE and ANNOUNCEMENT render nothing beyond the optional separator
        // and only log a warning.
        when (message.type) {
            MessageModel.Type.PRIVATE -> {
                // The gap above a bubble depends on isNextMessageSameAuthor: grid_4 keeps
                // consecutive messages of one author tight, and grid_16 separates author changes.
                Spacer(
                    modifier = Modifier.height(
                        if (message.isNextMessageSameAuthor)
                            dimensionResource(R.dimen.grid_4)
                        else
                            dimensionResource(R.dimen.grid_16)
                    )
                )

                TextContentContainer(
                    message,
                    isOneOnOne,
                    onAttachmentClick,
                    onUriClick
                )

                ImageContentContainer(
                    message,
                    isOneOnOne,
                    onAttachmentClick
                )
            }
            MessageModel.Type.ANNOUNCEMENT -> {
                AnnouncementSeparator(message.body)
            }
            else -> Logger.reportWarning(message = "Unknown message type for conversation: ${message.type.type}")
        }
    }
}

@Composable
private fun TextContentContainer(
    model: ConversationMessageUiModel,
    isOneOnOne: Boolean,
    onAttachmentClick: (AttachmentUiModel) -> Unit,
    onUriClick: (Uri) -> Unit
) {
    // A message that has only images skips the text bubble entirely; the images are then drawn by
    // ImageContentContainer alone.
    if (model.body.isNotEmpty() || model.files.isNotEmpty()) {
        // fillMaxWidth followed by wrapContentWidth(alignment, unbounded = false) lets the bubble
        // shrink to its content and sit at the start or end, without growing past the row width.
        TextContent(
            Modifier
                .fillMaxWidth()
                .wrapContentWidth(model.getHorizontalAlignmentByPerson(), false),
            model,
            isOneOnOne,
            onAttachmentClick,
            onUriClick
        )
    }
}

/**
 * The ColumnScope receiver is required for Modifier.align, which positions the image cards
 * horizontally inside the parent Column.
 */
@Composable
private fun ColumnScope.ImageContentContainer(
    model: ConversationMessageUiModel,
    isOneOnOne: Boolean,
    onAttachmentClick: (AttachmentUiModel) -> Unit
) {
    if (model.images.isNotEmpty()) {
        ImagesContent(
            Modifier.align(model.getHorizontalAlignmentByPerson()),
            isOneOnOne,
            model,
            onAttachmentClick
        )
    }
}

@Composable
private fun ImagesContent(
    modifier: Modifier,
    isOneOnOne: Boolean,
    model: ConversationMessageUiModel,
    onAttachmentClick: (AttachmentUiModel) -> Unit
) {
    // Each image gets its own card with a grid_4 gap above it. The neighbour flags decide which
    // corners are flattened; for example, a message with a body, two images and no same-author
    // neighbours gives image 0 a flat top (body above) and a flat bottom (index 0 < lastIndex 1),
    // while image 1 keeps all corners round.
    model.images.forEachIndexed { index, image ->
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.grid_4)))

        ImageContent(
            modifier = modifier.fillMaxWidth(fraction = 0.85f),
            senderName = if (!model.me && !isOneOnOne) model.senderName else "",
            image = image,
            isMe = model.me,
            isPreviousSameAuthor = model.isPreviousMessageSameAuthor || index < model.images.lastIndex,
            isNextSameAuthor = model.isNextMessageSameAuthor || model.body.isNotEmpty() && index == 0,
            onClick = onAttachmentClick
        )
    }
}

@Composable
fun ImageContent(
    modifier: Modifier,
    senderName: String,
    image: AttachmentUiModel.Image,
    isMe: Boolean,
    isPreviousSameAuthor: Boolean,
    isNextSameAuthor: Boolean,
    onClick: (AttachmentUiModel.Image) -> Unit
) {
    val cardRadius = dimensionResource(R.dimen.grid_16)
    // Passed positionally, isPreviousSameAuthor drives the bottom corners and isNextSameAuthor
    // drives the top corners.
    val shape: RoundedCornerShape =
        getCardRoundedCornerShape(isPreviousSameAuthor, isNextSameAuthor, isMe, cardRadius)
    // The whole card is the click target and reports the image, not its position, to the caller.
    Card(
        modifier = modifier.clickable { onClick(image) },
        shape = shape,
        colors = CardDefaults.cardColors(getMessageBackgroundColor(isMe)),
        elevation = CardDefaults.cardElevation(0.dp)
    ) {
        Column(
            modifier = Modifier
                .padding(dimensionResource(R.dimen.grid_16))
        ) {
            if (senderName.isNotEmpty()) {
                SenderName(senderName)
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.grid_8)))
            }
            // The inner clip gives the picture its own smaller rounding, independent of the card
            // shape.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(dimensionResource(R.dimen.grid_8))),
                contentAlignment = Alignment.TopStart
            ) {
                // aspectRatio(1.3f) fixes the frame height from the card width, and Crop fills
                // that frame regardless of the source image's dimensions.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(image.previewUrlBig)
                        .crossfade(true)
                        .build(),
                    contentDescription = "image content",
                    modifier = Modifier.aspectRatio(1.3f),
                    contentScale = ContentScale.Crop
                )
                // The timestamp is overlaid on the picture's bottom end; a null timestamp renders
                // as empty text.
                Text(
                    text = image.timestamp.orEmpty(),
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(
                            end = dimensionResource(R.dimen.grid_8),
                            bottom = dimensionResource(R.dimen.grid_8)
                        )
                        .shadow(4.dp),
                    color = colorResource(id = R.color.white),
                    fontSize = 13.sp,
                    style = defaultTextStyle
                )
            }
        }
    }
}

@Composable
private fun TextContent(
    modifier: Modifier,
    message: ConversationMessageUiModel,
    isOneOnOne: Boolean,
    onAttachmentClick: (AttachmentUiModel) -> Unit,
    onUriClick: (Uri) -> Unit
) {
    val cardRadius = dimensionResource(R.dimen.grid_16)
    // Own messages are inset at the start and others at the end, so a bubble never spans the full
    // width on its opposite side.
    val startPadding = if (message.me) dimensionResource(R.dimen.grid_40) else 0.dp
    val endPadding = if (!message.me) dimensionResource(R.dimen.grid_40) else 0.dp

    // The bottom corner is also flattened when images follow, because the first image card is
    // drawn directly under this bubble.
    val shape: RoundedCornerShape = getCardRoundedCornerShape(
        isBelowSame = message.isPreviousMessageSameAuthor || message.images.isNotEmpty(),
        isAboveSame = message.isNextMessageSameAuthor,
        isMe = message.me,
        radius = cardRadius
    )
    val clipboardManager: ClipboardManager = LocalClipboardManager.current
    val context = LocalContext.current

    // The empty onClick is there because combinedClickable requires one; only the long press does
    // anything, copying the body.
    Card(
        modifier = modifier
            .padding(start = startPadding, end = endPadding)
            .combinedClickable(
                onClick = { },
                onLongClick = { copyTextToClipboard(message.body, clipboardManager, context) }
            ),
        shape = shape,
        elevation = CardDefaults.cardElevation(0.dp)
    ) {
        // The background is applied to the Box rather than through the card colours, and the
        // padding leaves room for the overlaid timestamp.
        Box(
            modifier = Modifier
                .background(getMessageBackgroundColor(message.me))
                .padding(
                    start = dimensionResource(R.dimen.grid_16),
                    top = dimensionResource(R.dimen.grid_16),
                    end = dimensionResource(R.dimen.grid_16),
                    bottom = dimensionResource(R.dimen.grid_16)
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The BoxScope is passed explicitly so that CardContent can align its timestamp to the
            // bottom end of this Box.
            CardContent(this, message, isOneOnOne, onAttachmentClick, onUriClick)
        }
    }
}

@Composable
private fun CardContent(
    scope: BoxScope,
    model: ConversationMessageUiModel,
    isOneOnOne: Boolean,
    onAttachmentClick: (AttachmentUiModel) -> Unit,
    onUriClick: (Uri) -> Unit
) {
    // The Column and the timestamp Text below are both children of the enclosing Box, so the
    // timestamp is drawn on top of the column's lower end.
    Column {
        if (!model.me && !isOneOnOne) {
            SenderName(model.senderName)
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.grid_4)))
        }

        if (model.body.isNotEmpty()) {
            // Link lookup uses the unpadded string. Because PADDING is appended only at the end,
            // every link offset is the same in both strings.
            val annotatedLinkString = getLinkAnnotatedString(model.body)
            val clipboardManager: ClipboardManager = LocalClipboardManager.current
            // The trailing padding reserves room on the last text line so the overlaid timestamp
            // does not cover the words.
            val linkifyAnnotatedString = annotatedLinkString + AnnotatedString(
                text = PADDING,
            )
            val context = LocalContext.current
            ClickableTextComposable(
                annotatedText = linkifyAnnotatedString,
                textColor = colorResource(id = R.color.black_text),
                fontSize = 15.sp,
                onLinkClick = { offset ->
                    getUrl(annotatedLinkString, offset)?.let {
                        // getUrl yields null when the tapped offset is not inside a link, so taps
                        // on plain text are ignored.
                        onUriClick(Uri.parse(it))
                    }
                },
                onTextLongClick = {
                    copyTextToClipboard(model.body, clipboardManager, context)
                }
            )
        }

        // The extra gap is added only when text and files are both present, separating the two
        // groups.
        if (model.body.isNotEmpty() && model.files.isNotEmpty()) {
            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.grid_4)))
        }

        if (model.files.isNotEmpty()) {
            // Each file row is preceded by a grid_8 gap, including the first one.
            model.files.forEach { file ->
                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.grid_8)))
                FileContent(file, onAttachmentClick)
            }
        }
    }

    Text(
        text = model.timestamp,
        modifier = with(scope) {
            Modifier
                .padding(top = dimensionResource(id = R.dimen.grid_4))
                .align(Alignment.BottomEnd)
        },
        color = colorResource(
            id = if (model.me)
                R.color.conversations_own_timestamp
            else
                R.color.conversations_others_timestamp
        ),
        fontSize = 13.sp,
        style = defaultTextStyle
    )
}

@Composable
private fun FileContent(file: AttachmentUiModel.File, onAttachmentClick: (AttachmentUiModel) -> Unit) {
    // The whole row, thumbnail and text, is the click target for the file.
    Row(
        modifier = Modifier
            .clickable {
                onAttachmentClick(file)
            }
    ) {
        // The thumbnail comes from a drawable resource chosen by the model, and the MIME type
        // serves as its accessibility description.
        Image(
            painter = painterResource(id = file.thumbnailResId),
            contentDescription = file.mimeType
        )

        Spacer(modifier = Modifier.width(dimensionResource(R.dimen.grid_8)))

        Column {
            Text(
                text = file.name,
                color = colorResource(id = R.color.black_text),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                style = defaultTextStyle
            )

            // The size line carries the same trailing padding as the body, since the last file's
            // size line can sit under the overlaid timestamp.
            Text(
                text = (file.size + PADDING),
                color = colorResource(id = R.color.silver_chalice),
                fontSize = 13.sp,
                style = defaultTextStyle
            )
        }
    }
}

@Composable
private fun SenderName(name: String) {
    // Names are capped at three lines so a long name cannot push the message content far down.
    Text(
        text = name,
        color = colorResource(id = R.color.black_text),
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        maxLines = 3,
        style = defaultTextStyle
    )
}

@Composable
private fun getMessageBackgroundColor(isMe: Boolean): Color {
    return if (isMe)
        colorResource(id = R.color.conversations_own_background)
    else
        colorResource(id = R.color.conversations_others_background)
}

@Composable
private fun getLinkAnnotatedString(text: String): AnnotatedString {
    val linkStyle = SpanStyle(
        color = NetworkColorsComposableUtils.linkColor,
        textDecoration = TextDecoration.Underline
    )
    // The result is remembered and keyed only on the text, so linkify runs again only when the
    // body changes.
    return remember(text) {
        text.linkify(linkStyle)
    }
}

@Composable
private fun ConversationMessageUiModel.getHorizontalAlignmentByPerson(): Alignment.Horizontal {
    // Own messages align to the end and others to the start; this matches the padding side chosen
    // in TextContent.
    return when (me) {
        true -> Alignment.End
        false -> Alignment.Start
    }
}

private fun copyTextToClipboard(text: String, clipboardManager: ClipboardManager, context: Context) {
    // The body is trimmed before copying, so leading and trailing whitespace and line breaks are
    // not placed on the clipboard.
    clipboardManager.setText(AnnotatedString(text.trim()))
    Toast.makeText(context, R.string.MESSAGE_TEXT_COPIED, Toast.LENGTH_SHORT).show()
}

// Corners next to a neighbouring bubble of the same author are flattened.
private fun getCardRoundedCornerShape(
    isBelowSame: Boolean,
    isAboveSame: Boolean,
    isMe: Boolean,
    radius: Dp
): RoundedCornerShape {
    // Flattened corners keep a 2dp radius rather than becoming sharp.
    val radiusLow = 2.dp
    // Only the corners on the author's side are changed. For an own message with isAboveSame =
    // true and isBelowSame = false, topEnd becomes 2dp and the other three corners keep the full
    // radius; for others' messages the same flags act on topStart and bottomStart.
    return if (isMe) {
        RoundedCornerShape(
            topStart = radius,
            topEnd = if (isAboveSame) radiusLow else radius,
            bottomEnd = if (isBelowSame) radiusLow else radius,
            bottomStart = radius
        )
    } else {
        RoundedCornerShape(
            topStart = if (isAboveSame) radiusLow else radius,
            topEnd = radius,
            bottomEnd = radius,
            bottomStart = if (isBelowSame) radiusLow else radius,
        )
    }
}

@Preview(name = "AnnouncementSeparator - Light Mode", showBackground = true, widthDp = 320)
@Composable
private fun AnnouncementSeparatorPreview(
    @PreviewParameter(ConversationThreadPreviewParameterProvider::class) state: ConversationThreadState
) {
    VallelixTheme {
        // The preview reads the third message from the provider state, so that state must contain
        // at least three messages.
        AnnouncementSeparator(state.messages[2].body)
    }
}

@Preview(name = "TextContent - Light Mode", showBackground = true)
@Composable
private fun TextContentPreview(
    @PreviewParameter(ConversationThreadPreviewParameterProvider::class) state: ConversationThreadState
) {
    // first() throws if the provider's state has no messages.
    val message = state.messages.first()
    VallelixTheme {
        Box(
            modifier = Modifier.padding(16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            TextContent(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentWidth(if (message.me) Alignment.End else Alignment.Start, false),
                message = message,
                isOneOnOne = false,
                onAttachmentClick = {},
                onUriClick = {}
            )
        }
    }
}

@Preview(name = "ImageContent - Light Mode", showBackground = true)
@Composable
private fun ImageContentPreview() {
    VallelixTheme {
        // With me = true, no sender name is shown. The body plus two images exercises the corner
        // flattening between the text bubble and the image cards.
        val model = ConversationMessageUiModel(
            eid = "",
            type = MessageModel.Type.PRIVATE,
            timestamp = "26/02/2023 14:13",
            body = "Hello,Hope you are good.",
            me = true,
            senderName = "John Doe",
            isNextMessageSameAuthor = false,
            isPreviousMessageSameAuthor = false,
            beforeSeparator = "Today, 3/1/2023",
            files = emptyList(),
            images = listOf(
                AttachmentUiModel.Image(
                    name = "",
                    previewUrlSmall = "",
                    previewUrlBig = "",
                    url = "",
                    width = 0,
                    height = 0,
                    timestamp = "15:34"
                ),
                AttachmentUiModel.Image(
                    name = "",
                    previewUrlSmall = "",
                    previewUrlBig = "",
                    url = "",
                    width = 0,
                    height = 0,
                    timestamp = "19:00"
                )

            )
        )
        // The full entry is previewed, including the separator, the text bubble and both image
        // cards.
        ConversationMessage(
            message = model,
            isOneOnOne = false,
            onAttachmentClick = {},
            onUriClick = {}
        )
    }
}
