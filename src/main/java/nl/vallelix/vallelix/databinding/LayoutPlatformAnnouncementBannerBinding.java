/*
 * Binds an announcement card whose CardView root also fills platformAnnouncementCardView. It finds
 * four children by ID: an image, a text view and two buttons. bind checks them in the order
 * announcementImageView, announcementTextView, dismissAnnouncementButton,
 * openAnnouncementUrlButton. It stops at the first absent one and throws a NullPointerException
 * with that child's resource name. The card field is not looked up; it is the root cast to
 * CardView after all four checks pass.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.vallelix.ui.view.customView.TintedImageView;

import nl.vallelix.talpabackstage.R;

public final class LayoutPlatformAnnouncementBannerBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TintedImageView announcementImageView;

  @NonNull
  public final TextView announcementTextView;

  @NonNull
  public final Button dismissAnnouncementButton;

  @NonNull
  public final Button openAnnouncementUrlButton;

  @NonNull
  public final CardView platformAnnouncementCardView;

  private LayoutPlatformAnnouncementBannerBinding(@NonNull CardView rootView,
      @NonNull TintedImageView announcementImageView, @NonNull TextView announcementTextView,
      @NonNull Button dismissAnnouncementButton, @NonNull Button openAnnouncementUrlButton,
      @NonNull CardView platformAnnouncementCardView) {
    this.rootView = rootView;
    this.announcementImageView = announcementImageView;
    this.announcementTextView = announcementTextView;
    this.dismissAnnouncementButton = dismissAnnouncementButton;
    this.openAnnouncementUrlButton = openAnnouncementUrlButton;
    this.platformAnnouncementCardView = platformAnnouncementCardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlatformAnnouncementBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup is generic, so the found view is cast to TintedImageView; a view with this ID
      // but another type throws ClassCastException.
      id = R.id.announcementImageView;
      TintedImageView announcementImageView = ViewBindings.findChildViewById(rootView, id);
      if (announcementImageView == null) {
        break missingId;
      }

      id = R.id.announcementTextView;
      TextView announcementTextView = ViewBindings.findChildViewById(rootView, id);
      if (announcementTextView == null) {
        break missingId;
      }

      // The two buttons are separate IDs; a layout that has only one of them still fails, naming
      // the missing one.
      id = R.id.dismissAnnouncementButton;
      Button dismissAnnouncementButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissAnnouncementButton == null) {
        break missingId;
      }

      id = R.id.openAnnouncementUrlButton;
      Button openAnnouncementUrlButton = ViewBindings.findChildViewById(rootView, id);
      if (openAnnouncementUrlButton == null) {
        break missingId;
      }

      // platformAnnouncementCardView and rootView end up as the same CardView object, so changes
      // made through either field affect the same card.
      CardView platformAnnouncementCardView = (CardView) rootView;

      // Reached only when all four lookups returned non-null views.
      return new LayoutPlatformAnnouncementBannerBinding((CardView) rootView,
          announcementImageView, announcementTextView, dismissAnnouncementButton,
          openAnnouncementUrlButton, platformAnnouncementCardView);
    }
    // id holds the last ID tried; for example, if the first three lookups succeed and the fourth
    // fails, the message names openAnnouncementUrlButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
