/*
 * Keeps typed references to the combined sort and filter options layout. That layout has five
 * filter rows and three dividers, each an included layout wrapped in its own nested binding, plus
 * a clear-filters button, two switch rows, the same sort radio groups as the sort-only layout, and
 * labels. inflate inflates the layout and delegates to bind. bind looks up all 26 required views
 * in a fixed order, binds each included layout as soon as its root is found, and throws for the
 * first view it cannot find. The result therefore always holds non-null views and fully bound
 * nested bindings.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

/**
 * Each field is final and set once in the private constructor, so a holder always reflects the
 * single bind call that created it.
 */
public final class FragmentTaskSortFilterOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as the nested binding of the included clear-filters layout; its root view is reached
   * through that binding's getRoot.
   */
  @NonNull
  public final ViewMergedClearFiltersButtonBinding btnClearFilters;

  @NonNull
  public final ConstraintLayout containerAssignedByMe;

  @NonNull
  public final ConstraintLayout containerShowCompletedTasks;

  /**
   * The three divider fields share one binding type, but each is a separate instance bound to its
   * own included view.
   */
  @NonNull
  public final DividerBlack10Binding dividerAssignedByMe;

  @NonNull
  public final DividerBlack10Binding dividerFilters;

  @NonNull
  public final DividerBlack10Binding dividerShowCompleted;

  /**
   * Each of the five filter rows is its own IncludeTaskFilterBinding, so the children of one row
   * are reached through that row's field, for example filterOptionTag, and never directly on this
   * class.
   */
  @NonNull
  public final IncludeTaskFilterBinding filterOptionAssignee;

  @NonNull
  public final IncludeTaskFilterBinding filterOptionAuthor;

  @NonNull
  public final IncludeTaskFilterBinding filterOptionDueDate;

  @NonNull
  public final IncludeTaskFilterBinding filterOptionStatus;

  @NonNull
  public final IncludeTaskFilterBinding filterOptionTag;

  /**
   * The sort radio groups and buttons use the same ids as in FragmentTaskSortByFilterBinding, so
   * both holders expose the sort controls under the same names.
   */
  @NonNull
  public final RadioGroup radioGrpSortBy;

  @NonNull
  public final RadioGroup radioGrpSortOrder;

  @NonNull
  public final RadioButton radioSortAscending;

  @NonNull
  public final RadioButton radioSortByCreationDate;

  @NonNull
  public final RadioButton radioSortByDueDate;

  @NonNull
  public final RadioButton radioSortByTaskName;

  @NonNull
  public final RadioButton radioSortDescending;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as SwitchCompat, so the view under this id in the layout must be a SwitchCompat; a view
   * of another type fails with a ClassCastException during bind.
   */
  @NonNull
  public final SwitchCompat switchAssignedByMe;

  @NonNull
  public final SwitchCompat switchShowCompletedTasks;

  @NonNull
  public final TextView textFilter;

  @NonNull
  public final TextView txtAssignedByMe;

  @NonNull
  public final TextView txtShowCompletedTasks;

  @NonNull
  public final TextView txtSorting;

  @NonNull
  public final TextView txtSortingOrder;

  /**
   * For the nine included layouts the constructor takes nested bindings and not raw views; bind
   * creates them before it calls this.
   */
  private FragmentTaskSortFilterOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewMergedClearFiltersButtonBinding btnClearFilters,
      @NonNull ConstraintLayout containerAssignedByMe,
      @NonNull ConstraintLayout containerShowCompletedTasks,
      @NonNull DividerBlack10Binding dividerAssignedByMe,
      @NonNull DividerBlack10Binding dividerFilters,
      @NonNull DividerBlack10Binding dividerShowCompleted,
      @NonNull IncludeTaskFilterBinding filterOptionAssignee,
      @NonNull IncludeTaskFilterBinding filterOptionAuthor,
      @NonNull IncludeTaskFilterBinding filterOptionDueDate,
      @NonNull IncludeTaskFilterBinding filterOptionStatus,
      @NonNull IncludeTaskFilterBinding filterOptionTag, @NonNull RadioGroup radioGrpSortBy,
      @NonNull RadioGroup radioGrpSortOrder, @NonNull RadioButton radioSortAscending,
      @NonNull RadioButton radioSortByCreationDate, @NonNull RadioButton radioSortByDueDate,
      @NonNull RadioButton radioSortByTaskName, @NonNull RadioButton radioSortDescending,
      @NonNull ScrollView scrollView, @NonNull SwitchCompat switchAssignedByMe,
      @NonNull SwitchCompat switchShowCompletedTasks, @NonNull TextView textFilter,
      @NonNull TextView txtAssignedByMe, @NonNull TextView txtShowCompletedTasks,
      @NonNull TextView txtSorting, @NonNull TextView txtSortingOrder) {
    this.rootView = rootView;
    this.btnClearFilters = btnClearFilters;
    this.containerAssignedByMe = containerAssignedByMe;
    this.containerShowCompletedTasks = containerShowCompletedTasks;
    this.dividerAssignedByMe = dividerAssignedByMe;
    this.dividerFilters = dividerFilters;
    this.dividerShowCompleted = dividerShowCompleted;
    this.filterOptionAssignee = filterOptionAssignee;
    this.filterOptionAuthor = filterOptionAuthor;
    this.filterOptionDueDate = filterOptionDueDate;
    this.filterOptionStatus = filterOptionStatus;
    this.filterOptionTag = filterOptionTag;
    this.radioGrpSortBy = radioGrpSortBy;
    this.radioGrpSortOrder = radioGrpSortOrder;
    this.radioSortAscending = radioSortAscending;
    this.radioSortByCreationDate = radioSortByCreationDate;
    this.radioSortByDueDate = radioSortByDueDate;
    this.radioSortByTaskName = radioSortByTaskName;
    this.radioSortDescending = radioSortDescending;
    this.scrollView = scrollView;
    this.switchAssignedByMe = switchAssignedByMe;
    this.switchShowCompletedTasks = switchShowCompletedTasks;
    this.textFilter = textFilter;
    this.txtAssignedByMe = txtAssignedByMe;
    this.txtShowCompletedTasks = txtShowCompletedTasks;
    this.txtSorting = txtSorting;
    this.txtSortingOrder = txtSortingOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_ attributes on the root have no parent to build layout
   * params from, and the root is returned unattached.
   */
  @NonNull
  public static FragmentTaskSortFilterOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent makes parent.addView throw a NullPointerException.
   */
  @NonNull
  public static FragmentTaskSortFilterOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by hand below, so the method returns
    // this layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_task_sort_filter_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaskSortFilterOptionsBinding bind(@NonNull View rootView) {
    // id is updated before each of the 26 lookups, so after a break it names the view that was
    // missing; any later lookups never run.
    int id;
    missingId: {
      id = R.id.btnClearFilters;
      // An included layout is first found as a plain View under its include id and then wrapped by
      // its own binding's bind, which can itself throw if one of the included layout's required
      // children is missing.
      View btnClearFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnClearFilters == null) {
        break missingId;
      }
      // Done straight after the null check, so a failure inside the nested bind is raised before
      // any later view in this layout is looked up.
      ViewMergedClearFiltersButtonBinding binding_btnClearFilters = ViewMergedClearFiltersButtonBinding.bind(btnClearFilters);

      id = R.id.containerAssignedByMe;
      ConstraintLayout containerAssignedByMe = ViewBindings.findChildViewById(rootView, id);
      if (containerAssignedByMe == null) {
        break missingId;
      }

      id = R.id.containerShowCompletedTasks;
      ConstraintLayout containerShowCompletedTasks = ViewBindings.findChildViewById(rootView, id);
      if (containerShowCompletedTasks == null) {
        break missingId;
      }

      // The three dividers follow the same find-then-bind pattern, each producing a separate
      // DividerBlack10Binding.
      id = R.id.dividerAssignedByMe;
      View dividerAssignedByMe = ViewBindings.findChildViewById(rootView, id);
      if (dividerAssignedByMe == null) {
        break missingId;
      }
      DividerBlack10Binding binding_dividerAssignedByMe = DividerBlack10Binding.bind(dividerAssignedByMe);

      id = R.id.dividerFilters;
      View dividerFilters = ViewBindings.findChildViewById(rootView, id);
      if (dividerFilters == null) {
        break missingId;
      }
      DividerBlack10Binding binding_dividerFilters = DividerBlack10Binding.bind(dividerFilters);

      id = R.id.dividerShowCompleted;
      View dividerShowCompleted = ViewBindings.findChildViewById(rootView, id);
      if (dividerShowCompleted == null) {
        break missingId;
      }
      DividerBlack10Binding binding_dividerShowCompleted = DividerBlack10Binding.bind(dividerShowCompleted);

      // The five filter rows are bound in the order assignee, author, due date, status, tag; a
      // missing row stops the lookups there.
      id = R.id.filterOptionAssignee;
      View filterOptionAssignee = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionAssignee == null) {
        break missingId;
      }
      IncludeTaskFilterBinding binding_filterOptionAssignee = IncludeTaskFilterBinding.bind(filterOptionAssignee);

      id = R.id.filterOptionAuthor;
      View filterOptionAuthor = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionAuthor == null) {
        break missingId;
      }
      IncludeTaskFilterBinding binding_filterOptionAuthor = IncludeTaskFilterBinding.bind(filterOptionAuthor);

      id = R.id.filterOptionDueDate;
      View filterOptionDueDate = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionDueDate == null) {
        break missingId;
      }
      IncludeTaskFilterBinding binding_filterOptionDueDate = IncludeTaskFilterBinding.bind(filterOptionDueDate);

      id = R.id.filterOptionStatus;
      View filterOptionStatus = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionStatus == null) {
        break missingId;
      }
      IncludeTaskFilterBinding binding_filterOptionStatus = IncludeTaskFilterBinding.bind(filterOptionStatus);

      id = R.id.filterOptionTag;
      View filterOptionTag = ViewBindings.findChildViewById(rootView, id);
      if (filterOptionTag == null) {
        break missingId;
      }
      IncludeTaskFilterBinding binding_filterOptionTag = IncludeTaskFilterBinding.bind(filterOptionTag);

      id = R.id.radioGrpSortBy;
      RadioGroup radioGrpSortBy = ViewBindings.findChildViewById(rootView, id);
      if (radioGrpSortBy == null) {
        break missingId;
      }

      id = R.id.radioGrpSortOrder;
      RadioGroup radioGrpSortOrder = ViewBindings.findChildViewById(rootView, id);
      if (radioGrpSortOrder == null) {
        break missingId;
      }

      id = R.id.radioSortAscending;
      RadioButton radioSortAscending = ViewBindings.findChildViewById(rootView, id);
      if (radioSortAscending == null) {
        break missingId;
      }

      id = R.id.radioSortByCreationDate;
      RadioButton radioSortByCreationDate = ViewBindings.findChildViewById(rootView, id);
      if (radioSortByCreationDate == null) {
        break missingId;
      }

      id = R.id.radioSortByDueDate;
      RadioButton radioSortByDueDate = ViewBindings.findChildViewById(rootView, id);
      if (radioSortByDueDate == null) {
        break missingId;
      }

      id = R.id.radioSortByTaskName;
      RadioButton radioSortByTaskName = ViewBindings.findChildViewById(rootView, id);
      if (radioSortByTaskName == null) {
        break missingId;
      }

      id = R.id.radioSortDescending;
      RadioButton radioSortDescending = ViewBindings.findChildViewById(rootView, id);
      if (radioSortDescending == null) {
        break missingId;
      }

      // This id is taken from com.vallelix.module.data.R, not from the R class imported here.
      id = com.vallelix.module.data.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switchAssignedByMe;
      SwitchCompat switchAssignedByMe = ViewBindings.findChildViewById(rootView, id);
      if (switchAssignedByMe == null) {
        break missingId;
      }

      id = R.id.switchShowCompletedTasks;
      SwitchCompat switchShowCompletedTasks = ViewBindings.findChildViewById(rootView, id);
      if (switchShowCompletedTasks == null) {
        break missingId;
      }

      id = R.id.textFilter;
      TextView textFilter = ViewBindings.findChildViewById(rootView, id);
      if (textFilter == null) {
        break missingId;
      }

      id = R.id.txtAssignedByMe;
      TextView txtAssignedByMe = ViewBindings.findChildViewById(rootView, id);
      if (txtAssignedByMe == null) {
        break missingId;
      }

      id = R.id.txtShowCompletedTasks;
      TextView txtShowCompletedTasks = ViewBindings.findChildViewById(rootView, id);
      if (txtShowCompletedTasks == null) {
        break missingId;
      }

      id = R.id.txtSorting;
      TextView txtSorting = ViewBindings.findChildViewById(rootView, id);
      if (txtSorting == null) {
        break missingId;
      }

      id = R.id.txtSortingOrder;
      TextView txtSortingOrder = ViewBindings.findChildViewById(rootView, id);
      if (txtSortingOrder == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the root must be a ConstraintLayout for the
      // cast to succeed, otherwise it throws a ClassCastException.
      return new FragmentTaskSortFilterOptionsBinding((ConstraintLayout) rootView, binding_btnClearFilters,
          containerAssignedByMe, containerShowCompletedTasks, binding_dividerAssignedByMe,
          binding_dividerFilters, binding_dividerShowCompleted, binding_filterOptionAssignee,
          binding_filterOptionAuthor, binding_filterOptionDueDate, binding_filterOptionStatus,
          binding_filterOptionTag, radioGrpSortBy, radioGrpSortOrder, radioSortAscending,
          radioSortByCreationDate, radioSortByDueDate, radioSortByTaskName, radioSortDescending,
          scrollView, switchAssignedByMe, switchShowCompletedTasks, textFilter, txtAssignedByMe,
          txtShowCompletedTasks, txtSorting, txtSortingOrder);
    }
    // Example: if only switchAssignedByMe is missing, every lookup before it succeeds, then id
    // holds R.id.switchAssignedByMe and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
