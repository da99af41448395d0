/*
 * Binds fragment_options_message, whose root view is itself the RecyclerView listing the message
 * options. inflate builds the tree and hands the root to bind. bind needs no child lookups and
 * stores that one object in both rootView and messageOptionsList.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import nl.vallelix.talpabackstage.R;

public final class FragmentOptionsMessageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView messageOptionsList;

  private FragmentOptionsMessageBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView messageOptionsList) {
    this.rootView = rootView;
    this.messageOptionsList = messageOptionsList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOptionsMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOptionsMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_options_message, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOptionsMessageBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with an exception named rootView before the cast
    // is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list is the root, so getRoot and messageOptionsList return the same view; a root of any
    // other type throws ClassCastException here.
    RecyclerView messageOptionsList = (RecyclerView) rootView;

    return new FragmentOptionsMessageBinding((RecyclerView) rootView, messageOptionsList);
  }
}
