/*
 * Binds the item_pinned_update layout, a LinearLayout root with a message header, body text, an
 * image with a card and an image count label, a read-full button and pinner info. inflate builds
 * the views and forwards the root to bind, which resolves every id in a fixed order, wraps the
 * header and pinner info in their own bindings and returns one holder. The root is stored twice,
 * once as rootView and once as pinnedUpdateContainer. Binding succeeds only if all seven looked-up
 * ids are present.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import nl.vallelix.talpabackstage.R;

public final class ItemPinnedUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageHeaderViewBinding messageHeaderView;

  @NonNull
  public final TextView pinnedUpdateBodyTextView;

  /**
   * Holds the root LinearLayout itself rather than a looked-up child.
   */
  @NonNull
  public final LinearLayout pinnedUpdateContainer;

  @NonNull
  public final TextView pinnedUpdateImageCount;

  @NonNull
  public final ImageView pinnedUpdateImageView;

  /**
   * Typed as MaterialCardView, so the view carrying this id must be that class or a subclass, or
   * binding fails with ClassCastException.
   */
  @NonNull
  public final MaterialCardView pinnedUpdateImageViewContainer;

  @NonNull
  public final MaterialButton readFullButton;

  @NonNull
  public final ViewPinnerInfoBinding viewPinnerInfo;

  private ItemPinnedUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull MessageHeaderViewBinding messageHeaderView,
      @NonNull TextView pinnedUpdateBodyTextView, @NonNull LinearLayout pinnedUpdateContainer,
      @NonNull TextView pinnedUpdateImageCount, @NonNull ImageView pinnedUpdateImageView,
      @NonNull MaterialCardView pinnedUpdateImageViewContainer,
      @NonNull MaterialButton readFullButton, @NonNull ViewPinnerInfoBinding viewPinnerInfo) {
    this.rootView = rootView;
    this.messageHeaderView = messageHeaderView;
    this.pinnedUpdateBodyTextView = pinnedUpdateBodyTextView;
    this.pinnedUpdateContainer = pinnedUpdateContainer;
    this.pinnedUpdateImageCount = pinnedUpdateImageCount;
    this.pinnedUpdateImageView = pinnedUpdateImageView;
    this.pinnedUpdateImageViewContainer = pinnedUpdateImageViewContainer;
    this.readFullButton = readFullButton;
    this.viewPinnerInfo = viewPinnerInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinnedUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but without attaching; attachToParent decides whether
    // addView follows.
    View root = inflater.inflate(R.layout.item_pinned_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinnedUpdateBinding bind(@NonNull View rootView) {
    // id carries the last attempted lookup out of the labelled block, so the NullPointerException
    // names the first missing view in the order header, body, count, image, card, button, pinner
    // info.
    int id;
    missingId: {
      id = R.id.messageHeaderView;
      View messageHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderView == null) {
        break missingId;
      }
      MessageHeaderViewBinding binding_messageHeaderView = MessageHeaderViewBinding.bind(messageHeaderView);

      id = R.id.pinnedUpdateBodyTextView;
      // The generic lookup casts to the declared type at this assignment, so a view with this id
      // but of another class throws ClassCastException rather than breaking out.
      TextView pinnedUpdateBodyTextView = ViewBindings.findChildViewById(rootView, id);
      if (pinnedUpdateBodyTextView == null) {
        break missingId;
      }

      // Casting the root here throws ClassCastException unless it is a LinearLayout, after header
      // and body were already found.
      LinearLayout pinnedUpdateContainer = (LinearLayout) rootView;

      id = R.id.pinnedUpdateImageCount;
      TextView pinnedUpdateImageCount = ViewBindings.findChildViewById(rootView, id);
      if (pinnedUpdateImageCount == null) {
        break missingId;
      }

      id = R.id.pinnedUpdateImageView;
      ImageView pinnedUpdateImageView = ViewBindings.findChildViewById(rootView, id);
      if (pinnedUpdateImageView == null) {
        break missingId;
      }

      id = R.id.pinnedUpdateImageViewContainer;
      MaterialCardView pinnedUpdateImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (pinnedUpdateImageViewContainer == null) {
        break missingId;
      }

      id = R.id.readFullButton;
      MaterialButton readFullButton = ViewBindings.findChildViewById(rootView, id);
      if (readFullButton == null) {
        break missingId;
      }

      id = R.id.viewPinnerInfo;
      View viewPinnerInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewPinnerInfo == null) {
        break missingId;
      }
      ViewPinnerInfoBinding binding_viewPinnerInfo = ViewPinnerInfoBinding.bind(viewPinnerInfo);

      return new ItemPinnedUpdateBinding((LinearLayout) rootView, binding_messageHeaderView,
          pinnedUpdateBodyTextView, pinnedUpdateContainer, pinnedUpdateImageCount,
          pinnedUpdateImageView, pinnedUpdateImageViewContainer, readFullButton,
          binding_viewPinnerInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
