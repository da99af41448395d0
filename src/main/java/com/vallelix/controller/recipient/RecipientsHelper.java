/*
 * Loads recipient groups from the group repository, caches them per message type, and picks a
 * default recipient for a new message. A load picks a collection type and page size from the
 * message type and the user's network permissions. Its success listener clears the type's holder
 * and sorts the returned groups into four lists by group type. The holders live in a static map
 * shared by every instance, and the getters return those live lists. The static default-recipient
 * logic works only on the list and network passed in, while the network eid stored by each load
 * call is later read by the permission check.
 */
package com.vallelix.controller.recipient;

import android.content.Context;
import android.util.Log;

import com.vallelix.VallelixApplication;
import com.vallelix.module.data.model.ModelExtensions;
import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.module.data.model.api.response.RecipientGroupResponse;
import com.vallelix.module.data.model.domain.GroupType;
import com.vallelix.module.data.model.domain.GroupsCollectionType;
import com.vallelix.module.data.model.domain.MessageModel;
import com.vallelix.storage.IDBHandler;
import com.vallelix.storage.repository.group.GroupRepository;
import com.vallelix.usecase.GetNetworkUseCase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import lombok.val;
import nl.vallelix.talpabackstage.R;

public class RecipientsHelper {
    /**
     * Static, so holders are shared by every RecipientsHelper instance and survive a new instance
     * being built; keyed by message type.
     */
    private final static ConcurrentHashMap<MessageModel.Type, RecipientsHolder> recipientsHolders = new ConcurrentHashMap<>();

    private final IDBHandler dbHandler;

    public static final String TAG = "com.vallelix.controller.recipient.RecipientsHelper";

    /**
     * Result of getDefaultRecipientGroup; group may be null when no candidate matched, and
     * isSingleRecipient tells the caller there is no other choice to offer.
     */
    public static class DefaultRecipient {
        public RecipientGroupResponse group;
        public boolean isSingleRecipient;

        DefaultRecipient(RecipientGroupResponse group, boolean isSingleRecipient) {
            this.group = group;
            this.isSingleRecipient = isSingleRecipient;
        }
    }

    public interface OnSuccessListener {
        void onSuccess();
    }

    public interface OnFailureListener {
        void onFailure(Throwable throwable);
    }

    /**
     * Per-type cache of the four group lists; each list starts empty and is refilled in place by a
     * full load, except localDepartments, which loadLocalDepartments replaces with a new list.
     */
    private static class RecipientsHolder {
        final MessageModel.Type messageType;
        List<RecipientGroupResponse> myBusinessUnits;
        List<RecipientGroupResponse> myDepartments;
        List<RecipientGroupResponse> basicGroups;
        List<RecipientGroupResponse> localDepartments;

        private RecipientsHolder(MessageModel.Type messageType) {
            this.messageType = messageType;
            myBusinessUnits = new ArrayList<>(0);
            myDepartments = new ArrayList<>(0);
            basicGroups = new ArrayList<>(0);
            localDepartments = new ArrayList<>(0);
        }

        public void clearGroups() {
            myBusinessUnits.clear();
            myDepartments.clear();
            basicGroups.clear();
            localDepartments.clear();
        }

        /**
         * True if any list has content, so a load that returned zero groups still counts as not
         * loaded.
         */
        public boolean hasLoadedGroups() {
            return !myBusinessUnits.isEmpty() ||
                !myDepartments.isEmpty() ||
                !basicGroups.isEmpty() ||
                !localDepartments.isEmpty();
        }
    }

    /**
     * Creates the holder on first use, so getters never see null and repeated calls for a type
     * return the same holder until clearAll.
     */
    private synchronized RecipientsHolder getRecipientsHolder(MessageModel.Type messageType) {
        RecipientsHolder recipients = recipientsHolders.get(messageType);
        if (recipients == null) {
            recipients = new RecipientsHolder(messageType);
            recipientsHolders.put(messageType, recipients);
        }
        return recipients;
    }

    /**
     * Set by loadRecipientGroups and loadLocalDepartments; read later by
     * hasAppropriatePostToNetworkPermission.
     */
    private String networkEid;
    private final GroupRepository repository;

    public RecipientsHelper(GroupRepository groupRepository, IDBHandler dbHandler) {
        this.repository = groupRepository;
        this.dbHandler = dbHandler;
    }

    /**
     * Drops every holder; the next access creates empty ones, and lists handed out earlier are no
     * longer updated.
     */
    public void clearAll() {
        recipientsHolders.clear();
    }

    public synchronized void loadRecipientGroups(String networkEid, MessageModel.Type messageType, OnSuccessListener onSuccessListener,
                                                 OnFailureListener onFailureListener) {

        this.networkEid = networkEid;
        RecipientsHolder recipients = getRecipientsHolder(messageType);

        // Cached groups are reported at once, but there is no return, so the network load still
        // runs and onSuccess fires a second time when it finishes.
        if (recipients.hasLoadedGroups()) {
            onSuccessListener.onSuccess();
        }

        loadGroups(networkEid, messageType, onSuccessListener, onFailureListener);
    }

    /**
     * Returns the holder's own list, not a copy, so its contents change when a later load clears
     * and refills it.
     */
    public List<RecipientGroupResponse> getBasicGroups(MessageModel.Type messageType) {
        return getRecipientsHolder(messageType).basicGroups;
    }

    public List<RecipientGroupResponse> getMyDepartments(MessageModel.Type messageType) {
        return getRecipientsHolder(messageType).myDepartments;
    }

    public List<RecipientGroupResponse> getMyBusinessUnits(MessageModel.Type messageType) {
        return getRecipientsHolder(messageType).myBusinessUnits;
    }

    public List<RecipientGroupResponse> getLocalDepartments(MessageModel.Type messageType) {
        return getRecipientsHolder(messageType).localDepartments;
    }

    /**
     * Builds a new list each call in the order basic, departments, business units, local
     * departments; a group in two lists appears twice.
     */
    public List<RecipientGroupResponse> getAllGroups(MessageModel.Type messageType) {
        RecipientsHolder recipients = getRecipientsHolder(messageType);
        List<RecipientGroupResponse> allGroups = new ArrayList<>();
        allGroups.addAll(recipients.basicGroups);
        allGroups.addAll(recipients.myDepartments);
        allGroups.addAll(recipients.myBusinessUnits);
        allGroups.addAll(recipients.localDepartments);

        return allGroups;
    }

    /**
     * Linear scan returning the first group whose eid equals groupEid, or null when none does.
     */
    public static RecipientGroupResponse getGroup(List<RecipientGroupResponse> groups, String groupEid) {
        for (RecipientGroupResponse group : groups) {
            if (group.getEid().equals(groupEid)) {
                return group;
            }
        }
        return null;
    }

    private static ArrayList<RecipientGroupResponse> filterByPermission(List<RecipientGroupResponse> groups, String permission) {
        ArrayList<RecipientGroupResponse> validGroups = new ArrayList<>();
        for (RecipientGroupResponse group : groups) {
            if (ModelExtensions.hasPermission(group, permission)) {
                validGroups.add(group);
            }
        }
        return validGroups;
    }

    /**
     * Keeps groups whose end-user role is exactly "admin"; groups without metadata are skipped.
     */
    public static List<RecipientGroupResponse> filterByAdmin(List<RecipientGroupResponse> groups) {
        ArrayList<RecipientGroupResponse> adminGroups = new ArrayList<>();
        for (RecipientGroupResponse group : groups) {
            if (group.getEndUserMetadata() != null && group.getEndUserMetadata().getRole().equals("admin")) {
                adminGroups.add(group);
            }
        }
        return adminGroups;
    }

    /**
     * Example: the network lacks the network permission, one group passes the permission filter
     * and none has the admin role, so that group is returned with isSingleRecipient true. Returns
     * null only when the network is not found.
     */
    public static DefaultRecipient getDefaultRecipientGroup(List<RecipientGroupResponse> groups, String networkEid, GetNetworkUseCase getNetworkUseCase, MessageModel.Type messageType) {
        final Context context = VallelixApplication.getApplication();

        NetworkResponse network = getNetworkUseCase.getNetwork(networkEid);
        if (network == null) return null;

        final String networkPermission = getNetworkPermission(messageType);
        final String groupPermission = getGroupPermission(messageType);

        List<RecipientGroupResponse> validGroups = new ArrayList<>();

        // For events, individual group permissions are not checked: either every group is valid,
        // when the network grants posting to all groups, or none is.
        if (messageType == MessageModel.Type.EVENT) {
            if (network.hasPermission("post_events_to_all_groups")) {
                validGroups.addAll(groups);
            }
        } else {
            validGroups.addAll(filterByPermission(groups, groupPermission));
        }

        // Taken from the full input list, not from validGroups, so an admin group can also be in
        // validGroups.
        List<RecipientGroupResponse> adminGroups = new ArrayList<>(filterByAdmin(groups));

        RecipientGroupResponse defaultGroup;
        boolean isSingleRecipient;
        if (network.hasPermission(networkPermission)) {
            //  entire network recipient
            final String groupType = "network";
            final String groupName = context.getString(R.string.RECIPIENTPICKER_TYPE_everyone);

            // Example: no valid and no admin groups means "everyone" is the only choice, so
            // isSingleRecipient is true; one valid group makes it false.
            isSingleRecipient = validGroups.size() == 0 && adminGroups.size() == 0;
            // Synthetic group carrying the network's eid with type "network", named from the
            // "everyone" string resource.
            defaultGroup = new RecipientGroupResponse(network.getEid(), groupType, groupName, null, null, groupType, null, null);
        } else if (validGroups.size() == 1 && adminGroups.size() == 0) {
            //  the only one group
            defaultGroup = validGroups.get(0);
            isSingleRecipient = true;
        } else if (validGroups.size() == 0 && adminGroups.size() == 1) {
            //  the only one group
            defaultGroup = adminGroups.get(0);
            isSingleRecipient = true;
        } else {
            //  search in groups list
            defaultGroup = findDefaultRecipientGroup(validGroups);
            if (defaultGroup == null) {
                defaultGroup = findDefaultRecipientGroup(adminGroups);
            }
            isSingleRecipient = false;
        }

        return new DefaultRecipient(defaultGroup, isSingleRecipient);
    }

    /**
     * Network-wide permission per type; TASK and any other unlisted type use "post_to_network".
     */
    private static String getNetworkPermission(MessageModel.Type messageType) {
        if (messageType == MessageModel.Type.POLL) {
            return "post_polls_to_network";
        } else if (messageType == MessageModel.Type.NEWS) {
            return "post_news";
        } else if (messageType == MessageModel.Type.EVENT) {
            return "post_events_to_network";
        } else {
            return "post_to_network";
        }
    }

    /**
     * EVENT maps to "post_message" here, but getDefaultRecipientGroup does not use the group
     * permission for events.
     */
    private static String getGroupPermission(MessageModel.Type messageType) {
        if (messageType == MessageModel.Type.POLL) {
            return "post_poll";
        } else if (messageType == MessageModel.Type.NEWS) {
            return "post_news";
        } else {
            return "post_message";
        }
    }

    /**
     * Returns the first group whose type equals the given one; a null type always gives null.
     */
    public static RecipientGroupResponse findGroupByType(List<RecipientGroupResponse> groups, String type) {
        for (RecipientGroupResponse group : groups) {
            if (type != null && type.equals(group.getGroupType())) {
                return group;
            }
        }
        return null;
    }

    public static boolean isBasicGroup(RecipientGroupResponse group) {
        final String groupType = group.getGroupType();
        return groupType != null && GroupType.isBasicGroup(groupType);
    }

    /**
     * Uses the network eid from the last load call; before any load it is null. EVENT uses
     * "post_events_to_network", as in getNetworkPermission.
     */
    public boolean hasAppropriatePostToNetworkPermission(MessageModel.Type messageType) {
        NetworkResponse network = dbHandler.getNetwork(networkEid);

        if (network == null) {
            return false;
        }

        // TASK has no case of its own and falls through to "post_to_network".
        switch (messageType) {
            case POLL:
                return network.hasPermission("post_polls_to_network");
            case NEWS:
                return network.hasPermission("post_news");
            case EVENT:
                return network.hasPermission("post_events_to_network");
            case UNKNOWN:
            default:
                return network.hasPermission("post_to_network");
        }
    }

    private void loadGroups(String networkEid, MessageModel.Type messageType, OnSuccessListener resultListener, OnFailureListener errorListener) {
        final NetworkResponse network = dbHandler.getNetwork(networkEid);
        // A network missing from the local database counts as not admin, which selects the
        // narrower "my groups" collections.
        final boolean isNetworkAdmin = network != null && network.hasPermission("edit_network");

        GroupsCollectionType groupCollectionType;
        // Page size is 200, raised to 500 for news, polls and tasks; only the first page (offset
        // 0) is requested.
        int defaultLimit = 200;
        switch (messageType) {
            case NEWS:
                groupCollectionType = GroupsCollectionType.ALL_GROUPS_ADDRESSABLE_FOR_NEWS;
                defaultLimit = 500;
                break;
            case POLL:
                groupCollectionType = isNetworkAdmin ? GroupsCollectionType.ADDRESSABLE_FOR_POLLS : GroupsCollectionType.MY_GROUPS_ADDRESSABLE_FOR_POLLS;
                defaultLimit = 500;
                break;
            case TASK:
                groupCollectionType = GroupsCollectionType.ALL_ADDRESSABLE_FOR_TASKS;
                defaultLimit = 500;
                break;
            case UNKNOWN:
                groupCollectionType = GroupsCollectionType.MY_GROUPS;
                break;
            default:
                // Covers EVENT and any other type not listed above.
                groupCollectionType = isNetworkAdmin ? GroupsCollectionType.ADDRESSABLE_FOR_UPDATES : GroupsCollectionType.MY_GROUPS_ADDRESSABLE_FOR_UPDATES;
                break;
        }

        // No division filter; results go through the listener that clears and re-sorts the holder
        // for this type.
        repository.getGroupsForRecipients(networkEid, groupCollectionType, null, defaultLimit, 0, createRequestSuccessListener(resultListener, messageType), createRequestErrorListener(errorListener));
    }

    /**
     * Fetches up to 100 local departments of one division without touching the holder's other
     * three lists.
     */
    public void loadLocalDepartments(String networkEid, String divisionEid, MessageModel.Type messageType, OnSuccessListener resultListener,
                                     OnFailureListener errorListener) {
        this.networkEid = networkEid;

        GroupsCollectionType collectionType;
        switch (messageType) {
            case POLL:
                collectionType = GroupsCollectionType.LOCAL_DEPARTMENTS_ADDRESSABLE_FOR_POLLS;
                break;
            case TASK:
                collectionType = GroupsCollectionType.LOCAL_DEPARTMENTS_ADDRESSABLE_FOR_TASKS;
                break;
            default:
                collectionType = GroupsCollectionType.LOCAL_DEPARTMENTS_ADDRESSABLE_FOR_UPDATES;
        }

        repository.getGroupsForRecipients(networkEid, collectionType, divisionEid, 100, 0,
                localDepartments -> {
                    Log.d(TAG, "LocalDepartments collection loaded");
                    RecipientsHolder recipients = getRecipientsHolder(messageType);
                    // Replaces the list reference, so a list obtained earlier from
                    // getLocalDepartments keeps its old contents.
                    recipients.localDepartments = localDepartments;
                    resultListener.onSuccess();
                }, errorListener::onFailure);
    }

    private GroupRepository.RecipientGroupsListener createRequestSuccessListener(OnSuccessListener onSuccessListener,
                                                                                 MessageModel.Type messageType) {
        // Clears all four lists before sorting, so the holder reflects only the latest response;
        // onSuccess fires after every group is placed.
        return groups -> {
            RecipientsHolder recipients = getRecipientsHolder(messageType);
            recipients.clearGroups();
            for (RecipientGroupResponse group : groups) {
                // Groups with no type cannot be classified and are dropped.
                if (group == null || group.getGroupType() == null) continue;
                switch (group.getGroupType()) {
                    case "business_unit":
                        recipients.myBusinessUnits.add(group);
                        break;
                    case "department":
                        recipients.myDepartments.add(group);
                        break;
                    case "local_department":
                        recipients.localDepartments.add(group);
                        // A local department's parent business unit may be added as well, so it
                        // can be offered even when the response did not list it.
                        extractParentBusinessUnit(groups, recipients, group);
                        break;
                    default:
                        recipients.basicGroups.add(group);
                }
            }
            onSuccessListener.onSuccess();
        };
    }

    /**
     * Example: a local department whose parent has type "business_unit" and an eid found neither
     * in the response nor in myBusinessUnits adds that parent; a second local department with the
     * same parent finds it already in the list and adds nothing.
     */
    private void extractParentBusinessUnit(List<RecipientGroupResponse> comingGroups, RecipientsHolder recipients, RecipientGroupResponse group) {
        if (group.getParent() != null && group.getParent().getGroupType() != null) {
            val parentBusinessUnit = group.getParent();
            val isBusinessUnitType = parentBusinessUnit.getGroupType().equals("business_unit");
            // A parent already in the response is added by its own "business_unit" case, so
            // skipping it here avoids a duplicate.
            val notExistInComingGroups = !comingGroups.stream().anyMatch(elem -> elem.getEid().equals(parentBusinessUnit.getEid()));
            val notExistInList = !recipients.myBusinessUnits.stream().anyMatch(elem -> elem.getEid().equals(parentBusinessUnit.getEid()));

            if (isBusinessUnitType && notExistInComingGroups && notExistInList) {
                recipients.myBusinessUnits.add(parentBusinessUnit);
            }
        }
    }

    private GroupRepository.ErrorListener createRequestErrorListener(OnFailureListener errorListener) {
        return errorListener::onFailure;
    }

    /**
     * Priority is business unit, then local department, then department, then the first basic
     * group; null or empty input gives null.
     */
    private static RecipientGroupResponse findDefaultRecipientGroup(List<RecipientGroupResponse> groups) {
        if (groups == null || groups.size() == 0) return null;
        //  search business unit group
        RecipientGroupResponse defaultGroup = findGroupByType(groups, "business_unit");
        if (defaultGroup != null) return defaultGroup;

        //  search local department group
        defaultGroup = findGroupByType(groups, "local_department");
        if (defaultGroup != null) return defaultGroup;

        //  search department group
        defaultGroup = findGroupByType(groups, "department");
        if (defaultGroup != null) return defaultGroup;

        //  search basic group
        for (RecipientGroupResponse group : groups) {
            if (isBasicGroup(group)) {
                return group;
            }
        }

        return null;
    }
}
