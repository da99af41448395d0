/*
 * Binds the fragment_journey_step_page layout, a FrameLayout holding an included error layout, a
 * fragment container for a page, and an acknowledgement image. The inflate overloads inflate the
 * layout and call bind. bind resolves each child by id, wrapping the error subtree in its own
 * IncludeJourneyErrorBinding, and throws naming the first id it cannot find.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class FragmentJourneyStepPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the included error layout through its own binding, created in bind from the view with id
   * containerError.
   */
  @NonNull
  public final IncludeJourneyErrorBinding containerError;

  @NonNull
  public final FragmentContainerView fragmentCustomPage;

  @NonNull
  public final ImageView imageAcknowledged;

  private FragmentJourneyStepPageBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeJourneyErrorBinding containerError,
      @NonNull FragmentContainerView fragmentCustomPage, @NonNull ImageView imageAcknowledged) {
    this.rootView = rootView;
    this.containerError = containerError;
    this.fragmentCustomPage = fragmentCustomPage;
    this.imageAcknowledged = imageAcknowledged;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyStepPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyStepPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a given parent supplies only layout params, and a true flag with a null
    // parent fails at the manual addView.
    View root = inflater.inflate(R.layout.fragment_journey_step_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyStepPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerError;
      // Looked up as a plain View and then bound by IncludeJourneyErrorBinding.bind before the
      // next lookups. If that call throws, fragmentCustomPage and imageAcknowledged are never
      // checked.
      View containerError = ViewBindings.findChildViewById(rootView, id);
      if (containerError == null) {
        break missingId;
      }
      IncludeJourneyErrorBinding binding_containerError = IncludeJourneyErrorBinding.bind(containerError);

      id = R.id.fragmentCustomPage;
      FragmentContainerView fragmentCustomPage = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCustomPage == null) {
        break missingId;
      }

      id = R.id.imageAcknowledged;
      ImageView imageAcknowledged = ViewBindings.findChildViewById(rootView, id);
      if (imageAcknowledged == null) {
        break missingId;
      }

      // All three children are present; a root that is not a FrameLayout fails this cast with
      // ClassCastException.
      return new FragmentJourneyStepPageBinding((FrameLayout) rootView, binding_containerError,
          fragmentCustomPage, imageAcknowledged);
    }
    // id still holds the lookup that returned null, so the message names the first absent view,
    // for example one ending in id/imageAcknowledged when only that view is missing from the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
