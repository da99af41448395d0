/*
 * Asks AlertRepository to mark one alert in a network as read. Both callbacks are empty, so the
 * caller gets no signal of success or failure.
 */
package com.vallelix.usecase;

import com.vallelix.storage.repository.alert.AlertRepository;

import javax.inject.Inject;

public class MarkAlertReadUseCase {

    private final AlertRepository repository;

    @Inject
    public MarkAlertReadUseCase(AlertRepository repository) {
        this.repository = repository;
    }

    public void markAlertRead(String networkEid, String alertEid) {
        repository.markAlertRead(networkEid, alertEid, () -> {

            }, (Throwable exc) -> {

            }
        );
    }
}
