/*
 * Collects typed references to the views of the compose-update layout. Three included sub-layouts
 * are exposed through their own bindings rather than as raw views. inflate builds the tree from
 * R.layout.activity_compose_update and hands its root to bind, which resolves twenty required
 * children in a fixed order and either returns a complete binding or throws. The object holds only
 * these references and adds no listeners, so the code using it owns all behaviour. The root must
 * be a RelativeLayout.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.vallelix.ui.view.customView.FontAwesomeTextView;
import com.vallelix.ui.view.markdown.MarkdownEditText;

import nl.vallelix.talpabackstage.R;

/**
 * Every public field is final and non-null once bind returns, so callers can use them without null
 * checks for as long as they hold the binding.
 */
public final class ActivityComposeUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is typed FrameLayout, whatever its name says. bind assigns the lookup result to
   * this type, so the view under this id must be a FrameLayout or a subclass of it.
   */
  @NonNull
  public final FrameLayout bottomActionButtonsLinearLayout;

  @NonNull
  public final TextView composeToTextView;

  @NonNull
  public final MaterialCardView composeUpdateCardView;

  @NonNull
  public final EditText contentEditText;

  /**
   * Held alongside contentEditText. Both are required, so the layout must contain the plain
   * EditText and the MarkdownEditText at the same time.
   */
  @NonNull
  public final MarkdownEditText contentEditTextMarkDown;

  @NonNull
  public final RecyclerView filesRecyclerView;

  @NonNull
  public final RecyclerView imagesRecyclerView;

  /**
   * This field and markdownActionControl are bindings of included layouts. Their child views are
   * reached through these objects, not through fields of this class.
   */
  @NonNull
  public final LayoutActionsLegacyComposerBinding legacyActionControl;

  @NonNull
  public final LayoutActionsMarkdownUpdateComposerBinding markdownActionControl;

  @NonNull
  public final RecyclerView mentionsRecyclerView;

  @NonNull
  public final ImageView recipientIconImageView;

  @NonNull
  public final FontAwesomeTextView recipientIconTextView;

  @NonNull
  public final LinearLayout recipientLinearLayout;

  @NonNull
  public final TextView recipientTextView;

  /**
   * This is also an included-layout binding, built from the view found under
   * R.id.resizeImageLoadingView.
   */
  @NonNull
  public final ViewResizeImageLoadingBinding resizeImageLoadingView;

  /**
   * A plain View, so a view of any type under this id satisfies the lookup.
   */
  @NonNull
  public final View topMarginPlaceholderView;

  @NonNull
  public final ImageView urlEmbedPlaceholderImageView;

  @NonNull
  public final RelativeLayout urlEmbedRelativeLayout;

  @NonNull
  public final ImageButton urlEmbedRemoveImageButton;

  @NonNull
  public final RecyclerView videosRecyclerView;

  /**
   * Private and called only from bind, after all twenty lookups have succeeded. It only stores the
   * references.
   */
  private ActivityComposeUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomActionButtonsLinearLayout, @NonNull TextView composeToTextView,
      @NonNull MaterialCardView composeUpdateCardView, @NonNull EditText contentEditText,
      @NonNull MarkdownEditText contentEditTextMarkDown, @NonNull RecyclerView filesRecyclerView,
      @NonNull RecyclerView imagesRecyclerView,
      @NonNull LayoutActionsLegacyComposerBinding legacyActionControl,
      @NonNull LayoutActionsMarkdownUpdateComposerBinding markdownActionControl,
      @NonNull RecyclerView mentionsRecyclerView, @NonNull ImageView recipientIconImageView,
      @NonNull FontAwesomeTextView recipientIconTextView,
      @NonNull LinearLayout recipientLinearLayout, @NonNull TextView recipientTextView,
      @NonNull ViewResizeImageLoadingBinding resizeImageLoadingView,
      @NonNull View topMarginPlaceholderView, @NonNull ImageView urlEmbedPlaceholderImageView,
      @NonNull RelativeLayout urlEmbedRelativeLayout,
      @NonNull ImageButton urlEmbedRemoveImageButton, @NonNull RecyclerView videosRecyclerView) {
    this.rootView = rootView;
    this.bottomActionButtonsLinearLayout = bottomActionButtonsLinearLayout;
    this.composeToTextView = composeToTextView;
    this.composeUpdateCardView = composeUpdateCardView;
    this.contentEditText = contentEditText;
    this.contentEditTextMarkDown = contentEditTextMarkDown;
    this.filesRecyclerView = filesRecyclerView;
    this.imagesRecyclerView = imagesRecyclerView;
    this.legacyActionControl = legacyActionControl;
    this.markdownActionControl = markdownActionControl;
    this.mentionsRecyclerView = mentionsRecyclerView;
    this.recipientIconImageView = recipientIconImageView;
    this.recipientIconTextView = recipientIconTextView;
    this.recipientLinearLayout = recipientLinearLayout;
    this.recipientTextView = recipientTextView;
    this.resizeImageLoadingView = resizeImageLoadingView;
    this.topMarginPlaceholderView = topMarginPlaceholderView;
    this.urlEmbedPlaceholderImageView = urlEmbedPlaceholderImageView;
    this.urlEmbedRelativeLayout = urlEmbedRelativeLayout;
    this.urlEmbedRemoveImageButton = urlEmbedRemoveImageButton;
    this.videosRecyclerView = videosRecyclerView;
  }

  /**
   * Covariant override: callers get the RelativeLayout root without a cast, while code typed
   * against ViewBinding still sees a View.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created detached and without layout
   * parameters from a container.
   */
  @NonNull
  public static ActivityComposeUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since addView is called on it. With a
   * parent and false, the root only takes the parent's layout parameters and stays detached.
   */
  @NonNull
  public static ActivityComposeUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the returned value is the layout's own
    // root, which is the view bind must receive, rather than parent.
    View root = inflater.inflate(R.layout.activity_compose_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children one at a time. The first absent id ends the labelled block and is
   * reported, so a layout missing several views only ever names the earliest in this order. An id
   * that resolves to a view of another type throws ClassCastException instead.
   */
  @NonNull
  public static ActivityComposeUpdateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id to the exception below.
    int id;
    missingId: {
      // Each step assigns id before calling findChildViewById, so the value left in id after a
      // break is exactly the view that was not found.
      id = R.id.bottomActionButtonsLinearLayout;
      FrameLayout bottomActionButtonsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionButtonsLinearLayout == null) {
        break missingId;
      }

      id = R.id.composeToTextView;
      TextView composeToTextView = ViewBindings.findChildViewById(rootView, id);
      if (composeToTextView == null) {
        break missingId;
      }

      id = R.id.composeUpdateCardView;
      MaterialCardView composeUpdateCardView = ViewBindings.findChildViewById(rootView, id);
      if (composeUpdateCardView == null) {
        break missingId;
      }

      id = R.id.contentEditText;
      EditText contentEditText = ViewBindings.findChildViewById(rootView, id);
      if (contentEditText == null) {
        break missingId;
      }

      id = R.id.contentEditTextMarkDown;
      MarkdownEditText contentEditTextMarkDown = ViewBindings.findChildViewById(rootView, id);
      if (contentEditTextMarkDown == null) {
        break missingId;
      }

      id = R.id.filesRecyclerView;
      RecyclerView filesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filesRecyclerView == null) {
        break missingId;
      }

      id = R.id.imagesRecyclerView;
      RecyclerView imagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.legacyActionControl;
      View legacyActionControl = ViewBindings.findChildViewById(rootView, id);
      if (legacyActionControl == null) {
        break missingId;
      }
      // Wraps the found container in its sub-layout binding. This happens only after the null
      // check, so that bind is never handed a null view.
      LayoutActionsLegacyComposerBinding binding_legacyActionControl = LayoutActionsLegacyComposerBinding.bind(legacyActionControl);

      id = R.id.markdownActionControl;
      View markdownActionControl = ViewBindings.findChildViewById(rootView, id);
      if (markdownActionControl == null) {
        break missingId;
      }
      // Same pattern as legacyActionControl: the raw View is kept only long enough to build the
      // nested binding that is passed to the constructor.
      LayoutActionsMarkdownUpdateComposerBinding binding_markdownActionControl = LayoutActionsMarkdownUpdateComposerBinding.bind(markdownActionControl);

      id = R.id.mentionsRecyclerView;
      RecyclerView mentionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mentionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.recipientIconImageView;
      ImageView recipientIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (recipientIconImageView == null) {
        break missingId;
      }

      id = R.id.recipientIconTextView;
      FontAwesomeTextView recipientIconTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientIconTextView == null) {
        break missingId;
      }

      id = R.id.recipientLinearLayout;
      LinearLayout recipientLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientLinearLayout == null) {
        break missingId;
      }

      id = R.id.recipientTextView;
      TextView recipientTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientTextView == null) {
        break missingId;
      }

      id = R.id.resizeImageLoadingView;
      View resizeImageLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (resizeImageLoadingView == null) {
        break missingId;
      }
      ViewResizeImageLoadingBinding binding_resizeImageLoadingView = ViewResizeImageLoadingBinding.bind(resizeImageLoadingView);

      id = R.id.topMarginPlaceholderView;
      View topMarginPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (topMarginPlaceholderView == null) {
        break missingId;
      }

      id = R.id.urlEmbedPlaceholderImageView;
      ImageView urlEmbedPlaceholderImageView = ViewBindings.findChildViewById(rootView, id);
      if (urlEmbedPlaceholderImageView == null) {
        break missingId;
      }

      id = R.id.urlEmbedRelativeLayout;
      RelativeLayout urlEmbedRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (urlEmbedRelativeLayout == null) {
        break missingId;
      }

      id = R.id.urlEmbedRemoveImageButton;
      ImageButton urlEmbedRemoveImageButton = ViewBindings.findChildViewById(rootView, id);
      if (urlEmbedRemoveImageButton == null) {
        break missingId;
      }

      id = R.id.videosRecyclerView;
      RecyclerView videosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videosRecyclerView == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only once every child has been found.
      return new ActivityComposeUpdateBinding((RelativeLayout) rootView,
          bottomActionButtonsLinearLayout, composeToTextView, composeUpdateCardView, contentEditText,
          contentEditTextMarkDown, filesRecyclerView, imagesRecyclerView,
          binding_legacyActionControl, binding_markdownActionControl, mentionsRecyclerView,
          recipientIconImageView, recipientIconTextView, recipientLinearLayout, recipientTextView,
          binding_resizeImageLoadingView, topMarginPlaceholderView, urlEmbedPlaceholderImageView,
          urlEmbedRelativeLayout, urlEmbedRemoveImageButton, videosRecyclerView);
    }
    // getResourceName gives package:id/entry. For example, the name ends in id/videosRecyclerView
    // if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
