/*
 * Base screen for profile pages with a collapsing app bar, a tab strip bound to a ViewPager, and
 * an optional expandable floating button. onCreate only checks that the NETWORK_EID extra is
 * present. initOnCreate looks up views by id, so it needs a layout holding those ids to be set
 * first; it also calls the subclass's setupViewPager before binding the tabs. As the app bar
 * expands or collapses, the toolbar, tabs, menu and overflow icons switch between white and the
 * network toolbar colour. handleError offers a retry through the subclass's loadProfile for lost
 * connection and scheduled maintenance.
 */
package com.vallelix.ui.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.vallelix.error.ErrorHandler;
import com.vallelix.extensions.FrameworkExtensionsKt;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.ui.view.ExpandableFab;
import com.vallelix.ui.view.FabState;
import com.vallelix.ui.view.ScalableTabLayout;
import com.vallelix.util.ColorBrightness;
import com.vallelix.util.ColorUtil;
import com.vallelix.util.NetworkColorUtils;
import com.vallelix.util.NetworkColors;
import com.vallelix.util.NetworkUtils;
import com.vallelix.util.helper.AppBarExpandedChangedListener;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import nl.vallelix.talpabackstage.R;

@AndroidEntryPoint(AppCompatActivity.class)
public abstract class ProfileWithTabsActivity extends com.vallelix.ui.activities.Hilt_ProfileWithTabsActivity {
    private static final String TAG = "ProfileWithTabsActivity";

    @Inject
    Gson gson;

    protected Toolbar toolbar;

    protected ScalableTabLayout tabLayout;

    protected CollapsingToolbarLayout collapsingToolbarLayout;

    protected ViewPager viewPager;

    /**
     * Kept from onCreateOptionsMenu so setAppBarExpanded can tint the menu's icons. It stays null
     * until the options menu is created.
     */
    protected Menu menu;

    /**
     * Null if the layout has no view with id expandableFab, in which case setFabState does
     * nothing.
     */
    protected ExpandableFab expandableFab;

    protected String networkEid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        networkEid = getIntent().getStringExtra("NETWORK_EID");

        // TextUtils.isEmpty treats both a missing extra and an empty string as absent, and the
        // exception is thrown out of onCreate.
        if (TextUtils.isEmpty(networkEid)) {
            throw new IllegalArgumentException("Argument networkEid has to be specified.");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    protected void setFabState(FabState fabState) {
        if (expandableFab != null) {
            expandableFab.setState(fabState);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public void handleError(Throwable throwable) {
        // Only an ApiError carries a code. Any other throwable, or an ApiError whose getCode
        // returns null, goes to the generic ErrorHandler.
        ApiError.Code errorCode = throwable instanceof ApiError ? ((ApiError) throwable).getCode() : null;

        if (errorCode == null) {
            ErrorHandler.handleError(ProfileWithTabsActivity.this, throwable);
            return;
        }

        switch (errorCode) {
            case NO_CONNECTION:
                // The snackbar's retry calls the subclass's loadProfile again.
                NetworkUtils.showNoConnectionSnackbar(ProfileWithTabsActivity.this, view -> loadProfile());
                break;
            case DOWN_FOR_SCHEDULED_MAINTENANCE:
                // LENGTH_INDEFINITE keeps the maintenance message on screen until it is dismissed
                // or Retry is tapped.
                Snackbar snackbar = FrameworkExtensionsKt.makeSnackbar(this, R.string.ERROR_CODE_5000, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.RETRY_BUTTON_TITLE, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadProfile();
                    }
                }).show();
                break;
            // Any other code falls back to the generic handler.
            default:
                ErrorHandler.handleError(ProfileWithTabsActivity.this, throwable);
                break;
        }
    }

    protected abstract void loadProfile();

    public int getCurrentPage() {
        // Returns -1 while viewPager is still null, that is, before initOnCreate has run.
        return viewPager != null ? viewPager.getCurrentItem() : -1;
    }

    protected abstract void setupViewPager(ViewPager viewPager);

    protected void initOnCreate() {
        expandableFab = findViewById(R.id.expandableFab);

        toolbar = findViewById(R.id.profile_tab_activity_toolbar);
        // setSupportActionBar comes first so that getSupportActionBar on the next line refers to
        // this toolbar when the up arrow is enabled.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The offset listener registered here reaches setAppBarExpanded, which uses tabLayout and
        // toolbar. Both are assigned within this same method.
        initCollapsingToolbarLayout();
        initTabLayout();
    }

    private void initCollapsingToolbarLayout() {
        collapsingToolbarLayout = findViewById(R.id.profile_tab_activity_collapse_toolbar);

        NetworkColorUtils.updateCollapsingToolbarAndStatusBarColors(this, collapsingToolbarLayout);

        AppBarLayout appBarLayout = findViewById(R.id.profile_tab_activity_appbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarExpandedChangedListener() {
            @Override
            public void onExpandedChanged(boolean atLeastExpanded) {
                // The listener's boolean is passed straight through. True means the bar counts as
                // expanded, selecting the white palette.
                setAppBarExpanded(atLeastExpanded);
            }
        });
    }

    private void initTabLayout() {
        viewPager = findViewById(R.id.profile_tab_activity_view_pager);
        // setupViewPager runs before the tab layout is bound, so the pager is already filled when
        // setupWithViewPager is called.
        setupViewPager(viewPager);

        tabLayout = findViewById(R.id.profile_tab_activity_tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void setAppBarExpanded(boolean atLeastExpanded) {
        int foreground;
        int unselectedForeground;
        // When expanded, the selected tab, indicator and icons use white, and unselected tabs use
        // the white_80 colour. When collapsed, they use the network's toolbar foreground colour,
        // with a LIGHT brightness variant of it for unselected tabs.
        if (atLeastExpanded) {
            foreground = ContextCompat.getColor(this, R.color.white);
            unselectedForeground = ContextCompat.getColor(this, R.color.white_80);
        } else {
            foreground = NetworkColors.getInstance().getToolbarFgColor();
            unselectedForeground = ColorUtil.alterColorBrightness(ColorBrightness.LIGHT, foreground);
        }
        // The first argument is the unselected text colour and the second is the selected one.
        tabLayout.setTabTextColors(unselectedForeground, foreground);
        tabLayout.setSelectedTabIndicatorColor(foreground);
        NetworkColorUtils.setToolbarNavigationIconColor(toolbar, foreground);

        // menu is null until onCreateOptionsMenu has run, so an offset change before that skips
        // the menu tint.
        if (menu != null) {
            NetworkColorUtils.setMenuIconsTint(menu, foreground);
        }

        // overflow menu
        Drawable overflowDrawable = toolbar.getOverflowIcon();
        // getOverflowIcon can return null, hence the check before tinting.
        if (overflowDrawable != null) {
            NetworkColorUtils.tintDrawableSafely(overflowDrawable, foreground);
        }
    }
}
