/*
 * Joins a group, then reloads it so the listener gets a fresh copy. If the reload fails, the group
 * returned by the join is passed to onSuccess instead. onError fires only when the join itself
 * fails.
 */
package com.vallelix.usecase;

import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.storage.repository.group.GroupRepository;

import javax.inject.Inject;

public class JoinGroupUseCase {

    public interface Listener {
        void onSuccess(GroupResponse group);

        void onError(Throwable throwable, String groupEid);
    }

    private final GroupRepository repository;

    @Inject
    public JoinGroupUseCase(GroupRepository repository) {
        this.repository = repository;
    }

    public void joinGroup(String networkEid, GroupResponse group, Listener listener) {
        // On failure, the error is reported with the eid of the group the caller passed in, since
        // no joined group exists.
        repository.joinGroup(networkEid, group, joinedGroup -> reloadGroup(networkEid, joinedGroup, listener), throwable -> listener.onError(throwable, group.getEid()));
    }

    private void reloadGroup(String networkEid, GroupResponse joinedGroup, Listener listener) {
        // Every reload failure is mapped to success with the join result, so the listener never
        // sees a reload error.
        repository.getGroup(networkEid, joinedGroup.getEid(), listener::onSuccess, throwable -> listener.onSuccess(joinedGroup));
    }

}
