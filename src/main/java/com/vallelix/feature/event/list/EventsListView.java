/*
 * Calls the events list presenter makes on its screen: loading and empty states, errors, the items
 * and header, and the event types offered for composing. It also covers navigation to composing an
 * event, to filter selection or to an event's details.
 */
package com.vallelix.feature.event.list;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vallelix.feature.compose.event.ComposeEventState;
import com.vallelix.feature.event.usecase.GetEventsListUseCase;
import com.vallelix.ui.view.FabAction;

import java.util.List;

/** What EventsListPresenter shows on the events list. */
public interface EventsListView {
    /**
     * preSelectedOption may be null; fabAction carries no nullability annotation.
     */
    void navigateToComposeEvent(@NonNull String networkEid, @Nullable EventsListPresenter.RecipientModel preSelectedOption, FabAction fabAction);

    void showLoading();

    void hideLoading();

    void showError(Throwable throwable);

    void showEmptyView();

    void updateComposeOptions(@NonNull List<ComposeEventState.ComposerEventType> composerEventTypes);

    void hideEmptyView();

    /**
     * A raw List, so the interface does not fix the item type.
     */
    void showItems(List items);

    void navigateToFilterSelection(@NonNull GetEventsListUseCase.SortingOption currentSortingOption,
                                   @NonNull GetEventsListUseCase.PresenceOption currentPresenceOption);

    void updateHeader(String text);

    void navigateToEventDetails(@NonNull String eventEid, @NonNull String networkEid);
}
