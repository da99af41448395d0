// Stand-in for the view accessors that the kotlin-android-extensions plugin (gone from Kotlin 2) made for layout activity_compose_update.
package kotlinx.android.synthetic.main.activity_compose_update

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import nl.vallelix.talpabackstage.R

/**
 * Looked up anew on each access, throwing when the id is missing, where the plugin caches views
 * per activity and gives null.
 */
val Activity.bottomActionButtonsLinearLayout: FrameLayout get() = ActivityCompat.requireViewById(this, R.id.bottomActionButtonsLinearLayout)
val Activity.composeToTextView: TextView get() = ActivityCompat.requireViewById(this, R.id.composeToTextView)
val Activity.contentEditText: EditText get() = ActivityCompat.requireViewById(this, R.id.contentEditText)
val Activity.filesRecyclerView: RecyclerView get() = ActivityCompat.requireViewById(this, R.id.filesRecyclerView)
val Activity.imagesRecyclerView: RecyclerView get() = ActivityCompat.requireViewById(this, R.id.imagesRecyclerView)
val Activity.mentionsRecyclerView: RecyclerView get() = ActivityCompat.requireViewById(this, R.id.mentionsRecyclerView)
val Activity.recipientIconImageView: ImageView get() = ActivityCompat.requireViewById(this, R.id.recipientIconImageView)
val Activity.recipientIconTextView: TextView get() = ActivityCompat.requireViewById(this, R.id.recipientIconTextView)
val Activity.recipientLinearLayout: LinearLayout get() = ActivityCompat.requireViewById(this, R.id.recipientLinearLayout)
val Activity.recipientTextView: TextView get() = ActivityCompat.requireViewById(this, R.id.recipientTextView)
val Activity.urlEmbedPlaceholderImageView: ImageView get() = ActivityCompat.requireViewById(this, R.id.urlEmbedPlaceholderImageView)
val Activity.urlEmbedRelativeLayout: RelativeLayout get() = ActivityCompat.requireViewById(this, R.id.urlEmbedRelativeLayout)
val Activity.urlEmbedRemoveImageButton: ImageButton get() = ActivityCompat.requireViewById(this, R.id.urlEmbedRemoveImageButton)

// The send and attach controls appear in both composer bars; these are the ones of the legacy bar.
private val Activity.legacyActionControl: View get() = ActivityCompat.requireViewById(this, R.id.legacyActionControl)
/**
 * The plugin's accessor searches the whole activity and takes the first view with this id; these
 * search only inside the legacy bar.
 */
val Activity.attachImageButton: ImageButton get() = ViewCompat.requireViewById(legacyActionControl, R.id.attachImageButton)
val Activity.contentMentionImageButton: ImageButton get() = ViewCompat.requireViewById(legacyActionControl, R.id.contentMentionImageButton)
val Activity.sendImageButton: ImageButton get() = ViewCompat.requireViewById(legacyActionControl, R.id.sendImageButton)
val Activity.sendingProgress: ProgressBar get() = ViewCompat.requireViewById(legacyActionControl, R.id.sendingProgress)
