/*
 * Gives typed access to the twelve child views of the fragment_journey_pager layout: navigation
 * and action buttons, labels, a DynamicPagerIndicator, a MaterialToolbar, a ViewPager2, a border
 * view and a constraint Barrier. The inflate overloads inflate the layout and delegate to bind.
 * bind looks the children up by id in field order and creates the holder only when every lookup
 * returns a view. The first absent id ends the sequence and is reported through a
 * NullPointerException.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.vallelix.ui.view.DynamicPagerIndicator;

import nl.vallelix.talpabackstage.R;

public final class FragmentJourneyPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View borderView;

  /**
   * A Barrier is a ConstraintLayout helper view, so it is looked up and held like any other child.
   */
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final Button buttonMarkDone;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final Button buttonNextStep;

  @NonNull
  public final ImageButton buttonPrevious;

  @NonNull
  public final Button buttonSubmitAnswer;

  @NonNull
  public final TextView labelComplete;

  @NonNull
  public final TextView labelQuiz;

  @NonNull
  public final DynamicPagerIndicator pageIndicator;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ViewPager2 viewPagerJourneyPage;

  private FragmentJourneyPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View borderView, @NonNull Barrier bottomBarrier, @NonNull Button buttonMarkDone,
      @NonNull ImageButton buttonNext, @NonNull Button buttonNextStep,
      @NonNull ImageButton buttonPrevious, @NonNull Button buttonSubmitAnswer,
      @NonNull TextView labelComplete, @NonNull TextView labelQuiz,
      @NonNull DynamicPagerIndicator pageIndicator, @NonNull MaterialToolbar toolbar,
      @NonNull ViewPager2 viewPagerJourneyPage) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.bottomBarrier = bottomBarrier;
    this.buttonMarkDone = buttonMarkDone;
    this.buttonNext = buttonNext;
    this.buttonNextStep = buttonNextStep;
    this.buttonPrevious = buttonPrevious;
    this.buttonSubmitAnswer = buttonSubmitAnswer;
    this.labelComplete = labelComplete;
    this.labelQuiz = labelQuiz;
    this.pageIndicator = pageIndicator;
    this.toolbar = toolbar;
    this.viewPagerJourneyPage = viewPagerJourneyPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; a non-null parent only provides layout params. The view
    // is added by hand, which requires a parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_journey_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyPagerBinding bind(@NonNull View rootView) {
    int id;
    // The order of the steps below decides which id is reported when several views are absent,
    // because the first null lookup breaks out with id still set to that lookup's id.
    missingId: {
      id = R.id.borderView;
      View borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.buttonMarkDone;
      // The generic lookup result is cast at this assignment, so a view with this id that is not a
      // Button throws ClassCastException rather than being reported as absent; the same holds for
      // every typed lookup here.
      Button buttonMarkDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonMarkDone == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      ImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.buttonNextStep;
      Button buttonNextStep = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextStep == null) {
        break missingId;
      }

      id = R.id.buttonPrevious;
      ImageButton buttonPrevious = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrevious == null) {
        break missingId;
      }

      id = R.id.buttonSubmitAnswer;
      Button buttonSubmitAnswer = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitAnswer == null) {
        break missingId;
      }

      id = R.id.labelComplete;
      TextView labelComplete = ViewBindings.findChildViewById(rootView, id);
      if (labelComplete == null) {
        break missingId;
      }

      id = R.id.labelQuiz;
      TextView labelQuiz = ViewBindings.findChildViewById(rootView, id);
      if (labelQuiz == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      DynamicPagerIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPagerJourneyPage;
      ViewPager2 viewPagerJourneyPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerJourneyPage == null) {
        break missingId;
      }

      // Reached only after all twelve lookups found a view; a root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new FragmentJourneyPagerBinding((ConstraintLayout) rootView, borderView, bottomBarrier,
          buttonMarkDone, buttonNext, buttonNextStep, buttonPrevious, buttonSubmitAnswer,
          labelComplete, labelQuiz, pageIndicator, toolbar, viewPagerJourneyPage);
    }
    // getResourceName converts the id left by the break into a readable name. For example, if the
    // toolbar is absent but every earlier view exists, the message ends in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
