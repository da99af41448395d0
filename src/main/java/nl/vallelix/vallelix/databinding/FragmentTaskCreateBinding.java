/*
 * Binds the views of the fragment_task_create layout to typed fields, so callers reach them
 * without doing their own id lookups. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks up every required child by id, wraps four included sub-layouts in their own
 * binding classes, and hands everything to the private constructor in one call. The binding is
 * built whole or not at all: the first id that cannot be found stops bind with an exception naming
 * that id. Every field is final, so an instance stays tied to the one view tree it was built from.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vallelix.ui.view.imageView.AvatarImageView;
import com.vallelix.ui.view.markdown.MarkdownEditText;

import nl.vallelix.talpabackstage.R;

/**
 * Holds one reference for each looked-up child of a ConstraintLayout root. The view-typed fields
 * are the widgets themselves. The four fields typed as other binding classes hold bindings of
 * included sub-layouts rather than raw views.
 */
public final class FragmentTaskCreateBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which the ViewBinding interface requires; bind fills
   * it by casting the view it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers are ConstraintLayout helpers that take their position from the views they reference.
   * They are looked up like any other child, so removing one from the layout makes bind fail.
   */
  @NonNull
  public final Barrier assignToBarrier;

  @NonNull
  public final View assigneeClickArea;

  @NonNull
  public final Barrier avatarBarrier;

  @NonNull
  public final Barrier barrierAttachments;

  @NonNull
  public final Barrier barrierDescription;

  @NonNull
  public final Barrier barrierDueDate;

  @NonNull
  public final ImageButton btnClearDueDate;

  @NonNull
  public final MaterialButton btnSelectedDate;

  @NonNull
  public final MaterialButton btnSelectedTime;

  /**
   * This is not the divider view itself. bind wraps the view found under dividerAssignTo with
   * DividerBlack10Binding.bind, and the same binding class also backs dividerTaskType.
   */
  @NonNull
  public final DividerBlack10Binding dividerAssignTo;

  @NonNull
  public final View dividerDueDate;

  @NonNull
  public final DividerBlack10Binding dividerTaskType;

  @NonNull
  public final View dueDateClickArea;

  @NonNull
  public final RecyclerView filesRecyclerView;

  @NonNull
  public final AvatarImageView firstAvatarImageView;

  @NonNull
  public final CheckBox groupTaskCheckBox;

  @NonNull
  public final TextView groupTaskSubtitleTextView;

  @NonNull
  public final TextView groupTaskTitleTextView;

  @NonNull
  public final RecyclerView imagesRecyclerView;

  /**
   * Binding of the included badge layout, built in bind from the child found under
   * includeAssigneeCountView.
   */
  @NonNull
  public final ViewAssigneeCountBadgeBinding includeAssigneeCountView;

  @NonNull
  public final TextInputEditText inputDescription;

  @NonNull
  public final MarkdownEditText inputDescriptionMarkDown;

  @NonNull
  public final TextInputLayout inputLayoutDescription;

  @NonNull
  public final TextInputLayout inputLayoutDescriptionMarkdown;

  @NonNull
  public final TextInputLayout inputLayoutTag;

  @NonNull
  public final TextInputLayout inputLayoutTaskName;

  @NonNull
  public final TextInputEditText inputTag;

  @NonNull
  public final TextInputEditText inputTaskName;

  /**
   * The field name differs from the id it is looked up under, layout_actions_control, so a search
   * for the field name will not find the id in the layout.
   */
  @NonNull
  public final LayoutActionsMarkdownComposerBinding layoutActionsControl;

  @NonNull
  public final TextView maxAttachmentTextView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  /**
   * Binding of the included loading layout, built from the child found under
   * resizeImageLoadingView.
   */
  @NonNull
  public final ViewResizeImageLoadingBinding resizeImageLoadingView;

  /**
   * Looked up with an id from the com.vallelix.module.data R class, not the app's own R, so that id
   * must exist on the scroll view in this layout.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AvatarImageView secondAvatarImageView;

  /**
   * A ConstraintLayout Group draws nothing itself; a visibility change on it is applied to every
   * view it references.
   */
  @NonNull
  public final Group taskTypeGroup;

  @NonNull
  public final TextView txtAssignTo;

  @NonNull
  public final TextView txtDueDate;

  @NonNull
  public final TextView txtDueDateLabel;

  @NonNull
  public final TextView txtGroupIcon;

  @NonNull
  public final TextView txtRecipientName;

  @NonNull
  public final TextView txtTaskType;

  /**
   * Private, so instances come only from bind. Arguments arrive in declaration order, and none is
   * checked for null here because bind has already rejected every missing view.
   */
  private FragmentTaskCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier assignToBarrier, @NonNull View assigneeClickArea,
      @NonNull Barrier avatarBarrier, @NonNull Barrier barrierAttachments,
      @NonNull Barrier barrierDescription, @NonNull Barrier barrierDueDate,
      @NonNull ImageButton btnClearDueDate, @NonNull MaterialButton btnSelectedDate,
      @NonNull MaterialButton btnSelectedTime, @NonNull DividerBlack10Binding dividerAssignTo,
      @NonNull View dividerDueDate, @NonNull DividerBlack10Binding dividerTaskType,
      @NonNull View dueDateClickArea, @NonNull RecyclerView filesRecyclerView,
      @NonNull AvatarImageView firstAvatarImageView, @NonNull CheckBox groupTaskCheckBox,
      @NonNull TextView groupTaskSubtitleTextView, @NonNull TextView groupTaskTitleTextView,
      @NonNull RecyclerView imagesRecyclerView,
      @NonNull ViewAssigneeCountBadgeBinding includeAssigneeCountView,
      @NonNull TextInputEditText inputDescription,
      @NonNull MarkdownEditText inputDescriptionMarkDown,
      @NonNull TextInputLayout inputLayoutDescription,
      @NonNull TextInputLayout inputLayoutDescriptionMarkdown,
      @NonNull TextInputLayout inputLayoutTag, @NonNull TextInputLayout inputLayoutTaskName,
      @NonNull TextInputEditText inputTag, @NonNull TextInputEditText inputTaskName,
      @NonNull LayoutActionsMarkdownComposerBinding layoutActionsControl,
      @NonNull TextView maxAttachmentTextView, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull ViewResizeImageLoadingBinding resizeImageLoadingView, @NonNull ScrollView scrollView,
      @NonNull AvatarImageView secondAvatarImageView, @NonNull Group taskTypeGroup,
      @NonNull TextView txtAssignTo, @NonNull TextView txtDueDate,
      @NonNull TextView txtDueDateLabel, @NonNull TextView txtGroupIcon,
      @NonNull TextView txtRecipientName, @NonNull TextView txtTaskType) {
    this.rootView = rootView;
    this.assignToBarrier = assignToBarrier;
    this.assigneeClickArea = assigneeClickArea;
    this.avatarBarrier = avatarBarrier;
    this.barrierAttachments = barrierAttachments;
    this.barrierDescription = barrierDescription;
    this.barrierDueDate = barrierDueDate;
    this.btnClearDueDate = btnClearDueDate;
    this.btnSelectedDate = btnSelectedDate;
    this.btnSelectedTime = btnSelectedTime;
    this.dividerAssignTo = dividerAssignTo;
    this.dividerDueDate = dividerDueDate;
    this.dividerTaskType = dividerTaskType;
    this.dueDateClickArea = dueDateClickArea;
    this.filesRecyclerView = filesRecyclerView;
    this.firstAvatarImageView = firstAvatarImageView;
    this.groupTaskCheckBox = groupTaskCheckBox;
    this.groupTaskSubtitleTextView = groupTaskSubtitleTextView;
    this.groupTaskTitleTextView = groupTaskTitleTextView;
    this.imagesRecyclerView = imagesRecyclerView;
    this.includeAssigneeCountView = includeAssigneeCountView;
    this.inputDescription = inputDescription;
    this.inputDescriptionMarkDown = inputDescriptionMarkDown;
    this.inputLayoutDescription = inputLayoutDescription;
    this.inputLayoutDescriptionMarkdown = inputLayoutDescriptionMarkdown;
    this.inputLayoutTag = inputLayoutTag;
    this.inputLayoutTaskName = inputLayoutTaskName;
    this.inputTag = inputTag;
    this.inputTaskName = inputTaskName;
    this.layoutActionsControl = layoutActionsControl;
    this.maxAttachmentTextView = maxAttachmentTextView;
    this.progressBar = progressBar;
    this.resizeImageLoadingView = resizeImageLoadingView;
    this.scrollView = scrollView;
    this.secondAvatarImageView = secondAvatarImageView;
    this.taskTypeGroup = taskTypeGroup;
    this.txtAssignTo = txtAssignTo;
    this.txtDueDate = txtDueDate;
    this.txtDueDateLabel = txtDueDateLabel;
    this.txtGroupIcon = txtGroupIcon;
    this.txtRecipientName = txtRecipientName;
    this.txtTaskType = txtTaskType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was passed to bind, cast to ConstraintLayout, not a new view.
    return rootView;
  }

  @NonNull
  public static FragmentTaskCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so root layout params from the XML are not
    // resolved against any parent. The caller must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTaskCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root by hand afterwards. Passing
    // parent still lets the inflater build layout params for the root from the parent's type. When
    // attachToParent is true, parent must not be null, since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_task_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end here, so a layout missing a required id fails the same way whichever path
    // built it.
    return bind(root);
  }

  @NonNull
  public static FragmentTaskCreateBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, whose id is reported below.
    int id;
    missingId: {
      // The id is set before each lookup so that, after a break, it still holds the id that
      // failed.
      id = R.id.assignToBarrier;
      // The generic return type is inferred from this variable. A view under this id with an
      // incompatible class therefore fails with ClassCastException at this assignment instead of
      // returning null.
      Barrier assignToBarrier = ViewBindings.findChildViewById(rootView, id);
      if (assignToBarrier == null) {
        break missingId;
      }

      id = R.id.assigneeClickArea;
      View assigneeClickArea = ViewBindings.findChildViewById(rootView, id);
      if (assigneeClickArea == null) {
        break missingId;
      }

      id = R.id.avatarBarrier;
      Barrier avatarBarrier = ViewBindings.findChildViewById(rootView, id);
      if (avatarBarrier == null) {
        break missingId;
      }

      id = R.id.barrierAttachments;
      Barrier barrierAttachments = ViewBindings.findChildViewById(rootView, id);
      if (barrierAttachments == null) {
        break missingId;
      }

      id = R.id.barrierDescription;
      Barrier barrierDescription = ViewBindings.findChildViewById(rootView, id);
      if (barrierDescription == null) {
        break missingId;
      }

      id = R.id.barrierDueDate;
      Barrier barrierDueDate = ViewBindings.findChildViewById(rootView, id);
      if (barrierDueDate == null) {
        break missingId;
      }

      id = R.id.btnClearDueDate;
      ImageButton btnClearDueDate = ViewBindings.findChildViewById(rootView, id);
      if (btnClearDueDate == null) {
        break missingId;
      }

      id = R.id.btnSelectedDate;
      MaterialButton btnSelectedDate = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectedDate == null) {
        break missingId;
      }

      id = R.id.btnSelectedTime;
      MaterialButton btnSelectedTime = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectedTime == null) {
        break missingId;
      }

      id = R.id.dividerAssignTo;
      View dividerAssignTo = ViewBindings.findChildViewById(rootView, id);
      if (dividerAssignTo == null) {
        break missingId;
      }
      // The include's root view is passed to the included layout's own binding class, and that
      // binding, not the raw view, goes into the constructor.
      DividerBlack10Binding binding_dividerAssignTo = DividerBlack10Binding.bind(dividerAssignTo);

      id = R.id.dividerDueDate;
      View dividerDueDate = ViewBindings.findChildViewById(rootView, id);
      if (dividerDueDate == null) {
        break missingId;
      }

      id = R.id.dividerTaskType;
      View dividerTaskType = ViewBindings.findChildViewById(rootView, id);
      if (dividerTaskType == null) {
        break missingId;
      }
      DividerBlack10Binding binding_dividerTaskType = DividerBlack10Binding.bind(dividerTaskType);

      id = R.id.dueDateClickArea;
      View dueDateClickArea = ViewBindings.findChildViewById(rootView, id);
      if (dueDateClickArea == null) {
        break missingId;
      }

      id = R.id.filesRecyclerView;
      RecyclerView filesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filesRecyclerView == null) {
        break missingId;
      }

      id = R.id.firstAvatarImageView;
      AvatarImageView firstAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (firstAvatarImageView == null) {
        break missingId;
      }

      id = R.id.groupTaskCheckBox;
      CheckBox groupTaskCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (groupTaskCheckBox == null) {
        break missingId;
      }

      id = R.id.groupTaskSubtitleTextView;
      TextView groupTaskSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupTaskSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.groupTaskTitleTextView;
      TextView groupTaskTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupTaskTitleTextView == null) {
        break missingId;
      }

      id = R.id.imagesRecyclerView;
      RecyclerView imagesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imagesRecyclerView == null) {
        break missingId;
      }

      id = R.id.includeAssigneeCountView;
      View includeAssigneeCountView = ViewBindings.findChildViewById(rootView, id);
      if (includeAssigneeCountView == null) {
        break missingId;
      }
      // Same wrapping as for the dividers, here with the badge layout's binding class.
      ViewAssigneeCountBadgeBinding binding_includeAssigneeCountView = ViewAssigneeCountBadgeBinding.bind(includeAssigneeCountView);

      id = R.id.inputDescription;
      TextInputEditText inputDescription = ViewBindings.findChildViewById(rootView, id);
      if (inputDescription == null) {
        break missingId;
      }

      id = R.id.inputDescriptionMarkDown;
      MarkdownEditText inputDescriptionMarkDown = ViewBindings.findChildViewById(rootView, id);
      if (inputDescriptionMarkDown == null) {
        break missingId;
      }

      id = R.id.inputLayoutDescription;
      TextInputLayout inputLayoutDescription = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutDescription == null) {
        break missingId;
      }

      id = R.id.inputLayoutDescriptionMarkdown;
      TextInputLayout inputLayoutDescriptionMarkdown = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutDescriptionMarkdown == null) {
        break missingId;
      }

      id = R.id.inputLayoutTag;
      TextInputLayout inputLayoutTag = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTag == null) {
        break missingId;
      }

      id = R.id.inputLayoutTaskName;
      TextInputLayout inputLayoutTaskName = ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTaskName == null) {
        break missingId;
      }

      id = R.id.inputTag;
      TextInputEditText inputTag = ViewBindings.findChildViewById(rootView, id);
      if (inputTag == null) {
        break missingId;
      }

      id = R.id.inputTaskName;
      TextInputEditText inputTaskName = ViewBindings.findChildViewById(rootView, id);
      if (inputTaskName == null) {
        break missingId;
      }

      // The id is written in snake case while the field uses camel case, so the two names do not
      // match one to one.
      id = R.id.layout_actions_control;
      View layoutActionsControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutActionsControl == null) {
        break missingId;
      }
      // Wrapped in the composer actions binding before being stored.
      LayoutActionsMarkdownComposerBinding binding_layoutActionsControl = LayoutActionsMarkdownComposerBinding.bind(layoutActionsControl);

      id = R.id.maxAttachmentTextView;
      TextView maxAttachmentTextView = ViewBindings.findChildViewById(rootView, id);
      if (maxAttachmentTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resizeImageLoadingView;
      View resizeImageLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (resizeImageLoadingView == null) {
        break missingId;
      }
      // Last of the four included layouts that are wrapped in their own binding.
      ViewResizeImageLoadingBinding binding_resizeImageLoadingView = ViewResizeImageLoadingBinding.bind(resizeImageLoadingView);

      // This is the only lookup whose id comes from a different R class. Renaming the view's id in
      // this layout therefore does not change which id is searched for here.
      id = com.vallelix.module.data.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.secondAvatarImageView;
      AvatarImageView secondAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatarImageView == null) {
        break missingId;
      }

      id = R.id.taskTypeGroup;
      // Looked up like a normal child, even though a Group has no visible content of its own.
      Group taskTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (taskTypeGroup == null) {
        break missingId;
      }

      id = R.id.txtAssignTo;
      TextView txtAssignTo = ViewBindings.findChildViewById(rootView, id);
      if (txtAssignTo == null) {
        break missingId;
      }

      id = R.id.txtDueDate;
      TextView txtDueDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDueDate == null) {
        break missingId;
      }

      id = R.id.txtDueDateLabel;
      TextView txtDueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtDueDateLabel == null) {
        break missingId;
      }

      id = R.id.txtGroupIcon;
      TextView txtGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupIcon == null) {
        break missingId;
      }

      id = R.id.txtRecipientName;
      TextView txtRecipientName = ViewBindings.findChildViewById(rootView, id);
      if (txtRecipientName == null) {
        break missingId;
      }

      id = R.id.txtTaskType;
      TextView txtTaskType = ViewBindings.findChildViewById(rootView, id);
      if (txtTaskType == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the view
      // given to bind is not a ConstraintLayout. Arguments must follow the constructor's parameter
      // order exactly, because many share a type and a swap would still compile.
      return new FragmentTaskCreateBinding((ConstraintLayout) rootView, assignToBarrier,
          assigneeClickArea, avatarBarrier, barrierAttachments, barrierDescription, barrierDueDate,
          btnClearDueDate, btnSelectedDate, btnSelectedTime, binding_dividerAssignTo, dividerDueDate,
          binding_dividerTaskType, dueDateClickArea, filesRecyclerView, firstAvatarImageView,
          groupTaskCheckBox, groupTaskSubtitleTextView, groupTaskTitleTextView, imagesRecyclerView,
          binding_includeAssigneeCountView, inputDescription, inputDescriptionMarkDown,
          inputLayoutDescription, inputLayoutDescriptionMarkdown, inputLayoutTag,
          inputLayoutTaskName, inputTag, inputTaskName, binding_layoutActionsControl,
          maxAttachmentTextView, progressBar, binding_resizeImageLoadingView, scrollView,
          secondAvatarImageView, taskTypeGroup, txtAssignTo, txtDueDate, txtDueDateLabel,
          txtGroupIcon, txtRecipientName, txtTaskType);
    }
    // Reached only through a break, so id is the first required id that was not found.
    // getResourceName turns it into a full name in the package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if txtDueDate is absent from the layout, every lookup before it passes, id
    // holds R.id.txtDueDate, and the message ends with id/txtDueDate. A NullPointerException is
    // thrown although nothing was dereferenced, so callers catching it must expect this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
