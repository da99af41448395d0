/*
 * The permission is checked once, when execute is called, so every collection repeats that same
 * result.
 */
package com.vallelix.usecase

import android.content.Context
import com.vallelix.util.PermissionUtil
import kotlinx.coroutines.flow.flowOf
import javax.inject.Inject

class CheckPermissionsUseCase @Inject constructor(
    private val context: Context
) {
    fun execute(permission: String) = flowOf(PermissionUtil.isPermissionGranted(context, permission))
}
