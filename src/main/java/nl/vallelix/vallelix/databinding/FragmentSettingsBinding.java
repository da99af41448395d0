/*
 * Binds the fragment_settings layout: a ScrollView root holding six section labels for events,
 * legal, media, notifications, privacy and profile. inflate builds the tree and passes its root to
 * bind. bind resolves the labels by id in a fixed order and stores them with the root in a holder
 * whose fields do not change. Callers show getRoot as the screen's content and attach a navigation
 * handler to each label. If any of the six ids is missing, bind throws instead of returning a
 * binding.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView eventsLabel;

  @NonNull
  public final TextView legalLabel;

  @NonNull
  public final TextView mediaLabel;

  @NonNull
  public final TextView notificationsLabel;

  @NonNull
  public final TextView privacyLabel;

  @NonNull
  public final TextView profileLabel;

  private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull TextView eventsLabel,
      @NonNull TextView legalLabel, @NonNull TextView mediaLabel,
      @NonNull TextView notificationsLabel, @NonNull TextView privacyLabel,
      @NonNull TextView profileLabel) {
    this.rootView = rootView;
    this.eventsLabel = eventsLabel;
    this.legalLabel = legalLabel;
    this.mediaLabel = mediaLabel;
    this.notificationsLabel = notificationsLabel;
    this.privacyLabel = privacyLabel;
    this.profileLabel = profileLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // The view is attached only here, never by the inflater, so it joins parent once; parent must
    // be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Labels are looked up in the order events, legal, media, notifications, privacy, profile. The
    // first null breaks out of the block with id still set. For example, if privacyLabel and
    // profileLabel are both absent, the error names privacyLabel, and the profile lookup never
    // runs.
    missingId: {
      id = R.id.eventsLabel;
      TextView eventsLabel = ViewBindings.findChildViewById(rootView, id);
      if (eventsLabel == null) {
        break missingId;
      }

      id = R.id.legalLabel;
      TextView legalLabel = ViewBindings.findChildViewById(rootView, id);
      if (legalLabel == null) {
        break missingId;
      }

      id = R.id.mediaLabel;
      TextView mediaLabel = ViewBindings.findChildViewById(rootView, id);
      if (mediaLabel == null) {
        break missingId;
      }

      id = R.id.notificationsLabel;
      TextView notificationsLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationsLabel == null) {
        break missingId;
      }

      id = R.id.privacyLabel;
      TextView privacyLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacyLabel == null) {
        break missingId;
      }

      id = R.id.profileLabel;
      TextView profileLabel = ViewBindings.findChildViewById(rootView, id);
      if (profileLabel == null) {
        break missingId;
      }

      // Reached only when all six labels were found. The root cast throws ClassCastException if
      // the layout root is not a ScrollView.
      return new FragmentSettingsBinding((ScrollView) rootView, eventsLabel, legalLabel, mediaLabel,
          notificationsLabel, privacyLabel, profileLabel);
    }
    // getResourceName turns the id of the failed lookup into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
