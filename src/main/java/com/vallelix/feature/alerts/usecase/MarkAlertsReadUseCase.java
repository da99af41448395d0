/*
 * Asks AlertRepository to mark every alert of a network as read, passing empty success and error
 * callbacks, so the result, including any failure, is discarded.
 */
package com.vallelix.feature.alerts.usecase;

import com.vallelix.storage.repository.alert.AlertRepository;

import javax.inject.Inject;

public class MarkAlertsReadUseCase {

    private final AlertRepository repository;

    @Inject
    public MarkAlertsReadUseCase(AlertRepository repository) {
        this.repository = repository;
    }

    public void markAlertsRead(String networkEId) {
        repository.markAllAlertsRead(networkEId, () -> { }, (error) -> { });
    }
}
