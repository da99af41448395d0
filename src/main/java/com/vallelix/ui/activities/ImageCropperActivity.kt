/*
 * Lets the user crop an image given by URI to a shape chosen by image kind, then returns the
 * cropped image's URI to the caller. The companion factories put the URI in the intent data and
 * the kind in an extra. onCreate reads both, sets the title and crop limits, and loads the bitmap
 * into the cropper with Glide. The done item writes the crop asynchronously to a new private file.
 * The completion listener, attached only between onStart and onStop, returns that URI with
 * RESULT_OK and finishes.
 */
package com.vallelix.ui.activities

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.canhub.cropper.CropImageView
import com.vallelix.error.ErrorHandler
import com.vallelix.util.ImageUtils
import com.vallelix.util.NetworkColorUtils
import java.io.IOException
import nl.vallelix.vallelix.databinding.ActivityImageCropperBinding
import nl.vallelix.talpabackstage.R

class ImageCropperActivity : AppCompatActivity(), CropImageView.OnCropImageCompleteListener {

    private lateinit var binding: ActivityImageCropperBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val imageUri = intent.data
        // The !! throws if the extra is missing, so the activity must be started through the
        // companion factories, which always add it.
        val imageType = intent.getSerializableExtra(IMAGE_TYPE_EXTRA)!!

        binding = ActivityImageCropperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, binding.toolbar)

        // Only profile images get a subtitle, and chat images keep the cropper's default ratio and
        // minimum size.
        when (imageType) {
            ImageType.USER_PROFILE_IMAGE -> {
                title = getString(R.string.PROFILE_EDIT_IMAGE_PROFILE)
                binding.subtitle.setText(R.string.PROFILE_IMAGE_EDITING_DISCLAIMER)
            }
            ImageType.USER_CHAT_IMAGE -> {
                title = getString(R.string.CONVERSATION_ICON_TITLE)
            }
            ImageType.USER_COVER_IMAGE -> {
                title = getString(R.string.COVER_IMAGE)
                // 1200:400 is 3:1, and the minimum 474x158 keeps the same ratio because 474 / 158
                // = 3.
                binding.imageCropper.setAspectRatio(1200, 400)
                binding.imageCropper.setMinCropResultSize(474, 158)
            }
            ImageType.NEWS_COVER_IMAGE -> {
                title = getString(R.string.COVER_IMAGE)
                // 14:5 is 2.8:1, slightly narrower than the 3:1 used for user covers.
                binding.imageCropper.setAspectRatio(14, 5)
            }
        }

        Glide
            .with(this)
            .asBitmap()
            .load(imageUri)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    binding.imageCropper.setImageBitmap(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // Finishing without setResult leaves the caller with RESULT_CANCELED.
                    finish()
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    // Glide calls this when the request is cleared, so the view drops the bitmap
                    // rather than keep showing one it no longer owns.
                    binding.imageCropper.setImageBitmap(null)
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.check_menu, menu)
        NetworkColorUtils.setMenuIconsTint(menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onStart() {
        super.onStart()
        // Crop results are delivered only while the activity is started, because onStop removes
        // the listener again.
        binding.imageCropper.setOnCropImageCompleteListener(this)
    }

    override fun onStop() {
        super.onStop()
        binding.imageCropper.setOnCropImageCompleteListener(null)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            R.id.actionDone -> {
                performCropping()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun performCropping() {
        try {
            // If creating the file throws IOException, ErrorHandler reports it and the activity
            // stays open, so the user can retry.
            ImageUtils.createEmptyPrivateImageFile(this).let { tempFile ->
                binding.imageCropper.croppedImageAsync(
                    customOutputUri = Uri.fromFile(tempFile)
                )
            }
        } catch (e: IOException) {
            ErrorHandler.handleError(this, e)
        }
    }

    override fun onCropImageComplete(view: CropImageView, result: CropImageView.CropResult) {
        Intent().apply {
            // The result's URI is passed on unchecked, and the activity finishes with RESULT_OK
            // whatever the crop produced.
            data = result.uriContent
            setResult(RESULT_OK, this)
            finish()
        }
    }

    companion object {

        const val REQUEST_CODE = 171
        const val IMAGE_TYPE_EXTRA = "image_type_extra"

        @JvmStatic
        fun getStartIntentForProfileImage(context: Context, imageUriString: String) =
            getIntent(imageUriString, context, ImageType.USER_PROFILE_IMAGE)

        @JvmStatic
        fun getStartIntentForCoverImage(context: Context, imageUriString: String) =
            getIntent(imageUriString, context, ImageType.USER_COVER_IMAGE)

        @JvmStatic
        fun getStartIntentForChatImage(context: Context, imageUriString: String) =
            getIntent(imageUriString, context, ImageType.USER_CHAT_IMAGE)

        @JvmStatic
        fun getStartIntentForNewsCover(context: Context, imageUriString: String) =
            getIntent(imageUriString, context, ImageType.NEWS_COVER_IMAGE)

        /**
         * This is the shared builder for the four factories, and the extra it sets is the one
         * onCreate reads with !!.
         */
        private fun getIntent(imageUriString: String, context: Context, imageType: ImageType): Intent {
            val imageUri = Uri.parse(imageUriString)
            return Intent(context, ImageCropperActivity::class.java).apply {
                data = imageUri
                putExtra(IMAGE_TYPE_EXTRA, imageType)
            }
        }

        /**
         * The enum travels as a Serializable extra, and Java serializes enum constants by name, so
         * reordering them does not change which case onCreate picks.
         */
        enum class ImageType {
            USER_PROFILE_IMAGE,
            USER_CHAT_IMAGE,
            NEWS_COVER_IMAGE,
            USER_COVER_IMAGE
        }
    }
}
