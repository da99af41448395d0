/*
 * Plays one video with ExoPlayer. The player is built in onStart and released in onStop, so it
 * exists only while the screen is visible. The position and isFallbackPlaying fields carry
 * playback across stop and start, and across recreation through the saved state. A player error
 * goes to onPlaybackFailed, which either restarts on the fallback address from the beginning or
 * closes the screen, and the progress bar shows only while buffering.
 */
package com.vallelix.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.SurfaceView
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.annotation.OptIn
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.vallelix.util.VideoMediaSourceEventLogger
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.talpabackstage.R

/**
 * Plays a video full screen: an HLS stream, a progressive file or a file already downloaded. When
 * the stream can't be played the original file is played instead. Tapping the video pauses and
 * resumes it.
 */
@OptIn(UnstableApi::class)
@AndroidEntryPoint(AppCompatActivity::class)
class VideoActivity : Hilt_VideoActivity() {

    /**
     * Null whenever no player is running, so the tap handler and onSaveInstanceState check for
     * null before using it.
     */
    private var player: ExoPlayer? = null
    private lateinit var surfaceView: SurfaceView
    private lateinit var progressView: ProgressBar

    /** Where playback stood when the activity was stopped or recreated. */
    private var position = 0L
    /**
     * True once the fallback address has replaced the main one. It is saved and restored, so a
     * restarted screen keeps playing the fallback and does not retry the stream that failed.
     */
    private var isFallbackPlaying = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video)

        val toolbar = findViewById<Toolbar>(R.id.video_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getStringExtra(EXTRA_NAME)

        surfaceView = findViewById(R.id.video_surface_view)
        progressView = findViewById(R.id.video_progress)
        surfaceView.setOnClickListener {
            player?.let { if (it.isPlaying) it.pause() else it.play() }
        }

        // Without a saved bundle both fields keep their defaults: start at 0 on the main address.
        position = savedInstanceState?.getLong(STATE_POSITION) ?: 0L
        isFallbackPlaying = savedInstanceState?.getBoolean(STATE_FALLBACK) ?: false
    }

    override fun onStart() {
        super.onStart()
        // If the chosen extra is missing, nothing is played and the screen stays empty.
        val uri = if (isFallbackPlaying) intent.getStringExtra(EXTRA_FALLBACK_URI) else intent.getStringExtra(EXTRA_URI)
        // The mime type is passed only for the main address; for the fallback, null leaves the
        // media source factory to work out the type from the address.
        uri?.let { play(it, if (isFallbackPlaying) null else intent.getStringExtra(EXTRA_MIME_TYPE)) }
    }

    override fun onStop() {
        // Releasing the player here also stores its position, which the next onStart seeks back
        // to.
        releasePlayer()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Once onStop has released the player, the position that releasePlayer stored is saved
        // instead.
        outState.putLong(STATE_POSITION, player?.currentPosition ?: position)
        outState.putBoolean(STATE_FALLBACK, isFallbackPlaying)
    }

    private fun play(uri: String, mimeType: String?) {
        val mediaItem = MediaItem.Builder().setUri(uri).setMimeType(mimeType).build()
        val mediaSource = DefaultMediaSourceFactory(this).createMediaSource(mediaItem)
        // The logger receives media source events on the main thread.
        mediaSource.addEventListener(Handler(Looper.getMainLooper()), VideoMediaSourceEventLogger())

        val player = ExoPlayer.Builder(this).build()
        player.setVideoSurfaceView(surfaceView)
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // The spinner is visible only in STATE_BUFFERING and hidden in every other state,
                // including idle and ended.
                progressView.visibility = if (playbackState == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
            }

            override fun onPlayerError(error: PlaybackException) = onPlaybackFailed()
        })
        player.setMediaSource(mediaSource)
        // Seeking before prepare makes playback resume at the stored point, for example 42000 ms
        // after the screen was stopped at 42 s.
        player.seekTo(position)
        // With playWhenReady set, playback starts by itself once enough is buffered.
        player.playWhenReady = true
        player.prepare()
        this.player = player
    }

    /**
     * A stream that fails gives way to the original file once; a failing file ends the screen.
     */
    private fun onPlaybackFailed() {
        val fallback = intent.getStringExtra(EXTRA_FALLBACK_URI)
        // Releasing first stores the failed player's position, which is why it is reset to 0 below
        // before the fallback plays.
        releasePlayer()
        // For example, an HLS stream that fails with a fallback set switches to that file from the
        // start; if the file then fails, isFallbackPlaying is already true, so a toast is shown
        // and the screen finishes. A progressive start intent has no fallback and finishes on its
        // first error.
        if (!isFallbackPlaying && fallback != null) {
            isFallbackPlaying = true
            position = 0L
            play(fallback, null)
        } else {
            Toast.makeText(this, R.string.GENERAL_ERROR_DESCRIPTION, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    private fun releasePlayer() {
        player?.let {
            // The position is read before release, because a released player no longer reports it.
            position = it.currentPosition
            it.release()
        }
        player = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Intent extra keys; only the factory methods below fill them.
         */
        private const val EXTRA_URI = "VIDEO_URI"
        private const val EXTRA_MIME_TYPE = "VIDEO_MIME_TYPE"
        private const val EXTRA_FALLBACK_URI = "VIDEO_FALLBACK_URI"
        private const val EXTRA_NAME = "VIDEO_NAME"
        private const val STATE_POSITION = "position"
        private const val STATE_FALLBACK = "fallback"

        /**
         * Streams hlsUrl; url, the uploaded file, is played when the stream can't be.
         */
        @JvmStatic
        fun getStartIntentForHls(context: Context, hlsUrl: String, url: String?, name: String?): Intent =
            Intent(context, VideoActivity::class.java)
                .putExtra(EXTRA_URI, hlsUrl)
                .putExtra(EXTRA_MIME_TYPE, MimeTypes.APPLICATION_M3U8)
                .putExtra(EXTRA_FALLBACK_URI, url)
                .putExtra(EXTRA_NAME, name)

        /**
         * No mime type and no fallback: the player works out the type itself, and any error ends
         * the screen.
         */
        @JvmStatic
        fun getStartIntentForProgressive(context: Context, url: String, name: String?): Intent =
            Intent(context, VideoActivity::class.java)
                .putExtra(EXTRA_URI, url)
                .putExtra(EXTRA_NAME, name)

        /**
         * Plays a downloaded copy; fileUrl, the remote file, is played if the copy can't be.
         */
        @JvmStatic
        fun getStartIntentForLocalUri(context: Context, localUri: String, fileUrl: String?, name: String?): Intent =
            Intent(context, VideoActivity::class.java)
                .putExtra(EXTRA_URI, localUri)
                .putExtra(EXTRA_FALLBACK_URI, fileUrl)
                .putExtra(EXTRA_NAME, name)
    }
}
