/*
 * Binds the fragment_settings_about layout, which has a ScrollView root. It holds the license,
 * new-features, support and version-name labels, a version row, and two divider rows. inflate
 * builds the tree and passes its root to bind. bind finds each view by id. For the two dividers,
 * it wraps the found view in its own DividerMessageLineBinding, so callers reach the divider's
 * inner views through a nested binding rather than a plain View. If any required view is missing,
 * bind throws before any binding is built.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class FragmentSettingsAboutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * A nested binding for a divider row, not a View, because that divider is bound on its own
   * through DividerMessageLineBinding.
   */
  @NonNull
  public final DividerMessageLineBinding dividerMessageLine;

  @NonNull
  public final TextView licensesLabel;

  /**
   * A second DividerMessageLineBinding instance, separate from dividerMessageLine, for a second
   * divider row.
   */
  @NonNull
  public final DividerMessageLineBinding newFeaturesDivider;

  @NonNull
  public final TextView newFeaturesLabel;

  @NonNull
  public final TextView supportLabel;

  @NonNull
  public final LinearLayout versionLayout;

  @NonNull
  public final TextView versionNameLabel;

  private FragmentSettingsAboutBinding(@NonNull ScrollView rootView,
      @NonNull DividerMessageLineBinding dividerMessageLine, @NonNull TextView licensesLabel,
      @NonNull DividerMessageLineBinding newFeaturesDivider, @NonNull TextView newFeaturesLabel,
      @NonNull TextView supportLabel, @NonNull LinearLayout versionLayout,
      @NonNull TextView versionNameLabel) {
    this.rootView = rootView;
    this.dividerMessageLine = dividerMessageLine;
    this.licensesLabel = licensesLabel;
    this.newFeaturesDivider = newFeaturesDivider;
    this.newFeaturesLabel = newFeaturesLabel;
    this.supportLabel = supportLabel;
    this.versionLayout = versionLayout;
    this.versionNameLabel = versionNameLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings_about, parent, false);
    // parent must not be null when attachToParent is true; attaching is done only here, never by
    // the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in the order dividerMessageLine, licensesLabel, newFeaturesDivider,
    // newFeaturesLabel, supportLabel, versionLayout, versionNameLabel. The first null leaves the
    // block with id set to that view.
    missingId: {
      id = R.id.dividerMessageLine;
      // The divider is fetched as a plain View because its typed access comes from the nested
      // binding built next.
      View dividerMessageLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerMessageLine == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found. Whatever
      // DividerMessageLineBinding.bind does with that view happens before the later lookups run.
      DividerMessageLineBinding binding_dividerMessageLine = DividerMessageLineBinding.bind(dividerMessageLine);

      id = R.id.licensesLabel;
      TextView licensesLabel = ViewBindings.findChildViewById(rootView, id);
      if (licensesLabel == null) {
        break missingId;
      }

      id = R.id.newFeaturesDivider;
      View newFeaturesDivider = ViewBindings.findChildViewById(rootView, id);
      if (newFeaturesDivider == null) {
        break missingId;
      }
      // The second divider gets its own nested binding from the view found under
      // newFeaturesDivider. This keeps the two divider rows apart.
      DividerMessageLineBinding binding_newFeaturesDivider = DividerMessageLineBinding.bind(newFeaturesDivider);

      id = R.id.newFeaturesLabel;
      TextView newFeaturesLabel = ViewBindings.findChildViewById(rootView, id);
      if (newFeaturesLabel == null) {
        break missingId;
      }

      id = R.id.supportLabel;
      TextView supportLabel = ViewBindings.findChildViewById(rootView, id);
      if (supportLabel == null) {
        break missingId;
      }

      id = R.id.versionLayout;
      LinearLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.versionNameLabel;
      TextView versionNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionNameLabel == null) {
        break missingId;
      }

      // The object receives the two nested bindings in place of the raw divider views. The cast
      // requires a ScrollView root.
      return new FragmentSettingsAboutBinding((ScrollView) rootView, binding_dividerMessageLine,
          licensesLabel, binding_newFeaturesDivider, newFeaturesLabel, supportLabel, versionLayout,
          versionNameLabel);
    }
    // The message names the first missing id. For example, if versionLayout is absent, the lookup
    // of versionNameLabel never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
