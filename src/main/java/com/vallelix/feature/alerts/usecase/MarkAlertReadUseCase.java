/*
 * Asks AlertRepository to mark one alert of a network as read. Both the success and error
 * callbacks are empty, so the caller learns nothing of the outcome and failures go unnoticed.
 */
package com.vallelix.feature.alerts.usecase;

import com.vallelix.storage.repository.alert.AlertRepository;

import javax.inject.Inject;

public class MarkAlertReadUseCase {

    private final AlertRepository repository;

    @Inject
    public MarkAlertReadUseCase(AlertRepository repository) {
        this.repository = repository;
    }

    public void markAlertRead(String networkEId, String alertEId) {
        repository.markAlertRead(networkEId, alertEId, () -> { }, (error) -> { });
    }
}
