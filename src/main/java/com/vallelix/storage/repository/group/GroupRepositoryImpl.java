/*
 * Fetches groups, group lists and the network aggregate from the remote service, and handles
 * joining and leaving groups, reporting each result to caller-supplied listeners. List requests
 * first turn a GroupsCollectionType, plus an optional parent and scope, into a map of query
 * filters. Single-group fetches, join and leave results are written to the local database through
 * IDBHandler after the listener is notified. The aggregate call replaces the stored groups with
 * the user's own groups before the listener runs.
 */
package com.vallelix.storage.repository.group;

import com.vallelix.api.webservice.VallelixService;
import com.vallelix.module.data.model.api.response.FeedbackResponse;
import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.module.data.model.api.response.GroupsCollectionResponse;
import com.vallelix.module.data.model.api.response.NetworkAggregateResponse;
import com.vallelix.module.data.model.api.response.RecipientGroupsCollectionResponse;
import com.vallelix.module.data.model.domain.GroupsCollectionType;
import com.vallelix.module.data.model.error.ApiError;
import com.vallelix.storage.IDBHandler;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupRepositoryImpl implements GroupRepository {

    private final VallelixService service;
    private final IDBHandler dbHandler;

    public GroupRepositoryImpl(VallelixService service, IDBHandler dbHandler) {
        this.service = service;
        this.dbHandler = dbHandler;
    }

    @Override
    public void getGroup(final String networkEid, String groupEid, final GroupListener listener, final ErrorListener errorListener) {
        service.getGroup(networkEid, groupEid).enqueue(new Callback<GroupResponse>() {
            @Override
            public void onResponse(Call<GroupResponse> call, Response<GroupResponse> response) {
                // The status is not checked; the body goes to the listener and then into the
                // database.
                GroupResponse group = response.body();
                listener.onSuccess(group);
                dbHandler.addGroup(group);
            }

            @Override
            public void onFailure(Call<GroupResponse> call, Throwable t) {
                errorListener.onError(t);
            }
        });
    }

    @Override
    public void getGroups(String networkEid, GroupsCollectionType type, String parent, String scope, int page, int limit,
                          final GroupsListener groupsListener, final ErrorListener errorListener) {

        // Building the filters runs before any request, so an unsupported type throws
        // IllegalArgumentException right here instead of reaching errorListener.
        Map<String, String> params = getQueryParameters(type, parent, scope);
        // The three *_STRUCTURED types use a separate endpoint; every other type uses the plain
        // group list endpoint with the same paging and filters.
        Call<GroupsCollectionResponse> groupsCollectionResponseCall = (type == GroupsCollectionType.MY_BASIC_GROUPS_STRUCTURED ||
                type == GroupsCollectionType.MY_BUSINESS_UNITS_STRUCTURED ||
                type == GroupsCollectionType.MY_DEPARTMENTS_STRUCTURED ? service.getGroupsStructured(networkEid, page, limit, params) : service.getGroups(networkEid, page, limit, params));
        groupsCollectionResponseCall.enqueue(new Callback<GroupsCollectionResponse>() {
            @Override
            public void onResponse(Call<GroupsCollectionResponse> call, Response<GroupsCollectionResponse> response) {
                GroupsCollectionResponse groups = response.body();
                // Passes the page of groups together with its metadata to the listener.
                groupsListener.onSuccess(groups.getGroups(), groups.getMeta());
            }

            @Override
            public void onFailure(Call<GroupsCollectionResponse> call, Throwable t) {
                errorListener.onError(t);
            }
        });
    }

    @Override
    public void getGroupsForRecipients(String networkEid, GroupsCollectionType type, String parent, int page, int limit,
                                       final RecipientGroupsListener recipientGroupsListener, final ErrorListener errorListener) {

        // Scope is always null here, so MY_LOCAL_DEPARTMENTS sends no scope filter for recipient
        // lookups.
        Map<String, String> params = getQueryParameters(type, parent, null);
        service.getGroupsForRecipients(networkEid, page, limit, params).enqueue(new Callback<RecipientGroupsCollectionResponse>() {
            @Override
            public void onResponse(Call<RecipientGroupsCollectionResponse> call, Response<RecipientGroupsCollectionResponse> response) {
                RecipientGroupsCollectionResponse groups = response.body();
                recipientGroupsListener.onSuccess(groups.getGroups());
            }

            @Override
            public void onFailure(Call<RecipientGroupsCollectionResponse> call, Throwable t) {
                errorListener.onError(t);
            }
        });
    }

    /**
     * Builds the query filters for one collection type. The parent filter is added first and only
     * if it is non-empty, then the type adds its own keys. Example:
     * MY_GROUPS_ADDRESSABLE_FOR_POLLS with parent "p1" gives parent=p1, scope=my_groups,
     * addressable_for=poll, include_hidden=true. A null type makes the switch throw
     * NullPointerException, and a type not listed throws IllegalArgumentException.
     */
    private Map<String, String> getQueryParameters(GroupsCollectionType type, String parent, String scope) {
        Map<String, String> params = new HashMap<>();

        if (parent != null && !parent.isEmpty()) {
            params.put("parent", parent);
        }

        // Unlike the department and business-unit variants, the LOCAL_DEPARTMENTS_* cases never
        // set include_hidden.
        switch (type) {
            case MY_GROUPS_ADDRESSABLE_FOR_UPDATES:
                params.put("scope", "my_groups");
                params.put("addressable_for", "update");
                params.put("include_hidden", "true");
                break;
            case ADDRESSABLE_FOR_UPDATES:
                params.put("addressable_for", "update");
                params.put("include_hidden", "true");
                break;
            case LOCAL_DEPARTMENTS_ADDRESSABLE_FOR_UPDATES:
                params.put("addressable_for", "update");
                params.put("type", "local_department");
                break;
            case MY_GROUPS_ADDRESSABLE_FOR_POLLS:
                params.put("scope", "my_groups");
                params.put("addressable_for", "poll");
                params.put("include_hidden", "true");
                break;
            case ADDRESSABLE_FOR_POLLS:
                params.put("addressable_for", "poll");
                params.put("include_hidden", "true");
                break;
            case LOCAL_DEPARTMENTS_ADDRESSABLE_FOR_POLLS:
                params.put("addressable_for", "poll");
                params.put("type", "local_department");
                break;
            case ALL_ADDRESSABLE_FOR_TASKS:
                params.put("addressable_for", "task");
                params.put("include_hidden", "true");
                break;
            case LOCAL_DEPARTMENTS_ADDRESSABLE_FOR_TASKS:
                params.put("addressable_for", "task");
                params.put("type", "local_department");
                break;
            case ALL_GROUPS_ADDRESSABLE_FOR_NEWS:
                params.put("addressable_for", "news");
                params.put("include_hidden", "true");
                break;
            case LOCAL_DEPARTMENTS_ADDRESSABLE_FOR_NEWS:
                params.put("addressable_for", "news");
                params.put("type", "local_department");
                break;
            case MY_NON_ENTERPRISE_GROUPS:
                params.put("scope", "my_groups");
                params.put("type", "basic");
                break;
            case DEPARTMENTS:
                params.put("type", "department");
                params.put("scope", "network");
                break;
            case DEPARTMENTS_ADDRESSABLE_FOR_TASKS:
                params.put("addressable_for", "task");
                params.put("type", "department");
                break;
            case DEPARTMENTS_ADDRESSABLE_FOR_POLLS:
                params.put("addressable_for", "poll");
                params.put("type", "department");
                params.put("include_hidden", "true");
                break;
            case BUSINESS_UNITS_ADDRESSABLE_FOR_TASKS:
                params.put("addressable_for", "task");
                addTargetParametersForBusinessUnits(params);
                break;

            case BUSINESS_UNITS_ADDRESSABLE_FOR_POLLS:
                params.put("addressable_for", "poll");
                addTargetParametersForBusinessUnits(params);
                break;
            case BUSINESS_UNITS_ADDRESSABLE_FOR_NEWS:
                params.put("addressable_for", "news");
                addTargetParametersForBusinessUnits(params);
                break;
            case DEPARTMENTS_ADDRESSABLE_FOR_NEWS:
                params.put("addressable_for", "news");
                params.put("type", "department");
                params.put("include_hidden", "true");
                break;
            case BUSINESS_UNITS_ADDRESSABLE_FOR_EVENTS:
                params.put("addressable_for", "event");
                addTargetParametersForBusinessUnits(params);
                break;
            case DEPARTMENTS_ADDRESSABLE_FOR_EVENTS:
                params.put("addressable_for", "event");
                params.put("type", "department");
                params.put("include_hidden", "true");
                break;
            case BUSINESS_UNITS_ADDRESSABLE_FOR_UPDATES:
                params.put("addressable_for", "update");
                addTargetParametersForBusinessUnits(params);
                break;
            case DEPARTMENTS_ADDRESSABLE_FOR_UPDATES:
                params.put("addressable_for", "update");
                params.put("type", "department");
                params.put("include_hidden", "true");
                break;
            case GROUPS_ADDRESSABLE_FOR_NEWS:
                params.put("addressable_for", "news");
                addTargetParametersForGroups(params);
                break;
            case GROUPS_ADDRESSABLE_FOR_TASKS:
                params.put("addressable_for", "task");
                params.put("type", "basic");
                break;
            case LOCAL_DEPARTMENTS_ADDRESSABLE_FOR_EVENTS:
                params.put("addressable_for", "event");
                params.put("type", "local_department");
                break;
            case GROUPS_ADDRESSABLE_FOR_POLLS:
                params.put("addressable_for", "poll");
                addTargetParametersForGroups(params);
                break;
            case GROUPS_ADDRESSABLE_FOR_EVENTS:
                params.put("addressable_for", "event");
                addTargetParametersForGroups(params);
                break;
            case GROUPS_ADDRESSABLE_FOR_UPDATES:
                params.put("addressable_for", "update");
                addTargetParametersForGroups(params);
                break;
            case MY_GROUPS:
                params.put("scope", "my_groups");
                break;
            case MY_BUSINESS_UNITS:
                params.put("scope", "my_groups");
                params.put("type", "business_unit");
                break;
            case MY_LOCAL_DEPARTMENTS:
                // This is the only case that uses the scope argument, and it leaves scope out
                // entirely when scope is null.
                if (scope != null) {
                    params.put("scope", scope);
                }
                params.put("type", "local_department");
                break;
            case MY_DEPARTMENTS:
                params.put("scope", "my_groups");
                params.put("type", "department");
                params.put("include_hidden", "true");
                break;
            case MY_BASIC_GROUPS_STRUCTURED:
                params.put("type", "basic");
                break;
            case MY_BUSINESS_UNITS_STRUCTURED:
                // A single parameter carries several types as a comma-separated list.
                params.put("type", "business_unit,local_department");
                break;
            case MY_DEPARTMENTS_STRUCTURED:
                params.put("type", "department");
                break;
            case NON_ENTERPRISE_GROUPS:
                params.put("scope", "relevant_groups");
                params.put("type", "basic");
                break;
            case BUSINESS_UNITS:
                params.put("type", "business_unit");
                params.put("scope", "network");
                break;
            case LOCAL_DEPARTMENTS:
                params.put("type", "local_department");
                break;
            case EXTERNAL_MY_GROUPS:
                params.put("type", "business_unit,local_department,department");
                break;
            default:
                throw new IllegalArgumentException("Unsupported collection type " + type);
        }
        return params;
    }

    /**
     * Shared by the BUSINESS_UNITS_ADDRESSABLE_FOR_* cases, so all of them send the same type and
     * hidden filters and differ only in addressable_for.
     */
    private static void addTargetParametersForBusinessUnits(Map<String, String> params) {
        // Business units, with local departments included based on permission
        params.put("type", "business_unit");
        params.put("include_based_on_permission", "local_department");
        params.put("include_hidden", "true");
    }

    /**
     * Shared by the GROUPS_ADDRESSABLE_FOR_* cases except the task case, which sends type=basic
     * instead.
     */
    private static void addTargetParametersForGroups(Map<String, String> params) {
        params.put("type", "public,private,restricted,secret");
        params.put("include_hidden", "true");
    }

    @Override
    public void getGroupsAggregate(String networkEid, final GroupsAggregateListener listener, final ErrorListener errorListener) {
        service.getGroupsAggregate(networkEid).enqueue(new Callback<NetworkAggregateResponse>() {
            @Override
            public void onResponse(Call<NetworkAggregateResponse> call, Response<NetworkAggregateResponse> response) {
                NetworkAggregateResponse groups = response.body();
                // The groups are stored before the listener runs, so a listener that reads the
                // database sees the new data.
                storeGroups(groups);
                listener.onSuccess(groups);
            }

            @Override
            public void onFailure(Call<NetworkAggregateResponse> call, Throwable t) {
                errorListener.onError(t);
            }
        });
    }

    @Override
    public void joinGroup(String networkEid, final GroupResponse group, final GroupListener listener, final ErrorListener errorListener) {
        service.joinGroup(networkEid, group.getEid()).enqueue(new Callback<FeedbackResponse>() {
            @Override
            public void onResponse(Call<FeedbackResponse> call, Response<FeedbackResponse> response) {
                FeedbackResponse feedbackResponse = response.body();
                if (feedbackResponse != null && feedbackResponse.getData() != null) {
                    // The role comes from an untyped data map and is cast to String.
                    String aRole = (String) feedbackResponse.getData().get("role");

                    if (aRole == null) {
                        // With no role in the reply, neither listener is called and nothing is
                        // stored.
                        return;
                    }

                    // The member count is rebuilt from the group passed in, so 10 members becomes
                    // 11 when the role is "member".
                    GroupResponse updatedGroup = group.withRole(aRole);
                    if (aRole.equals("member")) {
                        // Only increase the num members if we are now actually a member
                        updatedGroup = updatedGroup.withNumMembers(group.getNumMembers() + 1);
                    }
                    listener.onSuccess(updatedGroup);
                    dbHandler.addGroup(updatedGroup);
                }
            }

            @Override
            public void onFailure(Call<FeedbackResponse> call, Throwable t) {
                // The server saying the user is already a member counts as success: the unchanged
                // group is reported and stored.
                if (t instanceof ApiError && (((ApiError) t).getCode() == ApiError.Code.ALREADY_MEMBER)) {
                    listener.onSuccess(group);
                    dbHandler.addGroup(group);
                    return;
                }

                errorListener.onError(t);
            }
        });
    }

    @Override
    public void leaveGroup(String networkEid, final GroupResponse group, final GroupListener listener, final ErrorListener errorListener) {
        service.leaveGroup(networkEid, group.getEid()).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                // The user is now a guest and the count drops by one, e.g. 11 members becomes 10.
                GroupResponse lastGroupResponse = group.withRole("guest");
                lastGroupResponse = lastGroupResponse.withNumMembers(group.getNumMembers() - 1);

                listener.onSuccess(lastGroupResponse);
                dbHandler.addGroup(lastGroupResponse);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // A "not a member" error counts as success with the unchanged group; unlike the
                // join path, it is not written to the database.
                if (t instanceof ApiError && (((ApiError) t).getCode() == ApiError.Code.NOT_A_MEMBER)) {
                    listener.onSuccess(group);
                    return;
                }

                errorListener.onError(t);
            }
        });
    }

    private void storeGroups(NetworkAggregateResponse groupsAggregate) {

        // The table is cleared first, so after this only the aggregate's own groups remain stored,
        // and any group fetched earlier is dropped.
        dbHandler.clearGroups();

        dbHandler.addGroups(groupsAggregate.getMyGroups());
    }
}
