/*
 * Shows the local departments of one group in a list screen. getStartIntent packs a network id and
 * the group's id, name and role into string extras. onCreate reads them back, titles and colours
 * the toolbar, and adds a GroupsListFragment built from them. Up navigation behaves like the back
 * button.
 */
package com.vallelix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.vallelix.ui.fragments.GroupsListFragment;
import com.vallelix.ui.models.GroupItemUiModel;
import com.vallelix.util.NetworkColorUtils;

import dagger.hilt.android.AndroidEntryPoint;

import nl.vallelix.talpabackstage.R;

@AndroidEntryPoint(AppCompatActivity.class)
public class OrganizationActivity extends com.vallelix.ui.activities.Hilt_OrganizationActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipient_list);

        // The GROUP_USER_ROLE extra must be present. A null groupRole makes the equals call below
        // throw a NullPointerException.
        String networkEid = getIntent().getStringExtra("NETWORK_EID");
        String groupEid = getIntent().getStringExtra("GROUP_EID");
        String groupName = getIntent().getStringExtra("GROUP_NAME");
        String groupRole = getIntent().getStringExtra("GROUP_USER_ROLE");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(groupName);

        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar);

        // Only the exact, case-sensitive string "admin" enables admin mode. For example, "Admin"
        // gives false.
        boolean isGroupAdmin = groupRole.equals("admin");
        // The fragment is built on every onCreate, but it is attached only when savedInstanceState
        // is null. On recreation it is simply discarded.
        GroupsListFragment groupsListFragment = GroupsListFragment.ofMyLocalDepartments(networkEid, groupEid, isGroupAdmin);

        // Adds the fragment only on first creation; after recreation the fragment
        // manager restores the earlier one.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.recipients_content, groupsListFragment)
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true after delegating to the back behaviour reports the up action as handled.
        onBackPressed();
        return true;
    }

    /**
     * The extras come from getEid, getName and getRole. A model whose role is null leads onCreate
     * to fail when it checks the role.
     */
    public static Intent getStartIntent(Context context, String networkEid, GroupItemUiModel groupItemUiModel) {
        Intent intent = new Intent(context, OrganizationActivity.class);

        intent.putExtra("NETWORK_EID", networkEid);
        intent.putExtra("GROUP_EID", groupItemUiModel.getEid());
        intent.putExtra("GROUP_NAME", groupItemUiModel.getName());
        intent.putExtra("GROUP_USER_ROLE", groupItemUiModel.getRole());

        return intent;
    }
}
