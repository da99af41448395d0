// Stand-in for the view accessors that the kotlin-android-extensions plugin (gone from Kotlin 2) made for layout fragment_feature_announcement.
package kotlinx.android.synthetic.main.fragment_feature_announcement

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import nl.vallelix.talpabackstage.R

val Fragment.slideTitleTextView: TextView get() = ViewCompat.requireViewById(requireView(), R.id.slideTitleTextView)
val Fragment.slideBodyTextView: TextView get() = ViewCompat.requireViewById(requireView(), R.id.slideBodyTextView)
val Fragment.slideImageView: ImageView get() = ViewCompat.requireViewById(requireView(), R.id.slideImageView)
