// Stand-in for the view accessors that the kotlin-android-extensions plugin (gone from Kotlin 2) made for layout activity_feature_announcements.
package kotlinx.android.synthetic.main.activity_feature_announcements

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import nl.vallelix.talpabackstage.R

/**
 * Looked up anew on each access and throwing when missing, where the plugin caches views and gives
 * null.
 */
val Activity.announcementCloseImageView: ImageView get() = ActivityCompat.requireViewById(this, R.id.announcementCloseImageView)
val Activity.announcementsCloseTextView: TextView get() = ActivityCompat.requireViewById(this, R.id.announcementsCloseTextView)
val Activity.announcementsLeftArrowImageView: ImageView get() = ActivityCompat.requireViewById(this, R.id.announcementsLeftArrowImageView)
val Activity.announcementsRightArrowImageView: ImageView get() = ActivityCompat.requireViewById(this, R.id.announcementsRightArrowImageView)
val Activity.announcementViewPager: ViewPager get() = ActivityCompat.requireViewById(this, R.id.announcementViewPager)
val Activity.announcementsBulletIndicator: TabLayout get() = ActivityCompat.requireViewById(this, R.id.announcementsBulletIndicator)
