/*
 * Holds typed references to the views of the tasks list screen. The root is a linear layout
 * holding a horizontal scroll of filter chips, a pull-to-refresh list of tasks, a progress bar and
 * an included empty-state layout. Either inflate overload builds the view tree and passes it to
 * bind. bind looks up each required child by id and feeds all of them to the private constructor,
 * and no field changes after that. When a child cannot be found, bind throws rather than returning
 * a partly filled binding.
 */
package nl.vallelix.vallelix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import nl.vallelix.talpabackstage.R;

public final class FragmentTasksListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Chip allFiltersChip;

  @NonNull
  public final Chip assigneeChip;

  @NonNull
  public final Chip authorChip;

  @NonNull
  public final Chip dueDateChip;

  /**
   * Wraps the included empty-state layout in its own binding, so its children are reached through
   * this field rather than through fields declared here.
   */
  @NonNull
  public final TasksEmptyViewBinding emptyViewLayout;

  @NonNull
  public final ChipGroup filtersChipGroup;

  @NonNull
  public final HorizontalScrollView filtersHorizontalScrollView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout pullToRefreshLayout;

  @NonNull
  public final Chip sortAndOrderChip;

  @NonNull
  public final Chip statusChip;

  @NonNull
  public final Chip tagsChip;

  @NonNull
  public final RecyclerView tasksRecyclerView;

  /**
   * Private, so instances in this class come only from bind, which has already null-checked every
   * argument before calling it.
   */
  private FragmentTasksListBinding(@NonNull LinearLayout rootView, @NonNull Chip allFiltersChip,
      @NonNull Chip assigneeChip, @NonNull Chip authorChip, @NonNull Chip dueDateChip,
      @NonNull TasksEmptyViewBinding emptyViewLayout, @NonNull ChipGroup filtersChipGroup,
      @NonNull HorizontalScrollView filtersHorizontalScrollView,
      @NonNull ContentLoadingProgressBar progressBar,
      @NonNull SwipeRefreshLayout pullToRefreshLayout, @NonNull Chip sortAndOrderChip,
      @NonNull Chip statusChip, @NonNull Chip tagsChip, @NonNull RecyclerView tasksRecyclerView) {
    this.rootView = rootView;
    this.allFiltersChip = allFiltersChip;
    this.assigneeChip = assigneeChip;
    this.authorChip = authorChip;
    this.dueDateChip = dueDateChip;
    this.emptyViewLayout = emptyViewLayout;
    this.filtersChipGroup = filtersChipGroup;
    this.filtersHorizontalScrollView = filtersHorizontalScrollView;
    this.progressBar = progressBar;
    this.pullToRefreshLayout = pullToRefreshLayout;
    this.sortAndOrderChip = sortAndOrderChip;
    this.statusChip = statusChip;
    this.tagsChip = tagsChip;
    this.tasksRecyclerView = tasksRecyclerView;
  }

  /**
   * Returns the exact view that bind received, cast to LinearLayout, so it is the top of the whole
   * tree that the fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTasksListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container; use the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTasksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater only uses it to build layout
    // params for the root, and attachment happens separately on the next line. An attachToParent
    // of true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_tasks_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTasksListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. A null result breaks out of this block with
    // id still naming the failed view. The lookups run top to bottom and stop at the first gap, so
    // only the first absent view in this order is reported.
    missingId: {
      id = R.id.allFiltersChip;
      // findChildViewById searches the subtrees below the root, not the root itself. The result is
      // cast to the declared type at assignment, so a view of another class with this id fails
      // with ClassCastException.
      Chip allFiltersChip = ViewBindings.findChildViewById(rootView, id);
      if (allFiltersChip == null) {
        break missingId;
      }

      id = R.id.assigneeChip;
      Chip assigneeChip = ViewBindings.findChildViewById(rootView, id);
      if (assigneeChip == null) {
        break missingId;
      }

      id = R.id.authorChip;
      Chip authorChip = ViewBindings.findChildViewById(rootView, id);
      if (authorChip == null) {
        break missingId;
      }

      id = R.id.dueDateChip;
      Chip dueDateChip = ViewBindings.findChildViewById(rootView, id);
      if (dueDateChip == null) {
        break missingId;
      }

      id = R.id.emptyViewLayout;
      View emptyViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewLayout == null) {
        break missingId;
      }
      // The nested bind runs as soon as its view is found and before the chip group is searched,
      // so anything it throws surfaces before the later ids are checked.
      TasksEmptyViewBinding binding_emptyViewLayout = TasksEmptyViewBinding.bind(emptyViewLayout);

      id = R.id.filtersChipGroup;
      ChipGroup filtersChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (filtersChipGroup == null) {
        break missingId;
      }

      id = R.id.filtersHorizontalScrollView;
      HorizontalScrollView filtersHorizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (filtersHorizontalScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pullToRefreshLayout;
      SwipeRefreshLayout pullToRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefreshLayout == null) {
        break missingId;
      }

      // This layout id is written with underscores while the field is camel case. The lookup goes
      // by the id alone, so renaming the field does not change which view is found.
      id = R.id.sort_and_order_chip;
      Chip sortAndOrderChip = ViewBindings.findChildViewById(rootView, id);
      if (sortAndOrderChip == null) {
        break missingId;
      }

      id = R.id.statusChip;
      Chip statusChip = ViewBindings.findChildViewById(rootView, id);
      if (statusChip == null) {
        break missingId;
      }

      id = R.id.tagsChip;
      Chip tagsChip = ViewBindings.findChildViewById(rootView, id);
      if (tagsChip == null) {
        break missingId;
      }

      id = R.id.tasksRecyclerView;
      RecyclerView tasksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tasksRecyclerView == null) {
        break missingId;
      }

      // The root cast runs only after all thirteen lookups pass. A layout whose root is not a
      // LinearLayout fails here with ClassCastException.
      return new FragmentTasksListBinding((LinearLayout) rootView, allFiltersChip, assigneeChip,
          authorChip, dueDateChip, binding_emptyViewLayout, filtersChipGroup,
          filtersHorizontalScrollView, progressBar, pullToRefreshLayout, sortAndOrderChip,
          statusChip, tagsChip, tasksRecyclerView);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name,
    // for example one ending in id/tagsChip, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
