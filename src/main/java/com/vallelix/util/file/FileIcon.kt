/*
 * Sealed file icon types: static icons hold a drawable resource id, such as the folder.
 */
package com.vallelix.util.file

import androidx.annotation.DrawableRes
import nl.vallelix.talpabackstage.R

sealed class FileIcon {
    sealed class Static(@DrawableRes val drawableRes: Int) : FileIcon() {
        data object Folder : Static(R.drawable.ic_file_folder)
    }
}
