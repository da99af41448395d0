/*
 * Returns the current user's groups for a network straight from the database handler,
 * synchronously on the caller's thread.
 */
package com.vallelix.usecase;

import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.storage.IDBHandler;

import java.util.List;

import javax.inject.Inject;

public class GetMyGroupsUseCase {

    private final IDBHandler dbHandler;

    @Inject
    public GetMyGroupsUseCase(IDBHandler dbHandler) {
        this.dbHandler = dbHandler;
    }

    public List<GroupResponse> getGroups(final String networkEid) {
        return dbHandler.getMyGroups(networkEid);
    }

}
