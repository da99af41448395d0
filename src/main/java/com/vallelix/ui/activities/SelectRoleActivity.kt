/*
 * Shows the network's roles from RolesViewModel as a list and hands the tapped one back to the
 * caller. The view model's UI state sets the progress bar, the adapter's rows and an error toast,
 * and a tap on a row sets the result and closes the screen. Loading starts only on first creation,
 * because the view model outlives a configuration change and still holds its state.
 */
package com.vallelix.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.vallelix.feature.integrations.role.RolesViewModel
import com.vallelix.module.data.model.domain.RolesModel
import com.vallelix.util.NetworkColorUtils
import dagger.hilt.android.AndroidEntryPoint
import nl.vallelix.talpabackstage.R

/**
 * Lets a web app ask the user for one of the network's roles. The picked role's key and name come
 * back as [RESULT_KEY] and [RESULT_NAME]; backing out returns no data.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class SelectRoleActivity : Hilt_SelectRoleActivity() {

    /**
     * Scoped to this activity by viewModels(), so a rotation gets back the same instance with its
     * loaded roles.
     */
    private val viewModel: RolesViewModel by viewModels()
    private val adapter = RolesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selection_list)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.SELECT_ROLE_TITLE)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar)

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        val progressBar = findViewById<View>(R.id.progressBar)

        // Each emitted state replaces the whole list and the spinner; a toast appears for any
        // state whose isError is set.
        viewModel.observeUiState(this) { state ->
            progressBar.isVisible = state.isLoading
            adapter.roles = state.roles
            if (state.isError) Toast.makeText(this, R.string.ERROR_GENERIC_TITLE, Toast.LENGTH_LONG).show()
        }
        // A null bundle means first creation; after recreation the observer above receives the
        // state the view model already holds.
        if (savedInstanceState == null) viewModel.load()
    }

    private fun onRoleSelected(role: RolesModel) {
        // Both the key and the name go back, so the caller can store the key and show the name
        // without a further lookup.
        setResult(Activity.RESULT_OK, Intent().putExtra(RESULT_KEY, role.key).putExtra(RESULT_NAME, role.name))
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button closes without setResult, so the caller gets RESULT_CANCELED and no data,
        // the same as pressing back.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** One row per role: its name and how many users hold it. */
    private inner class RolesAdapter : RecyclerView.Adapter<RolesAdapter.ViewHolder>() {
        /**
         * Each assignment redraws every row through notifyDataSetChanged; no diff is computed.
         */
        var roles: List<RolesModel> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = roles.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val role = roles[position]
            holder.name.text = role.name
            // numUsers both picks the plural form and fills the number, so a role with 1 user gets
            // the singular text.
            holder.users.text = resources.getQuantityString(R.plurals.NUMBER_OF_USERS, role.numUsers, role.numUsers)
            // The listener is set again on every bind, so a recycled row always reports the role
            // now at its position.
            holder.itemView.setOnClickListener { onRoleSelected(role) }
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * android.R.layout.simple_list_item_2 supplies the two lines as text1 and text2.
             */
            val name: TextView = view.findViewById(android.R.id.text1)
            val users: TextView = view.findViewById(android.R.id.text2)
        }
    }

    companion object {
        const val RESULT_KEY = "SELECT_ROLE_ACTIVITY_RESULT_KEY"
        const val RESULT_NAME = "SELECT_ROLE_ACTIVITY_RESULT_NAME"

        /**
         * JvmStatic lets Java callers call this on the class without going through Companion.
         */
        @JvmStatic
        fun getStartIntent(context: Context): Intent = Intent(context, SelectRoleActivity::class.java)
    }
}
