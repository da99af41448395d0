package com.vallelix.viewmodel.delegates.htmlbody

import com.vallelix.viewmodel.rx.Result

/**
 * Currently the only outcome is asking for storage permission.
 */
sealed class HtmlBodyResult : Result {
    /**
     * Ask the user for the storage permission
     */
    data object RequestStoragePermission : HtmlBodyResult()
}
