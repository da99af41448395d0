/*
 * Holds a fixed palette of Compose colors given as red, green, blue and alpha integers from 0 to
 * 255, grouped into base, background, gray, reaction, brand and file-type sets. Every entry is an
 * immutable val on a single object, so each name always yields the same color.
 */
package com.vallelix.ui.compose.theme

import androidx.compose.ui.graphics.Color

object VallelixColor {
    // Colors > Base
    val colorsBaseWhite = Color(255, 255, 255, 255)
    val colorsBaseBlack = Color(0, 0, 0, 255)

    // Colors > Background
    val colorsBackgroundBgSecondary = Color(37, 37, 37, 255)
    /**
     * The primary background is nearly black at 13 per channel, and the secondary background at 37
     * equals colorsGrayDark900 exactly.
     */
    val colorsBackgroundBgPrimary = Color(13, 13, 13, 255)

    // Colors > Gray
    val colorsGrayLight50 = Color(249, 250, 251, 255)
    /**
     * In the light gray ramp a higher step number gives a darker shade, running from about 250 per
     * channel at step 50 down to 12, 17, 29 at step 950.
     */
    val colorsGrayLight100 = Color(242, 244, 247, 255)
    val colorsGrayLight200 = Color(234, 236, 240, 255)
    val colorsGrayLight400 = Color(152, 162, 179, 255)
    val colorsGrayLight500 = Color(102, 112, 133, 255)
    val colorsGrayLight600 = Color(71, 84, 103, 255)
    val colorsGrayLight700 = Color(52, 64, 84, 255)
    val colorsGrayLight900 = Color(16, 24, 40, 255)
    val colorsGrayLight950 = Color(12, 17, 29, 255)

    /**
     * The dark grays are neutral, with equal channels, and also darken as the step rises, from 225
     * at step 50 to 37 at step 900.
     */
    val colorsGrayDark50 = Color(225, 225, 225, 255)
    val colorsGrayDark100 = Color(206, 206, 206, 255)
    val colorsGrayDark300 = Color(170, 170, 170, 255)
    val colorsGrayDark400 = Color(151, 151, 151, 255)
    val colorsGrayDark500 = Color(133, 133, 133, 255)
    val colorsGrayDark600 = Color(109, 109, 109, 255)
    val colorsGrayDark800 = Color(61, 61, 61, 255)
    val colorsGrayDark900 = Color(37, 37, 37, 255)

    /**
     * An alpha of 153 out of 255 is 60 percent opacity, matching the 60 in the name; this value is
     * black.
     */
    val colorsAlphaBlack60 = Color(0, 0, 0, 153)
    /**
     * Applies the same 60 percent alpha to white rather than black.
     */
    val colorsAlphaBlackDark60 = Color(255, 255, 255, 153)

    // Colors > Reactions
    val colorsReactionsLike = Color(16, 153, 230, 255)
    /**
     * The reaction colors are all fully opaque; Like and Sad are both blues but differ, at 16,
     * 153, 230 and 28, 178, 239.
     */
    val colorsReactionsLove = Color(255, 92, 92, 255)
    val colorsReactionsCelebration = Color(190, 71, 230, 255)
    val colorsReactionsLaugh = Color(247, 188, 12, 255)
    val colorsReactionsWoow = Color(252, 167, 41, 255)
    val colorsReactionsSad = Color(28, 178, 239, 255)

    // Colors > Brand
    val colorsBrandPrimary25 = Color(236, 241, 255, 255)
    /**
     * The primary brand ramp runs from light to dark by step number, with 25 nearest white, 950
     * nearest black and 500 at 63, 104, 255.
     */
    val colorsBrandPrimary50 = Color(207, 221, 255, 255)
    val colorsBrandPrimary100 = Color(178, 200, 255, 255)
    val colorsBrandPrimary200 = Color(149, 179, 255, 255)
    val colorsBrandPrimary300 = Color(121, 158, 255, 255)
    val colorsBrandPrimary400 = Color(92, 138, 255, 255)
    val colorsBrandPrimary500 = Color(63, 104, 255, 255)
    val colorsBrandPrimary600 = Color(52, 96, 209, 255)
    val colorsBrandPrimary700 = Color(40, 75, 163, 255)
    val colorsBrandPrimary800 = Color(29, 54, 117, 255)
    val colorsBrandPrimary900 = Color(18, 33, 71, 255)
    val colorsBrandPrimary950 = Color(6, 12, 26, 255)
    /**
     * The secondary brand color has only a 500 step, a very dark warm tone.
     */
    val colorsBrandSecondary500 = Color(42, 37, 32, 255)

    // Colors > File icons
    val colorsFileIconXls = Color(33, 115, 70, 255)
    val colorsFileIconPpt = Color(210, 71, 38, 255)
    val colorsFileIconDoc = Color(43, 87, 154, 255)
    /**
     * Holds the same value as colorsFileIconDoc but is a separate val, so the two must be edited
     * together to stay matched.
     */
    val colorsFileIconDocX = Color(43, 87, 154, 255)
    val colorsFileIconPdf = Color(255, 0, 0, 255)
    val colorsFileIconKey = Color(54, 131, 220, 255)
    val colorsFileIconNum = Color(39, 174, 96, 255)
    val colorsFileIconPages = Color(255, 149, 0, 255)
    val colorsFileIconXlt = Color(40, 167, 69, 255)
    val colorsFileIconPotX = Color(255, 112, 67, 255)
    val colorsFileIconDotX = Color(108, 160, 220, 255)
    val colorsFileIconGz = Color(128, 128, 128, 255)
    /**
     * Gz, Zip and Rar are near-neutral grays that darken in that order, from 128 to about 120 and
     * then 74.
     */
    val colorsFileIconZip = Color(120, 119, 119, 255)
    val colorsFileIconRar = Color(74, 74, 74, 255)
    val colorsFileIconImg = Color(237, 172, 7, 255)
    val colorsFileIconPng = Color(33, 172, 92, 255)
    val colorsFileIconWebp = Color(11, 187, 143, 255)
    val colorsFileIconTiff = Color(142, 68, 173, 255)
    val colorsFileIconGif = Color(231, 76, 60, 255)
    val colorsFileIconSvg = Color(52, 152, 219, 255)
    val colorsFileIconEps = Color(155, 89, 182, 255)
    val colorsFileIconTxt = Color(127, 140, 141, 255)
    val colorsFileIconCsv = Color(243, 134, 18, 255)
    val colorsFileIconFig = Color(162, 89, 255, 255)
    val colorsFileIconAi = Color(255, 154, 0, 255)
    val colorsFileIconPsd = Color(49, 168, 255, 255)
    val colorsFileIconIndd = Color(255, 51, 102, 255)
    val colorsFileIconAep = Color(153, 153, 255, 255)
    val colorsFileIconMp3 = Color(243, 156, 18, 255)
    /**
     * Holds the same value as colorsFileIconSvg.
     */
    val colorsFileIconWav = Color(52, 152, 219, 255)
    val colorsFileIconMp4 = Color(26, 188, 156, 255)
    val colorsFileIconMpeg = Color(211, 84, 0, 255)
    /**
     * Holds the same value as colorsFileIconEps, and Mkv below repeats colorsFileIconTiff.
     */
    val colorsFileIconAvi = Color(155, 89, 182, 255)
    val colorsFileIconMkv = Color(142, 68, 173, 255)
    val colorsFileIconHtml = Color(228, 77, 38, 255)
    val colorsFileIconCss = Color(38, 77, 228, 255)
    val colorsFileIconRss = Color(255, 102, 0, 255)
    val colorsFileIconSql = Color(242, 145, 17, 255)
    val colorsFileIconJs = Color(199, 179, 15, 255)
    val colorsFileIconJson = Color(139, 92, 246, 255)
    val colorsFileIconJava = Color(83, 130, 161, 255)
    val colorsFileIconXml = Color(230, 126, 34, 255)
    val colorsFileIconExe = Color(44, 62, 80, 255)
    /**
     * Every color in this object has alpha 255 except the two 60 percent alpha values.
     */
    val colorsFileIconDmg = Color(138, 147, 153, 255)
}
