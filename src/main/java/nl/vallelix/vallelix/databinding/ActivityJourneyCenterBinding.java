/*
 * Inflates or binds the activity_journey_center layout and keeps typed references to its
 * ConstraintLayout root and eleven children, one of them an included error layout wrapped as
 * IncludeJourneyErrorBinding. bind looks the children up one by one in alphabetical order of their
 * field names, stops at the first absent one and throws naming it; only when all are found does it
 * call the private constructor. Both inflate overloads end in bind, so the same checks apply to
 * freshly inflated and existing views.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.vallelix.ui.view.imageView.AvatarImageView;

import nl.vallelix.talpabackstage.R;

public final class ActivityJourneyCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Built from the included view by IncludeJourneyErrorBinding.bind, so callers reach the error
   * layout through that binding.
   */
  @NonNull
  public final IncludeJourneyErrorBinding containerError;

  @NonNull
  public final FragmentContainerView fragmentJourneyList;

  /**
   * A ConstraintLayout Group, a helper whose visibility and elevation settings apply to the views
   * it references rather than a container holding them.
   */
  @NonNull
  public final Group groupUserInfo;

  /**
   * Typed as AvatarImageView rather than ImageView, so its own methods need no cast.
   */
  @NonNull
  public final AvatarImageView imageAvatar;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final TextView labelHeader;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityJourneyCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeJourneyErrorBinding containerError,
      @NonNull FragmentContainerView fragmentJourneyList, @NonNull Group groupUserInfo,
      @NonNull AvatarImageView imageAvatar, @NonNull ImageView imageBackground,
      @NonNull TextView labelHeader, @NonNull TextView labelName,
      @NonNull NestedScrollView nestedScrollView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView textEmpty, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.containerError = containerError;
    this.fragmentJourneyList = fragmentJourneyList;
    this.groupUserInfo = groupUserInfo;
    this.imageAvatar = imageAvatar;
    this.imageBackground = imageBackground;
    this.labelHeader = labelHeader;
    this.labelName = labelName;
    this.nestedScrollView = nestedScrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.textEmpty = textEmpty;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJourneyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJourneyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of attachToParent; attaching happens through addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_journey_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJourneyCenterBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the lookup in progress; a break therefore leaves it on the first
    // missing view, e.g. R.id.imageAvatar when the error container, list fragment and group were
    // all found.
    missingId: {
      id = R.id.containerError;
      View containerError = ViewBindings.findChildViewById(rootView, id);
      if (containerError == null) {
        break missingId;
      }
      // Converts the include before the remaining ten lookups; this runs even if a later lookup
      // fails and the whole bind throws.
      IncludeJourneyErrorBinding binding_containerError = IncludeJourneyErrorBinding.bind(containerError);

      id = R.id.fragmentJourneyList;
      FragmentContainerView fragmentJourneyList = ViewBindings.findChildViewById(rootView, id);
      if (fragmentJourneyList == null) {
        break missingId;
      }

      id = R.id.groupUserInfo;
      Group groupUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupUserInfo == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      AvatarImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imageBackground;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.labelHeader;
      TextView labelHeader = ViewBindings.findChildViewById(rootView, id);
      if (labelHeader == null) {
        break missingId;
      }

      id = R.id.labelName;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.textEmpty;
      TextView textEmpty = ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The variable's type is inferred from the generic findChildViewById, so a view of another
      // class under this ID fails at this assignment with ClassCastException.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only reached when all eleven lookups succeeded; the root must be a ConstraintLayout for
      // this cast.
      return new ActivityJourneyCenterBinding((ConstraintLayout) rootView, binding_containerError,
          fragmentJourneyList, groupUserInfo, imageAvatar, imageBackground, labelHeader, labelName,
          nestedScrollView, swipeRefreshLayout, textEmpty, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
