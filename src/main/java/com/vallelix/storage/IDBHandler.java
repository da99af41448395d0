/*
 * Declares the local storage calls the repositories make, grouped by data kind: networks, group
 * types, groups, network apps, messages with their comments and pins, tasks, events, news, users,
 * task sort options, menus, tags, journeys, pronouns, questions and a platform announcement. Most
 * data is scoped by a network id or a container id that the caller passes. A single message can be
 * stored under several containers at once through addMessage's vararg ids. Each kind has its own
 * clear call besides clearEntireDatabase.
 */
package com.vallelix.storage;

import androidx.annotation.Nullable;

import com.vallelix.feature.journeys.JourneysRepository;
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository;
import com.vallelix.module.data.model.api.response.ApplicationResponse;
import com.vallelix.module.data.model.api.response.GroupResponse;
import com.vallelix.module.data.model.api.response.GroupTypeResponse;
import com.vallelix.module.data.model.api.response.MessageResponse;
import com.vallelix.module.data.model.api.response.NetworkResponse;
import com.vallelix.module.data.model.api.response.PronounsResponse;
import com.vallelix.module.data.model.api.response.TagResponse;
import com.vallelix.module.data.model.api.response.UserResponse;
import com.vallelix.module.data.model.domain.HasStatusModel;
import com.vallelix.module.data.model.domain.JourneyStatus;
import com.vallelix.module.data.model.domain.JourneysModel;
import com.vallelix.module.data.model.domain.MenuItemModel;
import com.vallelix.module.data.model.domain.PlatformAnnouncementModel;
import com.vallelix.module.data.model.domain.QuestionModel;

import org.jetbrains.annotations.NotNull;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.Date;
import java.util.List;

/**
 * The local database as the repositories see it. {@link DBHandler} stores everything in SQLite;
 * {@link CachedDbHandler} keeps an in-memory copy in front of another handler. Writes fire the
 * matching DBUpdateTrigger index.
 */
public interface IDBHandler {

    long addNetwork(NetworkResponse networkResponse);

    /**
     * Nullable result: callers must handle a network eid with nothing stored.
     */
    @Nullable
    NetworkResponse getNetwork(String networkEid);

    void clearNetworkData();

    List<GroupTypeResponse> getGroupTypes(String networkId);

    /**
     * Takes the full list of group types for one network and returns a boolean result, like
     * replaceApps and replacePronounsList.
     */
    boolean replaceGroupTypes(List<GroupTypeResponse> groupTypes, String networkId);

    void clearAllGroupTypes();

    void clearGroups();

    void addGroups(List<GroupResponse> groups);

    void addGroup(GroupResponse group);

    List<GroupResponse> getMyGroups(String groupType);

    @Nullable
    GroupResponse getGroup(String groupEid);

    List<ApplicationResponse> getNetworkApps(String networkId);

    @Nullable
    ApplicationResponse getNetworkAppById(String networkId, String applicationId);

    boolean replaceApps(List<ApplicationResponse> applications, String networkId);

    void clearAllApps();

    /**
     * addMessages, saveMessages and savePinnedMessages share one shape: a list of messages stored
     * under one container id, returning a boolean.
     */
    boolean addMessages(List<MessageResponse> messages, String containerId);

    boolean saveMessages(List<MessageResponse> messages, String containerId);

    boolean savePinnedMessages(List<MessageResponse> messages, String containerId);

    void saveComments(List<MessageResponse> comments, String id);

    /**
     * Task writes are scoped by both network and container, while deleteTasks takes the network
     * alone.
     */
    void setTasks(String networkId, List<MessageResponse> messageResponseList, String containerId);

    void addTasks(String networkId, List<MessageResponse> messageResponseList, String containerId);

    void deleteTasks(String networkId);

    /**
     * The deleted flag is a boolean, so the same call both sets and clears the mark on every
     * listed eid.
     */
    void setMessagesSoftDeleted(List<String> eids, boolean deleted);

    void replaceTask(String networkId, MessageResponse message, String containerId);

    /**
     * Stores one message under any number of container ids given as varargs, and returns a long,
     * unlike the overloads without containers.
     */
    long addMessage(MessageResponse messageResponse, String... containerIds);

    void addMessages(List<MessageResponse> messageResponses);

    void addMessage(MessageResponse messageResponse);

    long removeMessage(String messageId);

    @Nullable
    MessageResponse getMessage(String messageId);

    MessageResponse getOldestMessage();

    PlatformAnnouncementModel getPlatformAnnouncement();

    void clearPlatformAnnouncement();

    void savePlatformAnnouncement(PlatformAnnouncementModel platformAnnouncementModel);

    List<MessageResponse> getComments(String parentEid);

    /**
     * isPinnedFirst and excludePinned are separate flags, so each caller picks pinned ordering or
     * pinned exclusion for its list.
     */
    List<MessageResponse> getAllMessagesByContainer(String containerId, boolean isPinnedFirst, boolean excludePinned);

    List<MessageResponse> getAllMessagesByParent(String type, String parentEid);

    List<MessageResponse> getPinnedMessagesByContainer(String containerId);

    List<MessageResponse> getAllMessagesByType(String type);

    /**
     * Future and past event queries take the same two filters: a creator eid and an RSVP status.
     */
    List<MessageResponse> getFutureEvents(String creatorEid, MessageResponse.RsvpStatus rsvpStatus);

    List<MessageResponse> getPastEvents(String creatorEid, MessageResponse.RsvpStatus rsvpStatus);

    List<MessageResponse> getNewsByStatus(List<HasStatusModel.Status> statuses);

    /**
     * Accepts either an entity id or a slug in one parameter; the result is nullable.
     */
    @Nullable
    MessageResponse getEvent(String entityIdOrSlug);

    /**
     * The oldest and newest event dates are ZonedDateTime, so they keep their zone.
     */
    ZonedDateTime getOldestEventDate();

    ZonedDateTime getNewestEventDate();

    /**
     * The date window is LocalDateTime, without a zone, unlike the event dates above.
     * forceCompletedTasks travels next to the sort and filter criteria.
     */
    List<MessageResponse> getTasks(String networkId, String containerId, TaskSortAndFilterRepository.TaskSortAndFilterCriteria criteria, LocalDateTime fromDate, LocalDateTime toDate, boolean forceCompletedTasks);

    @Nullable
    MessageResponse getTask(String networkId, String taskId, boolean fetchSoftDeleted);

    /**
     * Sets the completion flag together with who completed the task and when, in one call.
     */
    void updateTaskStatus(String networkId, String taskId, boolean completed, UserResponse completedBy, Date completedAt);

    void updateRsvpStatus(String eventEid, MessageResponse.RsvpStatus rsvpStatus);

    void updateMessageRead(String messageEid, boolean read);

    void clearAllMessages();

    void clearAllEvents();

    void clearAllNews();

    UserResponse getActiveProfileUser();

    UserResponse getUser(String eid);

    long replaceUser(UserResponse user, boolean isActiveResponse);

    void saveTaskSortOptions(String networkId, TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria criteria);

    /**
     * Nullable: a network may have no saved options.
     */
    @Nullable
    TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria getTaskSortOptions(String networkId);

    void clearSortAndFilterOptions();

    void saveMenu(String networkId, List<MenuItemModel> menuItems);

    /**
     * Nullable result, unlike getTags and getJourneys, which return plain lists.
     */
    @Nullable
    List<MenuItemModel> getMenu(String networkId);

    void saveTags(String networkId, List<TagResponse> tags);

    List<TagResponse> getTags(String networkId);

    void saveJourneys(String networkId, List<JourneysModel> journeysModels);

    /**
     * journeyStatus may be null, and order sets the sort of the returned list.
     */
    List<JourneysModel> getJourneys(String networkId, @Nullable JourneyStatus journeyStatus, JourneysRepository.Order order);

    JourneysModel getJourney(String networkId, String journeyId);

    void saveJourney(String networkId, JourneysModel journeysModel);

    void deleteJourneys();

    boolean replacePronounsList(String networkId, List<PronounsResponse> pronouns);

    /**
     * Options are read per network and per locale; getPronounText resolves a single pronoun id
     * within a network.
     */
    List<PronounsResponse.Options> getPronounsList(String networkId, String locale);

    String getPronounText(String networkId, String pronounId);

    /**
     * The question must not be null on save, while getQuestion may return null.
     */
    void saveQuestion(String networkId, @NotNull QuestionModel question);

    @Nullable
    QuestionModel getQuestion(String networkId, String questionId);

    void clearAllUsers();

    void clearEntireDatabase();
}
