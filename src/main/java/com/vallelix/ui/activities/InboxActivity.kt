/*
 * Hosts the React Native inbox screen. It injects a ReactInstanceManager, requests a new React
 * context when none exists, then attaches a ReactNativeFragment or reuses a restored one. The
 * toolbar and the expandable FAB take the network theme colors. FAB selections go to the fragment,
 * and the fragment pushes FAB state back through an ActivityConfigurationReceiver. When the screen
 * is launched with a conversation user id, it asks the fragment to open that conversation shortly
 * after creation.
 */
package com.vallelix.ui.activities

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReadableMap
import com.vallelix.controller.reactnative.VallelixReactPackage
import com.vallelix.ui.fragments.ReactNativeFragment
import com.vallelix.ui.view.ExpandableFab
import com.vallelix.util.NetworkColorUtils
import com.vallelix.util.NetworkColors
import com.vallelix.util.UiUtils

import dagger.android.AndroidInjection

import javax.inject.Inject

import nl.vallelix.vallelix.R

class InboxActivity : AppCompatActivity(), ReactNativeActivity {

    @Inject lateinit var reactInstanceManager: ReactInstanceManager
    private lateinit var inboxRNFragment: ReactNativeFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_inbox)
        initToolbar()
        initFabWithThemeColors()
        // The context check runs before initInboxFragment, so fragment setup comes after any
        // recreation request.
        if (!VallelixReactPackage.isReactContextCreated(reactInstanceManager)) {
            VallelixReactPackage.recreateReactContext(reactInstanceManager)
        }
        initInboxFragment()
        // The event is posted on this thread's looper 100 ms later rather than sent inside
        // onCreate.
        if (intent.hasExtra("CONVERSATION_USER_EID")) {
            Handler().postDelayed({ redirectOneToOneConversation() }, 100)
        }
    }

    private fun redirectOneToOneConversation() {
        inboxRNFragment.emitStartConversationEvent(arrayListOf(intent.getStringExtra("CONVERSATION_USER_EID")))
    }

    private fun initFabWithThemeColors() {
        with(NetworkColors.getInstance()) {
            findViewById<ExpandableFab>(R.id.expandableFab).apply {
                setMenuButtonColorNormal(toolbarBgColor)
                setMenuButtonColorPressed(toolbarBgColor)
                menuIconView.imageTintList = ColorStateList.valueOf(toolbarFgColor)
                // The listener reads inboxRNFragment only when a click happens, which is after
                // onCreate has assigned it. The chosen item goes to the fragment, and then the FAB
                // menu is closed.
                setSelectionListener {
                    inboxRNFragment.onFabClicked(it)
                    this.close(true)
                }
            }
        }
    }

    private fun initInboxFragment() {
        val args = Bundle()
        args.putString("activity", "InboxActivity")
        // After the activity is recreated, the fragment manager has already restored the fragment
        // into this container, so it is reused here; adding a new one would put a second fragment
        // on top of it.
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.inboxFrameLayout) as? ReactNativeFragment
        if (restoredFragment != null) {
            inboxRNFragment = restoredFragment
        } else {
            inboxRNFragment = ReactNativeFragment.newInstance(args)
            // commitNow attaches the fragment synchronously, so the onUpdateRequired call below
            // reaches an attached fragment.
            supportFragmentManager.beginTransaction().add(R.id.inboxFrameLayout, inboxRNFragment).commitNow()
        }
        // Each configuration the fragment pushes sets the FAB state, so the React side drives the
        // FAB after setup.
        inboxRNFragment.onUpdateRequired(object : ActivityConfigurationReceiver {
            override fun update(config: ActivityConfiguration) {
                findViewById<ExpandableFab>(R.id.expandableFab).setState(config.fabState)
            }
        })
    }

    override fun onBackPressed() {
        UiUtils.hideSoftKeyboard(this)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.INBOX_TITLE)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        NetworkColorUtils.updateToolbarAndStatusBarColors(this, toolbar)
    }

    override fun setTitle(title: String) {
        supportActionBar?.title = title
    }

    /**
     * settings is ignored, and opening the user selection is delegated to the fragment.
     */
    override fun startSelectUsersActivity(settings: ReadableMap) {
        inboxRNFragment.openStartConversationActivity()
    }

    /**
     * Calls the base back handling directly, which skips the keyboard hiding done in
     * onBackPressed.
     */
    override fun invokeDefaultOnBackPressed() = super.onBackPressed()

    companion object {
        // FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a non-Activity context. The
        // user id extra triggers the delayed conversation redirect in onCreate.
        fun getStartChatIntent(context: Context, userEid: String?): Intent {
            val intent = baseIntent(context)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("CONVERSATION_USER_EID", userEid)
            return intent
        }

        private fun baseIntent(context: Context): Intent {
            return Intent(context, InboxActivity::class.java)
        }
    }

    /**
     * No result is translated, so every result maps to null.
     */
    override fun translateResult(result: ReadableMap) = null

}
