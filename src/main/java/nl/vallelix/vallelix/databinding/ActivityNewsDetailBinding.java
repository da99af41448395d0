/*
 * Wraps the news-detail layout in one object whose final fields hold every required view, so
 * callers can reach those views without looking them up again. Both inflate overloads inflate the
 * layout and pass its root to bind. bind searches for each required view in a fixed order and
 * binds each included sub-layout through that sub-layout's own binding class. It calls the private
 * constructor only when every view is present. The first missing view ends the search and is
 * reported as a NullPointerException that names its resource id.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import nl.vallelix.talpabackstage.R;

/**
 * Implements the ViewBinding contract by returning the CoordinatorLayout root from getRoot. The
 * constructor is private, so instances come only from bind or from inflate, which calls bind. The
 * public fields are final and are assigned once, so a binding always refers to the views it was
 * built from.
 */
public final class ActivityNewsDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as newsItemRootView, because
   * bind fills both from the root it was given.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout ackNewsLabelLayout;

  @NonNull
  public final AppCompatButton acknowledgeNewsButton;

  @NonNull
  public final TextView acknowledgedByTextView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Holds the binding object of an included sub-layout, not a View. The views inside that
   * sub-layout are reached through its fields, and its root is the view found under
   * R.id.authorInclude.
   */
  @NonNull
  public final ViewChildNewsAuthorBinding authorInclude;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FrameLayout commentsListContainer;

  @NonNull
  public final View commentsSeparator;

  @NonNull
  public final FrameLayout composeCommentContainer;

  @NonNull
  public final MessageCountersViewBinding countersInclude;

  @NonNull
  public final MessageDuplicateIndicationViewBinding duplicationInclude;

  @NonNull
  public final MessageEmbedViewBinding embedInclude;

  @NonNull
  public final ImageView headerImageView;

  @NonNull
  public final MessageNewsFooterLockedViewBinding lockedInclude;

  @NonNull
  public final MessageBodyViewBinding messageBodyView;

  @NonNull
  public final MessageFooterViewBinding messageFooterView;

  @NonNull
  public final TextView messageHeaderTextView;

  @NonNull
  public final TextView messageReadMoreText;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final NewsAckLabelBinding newsAckInclude;

  @NonNull
  public final LinearLayout newsItemContainerLayout;

  @NonNull
  public final SwipeRefreshLayout newsItemDetailSwipeRefreshLayout;

  /**
   * This field is never looked up by id. bind casts the root to CoordinatorLayout and stores it
   * here, so it is identical to what getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout newsItemRootView;

  @NonNull
  public final ViewPinnerInfoBinding pinnerInclude;

  @NonNull
  public final TextView readByTextView;

  @NonNull
  public final TextView recipientLabelTextView;

  @NonNull
  public final CardView scheduleTimeContainerCardView;

  @NonNull
  public final TextView scheduleTimeTextView;

  @NonNull
  public final ViewSeeTranslationBinding seeTranslationLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MessageTranslationViewBinding translationInclude;

  /**
   * Only bind calls this, after it has checked every argument for null. The constructor only
   * assigns and does no checks of its own.
   */
  private ActivityNewsDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout ackNewsLabelLayout, @NonNull AppCompatButton acknowledgeNewsButton,
      @NonNull TextView acknowledgedByTextView, @NonNull AppBarLayout appBar,
      @NonNull ViewChildNewsAuthorBinding authorInclude,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout commentsListContainer, @NonNull View commentsSeparator,
      @NonNull FrameLayout composeCommentContainer,
      @NonNull MessageCountersViewBinding countersInclude,
      @NonNull MessageDuplicateIndicationViewBinding duplicationInclude,
      @NonNull MessageEmbedViewBinding embedInclude, @NonNull ImageView headerImageView,
      @NonNull MessageNewsFooterLockedViewBinding lockedInclude,
      @NonNull MessageBodyViewBinding messageBodyView,
      @NonNull MessageFooterViewBinding messageFooterView,
      @NonNull TextView messageHeaderTextView, @NonNull TextView messageReadMoreText,
      @NonNull NestedScrollView nestedScrollView, @NonNull NewsAckLabelBinding newsAckInclude,
      @NonNull LinearLayout newsItemContainerLayout,
      @NonNull SwipeRefreshLayout newsItemDetailSwipeRefreshLayout,
      @NonNull CoordinatorLayout newsItemRootView, @NonNull ViewPinnerInfoBinding pinnerInclude,
      @NonNull TextView readByTextView, @NonNull TextView recipientLabelTextView,
      @NonNull CardView scheduleTimeContainerCardView, @NonNull TextView scheduleTimeTextView,
      @NonNull ViewSeeTranslationBinding seeTranslationLayout, @NonNull Toolbar toolbar,
      @NonNull MessageTranslationViewBinding translationInclude) {
    this.rootView = rootView;
    this.ackNewsLabelLayout = ackNewsLabelLayout;
    this.acknowledgeNewsButton = acknowledgeNewsButton;
    this.acknowledgedByTextView = acknowledgedByTextView;
    this.appBar = appBar;
    this.authorInclude = authorInclude;
    this.collapsingToolbar = collapsingToolbar;
    this.commentsListContainer = commentsListContainer;
    this.commentsSeparator = commentsSeparator;
    this.composeCommentContainer = composeCommentContainer;
    this.countersInclude = countersInclude;
    this.duplicationInclude = duplicationInclude;
    this.embedInclude = embedInclude;
    this.headerImageView = headerImageView;
    this.lockedInclude = lockedInclude;
    this.messageBodyView = messageBodyView;
    this.messageFooterView = messageFooterView;
    this.messageHeaderTextView = messageHeaderTextView;
    this.messageReadMoreText = messageReadMoreText;
    this.nestedScrollView = nestedScrollView;
    this.newsAckInclude = newsAckInclude;
    this.newsItemContainerLayout = newsItemContainerLayout;
    this.newsItemDetailSwipeRefreshLayout = newsItemDetailSwipeRefreshLayout;
    this.newsItemRootView = newsItemRootView;
    this.pinnerInclude = pinnerInclude;
    this.readByTextView = readByTextView;
    this.recipientLabelTextView = recipientLabelTextView;
    this.scheduleTimeContainerCardView = scheduleTimeContainerCardView;
    this.scheduleTimeTextView = scheduleTimeTextView;
    this.seeTranslationLayout = seeTranslationLayout;
    this.toolbar = toolbar;
    this.translationInclude = translationInclude;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that bind received, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot in every case. LayoutInflater then returns the layout's own
    // root instead of the parent, while still using a non-null parent to build layout params.
    // Attaching is done manually just below.
    View root = inflater.inflate(R.layout.activity_news_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to the parent before bind runs. If bind then throws for a missing view,
    // the root is still attached to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNewsDetailBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so that when the labeled block is left by a break,
    // this holds the id of the first missing view.
    int id;
    // The only normal exit from this block is the return at its end. Control reaches the code
    // after the block only through a break, which means a required view was missing.
    missingId: {
      id = R.id.ackNewsLabelLayout;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself. The
      // generic result is cast to the assigned type, so a view of another class under this id
      // causes a ClassCastException instead of taking the null branch.
      FrameLayout ackNewsLabelLayout = ViewBindings.findChildViewById(rootView, id);
      if (ackNewsLabelLayout == null) {
        break missingId;
      }

      id = R.id.acknowledgeNewsButton;
      AppCompatButton acknowledgeNewsButton = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeNewsButton == null) {
        break missingId;
      }

      id = R.id.acknowledgedByTextView;
      TextView acknowledgedByTextView = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgedByTextView == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.authorInclude;
      // Included layouts are first found as plain Views and then handed to their own binding
      // class.
      View authorInclude = ViewBindings.findChildViewById(rootView, id);
      if (authorInclude == null) {
        break missingId;
      }
      // The nested bind runs at once. A view missing inside the included layout therefore throws
      // from ViewChildNewsAuthorBinding with that layout's id, before any later view here is
      // checked.
      ViewChildNewsAuthorBinding binding_authorInclude = ViewChildNewsAuthorBinding.bind(authorInclude);

      // The resource ids keep the layout's own spelling, so collapsing_toolbar and
      // message_read_more_text map to the camel-case fields collapsingToolbar and
      // messageReadMoreText.
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.commentsListContainer;
      FrameLayout commentsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentsListContainer == null) {
        break missingId;
      }

      id = R.id.commentsSeparator;
      View commentsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (commentsSeparator == null) {
        break missingId;
      }

      id = R.id.composeCommentContainer;
      FrameLayout composeCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeCommentContainer == null) {
        break missingId;
      }

      id = R.id.countersInclude;
      View countersInclude = ViewBindings.findChildViewById(rootView, id);
      if (countersInclude == null) {
        break missingId;
      }
      MessageCountersViewBinding binding_countersInclude = MessageCountersViewBinding.bind(countersInclude);

      id = R.id.duplicationInclude;
      View duplicationInclude = ViewBindings.findChildViewById(rootView, id);
      if (duplicationInclude == null) {
        break missingId;
      }
      MessageDuplicateIndicationViewBinding binding_duplicationInclude = MessageDuplicateIndicationViewBinding.bind(duplicationInclude);

      id = R.id.embedInclude;
      View embedInclude = ViewBindings.findChildViewById(rootView, id);
      if (embedInclude == null) {
        break missingId;
      }
      MessageEmbedViewBinding binding_embedInclude = MessageEmbedViewBinding.bind(embedInclude);

      id = R.id.headerImageView;
      ImageView headerImageView = ViewBindings.findChildViewById(rootView, id);
      if (headerImageView == null) {
        break missingId;
      }

      id = R.id.lockedInclude;
      View lockedInclude = ViewBindings.findChildViewById(rootView, id);
      if (lockedInclude == null) {
        break missingId;
      }
      MessageNewsFooterLockedViewBinding binding_lockedInclude = MessageNewsFooterLockedViewBinding.bind(lockedInclude);

      id = R.id.messageBodyView;
      View messageBodyView = ViewBindings.findChildViewById(rootView, id);
      if (messageBodyView == null) {
        break missingId;
      }
      MessageBodyViewBinding binding_messageBodyView = MessageBodyViewBinding.bind(messageBodyView);

      id = R.id.messageFooterView;
      View messageFooterView = ViewBindings.findChildViewById(rootView, id);
      if (messageFooterView == null) {
        break missingId;
      }
      MessageFooterViewBinding binding_messageFooterView = MessageFooterViewBinding.bind(messageFooterView);

      id = R.id.messageHeaderTextView;
      TextView messageHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageHeaderTextView == null) {
        break missingId;
      }

      id = R.id.message_read_more_text;
      TextView messageReadMoreText = ViewBindings.findChildViewById(rootView, id);
      if (messageReadMoreText == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.newsAckInclude;
      View newsAckInclude = ViewBindings.findChildViewById(rootView, id);
      if (newsAckInclude == null) {
        break missingId;
      }
      NewsAckLabelBinding binding_newsAckInclude = NewsAckLabelBinding.bind(newsAckInclude);

      id = R.id.newsItemContainerLayout;
      LinearLayout newsItemContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsItemContainerLayout == null) {
        break missingId;
      }

      id = R.id.newsItemDetailSwipeRefreshLayout;
      SwipeRefreshLayout newsItemDetailSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (newsItemDetailSwipeRefreshLayout == null) {
        break missingId;
      }

      // Not found by id, so this step can never cause a break. If rootView is not a
      // CoordinatorLayout, the cast throws ClassCastException here, after the views before it have
      // been checked.
      CoordinatorLayout newsItemRootView = (CoordinatorLayout) rootView;

      id = R.id.pinnerInclude;
      View pinnerInclude = ViewBindings.findChildViewById(rootView, id);
      if (pinnerInclude == null) {
        break missingId;
      }
      ViewPinnerInfoBinding binding_pinnerInclude = ViewPinnerInfoBinding.bind(pinnerInclude);

      id = R.id.readByTextView;
      TextView readByTextView = ViewBindings.findChildViewById(rootView, id);
      if (readByTextView == null) {
        break missingId;
      }

      id = R.id.recipientLabelTextView;
      TextView recipientLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientLabelTextView == null) {
        break missingId;
      }

      id = R.id.scheduleTimeContainerCardView;
      CardView scheduleTimeContainerCardView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeContainerCardView == null) {
        break missingId;
      }

      id = R.id.scheduleTimeTextView;
      TextView scheduleTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeTextView == null) {
        break missingId;
      }

      id = R.id.seeTranslationLayout;
      View seeTranslationLayout = ViewBindings.findChildViewById(rootView, id);
      if (seeTranslationLayout == null) {
        break missingId;
      }
      ViewSeeTranslationBinding binding_seeTranslationLayout = ViewSeeTranslationBinding.bind(seeTranslationLayout);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.translationInclude;
      View translationInclude = ViewBindings.findChildViewById(rootView, id);
      if (translationInclude == null) {
        break missingId;
      }
      MessageTranslationViewBinding binding_translationInclude = MessageTranslationViewBinding.bind(translationInclude);

      // Every local here has passed its null check. rootView is cast again to fill the private
      // root field.
      return new ActivityNewsDetailBinding((CoordinatorLayout) rootView, ackNewsLabelLayout,
          acknowledgeNewsButton, acknowledgedByTextView, appBar, binding_authorInclude,
          collapsingToolbar, commentsListContainer, commentsSeparator, composeCommentContainer,
          binding_countersInclude, binding_duplicationInclude, binding_embedInclude,
          headerImageView, binding_lockedInclude, binding_messageBodyView, binding_messageFooterView,
          messageHeaderTextView, messageReadMoreText, nestedScrollView, binding_newsAckInclude,
          newsItemContainerLayout, newsItemDetailSwipeRefreshLayout, newsItemRootView,
          binding_pinnerInclude, readByTextView, recipientLabelTextView,
          scheduleTimeContainerCardView, scheduleTimeTextView, binding_seeTranslationLayout, toolbar,
          binding_translationInclude);
    }
    // getResourceName gives the package:type/entry form. For example, if only the toolbar were
    // missing, id would still hold R.id.toolbar and the message would end in ":id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever gets a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
