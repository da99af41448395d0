/*
 * Binds the item_journey_card layout: a ConstraintLayout root with a card, a hero image, a
 * progress image, a continue button, title and date labels, and a new badge made of an icon, a
 * label and a constraint Group. bind looks up all ten children by ID in a fixed order and throws
 * on the first absent one, naming it; inflate builds the tree, optionally attaches it, and passes
 * its root to bind. Callers read the public fields to fill the card instead of searching the tree.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class ItemJourneyCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonContinue;

  @NonNull
  public final CardView card;

  /**
   * Group is a ConstraintLayout helper, so it is found by ID like any other child.
   */
  @NonNull
  public final Group groupNewBadge;

  @NonNull
  public final ImageView iconNew;

  @NonNull
  public final ImageView imageHero;

  @NonNull
  public final ImageView imageProgress;

  @NonNull
  public final TextView labelAssignedDate;

  @NonNull
  public final TextView labelCompletionDate;

  @NonNull
  public final TextView labelNew;

  @NonNull
  public final TextView labelTitle;

  private ItemJourneyCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonContinue, @NonNull CardView card, @NonNull Group groupNewBadge,
      @NonNull ImageView iconNew, @NonNull ImageView imageHero, @NonNull ImageView imageProgress,
      @NonNull TextView labelAssignedDate, @NonNull TextView labelCompletionDate,
      @NonNull TextView labelNew, @NonNull TextView labelTitle) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.card = card;
    this.groupNewBadge = groupNewBadge;
    this.iconNew = iconNew;
    this.imageHero = imageHero;
    this.imageProgress = imageProgress;
    this.labelAssignedDate = labelAssignedDate;
    this.labelCompletionDate = labelCompletionDate;
    this.labelNew = labelNew;
    this.labelTitle = labelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemJourneyCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take the parent's layout
    // parameters; attachment depends on the flag.
    View root = inflater.inflate(R.layout.item_journey_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemJourneyCardBinding bind(@NonNull View rootView) {
    int id;
    // Before each search id takes that child's ID, so breaking out leaves the first missing one in
    // id; with everything up to imageHero present but imageProgress absent, the message names
    // imageProgress and the four labels are never searched.
    missingId: {
      id = R.id.buttonContinue;
      Button buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.card;
      // The card is found below the root, so the root itself stays the ConstraintLayout.
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.groupNewBadge;
      Group groupNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (groupNewBadge == null) {
        break missingId;
      }

      id = R.id.iconNew;
      ImageView iconNew = ViewBindings.findChildViewById(rootView, id);
      if (iconNew == null) {
        break missingId;
      }

      id = R.id.imageHero;
      ImageView imageHero = ViewBindings.findChildViewById(rootView, id);
      if (imageHero == null) {
        break missingId;
      }

      id = R.id.imageProgress;
      ImageView imageProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      id = R.id.labelAssignedDate;
      TextView labelAssignedDate = ViewBindings.findChildViewById(rootView, id);
      if (labelAssignedDate == null) {
        break missingId;
      }

      id = R.id.labelCompletionDate;
      TextView labelCompletionDate = ViewBindings.findChildViewById(rootView, id);
      if (labelCompletionDate == null) {
        break missingId;
      }

      id = R.id.labelNew;
      TextView labelNew = ViewBindings.findChildViewById(rootView, id);
      if (labelNew == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      TextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ItemJourneyCardBinding((ConstraintLayout) rootView, buttonContinue, card,
          groupNewBadge, iconNew, imageHero, imageProgress, labelAssignedDate, labelCompletionDate,
          labelNew, labelTitle);
    }
    // getResourceName converts the numeric ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
