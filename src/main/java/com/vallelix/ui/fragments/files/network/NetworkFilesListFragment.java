/*
 * Shows the current network's files in a tabbed pager. There is always a recent-files tab, and a
 * second folder tab is added when a root folder id is known. onViewCreated first injects
 * dependencies and resolves the root folder id, from the arguments or else from the stored network
 * record. It then builds the pager, styles the tabs and pushes the activity configuration. That
 * order matters because the pager delegate and the tab visibility both read rootFolderEid. The
 * search action reuses the same page-to-folder mapping to scope search to the visible tab.
 */
package com.vallelix.ui.fragments.files.network;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.storage.IDBHandler;
import com.vallelix.ui.activities.ActivityConfiguration;
import com.vallelix.ui.activities.users.SearchActivity;
import com.vallelix.ui.fragments.FilesListFragment;
import com.vallelix.ui.fragments.ViewPagerAdapter;
import com.vallelix.ui.view.FabState;
import com.vallelix.util.NetworkColors;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.util.UiUtils;
import com.vallelix.viewmodel.BridgeViewModel;
import com.vallelix.viewmodel.FragmentBridgeViewModel;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

import nl.vallelix.talpabackstage.R;

public class NetworkFilesListFragment extends Fragment {

  public static final String FULL_TAG = NetworkFilesListFragment.class.getName();

  /**
   * With no root folder, getCount returns 1, so only page 0 exists and it is the recent-files tab.
   */
  private static final int TAB_COUNT = 2;
  private static final int RECENT_FILES_TAB_INDEX = 0;

  private static final String ARG_ROOT_FOLDER_EID = "ROOT_FOLDER_EID";
  /**
   * Passed to FilesListFragment and to search in place of a folder id, to ask for the recent-files
   * list instead of a folder.
   */
  private static final String ARG_RECENT_FILES = "recent_files";

  @Inject
  SharedStorageUtils sharedStorageUtils;
  @Inject
  ViewModelProvider.Factory viewModelsFactory;
  @Inject
  IDBHandler dbHandler;

  private ViewPagerAdapter adapter;
  private ViewPager viewPager;
  private TabLayout tabLayout;
  private String networkEid;
  private String rootFolderEid;
  private FragmentBridgeViewModel fragmentBridgeViewModel;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstance) {
    return inflater.inflate(R.layout.fragment_network_files_list, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Injection happens here rather than in onAttach, so the injected fields are still null before
    // onViewCreated runs.
    AndroidSupportInjection.inject(this);
    setHasOptionsMenu(true);

    networkEid = sharedStorageUtils.getNetworkEid();
    // An explicit argument wins even when its value is null or empty; the network record is
    // consulted only when the key is absent. If neither source yields an id, rootFolderEid stays
    // null and the fragment shows a single tab.
    if (getArguments() != null && getArguments().containsKey(ARG_ROOT_FOLDER_EID)) {
      rootFolderEid = getArguments().getString(ARG_ROOT_FOLDER_EID);
    } else {
      if (networkEid != null) {
        NetworkResponse network = dbHandler.getNetwork(networkEid);
        if (network != null) {
          rootFolderEid = network.getRootFolderEid();
        }
      }
    }

    initViewModel();

    viewPager = view.findViewById(R.id.network_file_list_pager);
    tabLayout = view.findViewById(R.id.network_file_list_tabs);

    adapter = new ViewPagerAdapter(getChildFragmentManager(), new ViewPagerAdapter.ViewPagerDelegate() {

      @Override
      public int getCount() {
        // Example: with rootFolderEid equal to "" the count is 1, so createFragment is only asked
        // for position 0, which is recent files.
        return isRootFolderValid() ? TAB_COUNT : 1;
      }

      @Override
      public Fragment createFragment(int position) {
        return FilesListFragment.newInstance(position == RECENT_FILES_TAB_INDEX ? ARG_RECENT_FILES : rootFolderEid, false);
      }

      @Override
      public String getName(int position) {
        return position == RECENT_FILES_TAB_INDEX ?
            getString(R.string.FILE_VIEWER_RECENT_TITLE) :
            getString(R.string.FILE_VIEWER_NETWORK_TITLE);
      }
    });
    viewPager.setAdapter(adapter);

    updateTabsVisibility();

    final NetworkColors colors = NetworkColors.getInstance();
    initElementsWithThemeColors(tabLayout, colors);

    // Null when the host activity does not implement BridgeViewModel, in which case no activity
    // configuration is sent.
    if (fragmentBridgeViewModel != null) {
      fragmentBridgeViewModel.updateActivityConfiguration(R.id.filesScreen, getActivityConfiguration());
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.action_search) {
      // Uses the same mapping as createFragment: page 0 searches recent files, and any other page
      // searches the root folder.
      String folderEid = viewPager.getCurrentItem() == RECENT_FILES_TAB_INDEX ? ARG_RECENT_FILES : rootFolderEid;
      startActivity(SearchActivity.getFilesSearchIntent(requireActivity(), networkEid, folderEid, null));
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  private void initViewModel() {
    final ViewModelProvider viewModelProvider = new ViewModelProvider(requireActivity(), viewModelsFactory);
    if (requireActivity() instanceof BridgeViewModel) {
      fragmentBridgeViewModel = viewModelProvider.get(FragmentBridgeViewModel.class);
    }
  }

  private void initElementsWithThemeColors(TabLayout tabLayout, NetworkColors colors) {
    final int fgColor = colors.getToolbarFgColor();

    tabLayout.setBackgroundColor(colors.getToolbarBgColor());
    tabLayout.setTabTextColors(UiUtils.getTabTextSelectedColor(fgColor), fgColor);
  }

  private void updateTabsVisibility() {
    // The tab strip is hidden when only the single recent-files page exists.
    tabLayout.setVisibility(isRootFolderValid() ? TabLayout.VISIBLE : TabLayout.GONE);
  }

  private boolean isRootFolderValid() {
    return !TextUtils.isEmpty(rootFolderEid);
  }

  private ActivityConfiguration getActivityConfiguration() {
    return new ActivityConfiguration(getString(R.string.MENU_ITEM_FILES), 0.0F, FabState.NONE.INSTANCE, false, true);
  }
}
