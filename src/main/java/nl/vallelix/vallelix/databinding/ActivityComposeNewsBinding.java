/*
 * Wraps the inflated layout of a news-composing screen and exposes each of its named child views
 * as a final, non-null field. The two inflate overloads build the view tree from
 * R.layout.activity_compose_news, attach it to a parent if asked, and pass the root to bind. bind
 * looks up each view by id in a fixed order, wraps the divider and image-loading sub-layouts in
 * their own binding objects, and hands all of them to the private constructor. If a lookup returns
 * null, bind stops at that id and throws a NullPointerException naming it, so a binding object is
 * only created when every field can be set. The root must be a LinearLayout, because bind casts
 * it.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nl.vallelix.talpabackstage.R;

/**
 * Holds view references only. Every field is final and assigned once in the constructor, so the
 * views a caller reads never change for a given instance.
 */
public final class ActivityComposeNewsBinding implements ViewBinding {
  /**
   * The same object as mainLayout. bind passes the cast root into both constructor slots, so
   * getRoot() and mainLayout refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a nested binding for an included divider layout rather than a plain View, so callers
   * reach the divider's inner views through that binding's own fields. The other
   * DividerBlack10Binding fields work the same way.
   */
  @NonNull
  public final DividerBlack10Binding acknowledgeableDivider;

  @NonNull
  public final SwitchCompat acknowledgeableSwitch;

  @NonNull
  public final ConstraintLayout acknowledgeableSwitchLayout;

  @NonNull
  public final TextView acknowledgeableTextView;

  /**
   * A ConstraintLayout Group. Changing its visibility applies to every view it references, so a
   * whole block of the form can be shown or hidden with one call. This field and
   * allowCommentsAndReactionLayout have separate ids, and each must exist in the layout.
   */
  @NonNull
  public final Group allowCommentsAndOrReactionLayout;

  @NonNull
  public final Group allowCommentsAndReactionLayout;

  @NonNull
  public final DividerBlack10Binding allowCommentsDivider;

  @NonNull
  public final SwitchCompat allowCommentsSwitch;

  @NonNull
  public final TextView allowCommentsTextView;

  @NonNull
  public final DividerBlack10Binding allowReactionDivider;

  @NonNull
  public final SwitchCompat allowReactionSwitch;

  @NonNull
  public final TextView allowReactionTextView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText bodyEditText;

  @NonNull
  public final TextView commentsAndLikesTextView;

  @NonNull
  public final DividerBlack10Binding commentsDivider;

  @NonNull
  public final SwitchCompat commentsSwitch;

  @NonNull
  public final DividerBlack10Binding coverDivider;

  @NonNull
  public final FloatingActionButton coverImageButton;

  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final TextView descriptionTextLayout;

  /**
   * Another Group, so setting its visibility switches the description-related views it references
   * together. publishDateViews and videoViews behave the same way for their own views.
   */
  @NonNull
  public final Group descriptionViews;

  @NonNull
  public final RecyclerView filesRecyclerView;

  @NonNull
  public final ProgressBar horizontalProgressBar;

  /**
   * A ConstraintLayout Barrier. It takes its position from the farthest edge of the views it
   * references, so views constrained to it move when those views change size.
   */
  @NonNull
  public final Barrier imagesBarrier;

  @NonNull
  public final RecyclerView imagesRecyclerView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final MaterialButton newsPublishDataButton;

  @NonNull
  public final DividerBlack10Binding publishDateDivider;

  @NonNull
  public final TextView publishDateTextView;

  @NonNull
  public final Group publishDateViews;

  @NonNull
  public final TextView recipientLabelTextView;

  @NonNull
  public final AppCompatButton recipientSelectionButton;

  @NonNull
  public final TextView recipientSelectionTextView;

  @NonNull
  public final DividerBlack10Binding recipientsDivider;

  /**
   * A nested binding for an included sub-layout, built by ViewResizeImageLoadingBinding.bind in
   * bind below. Its inner views are reached through that object.
   */
  @NonNull
  public final ViewResizeImageLoadingBinding resizeImageLoadingView;

  @NonNull
  public final Space spacer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final DividerBlack10Binding titleDivider;

  @NonNull
  public final EditText titleEditText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView videoOverlay;

  @NonNull
  public final ImageView videoPreviewImageView;

  @NonNull
  public final ProgressBar videoProgress;

  @NonNull
  public final ImageView videoRemoveButton;

  @NonNull
  public final Group videoViews;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor only stores references and does no lookups.
   */
  private ActivityComposeNewsBinding(@NonNull LinearLayout rootView,
      @NonNull DividerBlack10Binding acknowledgeableDivider,
      @NonNull SwitchCompat acknowledgeableSwitch,
      @NonNull ConstraintLayout acknowledgeableSwitchLayout,
      @NonNull TextView acknowledgeableTextView,
      @NonNull Group allowCommentsAndOrReactionLayout,
      @NonNull Group allowCommentsAndReactionLayout,
      @NonNull DividerBlack10Binding allowCommentsDivider,
      @NonNull SwitchCompat allowCommentsSwitch, @NonNull TextView allowCommentsTextView,
      @NonNull DividerBlack10Binding allowReactionDivider,
      @NonNull SwitchCompat allowReactionSwitch, @NonNull TextView allowReactionTextView,
      @NonNull AppBarLayout appBarLayout, @NonNull EditText bodyEditText,
      @NonNull TextView commentsAndLikesTextView, @NonNull DividerBlack10Binding commentsDivider,
      @NonNull SwitchCompat commentsSwitch, @NonNull DividerBlack10Binding coverDivider,
      @NonNull FloatingActionButton coverImageButton, @NonNull ImageView coverImageView,
      @NonNull TextView descriptionTextLayout, @NonNull Group descriptionViews,
      @NonNull RecyclerView filesRecyclerView, @NonNull ProgressBar horizontalProgressBar,
      @NonNull Barrier imagesBarrier, @NonNull RecyclerView imagesRecyclerView,
      @NonNull LinearLayout mainLayout, @NonNull MaterialButton newsPublishDataButton,
      @NonNull DividerBlack10Binding publishDateDivider, @NonNull TextView publishDateTextView,
      @NonNull Group publishDateViews, @NonNull TextView recipientLabelTextView,
      @NonNull AppCompatButton recipientSelectionButton,
      @NonNull TextView recipientSelectionTextView,
      @NonNull DividerBlack10Binding recipientsDivider,
      @NonNull ViewResizeImageLoadingBinding resizeImageLoadingView, @NonNull Space spacer,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull DividerBlack10Binding titleDivider,
      @NonNull EditText titleEditText, @NonNull Toolbar toolbar, @NonNull ImageView videoOverlay,
      @NonNull ImageView videoPreviewImageView, @NonNull ProgressBar videoProgress,
      @NonNull ImageView videoRemoveButton, @NonNull Group videoViews) {
    this.rootView = rootView;
    this.acknowledgeableDivider = acknowledgeableDivider;
    this.acknowledgeableSwitch = acknowledgeableSwitch;
    this.acknowledgeableSwitchLayout = acknowledgeableSwitchLayout;
    this.acknowledgeableTextView = acknowledgeableTextView;
    this.allowCommentsAndOrReactionLayout = allowCommentsAndOrReactionLayout;
    this.allowCommentsAndReactionLayout = allowCommentsAndReactionLayout;
    this.allowCommentsDivider = allowCommentsDivider;
    this.allowCommentsSwitch = allowCommentsSwitch;
    this.allowCommentsTextView = allowCommentsTextView;
    this.allowReactionDivider = allowReactionDivider;
    this.allowReactionSwitch = allowReactionSwitch;
    this.allowReactionTextView = allowReactionTextView;
    this.appBarLayout = appBarLayout;
    this.bodyEditText = bodyEditText;
    this.commentsAndLikesTextView = commentsAndLikesTextView;
    this.commentsDivider = commentsDivider;
    this.commentsSwitch = commentsSwitch;
    this.coverDivider = coverDivider;
    this.coverImageButton = coverImageButton;
    this.coverImageView = coverImageView;
    this.descriptionTextLayout = descriptionTextLayout;
    this.descriptionViews = descriptionViews;
    this.filesRecyclerView = filesRecyclerView;
    this.horizontalProgressBar = horizontalProgressBar;
    this.imagesBarrier = imagesBarrier;
    this.imagesRecyclerView = imagesRecyclerView;
    this.mainLayout = mainLayout;
    this.newsPublishDataButton = newsPublishDataButton;
    this.publishDateDivider = publishDateDivider;
    this.publishDateTextView = publishDateTextView;
    this.publishDateViews = publishDateViews;
    this.recipientLabelTextView = recipientLabelTextView;
    this.recipientSelectionButton = recipientSelectionButton;
    this.recipientSelectionTextView = recipientSelectionTextView;
    this.recipientsDivider = recipientsDivider;
    this.resizeImageLoadingView = resizeImageLoadingView;
    this.spacer = spacer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleDivider = titleDivider;
    this.titleEditText = titleEditText;
    this.toolbar = toolbar;
    this.videoOverlay = videoOverlay;
    this.videoPreviewImageView = videoPreviewImageView;
    this.videoProgress = videoProgress;
    this.videoRemoveButton = videoRemoveButton;
    this.videoViews = videoViews;
  }

  /**
   * Implements ViewBinding by returning the top-level LinearLayout that bind received. It is not a
   * second copy of the tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and the view is not attached. The caller must place the returned root itself.
   */
  @NonNull
  public static ActivityComposeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than parent. If true were passed, inflate would return parent, and bind would then
    // search from the wrong view. A non-null parent is still used to generate the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.activity_compose_news, parent, false);
    // If attachToParent is true and parent is null, the next line throws a NullPointerException.
    // Callers must supply a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry every required id, including a tree inflated
   * elsewhere. The root must also be a LinearLayout. If a required id is absent, the
   * NullPointerException from the error path comes first; otherwise a root of another type fails
   * with ClassCastException at the mainLayout cast.
   */
  @NonNull
  public static ActivityComposeNewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported after the block.
    int id;
    // A labeled block rather than a loop. Any break skips the return and lands on the error path
    // after the block, so reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.acknowledgeableDivider;
      // The include's root is fetched as a plain View and only then handed to
      // DividerBlack10Binding.bind, which builds the nested binding. An exception thrown inside
      // that call propagates straight out of this method instead of going through the missingId
      // path.
      View acknowledgeableDivider = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeableDivider == null) {
        break missingId;
      }
      DividerBlack10Binding binding_acknowledgeableDivider = DividerBlack10Binding.bind(acknowledgeableDivider);

      id = R.id.acknowledgeableSwitch;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. A
      // view that exists under this id but has another class would throw ClassCastException here
      // rather than being reported as missing.
      SwitchCompat acknowledgeableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeableSwitch == null) {
        break missingId;
      }

      id = R.id.acknowledgeableSwitchLayout;
      ConstraintLayout acknowledgeableSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeableSwitchLayout == null) {
        break missingId;
      }

      id = R.id.acknowledgeableTextView;
      TextView acknowledgeableTextView = ViewBindings.findChildViewById(rootView, id);
      if (acknowledgeableTextView == null) {
        break missingId;
      }

      // This group and the next one have similar names but separate ids. Each is checked
      // separately, and either one being absent aborts the bind.
      id = R.id.allowCommentsAndOrReactionLayout;
      Group allowCommentsAndOrReactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (allowCommentsAndOrReactionLayout == null) {
        break missingId;
      }

      id = R.id.allowCommentsAndReactionLayout;
      Group allowCommentsAndReactionLayout = ViewBindings.findChildViewById(rootView, id);
      if (allowCommentsAndReactionLayout == null) {
        break missingId;
      }

      id = R.id.allowCommentsDivider;
      View allowCommentsDivider = ViewBindings.findChildViewById(rootView, id);
      if (allowCommentsDivider == null) {
        break missingId;
      }
      DividerBlack10Binding binding_allowCommentsDivider = DividerBlack10Binding.bind(allowCommentsDivider);

      id = R.id.allowCommentsSwitch;
      SwitchCompat allowCommentsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowCommentsSwitch == null) {
        break missingId;
      }

      id = R.id.allowCommentsTextView;
      TextView allowCommentsTextView = ViewBindings.findChildViewById(rootView, id);
      if (allowCommentsTextView == null) {
        break missingId;
      }

      id = R.id.allowReactionDivider;
      View allowReactionDivider = ViewBindings.findChildViewById(rootView, id);
      if (allowReactionDivider == null) {
        break missingId;
      }
      DividerBlack10Binding binding_allowReactionDivider = DividerBlack10Binding.bind(allowReactionDivider);

      id = R.id.allowReactionSwitch;
      SwitchCompat allowReactionSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowReactionSwitch == null) {
        break missingId;
      }

      id = R.id.allowReactionTextView;
      TextView allowReactionTextView = ViewBindings.findChildViewById(rootView, id);
      if (allowReactionTextView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bodyEditText;
      EditText bodyEditText = ViewBindings.findChildViewById(rootView, id);
      if (bodyEditText == null) {
        break missingId;
      }

      id = R.id.commentsAndLikesTextView;
      TextView commentsAndLikesTextView = ViewBindings.findChildViewById(rootView, id);
      if (commentsAndLikesTextView == null) {
        break missingId;
      }

      id = R.id.commentsDivider;
      View commentsDivider = ViewBindings.findChildViewById(rootView, id);
      if (commentsDivider == null) {
        break missingId;
      }
      DividerBlack10Binding binding_commentsDivider = DividerBlack10Binding.bind(commentsDivider);

      id = R.id.commentsSwitch;
      SwitchCompat commentsSwitch = ViewBindings.findChildViewById(rootView, id);
      if (commentsSwitch == null) {
        break missingId;
      }

      id = R.id.coverDivider;
      View coverDivider = ViewBindings.findChildViewById(rootView, id);
      if (coverDivider == null) {
        break missingId;
      }
      DividerBlack10Binding binding_coverDivider = DividerBlack10Binding.bind(coverDivider);

      id = R.id.coverImageButton;
      FloatingActionButton coverImageButton = ViewBindings.findChildViewById(rootView, id);
      if (coverImageButton == null) {
        break missingId;
      }

      id = R.id.coverImageView;
      ImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextLayout;
      TextView descriptionTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextLayout == null) {
        break missingId;
      }

      id = R.id.descriptionViews;
      Group descriptionViews = ViewBindings.findChildViewById(rootView, id);
      if (descriptionViews == null) {
        break missingId;
      }

      // Only looks the RecyclerView up; attaching an adapter or layout manager is left to the
      // caller.
      id = R.id.filesRecyclerView;
      RecyclerView filesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filesRecyclerView == null) {
        break missingId;
      }

      id = R.id.horizontalProgressBar;
      ProgressBar horizontalProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (horizontalProgressBar == null) {
        break missingId;
      }

      id = R.id.imagesBarrier;
      Barrier imagesBarrier = ViewBindings.findChildViewById(rootView, id);
      if (imagesBarrier == null) {
        break missingId;
      }

      id = R.id.imagesRecyclerView;
      RecyclerView imagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imagesRecyclerView == null) {
        break missingId;
      }

      // mainLayout is the root itself. findChildViewById only searches below the root, so the root
      // is cast instead of looked up, and the cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      // Despite its position after the cast, this lookup follows the same pattern: id is set
      // before the search so a failure reports this id.
      id = R.id.newsPublishDataButton;
      MaterialButton newsPublishDataButton = ViewBindings.findChildViewById(rootView, id);
      if (newsPublishDataButton == null) {
        break missingId;
      }

      id = R.id.publishDateDivider;
      View publishDateDivider = ViewBindings.findChildViewById(rootView, id);
      if (publishDateDivider == null) {
        break missingId;
      }
      DividerBlack10Binding binding_publishDateDivider = DividerBlack10Binding.bind(publishDateDivider);

      id = R.id.publishDateTextView;
      TextView publishDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (publishDateTextView == null) {
        break missingId;
      }

      id = R.id.publishDateViews;
      Group publishDateViews = ViewBindings.findChildViewById(rootView, id);
      if (publishDateViews == null) {
        break missingId;
      }

      id = R.id.recipientLabelTextView;
      TextView recipientLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientLabelTextView == null) {
        break missingId;
      }

      id = R.id.recipientSelectionButton;
      AppCompatButton recipientSelectionButton = ViewBindings.findChildViewById(rootView, id);
      if (recipientSelectionButton == null) {
        break missingId;
      }

      id = R.id.recipientSelectionTextView;
      TextView recipientSelectionTextView = ViewBindings.findChildViewById(rootView, id);
      if (recipientSelectionTextView == null) {
        break missingId;
      }

      id = R.id.recipientsDivider;
      View recipientsDivider = ViewBindings.findChildViewById(rootView, id);
      if (recipientsDivider == null) {
        break missingId;
      }
      DividerBlack10Binding binding_recipientsDivider = DividerBlack10Binding.bind(recipientsDivider);

      id = R.id.resizeImageLoadingView;
      View resizeImageLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (resizeImageLoadingView == null) {
        break missingId;
      }
      // Nested binding for the included image-loading view, built the same way as the divider
      // bindings. Anything that fails inside it propagates directly.
      ViewResizeImageLoadingBinding binding_resizeImageLoadingView = ViewResizeImageLoadingBinding.bind(resizeImageLoadingView);

      // This id comes from the R class of the com.vallelix.module.data package, not from the app's
      // own R. The spacer must carry that module's id in the layout, or bind fails here.
      id = com.vallelix.module.data.R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // A missing swipeRefreshLayout aborts the bind like any other view.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }
      DividerBlack10Binding binding_titleDivider = DividerBlack10Binding.bind(titleDivider);

      id = R.id.titleEditText;
      EditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoOverlay;
      ImageView videoOverlay = ViewBindings.findChildViewById(rootView, id);
      if (videoOverlay == null) {
        break missingId;
      }

      id = R.id.videoPreviewImageView;
      ImageView videoPreviewImageView = ViewBindings.findChildViewById(rootView, id);
      if (videoPreviewImageView == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.videoRemoveButton;
      ImageView videoRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (videoRemoveButton == null) {
        break missingId;
      }

      // Last lookup. If videoViews is found, every required view has been found and control
      // reaches the constructor call.
      id = R.id.videoViews;
      Group videoViews = ViewBindings.findChildViewById(rootView, id);
      if (videoViews == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list exactly. Several
      // neighbouring parameters share a type, such as runs of TextView and DividerBlack10Binding,
      // so swapping two of them would still compile but wire the wrong views into the fields.
      return new ActivityComposeNewsBinding((LinearLayout) rootView, binding_acknowledgeableDivider,
          acknowledgeableSwitch, acknowledgeableSwitchLayout, acknowledgeableTextView,
          allowCommentsAndOrReactionLayout, allowCommentsAndReactionLayout,
          binding_allowCommentsDivider, allowCommentsSwitch, allowCommentsTextView,
          binding_allowReactionDivider, allowReactionSwitch, allowReactionTextView, appBarLayout,
          bodyEditText, commentsAndLikesTextView, binding_commentsDivider, commentsSwitch,
          binding_coverDivider, coverImageButton, coverImageView, descriptionTextLayout,
          descriptionViews, filesRecyclerView, horizontalProgressBar, imagesBarrier,
          imagesRecyclerView, mainLayout, newsPublishDataButton, binding_publishDateDivider,
          publishDateTextView, publishDateViews, recipientLabelTextView, recipientSelectionButton,
          recipientSelectionTextView, binding_recipientsDivider, binding_resizeImageLoadingView,
          spacer, swipeRefreshLayout, binding_titleDivider, titleEditText, toolbar, videoOverlay,
          videoPreviewImageView, videoProgress, videoRemoveButton, videoViews);
    }
    // id still holds the last value assigned, which is the id whose lookup failed, because each
    // assignment comes before its lookup. For example, if only the toolbar is absent, the earlier
    // lookups pass, id is R.id.toolbar when the break happens, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the NonNull contract of bind and of both inflate
    // overloads. A caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
