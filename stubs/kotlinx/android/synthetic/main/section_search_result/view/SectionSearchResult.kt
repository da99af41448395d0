// Stand-in for the view accessors that the kotlin-android-extensions plugin (gone from Kotlin 2) made for layout section_search_result (on a View).
package kotlinx.android.synthetic.main.section_search_result.view

import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import nl.vallelix.talpabackstage.R

val View.searchSectionTextView: TextView get() = ViewCompat.requireViewById(this, R.id.searchSectionTextView)
