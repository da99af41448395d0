/*
 * Wraps another IDBHandler and keeps in-memory copies of the active user, networks and messages.
 * Writes update memory first and then forward to the inner handler. Reads answer from memory when
 * they can; otherwise they query the inner handler and store the result. Messages are kept once in
 * an eid map, and per-container and per-parent sets hold only eids that reads resolve through that
 * map. Every call past the message section is plain delegation with no caching.
 */
package com.vallelix.storage

import com.vallelix.feature.journeys.JourneysRepository
import com.vallelix.feature.tasks.sorting.TaskSortAndFilterRepository
import com.vallelix.module.data.model.api.response.ApplicationResponse
import com.vallelix.module.data.model.api.response.GroupResponse
import com.vallelix.module.data.model.api.response.GroupTypeResponse
import com.vallelix.module.data.model.api.response.MessageResponse
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.PronounsResponse
import com.vallelix.module.data.model.api.response.TagResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.HasStatusModel
import com.vallelix.module.data.model.domain.JourneyStatus
import com.vallelix.module.data.model.domain.JourneysModel
import com.vallelix.module.data.model.domain.MenuItemModel
import com.vallelix.module.data.model.domain.PlatformAnnouncementModel
import com.vallelix.module.data.model.domain.QuestionModel
import java.time.LocalDateTime
import java.time.ZonedDateTime
import java.util.Collections
import java.util.Date
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

class CachedDbHandler(private val innerHandler: IDBHandler) : IDBHandler {
    /**
     * Null means no active user is cached, so a read goes to the inner handler. If the inner
     * handler also has none, every read asks it again.
     */
    private val activeUser = AtomicReference<UserResponse?>()
    /**
     * Keyed by network eid. Entries are added on write or on a read miss and are removed only by a
     * full cache clear.
     */
    private val networks = ConcurrentHashMap<String, NetworkResponse>()

    /**
     * The only place cached message objects live. The index maps below hold eids, and any eid
     * missing here is dropped at read time.
     */
    private val messages = ConcurrentHashMap<String, MessageResponse>()
    /**
     * LinkedHashSet is not thread-safe, so every change to these sets, and every read that walks
     * them, happens inside synchronized(this).
     */
    private val messagesByContainer = ConcurrentHashMap<String, LinkedHashSet<String>>()
    private val messagesByParent = ConcurrentHashMap<String, LinkedHashSet<String>>()
    /**
     * Marks which keys have already been loaded from the inner handler. Parent eids,
     * "container/flag" keys and message types share this one set.
     */
    private val cachedContainers = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    override fun getActiveProfileUser(): UserResponse? {
        return activeUser.get() ?: innerHandler.getActiveProfileUser().also {
            if (it != null) activeUser.set(it)
        }
    }

    /**
     * Only an active user replaces the cached one, and it does so before the inner write, whatever
     * that write returns. A non-active user is never cached.
     */
    override fun replaceUser(user: UserResponse, active: Boolean): Long {
        if (active) activeUser.set(user)
        return innerHandler.replaceUser(user, active)
    }

    override fun clearAllUsers() {
        activeUser.set(null)
        innerHandler.clearAllUsers()
    }

    override fun addNetwork(network: NetworkResponse): Long {
        networks[network.eid] = network
        return innerHandler.addNetwork(network)
    }

    override fun getNetwork(eid: String): NetworkResponse? {
        return networks[eid] ?: innerHandler.getNetwork(eid).also {
            if (it != null) networks[eid] = it
        }
    }

    /**
     * Clears the whole cache, including the active user and all messages, not only networks.
     */
    override fun clearNetworkData() {
        clearCache()
        innerHandler.clearNetworkData()
    }

    // messages

    override fun addMessages(messages: List<MessageResponse>, containerEid: String?): Boolean {
        // Turns the nullable container into a vararg of zero or one elements. With a null
        // container, the messages go only into the eid map and their parent sets.
        addMessagesToCache(messages, *(containerEid?.let { arrayOf(it) } ?: emptyArray()))
        return innerHandler.addMessages(messages, containerEid)
    }

    /**
     * Resets this container's set so it ends up holding exactly the given messages. It does not
     * mark the container as loaded, so a later getAllMessagesByContainer may still load from the
     * inner handler and replace the set.
     */
    override fun saveMessages(messages: List<MessageResponse>, containerId: String): Boolean {
        synchronized(this) {
            messagesByContainer[containerId] = LinkedHashSet()
            addMessagesToCache(messages, containerId)
        }
        return innerHandler.addMessages(messages, containerId)
    }

    /**
     * Empties this parent's set and then re-indexes by each message's own parentEid. A message
     * whose parentEid differs from the argument is filed under its own parent instead. No
     * container is passed in memory or to the inner handler.
     */
    override fun saveComments(messages: List<MessageResponse>, parentEid: String) {
        synchronized(this) {
            messagesByParent[parentEid] = LinkedHashSet()
            addMessagesToCache(messages)
        }
        innerHandler.addMessages(messages)
    }

    override fun addMessage(message: MessageResponse, vararg containerIds: String): Long {
        addMessagesToCache(listOf(message), *containerIds)
        return innerHandler.addMessage(message, *containerIds)
    }

    override fun addMessages(messages: List<MessageResponse>) {
        addMessagesToCache(messages)
        innerHandler.addMessages(messages)
    }

    override fun addMessage(message: MessageResponse) {
        addMessagesToCache(listOf(message))
        innerHandler.addMessage(message)
    }

    override fun removeMessage(messageEid: String): Long {
        removeMessageFromCache(messageEid)
        return innerHandler.removeMessage(messageEid)
    }

    /**
     * Read-through lookup. A null result is not cached, so repeated misses reach the inner handler
     * each time.
     */
    override fun getMessage(messageEid: String): MessageResponse? {
        return messages[messageEid] ?: innerHandler.getMessage(messageEid).also {
            if (it != null) messages[messageEid] = it
        }
    }

    override fun getComments(parentEid: String): List<MessageResponse> {
        // A parent is loaded from the inner handler at most once; after that, reads are served
        // only from the in-memory maps until the cache is cleared. cachedContainers holds parent
        // eids, container keys and message types in one set, so equal strings across those kinds
        // count as the same loaded key.
        if (!cachedContainers.contains(parentEid)) {
            // The contains check runs outside the lock, so two first reads at the same time may
            // each query the inner handler. The later one's result is the one kept.
            synchronized(this) {
                val comments = innerHandler.getComments(parentEid)
                // Replaces any set that earlier add calls built for this parent with the inner
                // handler's full list.
                messagesByParent[parentEid] = LinkedHashSet(comments.map { it.eid })
                comments.forEach { messages[it.eid] = it }
                cachedContainers.add(parentEid)
            }
        }
        // Resolves the eids through the message map under the lock. Eids whose messages were
        // removed are skipped, and a parent with no set yields an empty list.
        return synchronized(this) {
            messagesByParent[parentEid]
                ?.mapNotNull { messages[it] }
                .orEmpty()
        }.sortedByDescending { it.sortDate }
    }

    override fun getAllMessagesByContainer(containerEid: String, includeThreads: Boolean, filterDeleted: Boolean): List<MessageResponse> {
        // The container is marked loaded together with filterDeleted, the only flag the inner
        // handler's result depends on; a read with the other value loads the container again.
        if (!cachedContainers.contains("$containerEid/$filterDeleted")) {
            synchronized(this) {
                val containerMessages = innerHandler.getAllMessagesByContainer(containerEid, filterDeleted, filterDeleted)
                messagesByContainer[containerEid] = LinkedHashSet(containerMessages.map { it.eid })
                containerMessages.forEach { messages[it.eid] = it }
                // Loading overwrote the container's set with this flag's result, so the other
                // flag's marker no longer describes it. For example, after a load of "abc/false",
                // the marker "abc/true" is dropped and the next read with true loads again.
                cachedContainers.remove("$containerEid/${!filterDeleted}")
                cachedContainers.add("$containerEid/$filterDeleted")
            }
        }
        val result = synchronized(this) {
            messagesByContainer[containerEid]
                ?.mapNotNull { messages[it] }
                .orEmpty()
        }.sortedByDescending { it.sortDate }
        // sortedBy is stable, so the date order is kept within each group. For dates 3, 2 and 1
        // where only 2 is pinned, the result is [2, 3, 1].
        return if (filterDeleted) {
            result.sortedBy { if (it.pinned != null) 0 else 1 }
        } else {
            result
        }
    }

    override fun getAllMessagesByType(messageType: String): List<MessageResponse> {
        // A message type is loaded once. Its messages go only into the eid map and are not added
        // to any container or parent set.
        if (!cachedContainers.contains(messageType)) {
            synchronized(this) {
                val typeMessages = innerHandler.getAllMessagesByType(messageType)
                typeMessages.forEach { messages[it.eid] = it }
                cachedContainers.add(messageType)
            }
        }
        // Filters every cached message, not only those this call loaded. Messages of the same type
        // that arrived through other add calls are included.
        return messages.values
            .filter { it.messageType == messageType }
            .sortedByDescending { it.sortDate }
    }

    override fun getEvent(eventEid: String): MessageResponse? {
        return getMessage(eventEid)
    }

    /**
     * Changes the cached object in place through its endUserMetadata. If the message is not
     * cached, or its metadata is null, only the inner handler is updated. The lookup scans all
     * cached values.
     */
    override fun updateRsvpStatus(messageEid: String, status: MessageResponse.RsvpStatus) {
        messages.values.find { it.eid == messageEid }?.endUserMetadata?.rsvp = status
        innerHandler.updateRsvpStatus(messageEid, status)
    }

    /**
     * Same in-place update as for RSVP status, here for the read flag. The inner handler is
     * updated whether or not a cached copy exists.
     */
    override fun updateMessageRead(messageEid: String, isRead: Boolean) {
        messages.values.firstOrNull { it.eid == messageEid }?.endUserMetadata?.isRead = isRead
        innerHandler.updateMessageRead(messageEid, isRead)
    }

    /**
     * Clears only the message state and load markers. The active user and networks stay cached.
     */
    override fun clearAllMessages() {
        synchronized(this) {
            messages.clear()
            messagesByContainer.clear()
            messagesByParent.clear()
            cachedContainers.clear()
        }
        innerHandler.clearAllMessages()
    }

    /**
     * filterValues builds a separate map first, so entries can be removed from messages while
     * looping. Events are matched by the literal type "event".
     */
    override fun clearAllEvents() {
        synchronized(this) {
            messages
                .filterValues { it.messageType == "event" }
                .forEach { removeMessageFromCache(it.key) }
        }
        innerHandler.clearAllEvents()
    }

    override fun clearEntireDatabase() {
        clearCache()
        innerHandler.clearEntireDatabase()
    }

    /**
     * Resets every cached field in one locked step, so a reader holding the lock never sees only
     * part of the cache cleared.
     */
    private fun clearCache() {
        synchronized(this) {
            activeUser.set(null)
            networks.clear()
            messages.clear()
            messagesByContainer.clear()
            messagesByParent.clear()
            cachedContainers.clear()
        }
    }

    /**
     * Removes the eid from every container and parent set, scanning all of them. Sets left empty
     * stay in the maps, so a parent or container marked as loaded then reads as an empty list.
     */
    private fun removeMessageFromCache(messageEid: String) {
        synchronized(this) {
            messages.remove(messageEid)
            messagesByContainer.forEach {
                it.value.remove(messageEid)
                messagesByContainer[it.key] = it.value
            }
            messagesByParent.forEach {
                it.value.remove(messageEid)
                messagesByParent[it.key] = it.value
            }
        }
    }

    /**
     * Messages with an existing eid replace the cached object. Each message is indexed under its
     * own parentEid, and messages with a null parent are skipped there. Every message goes into
     * every named container. For example, two messages with parent P and one with no parent, added
     * with container "c", give P two eids and "c" three. A LinkedHashSet ignores duplicate eids.
     */
    private fun addMessagesToCache(inputMessages: List<MessageResponse>, vararg containers: String) {
        synchronized(this) {
            inputMessages.forEach { messages[it.eid] = it }
            inputMessages
                .groupBy { it.parentEid }
                .forEach {
                    val key = it.key ?: return@forEach
                    val values = messagesByParent[key] ?: LinkedHashSet()
                    values.addAll(it.value.map { message -> message.eid })
                    messagesByParent[key] = values
                }
            containers.forEach {
                val values = messagesByContainer[it] ?: LinkedHashSet()
                values.addAll(inputMessages.map { message -> message.eid })
                messagesByContainer[it] = values
            }
        }
    }
    
    /**
     * Groups are not cached. This and every method below pass straight through to the inner
     * handler.
     */
    override fun addGroup(response: GroupResponse?) {
        innerHandler.addGroup(response)
    }

    override fun addGroups(groups: List<GroupResponse?>?) {
        innerHandler.addGroups(groups)
    }

    /**
     * Task writes here, and in setTasks, replaceTask and updateTaskStatus, do not touch the
     * message cache. Cached copies of those messages can therefore differ from the inner
     * handler's.
     */
    override fun addTasks(networkEid: String, messages: List<MessageResponse>, containerId: String) {
        innerHandler.addTasks(networkEid, messages, containerId)
    }

    override fun clearAllApps() {
        innerHandler.clearAllApps()
    }

    override fun clearAllGroupTypes() {
        innerHandler.clearAllGroupTypes()
    }

    override fun clearAllNews() {
        innerHandler.clearAllNews()
    }

    override fun clearGroups() {
        innerHandler.clearGroups()
    }

    override fun clearPlatformAnnouncement() {
        innerHandler.clearPlatformAnnouncement()
    }

    override fun clearSortAndFilterOptions() {
        innerHandler.clearSortAndFilterOptions()
    }

    override fun deleteJourneys() {
        innerHandler.deleteJourneys()
    }

    override fun deleteTasks(containerId: String) {
        innerHandler.deleteTasks(containerId)
    }

    /**
     * Reads the inner handler directly and ignores the parent sets that getComments keeps in
     * memory.
     */
    override fun getAllMessagesByParent(parentEid: String?, messageType: String?): MutableList<MessageResponse> {
        return innerHandler.getAllMessagesByParent(parentEid, messageType)
    }

    override fun getFutureEvents(networkEid: String?, rsvpStatus: MessageResponse.RsvpStatus?): List<MessageResponse?>? {
        return innerHandler.getFutureEvents(networkEid, rsvpStatus)
    }

    override fun getGroup(groupEid: String?): GroupResponse? {
        return innerHandler.getGroup(groupEid)
    }

    override fun getGroupTypes(groupEid: String?): List<GroupTypeResponse?>? {
        return innerHandler.getGroupTypes(groupEid)
    }

    override fun getJourney(journeyEid: String?, userEid: String?): JourneysModel? {
        return innerHandler.getJourney(journeyEid, userEid)
    }

    override fun getJourneys(userEid: String?, status: JourneyStatus?, order: JourneysRepository.Order?): List<JourneysModel?>? {
        return innerHandler.getJourneys(userEid, status, order)
    }

    override fun getMenu(networkEid: String): List<MenuItemModel?>? {
        return innerHandler.getMenu(networkEid)
    }

    override fun getMyGroups(typeEid: String?): List<GroupResponse?>? {
        return innerHandler.getMyGroups(typeEid)
    }

    override fun getNetworkAppById(networkEid: String?, eid: String?): ApplicationResponse? {
        return innerHandler.getNetworkAppById(networkEid, eid)
    }

    override fun getNetworkApps(networkEid: String?): List<ApplicationResponse?>? {
        return innerHandler.getNetworkApps(networkEid)
    }

    override fun getNewestEventDate(): ZonedDateTime? {
        return innerHandler.getNewestEventDate()
    }

    override fun getNewsByStatus(status: List<HasStatusModel.Status?>): MutableList<MessageResponse> {
        return innerHandler.getNewsByStatus(status)
    }

    override fun getOldestEventDate(): ZonedDateTime? {
        return innerHandler.getOldestEventDate()
    }

    override fun getOldestMessage(): MessageResponse? {
        return innerHandler.getOldestMessage()
    }

    override fun getPastEvents(networkEid: String?, rsvpStatus: MessageResponse.RsvpStatus?): List<MessageResponse?>? {
        return innerHandler.getPastEvents(networkEid, rsvpStatus)
    }

    override fun getPinnedMessagesByContainer(containerEid: String?): List<MessageResponse>? {
        return innerHandler.getPinnedMessagesByContainer(containerEid)
    }

    override fun getPlatformAnnouncement(): PlatformAnnouncementModel? {
        return innerHandler.getPlatformAnnouncement()
    }

    override fun getPronounText(networkEid: String, code: String): String? {
        return innerHandler.getPronounText(networkEid, code)
    }

    override fun getPronounsList(networkEid: String, lang: String?): List<PronounsResponse.Options> {
        return innerHandler.getPronounsList(networkEid, lang)
    }

    override fun getQuestion(networkEid: String, questionEid: String): QuestionModel? {
        return innerHandler.getQuestion(networkEid, questionEid)
    }

    override fun getTags(typeEid: String?): List<TagResponse?>? {
        return innerHandler.getTags(typeEid)
    }

    override fun getTask(networkEid: String, taskEid: String, addReplies: Boolean): MessageResponse? {
        return innerHandler.getTask(networkEid, taskEid, addReplies)
    }

    override fun getTaskSortOptions(journeyEid: String?): TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria? {
        return innerHandler.getTaskSortOptions(journeyEid)
    }

    override fun getTasks(networkEid: String, filterBarItemEid: String?, criteria: TaskSortAndFilterRepository.TaskSortAndFilterCriteria?, afterDate: LocalDateTime?, beforeDate: LocalDateTime?, showCompleted: Boolean): List<MessageResponse> {
        return innerHandler.getTasks(networkEid, filterBarItemEid, criteria, afterDate, beforeDate, showCompleted)
    }

    override fun getUser(userEid: String): UserResponse? {
        return innerHandler.getUser(userEid)
    }

    override fun replaceApps(apps: List<ApplicationResponse>?, networkEid: String?): Boolean {
        return innerHandler.replaceApps(apps, networkEid)
    }

    override fun replaceGroupTypes(groupTypes: List<GroupTypeResponse?>?, groupEid: String?): Boolean {
        return innerHandler.replaceGroupTypes(groupTypes, groupEid)
    }

    override fun replacePronounsList(networkEid: String?, pronounList: List<PronounsResponse?>?): Boolean {
        return innerHandler.replacePronounsList(networkEid, pronounList)
    }

    override fun replaceTask(networkEid: String, message: MessageResponse, containerId: String) {
        innerHandler.replaceTask(networkEid, message, containerId)
    }

    override fun saveJourney(userEid: String?, journey: JourneysModel?) {
        innerHandler.saveJourney(userEid, journey)
    }

    override fun saveJourneys(userEid: String?, journeys: List<JourneysModel?>?) {
        innerHandler.saveJourneys(userEid, journeys)
    }

    override fun saveMenu(networkEid: String, menuEntityList: List<MenuItemModel>) {
        innerHandler.saveMenu(networkEid, menuEntityList)
    }

    override fun savePinnedMessages(messages: List<MessageResponse?>?, containerEid: String?): Boolean {
        return innerHandler.savePinnedMessages(messages, containerEid)
    }

    override fun savePlatformAnnouncement(platformAnnouncementModel: PlatformAnnouncementModel) {
        innerHandler.savePlatformAnnouncement(platformAnnouncementModel)
    }

    override fun saveQuestion(networkEid: String, question: QuestionModel) {
        innerHandler.saveQuestion(networkEid, question)
    }

    override fun saveTags(networkEid: String?, tags: List<TagResponse?>?) {
        innerHandler.saveTags(networkEid, tags)
    }

    override fun saveTaskSortOptions(networkEid: String, criteria: TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria) {
        innerHandler.saveTaskSortOptions(networkEid, criteria)
    }

    /**
     * Soft-delete flags change only in the inner handler. A container already loaded into memory
     * keeps returning these messages until it is loaded again or the cache is cleared.
     */
    override fun setMessagesSoftDeleted(messageEids: List<String?>, soft: Boolean) {
        innerHandler.setMessagesSoftDeleted(messageEids, soft)
    }

    override fun setTasks(networkEid: String, messages: List<MessageResponse>, containerId: String) {
        innerHandler.setTasks(networkEid, messages, containerId)
    }

    /**
     * The completion state and completedDate are written only to the inner handler. A message
     * object cached through getMessage or a container read keeps its old values.
     */
    override fun updateTaskStatus(networkEid: String, messageEid: String, isCompleted: Boolean, user: UserResponse?, completedDate: Date?) {
        innerHandler.updateTaskStatus(networkEid, messageEid, isCompleted, user, completedDate)
    }
}
