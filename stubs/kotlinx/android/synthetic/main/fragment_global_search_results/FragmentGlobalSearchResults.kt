// Stand-in for the view accessors that the kotlin-android-extensions plugin (gone from Kotlin 2) made for layout fragment_global_search_results.
package kotlinx.android.synthetic.main.fragment_global_search_results

import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import nl.vallelix.talpabackstage.R

/**
 * Looked up on each access, throwing before the fragment's view exists or for a missing id, where
 * the plugin caches and gives null.
 */
val Fragment.emptySearchLottieAnimationView: LottieAnimationView
    get() = ViewCompat.requireViewById(requireView(), R.id.emptySearchLottieAnimationView)
val Fragment.horizontalProgressBar: ProgressBar get() = ViewCompat.requireViewById(requireView(), R.id.horizontalProgressBar)
val Fragment.searchResultsEmptyLayout: LinearLayout get() = ViewCompat.requireViewById(requireView(), R.id.searchResultsEmptyLayout)
val Fragment.searchResultsInfoTextView: TextView get() = ViewCompat.requireViewById(requireView(), R.id.searchResultsInfoTextView)
val Fragment.searchResultsRecyclerView: RecyclerView get() = ViewCompat.requireViewById(requireView(), R.id.searchResultsRecyclerView)

// The included layout_error: its root takes the id of the include.
val Fragment.errorLinearLayout: LinearLayout get() = ViewCompat.requireViewById(requireView(), R.id.layoutError)
val Fragment.errorTryAgainButton: MaterialButton get() = ViewCompat.requireViewById(requireView(), R.id.errorTryAgainButton)
