/*
 * Shows the recipient list of one message. getStartIntent stores network and message ids as
 * extras. onCreate reads them, sets a toolbar titled with the recipients-list string in network
 * colours, and attaches a MessageRecipientsListFragment built from both ids. It reuses the layout
 * and container id that OrganizationActivity uses.
 */
package com.vallelix.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.vallelix.ui.fragments.MessageRecipientsListFragment;
import com.vallelix.util.NetworkColorUtils;

import dagger.hilt.android.AndroidEntryPoint;

import nl.vallelix.talpabackstage.R;

@AndroidEntryPoint(AppCompatActivity.class)
public class RecipientListActivity extends com.vallelix.ui.activities.Hilt_RecipientListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Either extra may be null here. Both are handed to the fragment unchecked.
        String networkEid = getIntent().getStringExtra("NETWORK_EID");
        String messageEid = getIntent().getStringExtra("MESSAGE_EID");

        setContentView(R.layout.activity_recipient_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.RECIPIENTS_LIST_TITLE);

        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar);

        // Built on every onCreate, but attached only on first creation, as the check below shows.
        MessageRecipientsListFragment recipientsListFragment = MessageRecipientsListFragment.newInstance(networkEid, messageEid);

        // Added only on first creation; on recreation the fragment manager restores the existing one.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.recipients_content, recipientsListFragment)
                    .commit();
        }
    }

    public static Intent getStartIntent(Context context, String networkEid, String messageEid) {
        Intent intent = new Intent(context, RecipientListActivity.class);

        // These keys must match the ones read in onCreate.
        intent.putExtra("NETWORK_EID", networkEid);
        intent.putExtra("MESSAGE_EID", messageEid);

        return intent;
    }
}
