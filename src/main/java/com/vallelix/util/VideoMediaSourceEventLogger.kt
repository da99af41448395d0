/*
 * Implements the Media3 MediaSourceEventListener callbacks by writing each media source load event
 * to Logcat under one tag, without changing playback. Success, cancel, discard and format-change
 * callbacks log at debug level with the window index and media period id. Errors log at error
 * level with the IOException stack trace. It has effect only once added as an event listener on a
 * MediaSource.
 */
package com.vallelix.util

import android.util.Log
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import java.io.IOException

/**
 * The opt-in is needed because these Media3 listener types are marked unstable API.
 */
@OptIn(UnstableApi::class)
class VideoMediaSourceEventLogger : MediaSourceEventListener {
    companion object {
        private const val TAG = "ExoPlayerLogging"
    }

    override fun onLoadStarted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        Log.d(TAG, "onLoadStarted: window=$windowIndex, mediaPeriodId=$mediaPeriodId")
    }

    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        Log.d(TAG, "onLoadCompleted: window=$windowIndex, mediaPeriodId=$mediaPeriodId")
    }

    override fun onLoadCanceled(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        Log.d(TAG, "onLoadCanceled: window=$windowIndex, mediaPeriodId=$mediaPeriodId")
    }

    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        // Window, period, load info and wasCanceled are not logged here; only the exception and
        // its stack trace are.
        Log.e(TAG, "onLoadError: Error loading media: ", error)
    }

    /**
     * Here the media period id is non-null in the signature, unlike the load callbacks.
     */
    override fun onUpstreamDiscarded(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId,
        mediaLoadData: MediaLoadData
    ) {
        Log.d(TAG, "onUpstreamDiscarded: window=$windowIndex, mediaPeriodId=$mediaPeriodId")
    }

    /**
     * Logs only the position identifiers; the new format carried in mediaLoadData is not printed.
     */
    override fun onDownstreamFormatChanged(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        mediaLoadData: MediaLoadData
    ) {
        Log.d(TAG, "onDownstreamFormatChanged: window=$windowIndex, mediaPeriodId=$mediaPeriodId")
    }
}
