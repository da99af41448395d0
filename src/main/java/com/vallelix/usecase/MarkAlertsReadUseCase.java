/*
 * Asks AlertRepository to mark every alert in a network as read. Both callbacks are empty, so no
 * result reaches the caller.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.alert.AlertRepository;

import javax.inject.Inject;

public class MarkAlertsReadUseCase {

    private final AlertRepository repository;

    @Inject
    public MarkAlertsReadUseCase(AlertRepository repository) {
        this.repository = repository;
    }

    public void markAlertsRead(String networkEid) {
        repository.markAllAlertsRead(networkEid, () -> {

        }, (Throwable exc) -> {

        });
    }
}
