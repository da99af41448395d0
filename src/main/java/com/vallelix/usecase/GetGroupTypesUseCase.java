/*
 * Reads a network's group types from the database handler and looks up a type's display name by
 * its id.
 */
package com.vallelix.usecase;

import com.vallelix.module.data.model.api.response.GroupTypeResponse;
import com.vallelix.storage.IDBHandler;
import com.vallelix.util.Logger;

import java.util.List;

import javax.inject.Inject;

public class GetGroupTypesUseCase {

    private final IDBHandler dbHandler;
    private final Logger logger;

    @Inject
    public GetGroupTypesUseCase(IDBHandler dbHandler, Logger logger) {
        this.dbHandler = dbHandler;
        this.logger = logger;
    }

    public String getGroupTypeName(String networkEid, String groupTypeId) {
        // This is a linear scan in which the first item whose id equals groupTypeId wins.
        for (GroupTypeResponse it : getGroupTypes(networkEid)) {
            if (it.getId().equals(groupTypeId)) {
                return it.getName();
            }
        }

        // When no id matches, the miss is reported through the logger and null is returned, so
        // callers must handle null.
        logger.report("Group type " + groupTypeId + " cannot be found in list of group types");
        return null;
    }

    public List<GroupTypeResponse> getGroupTypes(String networkEid) {
        return dbHandler.getGroupTypes(networkEid);
    }

}
