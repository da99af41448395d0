/*
 * Leaves a group, then reloads it so the listener gets a fresh copy. If the reload fails, the
 * group returned by the leave call is passed to onSuccess instead. onError fires only when the
 * leave itself fails.
 */
package com.vallelix.usecase;

import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.storage.repository.group.GroupRepository;

import javax.inject.Inject;

public class LeaveGroupUseCase {

    public interface Listener {
        void onSuccess(GroupResponse group);

        void onError(Throwable throwable, String groupEid);
    }

    private final GroupRepository repository;

    @Inject
    public LeaveGroupUseCase(GroupRepository repository) {
        this.repository = repository;
    }

    public void leaveGroup(String networkEid, GroupResponse group, Listener listener) {
        // On failure, the error is reported with the eid of the group the caller passed in.
        repository.leaveGroup(networkEid, group, leftGroup -> reloadGroup(networkEid, leftGroup, listener), throwable -> listener.onError(throwable, group.getEid()));
    }

    private void reloadGroup(String networkEid, GroupResponse leftGroup, Listener listener) {
        // Every reload failure becomes success with the leave result, so the listener never sees a
        // reload error.
        repository.getGroup(networkEid, leftGroup.getEid(), listener::onSuccess, throwable -> listener.onSuccess(leftGroup));
    }

}
