/*
 * Shows a network's files as a ViewPager with up to two tabs, recent files and the network's root
 * folder, each page a FilesListFragment. onViewCreated reads the network id, then resolves the
 * root folder id from the arguments or the stored network. Only after that does it build the
 * adapter, so tab count, tab visibility and the search target all depend on that id. The search
 * menu item opens a file search scoped to the current tab. When the host is a BridgeViewModel, it
 * also pushes a files-screen configuration to the shared FragmentBridgeViewModel.
 */
package com.vallelix.feature.file.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vallelix.feature.search.SearchActivity;
import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.storage.IDBHandler;
import com.vallelix.ui.activities.ActivityConfiguration;
import com.vallelix.ui.fragments.ViewPagerAdapter;
import com.vallelix.ui.view.FabState;
import com.vallelix.util.NetworkColors;
import com.vallelix.util.SharedStorageUtils;
import com.vallelix.util.UiUtils;
import com.vallelix.viewmodel.BridgeViewModel;
import com.vallelix.viewmodel.FragmentBridgeViewModel;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import nl.vallelix.talpabackstage.R;

@AndroidEntryPoint(Fragment.class)
public class NetworkFilesListFragment extends Hilt_NetworkFilesListFragment {
    public static final String FULL_TAG = NetworkFilesListFragment.class.getName();

    /**
     * Position 0 is always the recent-files tab, and any other position is the root folder tab.
     */
    private static final int TAB_COUNT = 2;
    private static final int RECENT_FILES_TAB_INDEX = 0;

    @Inject SharedStorageUtils sharedStorageUtils;
    @Inject IDBHandler dbHandler;

    private FragmentBridgeViewModel fragmentBridgeViewModel;

    private ViewPager viewPager;
    private TabLayout tabLayout;

    private ViewPagerAdapter adapter;
    /**
     * Either id may stay null: networkEid when shared storage holds none, and rootFolderEid when
     * neither the arguments nor a stored network supply one.
     */
    private String networkEid;
    private String rootFolderEid;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_network_files_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        networkEid = sharedStorageUtils.getNetworkEid();
        // A ROOT_FOLDER_EID argument wins even if its value is null or empty. The database is
        // consulted only when that key is absent and a network id is known.
        if (getArguments() != null && getArguments().containsKey("ROOT_FOLDER_EID")) {
            rootFolderEid = getArguments().getString("ROOT_FOLDER_EID");
        } else if (networkEid != null) {
            NetworkResponse networkResponse = dbHandler.getNetwork(networkEid);

            if (networkResponse != null) {
                rootFolderEid = networkResponse.getRootFolderEid();
            }
        }
        // This must run before the configuration update at the end of this method, which skips
        // itself while fragmentBridgeViewModel is null.
        initViewModel();


        viewPager = view.findViewById(R.id.network_file_list_pager);
        tabLayout = view.findViewById(R.id.network_file_list_tabs);

        // Pages are created through the child fragment manager, so they belong to this fragment
        // rather than to the activity.
        adapter = new ViewPagerAdapter(getChildFragmentManager(), new ViewPagerAdapter.ViewPagerDelegate() {

            @Override
            public int getCount() {
                // The network folder tab is only shown when a root folder is known
                return isRootFolderValid() ? TAB_COUNT : TAB_COUNT - 1;
            }

            @Override
            public Fragment createFragment(int position) {
                // With one tab, position 0 is the only page and yields recent files. With two
                // tabs, position 1 passes rootFolderEid, which getCount has already checked is
                // non-empty.
                String folderEid = (position == RECENT_FILES_TAB_INDEX) ? "recent_files" : rootFolderEid;

                return FilesListFragment.newInstance(folderEid, false);
            }

            @Override
            public String getName(int position) {
                // This uses the same position mapping as createFragment, so titles stay aligned
                // with their pages.
                return (position == RECENT_FILES_TAB_INDEX) ? getString(R.string.FILE_VIEWER_RECENT_TITLE) : getString(R.string.FILE_VIEWER_NETWORK_TITLE);
            }
        });
        viewPager.setAdapter(adapter);
        // With a single page the tab strip is hidden entirely, leaving only the recent files list.
        updateTabsVisibility();

        NetworkColors networkTheme = NetworkColors.getInstance();

        initElementsWithThemeColors(tabLayout, networkTheme);

        // Nothing is pushed when the host activity is not a BridgeViewModel.
        if (fragmentBridgeViewModel != null) {
            fragmentBridgeViewModel.updateActivityConfiguration(R.id.filesScreen, getActivityConfiguration());
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // This mirrors createFragment's mapping: tab 0 searches recent files, and any other
            // tab searches the root folder. networkEid may be null here.
            String folderEid = (viewPager.getCurrentItem() == RECENT_FILES_TAB_INDEX) ? "recent_files" : rootFolderEid;
            startActivity(SearchActivity.getFilesSearchIntent(requireActivity(), networkEid, folderEid, null));

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initViewModel() {
        // Only a BridgeViewModel host gets the activity-scoped FragmentBridgeViewModel; otherwise
        // the field stays null.
        if (requireActivity() instanceof BridgeViewModel) {
            fragmentBridgeViewModel = new ViewModelProvider(requireActivity()).get(FragmentBridgeViewModel.class);
        }
    }

    private void initElementsWithThemeColors(TabLayout tabs, NetworkColors theme) {
        final int toolbarTextColor = theme.getToolbarFgColor();

        tabs.setBackgroundColor(theme.getToolbarBgColor());
        // Selected tabs use a color derived from the toolbar foreground, while unselected tabs use
        // the foreground color itself.
        tabs.setTabTextColors(UiUtils.getTabTextSelectedColor(toolbarTextColor), toolbarTextColor);
    }

    private void updateTabsVisibility() {
        tabLayout.setVisibility(isRootFolderValid() ? View.VISIBLE : View.GONE);
    }

    private boolean isRootFolderValid() {
        // Null and empty ids both count as no root folder.
        return !TextUtils.isEmpty(rootFolderEid);
    }

    private ActivityConfiguration getActivityConfiguration() {
        // The title comes from MENU_ITEM_FILES, and the remaining arguments are fixed constants.
        return new ActivityConfiguration(getString(R.string.MENU_ITEM_FILES), 0.0f, FabState.NONE.INSTANCE, false, true);
    }
}
