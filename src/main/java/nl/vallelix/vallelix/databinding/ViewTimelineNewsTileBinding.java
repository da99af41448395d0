/*
 * Binds the news tile layout, giving typed access to one plain container and twelve included
 * sub-layouts, each exposed as its own binding object. inflate creates the layout detached,
 * attaches it to the parent on request, and passes the layout's root to bind. bind looks up the
 * thirteen children by id in field order and turns each included view into its binding right after
 * confirming the view exists. It constructs the object only when no child is missing. A tile
 * therefore never exists with a partly bound child tree, and any absent id ends in an exception
 * that names it.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ViewTimelineNewsTileBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so the news tile layout must
   * have a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the only child kept as a raw view. Every other public field is a nested binding built
   * from an included layout.
   */
  @NonNull
  public final FrameLayout ackNewsLabelLayout;

  @NonNull
  public final MessageBodyViewBinding messageBodyView;

  @NonNull
  public final MessageBubbleTitleViewBinding messageBubbleTitleView;

  @NonNull
  public final MessageCountersViewBinding messageCountersView;

  @NonNull
  public final MessageFooterViewBinding messageFooterView;

  @NonNull
  public final MessageNewsFooterLockedViewBinding messageNewsFooterLockedView;

  @NonNull
  public final MessageNewsTitleViewBinding messageNewsTitleView;

  @NonNull
  public final MessageReadMoreViewBinding messageReadMoreView;

  /**
   * The field name and the binding type differ. The view found under the id newsAckInclude is
   * wrapped with NewsAckLabelBinding.
   */
  @NonNull
  public final NewsAckLabelBinding newsAckInclude;

  /**
   * This uses the same binding type the event tile uses for its translation view, but here it is
   * looked up under the id seeTranslationLayout rather than seeTranslationView.
   */
  @NonNull
  public final ViewSeeTranslationBinding seeTranslationLayout;

  @NonNull
  public final ViewChildNewsAuthorBinding viewChildNewsAuthor;

  @NonNull
  public final ViewChildNewsCoverBinding viewChildNewsCover;

  @NonNull
  public final ViewPinnerInfoBinding viewPinnerInfo;

  /**
   * Private, so bind is the only way to build an instance. bind passes its arguments in the same
   * order as the fields.
   */
  private ViewTimelineNewsTileBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ackNewsLabelLayout, @NonNull MessageBodyViewBinding messageBodyView,
      @NonNull MessageBubbleTitleViewBinding messageBubbleTitleView,
      @NonNull MessageCountersViewBinding messageCountersView,
      @NonNull MessageFooterViewBinding messageFooterView,
      @NonNull MessageNewsFooterLockedViewBinding messageNewsFooterLockedView,
      @NonNull MessageNewsTitleViewBinding messageNewsTitleView,
      @NonNull MessageReadMoreViewBinding messageReadMoreView,
      @NonNull NewsAckLabelBinding newsAckInclude,
      @NonNull ViewSeeTranslationBinding seeTranslationLayout,
      @NonNull ViewChildNewsAuthorBinding viewChildNewsAuthor,
      @NonNull ViewChildNewsCoverBinding viewChildNewsCover,
      @NonNull ViewPinnerInfoBinding viewPinnerInfo) {
    this.rootView = rootView;
    this.ackNewsLabelLayout = ackNewsLabelLayout;
    this.messageBodyView = messageBodyView;
    this.messageBubbleTitleView = messageBubbleTitleView;
    this.messageCountersView = messageCountersView;
    this.messageFooterView = messageFooterView;
    this.messageNewsFooterLockedView = messageNewsFooterLockedView;
    this.messageNewsTitleView = messageNewsTitleView;
    this.messageReadMoreView = messageReadMoreView;
    this.newsAckInclude = newsAckInclude;
    this.seeTranslationLayout = seeTranslationLayout;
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
  public static ViewTimelineNewsTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the tile's own root rather than the
    // parent, which is what bind searches and casts.
    View root = inflater.inflate(R.layout.view_timeline_news_tile, parent, false);
    // A null parent is allowed only when attachToParent is false; with true and a null parent,
    // addView is called on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimelineNewsTileBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // id always holds the id of the lookup in progress, so after a break it identifies the missing
    // child. If messageFooterView were absent, the first four lookups succeed, three nested
    // bindings are built, and the message names messageFooterView.
    missingId: {
      id = R.id.ackNewsLabelLayout;
      FrameLayout ackNewsLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (ackNewsLabelLayout == null) {
        break missingId;
      }

      id = R.id.messageBodyView;
      View messageBodyView = ViewBindings.findChildViewById(rootView, id);
      if (messageBodyView == null) {
        break missingId;
      }
      // This runs only after the null check above, so the nested bind never receives null. The
      // same pattern repeats for every included layout below.
      MessageBodyViewBinding binding_messageBodyView = MessageBodyViewBinding.bind(messageBodyView);

      id = R.id.messageBubbleTitleView;
      View messageBubbleTitleView = ViewBindings.findChildViewById(rootView, id);
      if (messageBubbleTitleView == null) {
        break missingId;
      }
      MessageBubbleTitleViewBinding binding_messageBubbleTitleView = MessageBubbleTitleViewBinding.bind(messageBubbleTitleView);

      id = R.id.messageCountersView;
      View messageCountersView = ViewBindings.findChildViewById(rootView, id);
      if (messageCountersView == null) {
        break missingId;
      }
      MessageCountersViewBinding binding_messageCountersView = MessageCountersViewBinding.bind(messageCountersView);

      id = R.id.messageFooterView;
      View messageFooterView = ViewBindings.findChildViewById(rootView, id);
      if (messageFooterView == null) {
        break missingId;
      }
      MessageFooterViewBinding binding_messageFooterView = MessageFooterViewBinding.bind(messageFooterView);

      id = R.id.messageNewsFooterLockedView;
      View messageNewsFooterLockedView = ViewBindings.findChildViewById(rootView, id);
      if (messageNewsFooterLockedView == null) {
        break missingId;
      }
      MessageNewsFooterLockedViewBinding binding_messageNewsFooterLockedView = MessageNewsFooterLockedViewBinding.bind(messageNewsFooterLockedView);

      id = R.id.messageNewsTitleView;
      View messageNewsTitleView = ViewBindings.findChildViewById(rootView, id);
      if (messageNewsTitleView == null) {
        break missingId;
      }
      MessageNewsTitleViewBinding binding_messageNewsTitleView = MessageNewsTitleViewBinding.bind(messageNewsTitleView);

      id = R.id.messageReadMoreView;
      View messageReadMoreView = ViewBindings.findChildViewById(rootView, id);
      if (messageReadMoreView == null) {
        break missingId;
      }
      MessageReadMoreViewBinding binding_messageReadMoreView = MessageReadMoreViewBinding.bind(messageReadMoreView);

      id = R.id.newsAckInclude;
      View newsAckInclude = ViewBindings.findChildViewById(rootView, id);
      if (newsAckInclude == null) {
        break missingId;
      }
      NewsAckLabelBinding binding_newsAckInclude = NewsAckLabelBinding.bind(newsAckInclude);

      id = R.id.seeTranslationLayout;
      View seeTranslationLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationLayout == null) {
        break missingId;
      }
      ViewSeeTranslationBinding binding_seeTranslationLayout = ViewSeeTranslationBinding.bind(seeTranslationLayout);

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

      // Reached only after all thirteen lookups succeed. A root that is not a LinearLayout fails
      // this cast with ClassCastException.
      return new ViewTimelineNewsTileBinding((LinearLayout) rootView, ackNewsLabelLayout,
          binding_messageBodyView, binding_messageBubbleTitleView, binding_messageCountersView,
          binding_messageFooterView, binding_messageNewsFooterLockedView,
          binding_messageNewsTitleView, binding_messageReadMoreView, binding_newsAckInclude,
          binding_seeTranslationLayout, binding_viewChildNewsAuthor, binding_viewChildNewsCover,
          binding_viewPinnerInfo);
    }
    // Converts the integer id into its package:type/entry resource name, so the error message
    // identifies which required child was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
