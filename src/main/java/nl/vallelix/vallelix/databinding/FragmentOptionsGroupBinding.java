package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.talpabackstage.R;

/**
 * The layout is a single RecyclerView, so the root and groupOptionsList are the same view.
 */
public final class FragmentOptionsGroupBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView groupOptionsList;

  private FragmentOptionsGroupBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView groupOptionsList) {
    this.rootView = rootView;
    this.groupOptionsList = groupOptionsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_options_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsGroupBinding bind(@NonNull View rootView) {
    // Explicit null check, since the annotation alone does not stop a null root at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; the root itself is the list, and the cast throws if the layout root
    // is another view type.
    RecyclerView groupOptionsList = (RecyclerView) rootView;

    return new FragmentOptionsGroupBinding((RecyclerView) rootView, groupOptionsList);
  }
}
