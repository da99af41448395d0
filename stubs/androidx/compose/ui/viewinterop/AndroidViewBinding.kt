// Stand-in for androidx.compose.ui:ui-viewbinding (AndroidViewBinding), which no registry here serves at 1.8.
package androidx.compose.ui.viewinterop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.findFragment
import androidx.viewbinding.ViewBinding

/**
 * Shows the layout of a ViewBinding in Compose. [factory] inflates it once; [update] runs on the
 * binding after every recomposition. Inside a fragment the layout is inflated with the fragment's
 * inflater, so FragmentContainerViews in it become child fragments; their fragments are removed
 * again when the view leaves the composition.
 */
@Composable
fun <T : ViewBinding> AndroidViewBinding(
    factory: (inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean) -> T,
    modifier: Modifier = Modifier,
    update: T.() -> Unit = {}
) {
    val hostView = LocalView.current
    val parentFragment = remember(hostView) {
        try {
            hostView.findFragment<Fragment>()
        } catch (e: IllegalStateException) {
            null
        }
    }
    val bindingRef = remember { arrayOfNulls<ViewBinding>(1) }
    AndroidView(
        factory = { context ->
            val inflater = parentFragment?.layoutInflater ?: LayoutInflater.from(context)
            factory(inflater, FrameLayout(context), false).also { bindingRef[0] = it }.root
        },
        modifier = modifier,
        onRelease = { root -> removeContainedFragments(root) },
        update = {
            @Suppress("UNCHECKED_CAST")
            (bindingRef[0] as T).update()
        }
    )
}

private fun removeContainedFragments(view: View) {
    if (view is FragmentContainerView) {
        val fragment = view.getFragment<Fragment?>() ?: return
        val fragmentManager = fragment.parentFragmentManager
        if (!fragmentManager.isStateSaved) {
            fragmentManager.beginTransaction().remove(fragment).commitNow()
        }
    } else if (view is ViewGroup) {
        for (i in 0 until view.childCount) removeContainedFragments(view.getChildAt(i))
    }
}
