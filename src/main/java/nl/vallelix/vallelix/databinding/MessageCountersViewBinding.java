/*
 * Holds typed references to the counter views inside an already inflated ConstraintLayout: a
 * barrier, a reactions container, icons for event attendees, news readers and poll votes, six
 * reaction icons, an extra-info text and a reactions count text. The static bind is the only way
 * to build one. It looks up thirteen children by id in a fixed order and throws a
 * NullPointerException naming the first one not found. Otherwise it passes them all with the root
 * to the private constructor. getRoot returns the same object that countersLinearLayout refers to.
 */
package nl.vallelix.vallelix.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nl.vallelix.talpabackstage.R;

public final class MessageCountersViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This barrier is required like the other children, so a layout without it fails bind.
     */
    @NonNull
    public final Barrier barrierExtraInfoIcon;

    @NonNull
    public final ConstraintLayout containerReactions;

    /**
     * This is not a child looked up by id: bind stores the cast root here, so it is the same
     * object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout countersLinearLayout;

    @NonNull
    public final ImageView imgEventAttendees;

    @NonNull
    public final ImageView imgNewsReaders;

    @NonNull
    public final ImageView imgPollVotes;

    /**
     * The six reaction icons are each looked up separately, from celebrate to surprised, and a
     * layout missing any one of them makes bind fail.
     */
    @NonNull
    public final ImageView imgReactionCelebrate;

    @NonNull
    public final ImageView imgReactionLaugh;

    @NonNull
    public final ImageView imgReactionLike;

    @NonNull
    public final ImageView imgReactionLove;

    @NonNull
    public final ImageView imgReactionSad;

    @NonNull
    public final ImageView imgReactionSurprised;

    @NonNull
    public final TextView txtExtraInfo;

    @NonNull
    public final TextView txtReactionsCount;

    /**
     * The constructor is private so that a binding exists only once bind has found every view; the
     * argument order matches the field order.
     */
    private MessageCountersViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrierExtraInfoIcon, @NonNull ConstraintLayout containerReactions,
            @NonNull ConstraintLayout countersLinearLayout, @NonNull ImageView imgEventAttendees,
            @NonNull ImageView imgNewsReaders, @NonNull ImageView imgPollVotes,
            @NonNull ImageView imgReactionCelebrate, @NonNull ImageView imgReactionLaugh,
            @NonNull ImageView imgReactionLike, @NonNull ImageView imgReactionLove,
            @NonNull ImageView imgReactionSad, @NonNull ImageView imgReactionSurprised,
            @NonNull TextView txtExtraInfo, @NonNull TextView txtReactionsCount) {
        this.rootView = rootView;
        this.barrierExtraInfoIcon = barrierExtraInfoIcon;
        this.containerReactions = containerReactions;
        this.countersLinearLayout = countersLinearLayout;
        this.imgEventAttendees = imgEventAttendees;
        this.imgNewsReaders = imgNewsReaders;
        this.imgPollVotes = imgPollVotes;
        this.imgReactionCelebrate = imgReactionCelebrate;
        this.imgReactionLaugh = imgReactionLaugh;
        this.imgReactionLike = imgReactionLike;
        this.imgReactionLove = imgReactionLove;
        this.imgReactionSad = imgReactionSad;
        this.imgReactionSurprised = imgReactionSurprised;
        this.txtExtraInfo = txtExtraInfo;
        this.txtReactionsCount = txtReactionsCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookup order decides which id the exception names. If both imgPollVotes and
     * txtReactionsCount are missing, id still holds R.id.imgPollVotes when the break happens, and
     * the later views are never searched for.
     */
    @NonNull
    public static MessageCountersViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is then reported.
        int id;
        missingId: {
            id = R.id.barrierExtraInfoIcon;
            Barrier barrierExtraInfoIcon = ViewBindings.findChildViewById(rootView, id);
            if (barrierExtraInfoIcon == null) {
                break missingId;
            }

            id = R.id.containerReactions;
            ConstraintLayout containerReactions = ViewBindings.findChildViewById(rootView, id);
            if (containerReactions == null) {
                break missingId;
            }

            // This cast sits between the lookups. A root that is not a ConstraintLayout gets the
            // missing-view error if the barrier or container is absent, and a ClassCastException
            // here otherwise.
            ConstraintLayout countersLinearLayout = (ConstraintLayout) rootView;

            id = R.id.imgEventAttendees;
            ImageView imgEventAttendees = ViewBindings.findChildViewById(rootView, id);
            if (imgEventAttendees == null) {
                break missingId;
            }

            id = R.id.imgNewsReaders;
            ImageView imgNewsReaders = ViewBindings.findChildViewById(rootView, id);
            if (imgNewsReaders == null) {
                break missingId;
            }

            id = R.id.imgPollVotes;
            ImageView imgPollVotes = ViewBindings.findChildViewById(rootView, id);
            if (imgPollVotes == null) {
                break missingId;
            }

            id = R.id.imgReactionCelebrate;
            ImageView imgReactionCelebrate = ViewBindings.findChildViewById(rootView, id);
            if (imgReactionCelebrate == null) {
                break missingId;
            }

            id = R.id.imgReactionLaugh;
            ImageView imgReactionLaugh = ViewBindings.findChildViewById(rootView, id);
            if (imgReactionLaugh == null) {
                break missingId;
            }

            id = R.id.imgReactionLike;
            ImageView imgReactionLike = ViewBindings.findChildViewById(rootView, id);
            if (imgReactionLike == null) {
                break missingId;
            }

            id = R.id.imgReactionLove;
            ImageView imgReactionLove = ViewBindings.findChildViewById(rootView, id);
            if (imgReactionLove == null) {
                break missingId;
            }

            id = R.id.imgReactionSad;
            ImageView imgReactionSad = ViewBindings.findChildViewById(rootView, id);
            if (imgReactionSad == null) {
                break missingId;
            }

            id = R.id.imgReactionSurprised;
            ImageView imgReactionSurprised = ViewBindings.findChildViewById(rootView, id);
            if (imgReactionSurprised == null) {
                break missingId;
            }

            id = R.id.txtExtraInfo;
            TextView txtExtraInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtExtraInfo == null) {
                break missingId;
            }

            // This is the last required child, so reaching the constructor below means all
            // thirteen lookups returned views and every @NonNull field gets a non-null value.
            id = R.id.txtReactionsCount;
            TextView txtReactionsCount = ViewBindings.findChildViewById(rootView, id);
            if (txtReactionsCount == null) {
                break missingId;
            }

            return new MessageCountersViewBinding((ConstraintLayout) rootView,
                    barrierExtraInfoIcon, containerReactions, countersLinearLayout,
                    imgEventAttendees, imgNewsReaders, imgPollVotes, imgReactionCelebrate,
                    imgReactionLaugh, imgReactionLike, imgReactionLove, imgReactionSad,
                    imgReactionSurprised, txtExtraInfo, txtReactionsCount);
        }
        // This line is only reached through a break, and id is reassigned just before each lookup,
        // so it always holds the id of the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
