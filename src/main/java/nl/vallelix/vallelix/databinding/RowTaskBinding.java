/*
 * Binds a task row under a LinearLayoutCompat root that is also exposed as taskContainerLayout. It
 * collects fifteen child views plus two nested bindings. inflate creates the tree from
 * R.layout.row_task and passes the root to bind. bind looks up every child by id in field order
 * and stops at the first missing one, throwing a NullPointerException with its resource name. For
 * the two nested bindings, the found view is handed to that binding class's own bind, and the
 * resulting object is stored instead of the raw view. A successful bind gives an object whose
 * fields are all non-null and final.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class RowTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView attachmentsImageViewNew;

  @NonNull
  public final FrameLayout avatarImageContainer;

  @NonNull
  public final ImageView avatarImageView;

  @NonNull
  public final AppCompatCheckBox completedCheckBox;

  @NonNull
  public final FrameLayout completedCheckBoxContainer;

  @NonNull
  public final TextView dueDateTextView;

  @NonNull
  public final ImageView groupIconImageView;

  @NonNull
  public final TextView groupNameTextView;

  /**
   * Stores the result of ViewAssigneeCountBadgeBinding.bind, not the raw included view, so callers
   * reach that part's children through this object.
   */
  @NonNull
  public final ViewAssigneeCountBadgeBinding includeAssigneeCountView;

  @NonNull
  public final FrameLayout secondAvatarImageContainer;

  @NonNull
  public final ImageView secondAvatarImageView;

  /**
   * Same object as the root; it is obtained by cast in bind, not by lookup.
   */
  @NonNull
  public final LinearLayoutCompat taskContainerLayout;

  @NonNull
  public final LinearLayoutCompat taskContentLayout;

  @NonNull
  public final ImageView taskMoreIcon;

  @NonNull
  public final TextView titleTextView;

  /**
   * Like includeAssigneeCountView, this holds a nested binding built from the view found by id,
   * not the view itself.
   */
  @NonNull
  public final ViewTranslationIconBinding translationIconView;

  private RowTaskBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageView attachmentsImageViewNew, @NonNull FrameLayout avatarImageContainer,
      @NonNull ImageView avatarImageView, @NonNull AppCompatCheckBox completedCheckBox,
      @NonNull FrameLayout completedCheckBoxContainer, @NonNull TextView dueDateTextView,
      @NonNull ImageView groupIconImageView, @NonNull TextView groupNameTextView,
      @NonNull ViewAssigneeCountBadgeBinding includeAssigneeCountView,
      @NonNull FrameLayout secondAvatarImageContainer, @NonNull ImageView secondAvatarImageView,
      @NonNull LinearLayoutCompat taskContainerLayout,
      @NonNull LinearLayoutCompat taskContentLayout, @NonNull ImageView taskMoreIcon,
      @NonNull TextView titleTextView, @NonNull ViewTranslationIconBinding translationIconView) {
    this.rootView = rootView;
    this.attachmentsImageViewNew = attachmentsImageViewNew;
    this.avatarImageContainer = avatarImageContainer;
    this.avatarImageView = avatarImageView;
    this.completedCheckBox = completedCheckBox;
    this.completedCheckBoxContainer = completedCheckBoxContainer;
    this.dueDateTextView = dueDateTextView;
    this.groupIconImageView = groupIconImageView;
    this.groupNameTextView = groupNameTextView;
    this.includeAssigneeCountView = includeAssigneeCountView;
    this.secondAvatarImageContainer = secondAvatarImageContainer;
    this.secondAvatarImageView = secondAvatarImageView;
    this.taskContainerLayout = taskContainerLayout;
    this.taskContentLayout = taskContentLayout;
    this.taskMoreIcon = taskMoreIcon;
    this.titleTextView = titleTextView;
    this.translationIconView = translationIconView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params during inflation; adding happens below via addView
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return RowTaskBinding.bind(root);
  }

  @NonNull
  public static RowTaskBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so when any break exits the block, id holds the view that
    // could not be found; with several missing, the one earliest in field order is reported.
    missingId: {
      id = R.id.attachmentsImageViewNew;
      ImageView attachmentsImageViewNew = ViewBindings.findChildViewById(rootView, id);
      if (attachmentsImageViewNew == null) {
        break missingId;
      }

      id = R.id.avatarImageContainer;
      FrameLayout avatarImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageContainer == null) {
        break missingId;
      }

      id = R.id.avatarImageView;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      id = R.id.completedCheckBox;
      AppCompatCheckBox completedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (completedCheckBox == null) {
        break missingId;
      }

      id = R.id.completedCheckBoxContainer;
      FrameLayout completedCheckBoxContainer = ViewBindings.findChildViewById(rootView, id);
      if (completedCheckBoxContainer == null) {
        break missingId;
      }

      id = R.id.dueDateTextView;
      TextView dueDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dueDateTextView == null) {
        break missingId;
      }

      id = R.id.groupIconImageView;
      ImageView groupIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (groupIconImageView == null) {
        break missingId;
      }

      id = R.id.groupNameTextView;
      TextView groupNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (groupNameTextView == null) {
        break missingId;
      }

      id = R.id.includeAssigneeCountView;
      // Looked up as a plain View because only its binding class is needed; the null check guards
      // the id, not the included layout's contents.
      View includeAssigneeCountView = ViewBindings.findChildViewById(rootView, id);
      if (includeAssigneeCountView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a found view; whatever
      // it throws for its own children propagates out of this bind.
      ViewAssigneeCountBadgeBinding binding_includeAssigneeCountView = ViewAssigneeCountBadgeBinding.bind(includeAssigneeCountView);

      id = R.id.secondAvatarImageContainer;
      FrameLayout secondAvatarImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatarImageContainer == null) {
        break missingId;
      }

      id = R.id.secondAvatarImageView;
      ImageView secondAvatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatarImageView == null) {
        break missingId;
      }

      // Taken by cast from the root and placed between lookups; it cannot trigger a break, and a
      // root of another type throws ClassCastException here.
      LinearLayoutCompat taskContainerLayout = (LinearLayoutCompat) rootView;

      id = R.id.taskContentLayout;
      LinearLayoutCompat taskContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (taskContentLayout == null) {
        break missingId;
      }

      id = R.id.taskMoreIcon;
      ImageView taskMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (taskMoreIcon == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Last lookup, so a missing translationIconView is reported only when all earlier children
      // exist.
      id = R.id.translationIconView;
      View translationIconView = ViewBindings.findChildViewById(rootView, id);
      if (translationIconView == null) {
        break missingId;
      }
      // Same two-step pattern as the assignee badge: find the view by id, then wrap it with the
      // nested binding's bind.
      ViewTranslationIconBinding binding_translationIconView = ViewTranslationIconBinding.bind(translationIconView);

      // Passes the nested bindings, not the raw views, so the constructor's parameter types match
      // the fields.
      return new RowTaskBinding((LinearLayoutCompat) rootView, attachmentsImageViewNew,
          avatarImageContainer, avatarImageView, completedCheckBox, completedCheckBoxContainer,
          dueDateTextView, groupIconImageView, groupNameTextView, binding_includeAssigneeCountView,
          secondAvatarImageContainer, secondAvatarImageView, taskContainerLayout, taskContentLayout,
          taskMoreIcon, titleTextView, binding_translationIconView);
    }
    // Reached only through a break, so id always holds an assigned value; its resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
