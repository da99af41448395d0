package com.vallelix.ui.view.customView.htmlTextView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.vallelix.api.GlideApp;

import java.lang.ref.WeakReference;

/**
 * Html.ImageGetter that returns an empty LevelListDrawable at once and fills it when Glide
 * finishes loading, then re-sets the TextView text so the image is laid out.
 */
public class AsynchronousImageGetter implements Html.ImageGetter {

    private Context context;
    private final WeakReference<TextView> parentReference; // prevent memory leak

    public AsynchronousImageGetter(Context context, TextView parent) {
        // The application context is kept so the Glide request does not hold the caller's context.
        this.context = context.getApplicationContext();
        parentReference = new WeakReference<>(parent);
    }

    @Override
    public Drawable getDrawable(String source) {
        //this is the drawable where glide loads the image into
        final LevelListDrawable d = new LevelListDrawable();

        //if there is no parent set we can't know the correct width of the message to scale the image propperly
        if (parentReference.get() == null) {
            return d;
        }

        // Before the first layout pass the measured width is 0, so 1000 px is used as the target
        // width.
        int width = parentReference.get().getMeasuredWidth() <= 0 ? 1000 : parentReference.get().getMeasuredWidth();

        // The image is scaled to at most the view width while keeping its aspect ratio, and the
        // height is left unbounded.
        GlideApp.with(context).load(source).override(width, Target.SIZE_ORIGINAL).centerInside().into(new CustomTarget<Drawable>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                d.addLevel(0, 0, resource);
                // Without these bounds the drawable stays 0x0 and the image takes no space.
                d.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                d.setLevel(0);

                // re-set the text so the loaded image gets laid out
                TextView textView = parentReference.get();
                if (textView != null) {
                    // Re-setting the same text makes the TextView lay out again with the new
                    // drawable bounds.
                    textView.setText(textView.getText());
                }
            }
        });

        return d;
    }

}
