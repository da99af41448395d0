/*
 * Returns a network from the database handler by its eid, synchronously on the caller's thread.
 */
package com.vallelix.usecase;

import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.storage.IDBHandler;

import javax.inject.Inject;

public class GetNetworkUseCase {

    private final IDBHandler dbHandler;

    @Inject
    public GetNetworkUseCase(IDBHandler dbHandler) {

        this.dbHandler = dbHandler;
    }

    public NetworkResponse getNetwork(String networkEid) {
        return dbHandler.getNetwork(networkEid);
    }

}
