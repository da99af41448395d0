/*
 * Binds an attachment row whose root is a LinearLayoutCompat that also serves as its container.
 * The row holds a file name text, an options button and a type image. inflate builds the tree from
 * R.layout.row_task_attachment and hands it to bind. bind casts the root, looks up the three
 * children by id in order, and throws a NullPointerException naming the first one it cannot find.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class RowTaskAttachmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Refers to the root view, not a child, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayoutCompat attachmentContainerLayout;

  @NonNull
  public final TextView fileNameTextView;

  @NonNull
  public final ImageButton fileOptionsImageButton;

  @NonNull
  public final ImageView fileTypeImageView;

  private RowTaskAttachmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat attachmentContainerLayout, @NonNull TextView fileNameTextView,
      @NonNull ImageButton fileOptionsImageButton, @NonNull ImageView fileTypeImageView) {
    this.rootView = rootView;
    this.attachmentContainerLayout = attachmentContainerLayout;
    this.fileNameTextView = fileNameTextView;
    this.fileOptionsImageButton = fileOptionsImageButton;
    this.fileTypeImageView = fileTypeImageView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTaskAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when attachToParent is true; that
    // path requires parent to be non-null.
    View root = inflater.inflate(R.layout.row_task_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowTaskAttachmentBinding.bind(root);
  }

  @NonNull
  public static RowTaskAttachmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root before any id is assigned; the cast cannot break out of the block, so
      // id is always set by the time a break can occur.
      LinearLayoutCompat attachmentContainerLayout = (LinearLayoutCompat) rootView;

      // From here each lookup records its id first, so a failed search leaves id pointing at the
      // missing view.
      id = R.id.fileNameTextView;
      TextView fileNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (fileNameTextView == null) {
        break missingId;
      }

      id = R.id.fileOptionsImageButton;
      ImageButton fileOptionsImageButton = ViewBindings.findChildViewById(rootView, id);
      if (fileOptionsImageButton == null) {
        break missingId;
      }

      id = R.id.fileTypeImageView;
      ImageView fileTypeImageView = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeImageView == null) {
        break missingId;
      }

      // Every child was found by this point, so all fields handed to the constructor are non-null.
      return new RowTaskAttachmentBinding((LinearLayoutCompat) rootView, attachmentContainerLayout,
          fileNameTextView, fileOptionsImageButton, fileTypeImageView);
    }
    // Reached only through a break; getResourceName converts the recorded id into the name shown
    // in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
