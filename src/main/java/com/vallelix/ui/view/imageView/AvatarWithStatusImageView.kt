/*
 * Shows an avatar image with a tinted presence dot and admin or external badges, all inflated from
 * one layout into this FrameLayout. Construction inflates the child views first and only then
 * reads the XML attributes, because the border and badge-size steps write to those child views.
 * After that, callers drive the view through updatePresenceState and setBadge, which only change
 * the dot's tint and visibility and the badges' visibility.
 */
package com.vallelix.ui.view.imageView

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.vallelix.extensions.setVisible
import com.vallelix.service.Status
import com.vallelix.ui.view.customView.TintedImageView
import nl.vallelix.vallelix.R.styleable
import nl.vallelix.talpabackstage.R

class AvatarWithStatusImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var statusTintedImageView: TintedImageView
    private lateinit var externalIndicator: ImageView
    private lateinit var adminIndicator: ImageView
    val avatarImage: ImageView
        get() = _avatarImage
    private lateinit var _avatarImage: ImageView

    init {
        // Runs during construction, so every lateinit view is assigned before any public method
        // can be called.
        init(attrs, defStyleAttr, defStyleRes)
    }

    private fun init(attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) {
        initView()
        // The defaults come from defStyleAttr and defStyleRes; recycling in finally returns the
        // TypedArray even if one of the reads throws.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            styleable.AvatarWithStatusImageView,
            defStyleAttr,
            defStyleRes
        )
        try {
            // Index 1: whether the avatar gets a border, index 0: its width
            if (typedArray.getBoolean(1, false)) {
                // With the border flag on but no width given, the width falls back to 0: there is
                // no padding, but the background resource is still set.
                setAvatarBorder(
                    typedArray.getDimensionPixelSize(
                        0,
                        0
                    )
                )
            }
            // Index 2: size of the status badge
            setBadgeSize(
                typedArray.getDimensionPixelSize(
                    2,
                    resources.getDimensionPixelSize(R.dimen.navigation_drawer_status_badge_size)
                )
            )
        } finally {
            typedArray.recycle()
        }
    }

    fun updatePresenceState(presence: Status, dnd: Boolean) {
        // Do-not-disturb is checked first, so dnd = true with an Online presence still shows the
        // dnd colour; any status other than Online or Idle hides the dot.
        when {
            dnd -> showStatus(ContextCompat.getColor(context, R.color.status_dnd))
            presence is Status.Online -> showStatus(ContextCompat.getColor(context, R.color.status_online))
            presence is Status.Idle -> showStatus(ContextCompat.getColor(context, R.color.status_idle))
            else -> hideStatus()
        }
    }

    fun setBadge(admin: Boolean, external: Boolean) {
        adminIndicator.setVisible(admin)
        // Admin wins over external: admin = true with external = true shows only the admin badge.
        externalIndicator.setVisible(external && !admin)
    }

    private fun initView() {
        // Passing this as the root attaches the layout's views to this FrameLayout, so the lookups
        // below find them.
        val view = inflate(context, R.layout.view_avatar_with_presence, this)
        _avatarImage = view.findViewById(R.id.avatarImageView)
        statusTintedImageView = view.findViewById(R.id.statusTintedImageView)
        externalIndicator = view.findViewById(R.id.external_user_icon)
        adminIndicator = view.findViewById(R.id.admin_user_icon)
    }

    private fun setBadgeSize(size: Int) {
        // The badge's layout params come from inflating it into its parent; changing their width
        // and height takes effect only after requestLayout.
        val layoutParams = statusTintedImageView.layoutParams
        layoutParams.width = size
        layoutParams.height = size
        statusTintedImageView.requestLayout()
    }

    private fun setAvatarBorder(borderWidth: Int) {
        // Equal padding on all four sides shrinks the image inward, so the background set next
        // shows in a band borderWidth pixels wide.
        _avatarImage.setPadding(borderWidth, borderWidth, borderWidth, borderWidth)
        avatarImage.setBackgroundResource(R.drawable.white_circle_inner_space)
    }

    private fun showStatus(color: Int) {
        statusTintedImageView.setTintColor(color)
        statusTintedImageView.visibility = View.VISIBLE
    }

    private fun hideStatus() {
        // GONE instead of INVISIBLE, so the hidden dot takes up no layout space.
        statusTintedImageView.visibility = View.GONE
    }
}
