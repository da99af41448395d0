/*
 * A WebView that keeps links inside itself, hands new-window requests to a WebViewWindowListener,
 * and answers page image uploads through a chooser offering image pickers and, where available,
 * the camera. The host activity must pass its onActivityResult and permission results back to this
 * view. The chosen URI, or null on cancel, then goes to the stored callback, and all pending state
 * is cleared. The activity is held only through a weak reference.
 */
package com.vallelix.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallelix.util.ImageUtils;
import com.vallelix.util.PermissionUtil;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;

import nl.vallelix.talpabackstage.R;

public class AppWebView extends WebView {
	private void init(Context context) {
		if (isInEditMode())
			return;

		// Outside edit mode the context must be an Activity, since the chooser is started with
		// startActivityForResult on it; an application context fails here at construction.
		if (!(context instanceof Activity)) {
			throw new IllegalStateException("External webview can only be used in an activity. (For now)");
		}

		activityWeakReference = new WeakReference<Activity>((Activity) context);

		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps each navigation in this view
				// rather than handing it to another app.
				view.loadUrl(url);
				return true;
			}
		});

		setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
				Log.d(TAG, "WebChromeClient - onCreateWindow()");
				// With multiple windows enabled below, new-window links arrive here, and the
				// listener decides whether to supply a window through resultMsg, so it has to be
				// set first.
				return webViewWindowListener.createWindow(resultMsg);
			}

			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallbackList, FileChooserParams fileChooserParams) {

				// Each chooser callback must be answered once, so a still-pending earlier one is
				// closed with null before being replaced.
				if (filePathCallbackArray != null) {
					filePathCallbackArray.onReceiveValue(null);
				}
				filePathCallbackArray = filePathCallbackList;

				showFileChooser();
				return true;
			}
		});

		setFocusable(true);
		setFocusableInTouchMode(true);
		setSaveEnabled(true);

		WebSettings webSettings = getSettings();
		//Disable file access
		webSettings.setAllowFileAccess(false);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setJavaScriptEnabled(true);
		//Enable DOM storage and databases
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);
		//Support for target blank / window hooks
		webSettings.setSupportMultipleWindows(true);
		//Allow mixed http / https content for passive resources such as images and media
		webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		//Enable third party cookies
		CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
	}

	private void showFileChooser() {
		// The chooser opens only when ensureCameraPermission returns true; otherwise the callback
		// stays pending for onRequestPermissionsResult. If creating the temporary image file
		// throws, the page gets null and the callback is dropped.
		Activity currentActivity = activityWeakReference.get();
		try {
			if (PermissionUtil.ensureCameraPermission(currentActivity)) {
				currentActivity.startActivityForResult(createChooserIntent(), INPUT_FILE_REQUEST_CODE);
			}
		} catch (IOException e) {
			e.printStackTrace();
			filePathCallbackArray.onReceiveValue(null);
			filePathCallbackArray = null;
		}
	}

	private Intent createChooserIntent() throws IOException {
		Activity currentActivity = activityWeakReference.get();
		File file = ImageUtils.createEmptyPrivateImageFile(currentActivity);
		final Intent captureIntent = ImageUtils.getCaptureImageIntent(currentActivity, file);
		// The prefix makes the path parse as a file URI, so /a/b.jpg becomes file:/a/b.jpg. This
		// answers a result that carries no data string.
		cameraPhotoPath = "file:" + file.getAbsolutePath();

		final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("image/*");

		Intent[] intentArray;

		// The camera is offered as an extra choice only if some activity can handle its intent;
		// otherwise only the image pickers are listed.
		if (captureIntent.resolveActivity(currentActivity.getPackageManager()) != null) {
			intentArray = new Intent[]{captureIntent};
		} else {
			intentArray = new Intent[0];
		}

		Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
		chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
		chooserIntent.putExtra(Intent.EXTRA_TITLE, currentActivity.getString(R.string.IMAGE_PICKER_TITLE));
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

		return chooserIntent;
	}

	private void processFilePathCallbacks(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (data != null) {
				if (filePathCallback != null) {
					filePathCallback.onReceiveValue(data.getData());
				} else if (filePathCallbackArray != null) {
					Uri[] resultLollipop = null;
					if (data.getDataString() == null) {
						if (!TextUtils.isEmpty(cameraPhotoPath))
							resultLollipop = new Uri[]{Uri.parse(cameraPhotoPath)};
					} else {
						String newData = data.getDataString();
						if (!TextUtils.isEmpty(newData))
							resultLollipop = new Uri[]{Uri.parse(newData)};
					}
					filePathCallbackArray.onReceiveValue(resultLollipop);
				}
			} else {
				if (!TextUtils.isEmpty(cameraPhotoPath)) {
					if (filePathCallback != null) {
						Uri results = null;
						if (!TextUtils.isEmpty(cameraPhotoPath)) {
							results = Uri.parse(cameraPhotoPath);
						}
						filePathCallback.onReceiveValue(results);
					} else if (filePathCallbackArray != null) {
						filePathCallbackArray.onReceiveValue(new Uri[]{Uri.parse(cameraPhotoPath)});
					}
				} else {
					clearFilePathCallbacks();
				}
			}
		} else {
			clearFilePathCallbacks();
		}
		nullifyPaths();
	}

	private void clearFilePathCallbacks() {
		if (filePathCallback != null) {
			filePathCallback.onReceiveValue(null);
		}
		if (filePathCallbackArray != null) {
			filePathCallbackArray.onReceiveValue(null);
		}
	}

	private void nullifyPaths() {
		filePathCallback = null;
		filePathCallbackArray = null;
		cameraPhotoPath = null;
	}

	private ValueCallback<Uri> filePathCallback;
	private ValueCallback<Uri[]> filePathCallbackArray;
	private String cameraPhotoPath;

	/**
	 * requestCode is ignored, so the host must forward only results for INPUT_FILE_REQUEST_CODE.
	 */
	public void onActivityResult(@SuppressWarnings("UnusedParameters") int requestCode, int resultCode, Intent intent) {
		processFilePathCallbacks(resultCode, intent);
	}

	public void onRequestPermissionsResult() {
		Activity currentActivity = activityWeakReference.get();
		if (PermissionUtil.hasCameraPermission(currentActivity)) {
			PermissionUtil.showMessagePermissionGranted();
			showFileChooser();
		} else {
			PermissionUtil.showMessagePermissionDenied();
			filePathCallbackArray.onReceiveValue(null);
			filePathCallbackArray = null;
		}
	}


	public AppWebView(Context context) {
		super(context);
		init(context);
	}

	public AppWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public AppWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public interface WebViewWindowListener {
		boolean createWindow(Message resultMsg);
	}
	private WeakReference<Activity> activityWeakReference;
	private WebViewWindowListener webViewWindowListener;
	public static final int INPUT_FILE_REQUEST_CODE = 602;
	public void setWebViewWindowListener(WebViewWindowListener webViewWindowListener) {
		this.webViewWindowListener = webViewWindowListener;
	}

	private static final String TAG = AppWebView.class.getSimpleName();
}
