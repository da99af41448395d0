/*
 * Binds the item_pinned_news layout, a LinearLayout root that groups a title, author, cover and
 * pinner-info section plus a read-full button. inflate builds the tree and passes its root to
 * bind; bind finds each section by id and delegates it to that section's own binding, so one call
 * yields a tree of bindings. The root also serves as pinnedNewsItemContainer. Nothing is kept
 * beyond the final fields, and a missing id aborts with an exception instead of returning a
 * partial object.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import nl.vallelix.talpabackstage.R;

public final class ItemPinnedNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageNewsTitleViewBinding messageNewsTitleView;

  /**
   * Holds the same LinearLayout as rootView, so changes to it affect the whole item.
   */
  @NonNull
  public final LinearLayout pinnedNewsItemContainer;

  @NonNull
  public final MaterialButton readFullButton;

  @NonNull
  public final ViewChildNewsAuthorBinding viewChildNewsAuthor;

  @NonNull
  public final ViewChildNewsCoverBinding viewChildNewsCover;

  @NonNull
  public final ViewPinnerInfoBinding viewPinnerInfo;

  private ItemPinnedNewsBinding(@NonNull LinearLayout rootView,
      @NonNull MessageNewsTitleViewBinding messageNewsTitleView,
      @NonNull LinearLayout pinnedNewsItemContainer, @NonNull MaterialButton readFullButton,
      @NonNull ViewChildNewsAuthorBinding viewChildNewsAuthor,
      @NonNull ViewChildNewsCoverBinding viewChildNewsCover,
      @NonNull ViewPinnerInfoBinding viewPinnerInfo) {
    this.rootView = rootView;
    this.messageNewsTitleView = messageNewsTitleView;
    this.pinnedNewsItemContainer = pinnedNewsItemContainer;
    this.readFullButton = readFullButton;
    this.viewChildNewsAuthor = viewChildNewsAuthor;
    this.viewChildNewsCover = viewChildNewsCover;
    this.viewPinnerInfo = viewPinnerInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPinnedNewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but unattached; attachToParent then decides
    // whether addView runs.
    View root = inflater.inflate(R.layout.item_pinned_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPinnedNewsBinding bind(@NonNull View rootView) {
    // id tracks the most recent lookup, so the throw after the labelled block names the first
    // absent view in this order: title, button, author, cover, pinner info.
    int id;
    missingId: {
      id = R.id.messageNewsTitleView;
      View messageNewsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (messageNewsTitleView == null) {
        break missingId;
      }
      // Each nested bind runs as soon as its child is found, so a failure inside a child binding
      // surfaces before later siblings are checked.
      MessageNewsTitleViewBinding binding_messageNewsTitleView = MessageNewsTitleViewBinding.bind(messageNewsTitleView);

      // The root doubles as the container; this cast throws ClassCastException for a root that is
      // not a LinearLayout, before readFullButton is looked up.
      LinearLayout pinnedNewsItemContainer = (LinearLayout) rootView;

      id = R.id.readFullButton;
      MaterialButton readFullButton = ViewBindings.findChildViewById(rootView, id);
      if (readFullButton == null) {
        break missingId;
      }

      id = R.id.viewChildNewsAuthor;
      View viewChildNewsAuthor = ViewBindings.findChildViewById(rootView, id);
      if (viewChildNewsAuthor == null) {
        break missingId;
      }
      ViewChildNewsAuthorBinding binding_viewChildNewsAuthor = ViewChildNewsAuthorBinding.bind(viewChildNewsAuthor);

      id = R.id.viewChildNewsCover;
      View viewChildNewsCover = ViewBindings.findChildViewById(rootView, id);
      if (viewChildNewsCover == null) {
        break missingId;
      }
      ViewChildNewsCoverBinding binding_viewChildNewsCover = ViewChildNewsCoverBinding.bind(viewChildNewsCover);

      id = R.id.viewPinnerInfo;
      View viewPinnerInfo = ViewBindings.findChildViewById(rootView, id);
      if (viewPinnerInfo == null) {
        break missingId;
      }
      ViewPinnerInfoBinding binding_viewPinnerInfo = ViewPinnerInfoBinding.bind(viewPinnerInfo);

      return new ItemPinnedNewsBinding((LinearLayout) rootView, binding_messageNewsTitleView,
          pinnedNewsItemContainer, readFullButton, binding_viewChildNewsAuthor,
          binding_viewChildNewsCover, binding_viewPinnerInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
