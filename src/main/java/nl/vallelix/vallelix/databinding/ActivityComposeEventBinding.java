/*
 * Binds the event composer's inflated layout to typed fields, including nested bindings for the
 * included divider and recipient sections. inflate inflates activity_compose_event and passes its
 * root to bind. bind walks the required ids in a fixed order and wraps each included child in its
 * own binding as soon as it is found. It then either builds the instance or throws a
 * NullPointerException naming the first id it could not find. The finished object is immutable,
 * and getRoot hands back the outer LinearLayout, which mainLayout also references.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import nl.vallelix.talpabackstage.R;

/**
 * A view binding implementation for the `activity_compose_event.xml` layout file.
 */
public final class ActivityComposeEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding built from the child with id acknowledgeableDivider. Six further
   * DividerBlack10Binding fields below follow the same pattern, so none of these seven fields is a
   * plain View.
   */
  @NonNull
  public final DividerBlack10Binding acknowledgeableDivider;

  @NonNull
  public final DividerBlack10Binding acknowledgeableDivider1;

  @NonNull
  public final TextView acknowledgeableTextView;

  @NonNull
  public final TextView acknowledgeableTextView1;

  @NonNull
  public final SwitchCompat allDayEventSwitch;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EditText bodyEditText;

  @NonNull
  public final MaterialButton btnEventEndDate;

  @NonNull
  public final MaterialButton btnEventEndTime;

  @NonNull
  public final MaterialButton btnEventStartDate;

  @NonNull
  public final MaterialButton btnEventStartTime;

  @NonNull
  public final TextView commentsAndLikesTextView;

  @NonNull
  public final DividerBlack10Binding commentsDivider;

  @NonNull
  public final DividerBlack10Binding coverDivider;

  @NonNull
  public final FloatingActionButton coverImageButton;

  @NonNull
  public final ImageView coverImageView;

  @NonNull
  public final EditText locationEditText;

  /**
   * Set by bind to the root LinearLayout itself, not to a child, because findChildViewById never
   * matches the root. It is therefore the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout mainLayout;

  /**
   * Nested binding for the recipient section, built by passing the child with id recipientLayout
   * to LayoutMessageComposerRecipientBinding.bind.
   */
  @NonNull
  public final LayoutMessageComposerRecipientBinding recipientLayout;

  @NonNull
  public final DividerBlack10Binding recipientsDivider;

  @NonNull
  public final DividerBlack10Binding titleDivider;

  @NonNull
  public final DividerBlack10Binding titleDivider1;

  @NonNull
  public final EditText titleEditText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that bind is the only way to build an instance. The 25 arguments map positionally
   * onto the fields, so adding a view means updating the field list, this signature and the call
   * in bind together.
   */
  private ActivityComposeEventBinding(@NonNull LinearLayout rootView,
      @NonNull DividerBlack10Binding acknowledgeableDivider,
      @NonNull DividerBlack10Binding acknowledgeableDivider1,
      @NonNull TextView acknowledgeableTextView, @NonNull TextView acknowledgeableTextView1,
      @NonNull SwitchCompat allDayEventSwitch, @NonNull AppBarLayout appBarLayout,
      @NonNull EditText bodyEditText, @NonNull MaterialButton btnEventEndDate,
      @NonNull MaterialButton btnEventEndTime, @NonNull MaterialButton btnEventStartDate,
      @NonNull MaterialButton btnEventStartTime, @NonNull TextView commentsAndLikesTextView,
      @NonNull DividerBlack10Binding commentsDivider, @NonNull DividerBlack10Binding coverDivider,
      @NonNull FloatingActionButton coverImageButton, @NonNull ImageView coverImageView,
      @NonNull EditText locationEditText, @NonNull LinearLayout mainLayout,
      @NonNull LayoutMessageComposerRecipientBinding recipientLayout,
      @NonNull DividerBlack10Binding recipientsDivider, @NonNull DividerBlack10Binding titleDivider,
      @NonNull DividerBlack10Binding titleDivider1, @NonNull EditText titleEditText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.acknowledgeableDivider = acknowledgeableDivider;
    this.acknowledgeableDivider1 = acknowledgeableDivider1;
    this.acknowledgeableTextView = acknowledgeableTextView;
    this.acknowledgeableTextView1 = acknowledgeableTextView1;
    this.allDayEventSwitch = allDayEventSwitch;
    this.appBarLayout = appBarLayout;
    this.bodyEditText = bodyEditText;
    this.btnEventEndDate = btnEventEndDate;
    this.btnEventEndTime = btnEventEndTime;
    this.btnEventStartDate = btnEventStartDate;
    this.btnEventStartTime = btnEventStartTime;
    this.commentsAndLikesTextView = commentsAndLikesTextView;
    this.commentsDivider = commentsDivider;
    this.coverDivider = coverDivider;
    this.coverImageButton = coverImageButton;
    this.coverImageView = coverImageView;
    this.locationEditText = locationEditText;
    this.mainLayout = mainLayout;
    this.recipientLayout = recipientLayout;
    this.recipientsDivider = recipientsDivider;
    this.titleDivider = titleDivider;
    this.titleDivider1 = titleDivider1;
    this.titleEditText = titleEditText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link ActivityComposeEventBinding} from the provided
   * {@link LayoutInflater}
   */
  @NonNull
  public static ActivityComposeEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link ActivityComposeEventBinding} from the provided
   * {@link LayoutInflater}. Optionally sets the instance as the child of the passed in
   * {@link ViewGroup}.
   */
  @NonNull
  public static ActivityComposeEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root, which bind requires.
    // The parent, if given, still supplies matching layout params, and attaching is done by hand
    // next.
    View root = inflater.inflate(R.layout.activity_compose_event, parent, false);
    // A true attachToParent with a null parent ends here with a NullPointerException from addView,
    // after inflation has already happened.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided view to an instance of {@link ActivityComposeEventBinding}. Throws a
   * {@code NullPointerException} if the view does not have all of the required fields defined in
   * the `activity_compose_event.xml` layout file.
   */
  @NonNull
  public static ActivityComposeEventBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either assigns its id and breaks to the throw below, or falls through to the
    // next. Reaching the return means every required child was found, and only the first absent id
    // in this order is ever reported.
    missingId: {
      View acknowledgeableDivider = ViewBindings.findChildViewById(rootView, R.id.acknowledgeableDivider);
      if (acknowledgeableDivider == null) {
        id = R.id.acknowledgeableDivider;
        break missingId;
      }
      // The included divider is wrapped right after it is found, so any failure inside the nested
      // bind surfaces before the later ids are checked.
      DividerBlack10Binding acknowledgeableDividerBinding = DividerBlack10Binding.bind(acknowledgeableDivider);
      View acknowledgeableDivider1 = ViewBindings.findChildViewById(rootView, R.id.acknowledgeableDivider1);
      if (acknowledgeableDivider1 == null) {
        id = R.id.acknowledgeableDivider1;
        break missingId;
      }
      DividerBlack10Binding acknowledgeableDivider1Binding = DividerBlack10Binding.bind(acknowledgeableDivider1);
      TextView acknowledgeableTextView = ViewBindings.findChildViewById(rootView, R.id.acknowledgeableTextView);
      if (acknowledgeableTextView == null) {
        id = R.id.acknowledgeableTextView;
        break missingId;
      }
      TextView acknowledgeableTextView1 = ViewBindings.findChildViewById(rootView, R.id.acknowledgeableTextView1);
      if (acknowledgeableTextView1 == null) {
        id = R.id.acknowledgeableTextView1;
        break missingId;
      }
      // findChildViewById is generic, so the result is cast to the declared local type. A view
      // with this id but of another class throws ClassCastException here rather than being
      // reported as missing.
      SwitchCompat allDayEventSwitch = ViewBindings.findChildViewById(rootView, R.id.allDayEventSwitch);
      if (allDayEventSwitch == null) {
        id = R.id.allDayEventSwitch;
        break missingId;
      }
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        id = R.id.appBarLayout;
        break missingId;
      }
      EditText bodyEditText = ViewBindings.findChildViewById(rootView, R.id.bodyEditText);
      if (bodyEditText == null) {
        id = R.id.bodyEditText;
        break missingId;
      }
      MaterialButton btnEventEndDate = ViewBindings.findChildViewById(rootView, R.id.btnEventEndDate);
      if (btnEventEndDate == null) {
        id = R.id.btnEventEndDate;
        break missingId;
      }
      MaterialButton btnEventEndTime = ViewBindings.findChildViewById(rootView, R.id.btnEventEndTime);
      if (btnEventEndTime == null) {
        id = R.id.btnEventEndTime;
        break missingId;
      }
      MaterialButton btnEventStartDate = ViewBindings.findChildViewById(rootView, R.id.btnEventStartDate);
      if (btnEventStartDate == null) {
        id = R.id.btnEventStartDate;
        break missingId;
      }
      MaterialButton btnEventStartTime = ViewBindings.findChildViewById(rootView, R.id.btnEventStartTime);
      if (btnEventStartTime == null) {
        id = R.id.btnEventStartTime;
        break missingId;
      }
      TextView commentsAndLikesTextView = ViewBindings.findChildViewById(rootView, R.id.commentsAndLikesTextView);
      if (commentsAndLikesTextView == null) {
        id = R.id.commentsAndLikesTextView;
        break missingId;
      }
      View commentsDivider = ViewBindings.findChildViewById(rootView, R.id.commentsDivider);
      if (commentsDivider == null) {
        id = R.id.commentsDivider;
        break missingId;
      }
      // From here on, the nested binding takes the raw view's name plus a 1: commentsDivider
      // becomes commentsDivider1, while the field it fills is still commentsDivider.
      DividerBlack10Binding commentsDivider1 = DividerBlack10Binding.bind(commentsDivider);
      View coverDivider = ViewBindings.findChildViewById(rootView, R.id.coverDivider);
      if (coverDivider == null) {
        id = R.id.coverDivider;
        break missingId;
      }
      DividerBlack10Binding coverDivider1 = DividerBlack10Binding.bind(coverDivider);
      FloatingActionButton coverImageButton = ViewBindings.findChildViewById(rootView, R.id.coverImageButton);
      if (coverImageButton == null) {
        id = R.id.coverImageButton;
        break missingId;
      }
      ImageView coverImageView = ViewBindings.findChildViewById(rootView, R.id.coverImageView);
      if (coverImageView == null) {
        id = R.id.coverImageView;
        break missingId;
      }
      EditText locationEditText = ViewBindings.findChildViewById(rootView, R.id.locationEditText);
      if (locationEditText == null) {
        id = R.id.locationEditText;
        break missingId;
      }
      // The root is cast here, after the lookups above, so a root that is not a LinearLayout
      // raises ClassCastException only once the seventeen earlier checks have passed.
      LinearLayout mainLayout = (LinearLayout) rootView;

      View recipientLayout = ViewBindings.findChildViewById(rootView, R.id.recipientLayout);
      if (recipientLayout == null) {
        id = R.id.recipientLayout;
        break missingId;
      }
      // As with the dividers, the recipient child is handed straight to its nested binding's bind
      // before the next id is looked up.
      LayoutMessageComposerRecipientBinding recipientLayout1 = LayoutMessageComposerRecipientBinding.bind(recipientLayout);
      View recipientsDivider = ViewBindings.findChildViewById(rootView, R.id.recipientsDivider);
      if (recipientsDivider == null) {
        id = R.id.recipientsDivider;
        break missingId;
      }
      DividerBlack10Binding recipientsDivider1 = DividerBlack10Binding.bind(recipientsDivider);
      View titleDivider = ViewBindings.findChildViewById(rootView, R.id.titleDivider);
      if (titleDivider == null) {
        id = R.id.titleDivider;
        break missingId;
      }
      // Naming shifts here: titleDivider1 is the binding for id titleDivider and fills field
      // titleDivider, while the raw view for id titleDivider1 is titleDivider2.
      DividerBlack10Binding titleDivider1 = DividerBlack10Binding.bind(titleDivider);
      View titleDivider2 = ViewBindings.findChildViewById(rootView, R.id.titleDivider1);
      if (titleDivider2 == null) {
        id = R.id.titleDivider1;
        break missingId;
      }
      // titleDivider11 is the binding for id titleDivider1 and is passed as the constructor
      // argument for field titleDivider1. Both locals share a type, so swapping them would still
      // compile but exchange the two dividers.
      DividerBlack10Binding titleDivider11 = DividerBlack10Binding.bind(titleDivider2);
      EditText titleEditText = ViewBindings.findChildViewById(rootView, R.id.titleEditText);
      if (titleEditText == null) {
        id = R.id.titleEditText;
        break missingId;
      }
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }
      // Arguments follow the constructor's order. rootView and mainLayout receive the same
      // LinearLayout, once from a fresh cast and once from the earlier local.
      return new ActivityComposeEventBinding((LinearLayout) rootView, acknowledgeableDividerBinding,
          acknowledgeableDivider1Binding, acknowledgeableTextView, acknowledgeableTextView1,
          allDayEventSwitch, appBarLayout, bodyEditText, btnEventEndDate, btnEventEndTime,
          btnEventStartDate, btnEventStartTime, commentsAndLikesTextView, commentsDivider1,
          coverDivider1, coverImageButton, coverImageView, locationEditText, mainLayout,
          recipientLayout1, recipientsDivider1, titleDivider1, titleDivider11, titleEditText,
          toolbar);
    }
    // The resource name is resolved only on failure, giving a readable package:type/entry form;
    // for example, a missing toolbar produces a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
