/*
 * Keeps a local SQLite cache of server data: networks, groups, apps, users, messages with their
 * event, news and task details, menus, tags, journeys, pronouns and questions. Each cached model
 * except pronoun options is stored whole as a JSON string (Gson, or Moshi for menus), next to a
 * few extracted columns that the queries filter, join and sort on, so reads decode the JSON again
 * and writes must rebuild those columns. All access goes through one lazily opened writable
 * connection with write-ahead logging and foreign keys switched on, and multi-row writes run
 * inside a transaction. Messages are linked to containers through timelines_messages_table, while
 * event, news and task rows hang off messages_table through cascading foreign keys. Many writes
 * then fire a DBUpdateTrigger index, either for a whole area or for a single message id, so
 * observers can reload.
 */
package com.vallelix.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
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
import com.vallelix.module.data.model.domain.MessageModel;
import com.vallelix.module.data.model.domain.PlatformAnnouncementModel;
import com.vallelix.module.data.model.domain.QuestionModel;
import com.vallelix.storage.repository.DBUpdateTrigger;
import com.vallelix.storage.repository.DBUpdateTriggerIndex;
import com.vallelix.util.Logger;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import nl.vallelix.vallelix.BuildConfig;

public class DBHandler extends SQLiteOpenHelper implements IDBHandler {

    private static final String TAG = DBHandler.class.getCanonicalName();

    private static final String DB_NAME = "VallelixDatabase.db";
    /**
     * Any change in this value makes SQLiteOpenHelper run onUpgrade, which drops every table and
     * recreates it, so all cached data is lost on that change.
     */
    private static final int DB_VERSION = BuildConfig.DATABASE_VERSION;

    // table names
    private static final String NETWORKS_TABLE = "networks_table";
    private static final String GROUP_TYPES_TABLE = "group_types_table";
    private static final String GROUP_TABLE = "group_table";
    private static final String APPS_TABLE = "apps_table";
    private static final String USERS_TABLE = "users_table";
    private static final String TIMELINES_TABLE = "timelines_table";
    private static final String TIMELINES_MESSAGES_TABLE = "timelines_messages_table";
    private static final String MESSAGES_TABLE = "messages_table";
    private static final String EVENTS_TABLE = "events_table";
    private static final String NEWS_TABLE = "news_table";
    private static final String PLATFORM_ANNOUNCEMENTS_TABLE = "platform_announcements_table";
    private static final String MENU_TABLE = "menu_table";
    private static final String TASKS_TABLE = "tasks_table";
    private static final String TASKS_SORT_OPTIONS_TABLE = "task_sort_options_table";
    private static final String TAGS_TABLE = "tags_table";
    private static final String TASKS_TAGS_TABLE = "tasks_tags_table";
    private static final String JOURNEYS_TABLE = "journeys_table";
    private static final String TASK_ASSIGNEES_TABLE = "task_assignees_table";
    private static final String PRONOUNS_LIST_TABLE = "pronouns_list_table";
    private static final String QUESTIONS_TABLE = "questions_table";

    // common columns
    private static final String KEY_ID = "id";
    /**
     * Holds the serialized model; the other columns of a table are copies of a few of its fields,
     * kept only so SQL can filter or sort without decoding the JSON.
     */
    private static final String KEY_JSON_OBJECT = "json_object";
    private static final String KEY_NETWORK_ID = "network_id";

    // networks_table columns
    private static final String KEY_TYPE = "type";
    private static final String KEY_UPDATED_ON = "updated_on";

    // group_table columns
    private static final String KEY_IS_MEMBER = "is_member";

    // messages_table columns
    private static final String KEY_PARENT_EID = "parent_eid";
    /**
     * In messages_table this holds milliseconds from Date.getTime(), while journeys_table reuses
     * the same column name for epoch seconds, so the two are not comparable.
     */
    private static final String KEY_SORT = "sort_key";
    /**
     * Stored as 1 when the message has a pinned value and 0 otherwise; saveMessages and
     * getAllMessages both rely on it being exactly 0 for unpinned rows.
     */
    private static final String KEY_SORT_PINNED = "sort_key_pinned";
    /**
     * Soft-delete flag, 1 or 0. generateMessageContentValues writes 0 on every save, so re-saving
     * a message clears a flag set by setMessagesSoftDeleted.
     */
    private static final String KEY_DELETED = "deleted";

    // users_table columns
    private static final String KEY_IS_ACTIVE_PROFILE = "is_active_profile";

    // timelines_messages_table columns
    private static final String KEY_CONTAINER_ID = "container_id";
    private static final String KEY_MESSAGE_ID = "message_id";

    // events_table columns
    private static final String KEY_RSVP_STATUS = "rsvp_status";
    /**
     * Both event dates are stored as epoch seconds, which is what getFutureEvents and
     * getPastEvents compare against strftime('%s','now').
     */
    private static final String KEY_START_DATE = "start_date";
    private static final String KEY_END_DATE = "end_date";
    /**
     * The column name is creator_eid; events_table and tasks_table both use it for the author's
     * eid.
     */
    private static final String KEY_AUTHOR_EID = "creator_eid";

    // news_table columns
    private static final String KEY_STATUS = "status";
    /**
     * Epoch seconds, and NULL when the news item has no publish time, because
     * generateNewsContentValues only puts the value when it exists.
     */
    private static final String KEY_PUBLISH_AT = "publish_at";

    // apps_table columns
    private static final String KEY_APP_ORDER = "app_order";

    /**
     * The task columns below live in tasks_table; the dates there are epoch seconds and NULL when
     * the source date is missing.
     */
    private static final String KEY_IS_COMPLETED = "is_completed";
    private static final String KEY_DUE_DATE = "due_date";
    private static final String KEY_CREATION_DATE = "creation_date";
    private static final String KEY_COMPLETION_DATE = "completion_date";
    private static final String KEY_TASK_NAME = "task_name";
    /**
     * 1 when the active user counts as covered by one of the task's recipients;
     * updateTasksQueryByAssignee uses it to widen the "assigned to me" filter.
     */
    private static final String KEY_IS_USER_MEMBER_OF_RECIPIENT = "is_member_of_recipient";
    private static final String KEY_TASK_ID = "task_id";
    private static final String KEY_ASSIGNEE_ID = "assignee_id";

    private static final String KEY_PRONOUN_TEXT = "pronoun_text";
    private static final String KEY_LOCALE = "locale";

    /**
     * One row per network id; updated_on is written by addNetwork in seconds, and the default only
     * applies to inserts that leave it out.
     */
    private static final String NETWORKS_TABLE_CREATE =
            "CREATE TABLE " + NETWORKS_TABLE
                    + "(" + KEY_ID + " TEXT PRIMARY KEY NOT NULL"
                    + "," + KEY_TYPE + " TEXT"
                    + "," + KEY_JSON_OBJECT + " TEXT"
                    + "," + KEY_UPDATED_ON + " TIMESTAMP NOT NULL DEFAULT current_timestamp"
                    + ")";

    /**
     * No key of its own, so the same group type can appear twice; rows are removed with their
     * network through the cascading foreign key.
     */
    private static final String GROUP_TYPES_TABLE_CREATE =
            "CREATE TABLE " + GROUP_TYPES_TABLE
                    + "(" + KEY_JSON_OBJECT + " TEXT"
                    + "," + KEY_NETWORK_ID + " TEXT NOT NULL"
                    + "," + "FOREIGN KEY (" + KEY_NETWORK_ID + ") REFERENCES " + NETWORKS_TABLE + "(" + KEY_ID + ")"
                    + "ON DELETE CASCADE"
                    + ")";

    private static final String GROUP_TABLE_CREATE =
            "CREATE TABLE " + GROUP_TABLE
                    + "(" + KEY_ID + " TEXT PRIMARY KEY NOT NULL"
                    + "," + KEY_TYPE + " TEXT"
                    + "," + KEY_IS_MEMBER + " INT"
                    + "," + KEY_JSON_OBJECT + " TEXT"
                    + ")";

    /**
     * The key is the pair of app id and network id, so one app id may be cached for several
     * networks but only once per network.
     */
    private static final String APPS_TABLE_CREATE =
            "CREATE TABLE " + APPS_TABLE
                    + "(" + KEY_ID + " TEXT NOT NULL"
                    + "," + KEY_JSON_OBJECT + " TEXT"
                    + "," + KEY_APP_ORDER + " INTEGER"
                    + "," + KEY_NETWORK_ID + " TEXT NOT NULL"
                    + "," + "PRIMARY KEY (" + KEY_ID + ", " + KEY_NETWORK_ID + ")"
                    + "," + "FOREIGN KEY (" + KEY_NETWORK_ID + ") REFERENCES " + NETWORKS_TABLE + "(" + KEY_ID + ")"
                    + "ON DELETE CASCADE"
                    + ")";

    private static final String USERS_TABLE_CREATE =
            "CREATE TABLE " + USERS_TABLE
                    + "(" + KEY_ID + " TEXT PRIMARY KEY NOT NULL"
                    + "," + KEY_IS_ACTIVE_PROFILE + " INTEGER"
                    + "," + KEY_JSON_OBJECT + " TEXT"
                    + ")";

    /**
     * A bare list of container ids; it exists so timelines_messages_table has a parent row to
     * reference and cascade from.
     */
    private static final String TIMELINES_TABLE_CREATE =
            "CREATE TABLE " + TIMELINES_TABLE
                    + "(" + KEY_ID + " TEXT PRIMARY KEY NOT NULL"
                    + ")";

    /**
     * Central message store; event, news and task rows use the same id and reference this table,
     * so a message row must exist before any of them is written.
     */
    private static final String MESSAGES_TABLE_CREATE =
            "CREATE TABLE " + MESSAGES_TABLE
                    + "(" + KEY_ID + " TEXT PRIMARY KEY NOT NULL"
                    + "," + KEY_PARENT_EID + " TEXT"
                    + "," + KEY_TYPE + " TEXT NOT NULL"
                    + "," + KEY_JSON_OBJECT + " TEXT"
                    + "," + KEY_SORT + " INTEGER"
                    + "," + KEY_SORT_PINNED + " INTEGER"
                    + "," + KEY_DELETED + " INTEGER"
                    + ")";

    /**
     * Extra columns for messages of type event, keyed by the message id and deleted together with
     * the message through the cascade.
     */
    private static final String EVENTS_TABLE_CREATE =
            "CREATE TABLE " + EVENTS_TABLE
                    + "(" + KEY_ID + " TEXT PRIMARY KEY NOT NULL"
                    + "," + KEY_RSVP_STATUS + " TEXT"
                    + "," + KEY_START_DATE + " INTEGER"
                    + "," + KEY_END_DATE + " INTEGER"
                    + "," + KEY_AUTHOR_EID + " TEXT"
                    + "," + "FOREIGN KEY (" + KEY_ID + ") REFERENCES " + MESSAGES_TABLE + "(" + KEY_ID + ")"
                    + "ON DELETE CASCADE"
                    + ")";

    private static final String NEWS_TABLE_CREATE =
            "CREATE TABLE " + NEWS_TABLE
                    + "(" + KEY_ID + " TEXT PRIMARY KEY NOT NULL"
                    + "," + KEY_STATUS + " TEXT"
                    + "," + KEY_PUBLISH_AT + " INTEGER"
                    + "," + "FOREIGN KEY (" + KEY_ID + ") REFERENCES " + MESSAGES_TABLE + "(" + KEY_ID + ")"
                    + "ON DELETE CASCADE"
                    + ")";

    /**
     * Many-to-many link between containers and messages. Deleting a timeline cascades to its
     * links, but the message reference has no cascade, so a linked message row cannot be deleted
     * until its links are gone.
     */
    private static final String TIMELINES_MESSAGES_TABLE_CREATE =
            "CREATE TABLE " + TIMELINES_MESSAGES_TABLE
                    + "(" + KEY_CONTAINER_ID + " TEXT"
                    + "," + KEY_MESSAGE_ID + " TEXT"
                    + "," + "PRIMARY KEY (" + KEY_CONTAINER_ID + ", " + KEY_MESSAGE_ID + ")"
                    + "," + "FOREIGN KEY (" + KEY_CONTAINER_ID + ") REFERENCES " + TIMELINES_TABLE + "(" + KEY_ID + ")"
                    + "ON DELETE CASCADE"
                    + "," + "FOREIGN KEY (" + KEY_MESSAGE_ID + ") REFERENCES " + MESSAGES_TABLE + "(" + KEY_ID + ")"
                    + ")";

    /**
     * Speeds up the lookups by parent_eid done for comments and by removeMessageWithChildren.
     */
    private static final String MESSAGES_INDEX_CREATE =
            "CREATE INDEX index_message_parent ON " + MESSAGES_TABLE + "(" + KEY_PARENT_EID + ");";

    private static final String PLATFORM_ANNOUNCEMENTS_TABLE_CREATE =
            "CREATE TABLE " + PLATFORM_ANNOUNCEMENTS_TABLE
                    + "(" + KEY_ID + " TEXT PRIMARY KEY NOT NULL"
                    + "," + KEY_JSON_OBJECT + " TEXT"
                    + ")";

    /**
     * Keyed by network id alone, so each network holds exactly one menu row containing the whole
     * item list.
     */
    private static final String MENU_TABLE_CREATE =
            "CREATE TABLE " + MENU_TABLE
                    + "(" + KEY_NETWORK_ID + " TEXT PRIMARY KEY NOT NULL"
                    + "," + KEY_JSON_OBJECT + " TEXT"
                    + ")";

    /**
     * Sortable and filterable task fields, keyed by the message id; tag and assignee rows
     * reference this table and are deleted with it.
     */
    private static final String TASKS_TABLE_CREATE =
            "CREATE TABLE " + TASKS_TABLE
                    + "(" + KEY_ID + " TEXT PRIMARY KEY NOT NULL"
                    + "," + KEY_IS_COMPLETED + " INTEGER"
                    + "," + KEY_DUE_DATE + " INTEGER"
                    + "," + KEY_CREATION_DATE + " INTEGER"
                    + "," + KEY_COMPLETION_DATE + " INTEGER"
                    + "," + KEY_TASK_NAME + " TEXT NOT NULL"
                    + "," + KEY_NETWORK_ID + " TEXT NOT NULL"
                    + "," + KEY_AUTHOR_EID + " TEXT NOT NULL"
                    + "," + KEY_IS_USER_MEMBER_OF_RECIPIENT + " INTEGER NOT NULL"
                    + "," + "FOREIGN KEY (" + KEY_ID + ") REFERENCES " + MESSAGES_TABLE + "(" + KEY_ID + ")"
                    + "ON DELETE CASCADE"
                    + ")";

    private static final String TASKS_SORT_OPTIONS_CREATE =
            "CREATE TABLE " + TASKS_SORT_OPTIONS_TABLE
                    + "(" + KEY_NETWORK_ID + " TEXT PRIMARY KEY NOT NULL"
                    + "," + KEY_JSON_OBJECT + " TEXT"
                    + ")";

    /**
     * The tag id alone is the key, so saving a tag id that is already stored under another network
     * moves that row to the new network.
     */
    private static final String TAGS_TABLE_CREATE =
            "CREATE TABLE " + TAGS_TABLE
                    + "(" + KEY_ID + " TEXT PRIMARY KEY NOT NULL"
                    + "," + KEY_NETWORK_ID + " TEXT NOT NULL"
                    + "," + KEY_JSON_OBJECT + " TEXT NOT NULL"
                    + ")";

    private static final String TASK_TAGS_TABLE_CREATE =
            "CREATE TABLE " + TASKS_TAGS_TABLE
                    + "(" + KEY_TASK_ID + " TEXT"
                    + "," + KEY_ID + " TEXT"
                    + "," + "PRIMARY KEY (" + KEY_TASK_ID + ", " + KEY_ID + ")"
                    + "," + "FOREIGN KEY (" + KEY_TASK_ID + ") REFERENCES " + TASKS_TABLE + "(" + KEY_ID + ")"
                    + "ON DELETE CASCADE"
                    + ")";

    /**
     * Each journey is keyed by id alone; the sort column holds its creation time in epoch seconds.
     */
    private static final String JOURNEYS_TABLE_CREATE =
            "CREATE TABLE " + JOURNEYS_TABLE
                    + "(" + KEY_ID + " TEXT PRIMARY KEY NOT NULL"
                    + "," + KEY_NETWORK_ID + " TEXT NOT NULL"
                    + "," + KEY_STATUS + " TEXT NOT NULL"
                    + "," + KEY_SORT + " INTEGER NOT NULL"
                    + "," + KEY_JSON_OBJECT + " TEXT NOT NULL"
                    + ")";

    private static final String TASK_ASSIGNEES_TABLE_CREATE =
            "CREATE TABLE " + TASK_ASSIGNEES_TABLE
                    + "(" + KEY_TASK_ID + " TEXT"
                    + "," + KEY_ASSIGNEE_ID + " TEXT"
                    + "," + "PRIMARY KEY (" + KEY_TASK_ID + ", " + KEY_ASSIGNEE_ID + ")"
                    + "," + "FOREIGN KEY (" + KEY_TASK_ID + ") REFERENCES " + TASKS_TABLE + "(" + KEY_ID + ")"
                    + "ON DELETE CASCADE"
                    + ")";

    /**
     * One row per option code, network and locale; pronoun_text is the display text returned by
     * getPronounText.
     */
    private static final String PRONOUNS_LIST_TABLE_CREATE =
            "CREATE TABLE " + PRONOUNS_LIST_TABLE
                    + "(" + KEY_ID + " TEXT NOT NULL"
                    + "," + KEY_NETWORK_ID + " TEXT NOT NULL"
                    + "," + KEY_LOCALE + " TEXT NOT NULL"
                    + "," + KEY_PRONOUN_TEXT + " TEXT NOT NULL"
                    + "," + "PRIMARY KEY (" + KEY_ID + ", " + KEY_NETWORK_ID + ", " + KEY_LOCALE + ")"
                    + ")";

    private static final String QUESTIONS_TABLE_CREATE =
            "CREATE TABLE " + QUESTIONS_TABLE
                    + "(" + KEY_ID + " TEXT PRIMARY KEY NOT NULL"
                    + "," + KEY_NETWORK_ID + " TEXT NOT NULL"
                    + "," + KEY_JSON_OBJECT + " TEXT NOT NULL"
                    + ")";
    // region DROP_TABLE_SQL_STATEMENTS

    private static final String DROP_TABLE = "DROP TABLE IF EXISTS ";

    /**
     * IF EXISTS turns each drop into a no-op when the table is already missing, so dropAllTables
     * can run on a database created by an older schema.
     */
    private static final String GROUP_TABLE_DROP = DROP_TABLE + GROUP_TABLE;
    private static final String APPS_TABLE_DROP = DROP_TABLE + APPS_TABLE;
    private static final String USERS_TABLE_DROP = DROP_TABLE + USERS_TABLE;
    private static final String EVENTS_TABLE_DROP = DROP_TABLE + EVENTS_TABLE;
    private static final String NEWS_TABLE_DROP = DROP_TABLE + NEWS_TABLE;
    private static final String MESSAGES_TABLE_DROP = DROP_TABLE + MESSAGES_TABLE;
    private static final String NETWORKS_TABLE_DROP = DROP_TABLE + NETWORKS_TABLE;
    private static final String GROUP_TYPES_TABLE_DROP = DROP_TABLE + GROUP_TYPES_TABLE;
    private static final String TIMELINES_TABLE_DROP = DROP_TABLE + TIMELINES_TABLE;
    private static final String TIMELINES_MESSAGES_TABLE_DROP = DROP_TABLE + TIMELINES_MESSAGES_TABLE;
    private static final String PLATFORM_ANNOUNCEMENTS_TABLE_DROP = DROP_TABLE + PLATFORM_ANNOUNCEMENTS_TABLE;
    private static final String MENU_TABLE_DROP = DROP_TABLE + MENU_TABLE;
    private static final String TASKS_TABLE_DROP = DROP_TABLE + TASKS_TABLE;
    private static final String TASKS_SORT_OPTIONS_TABLE_DROP = DROP_TABLE + TASKS_SORT_OPTIONS_TABLE;
    private static final String TASKS_TAGS_TABLE_DROP = DROP_TABLE + TASKS_TAGS_TABLE;
    private static final String TAGS_TABLE_DROP = DROP_TABLE + TAGS_TABLE;
    private static final String JOURNEYS_TABLE_DROP = DROP_TABLE + JOURNEYS_TABLE;
    private static final String TASK_ASSIGNEES_TABLE_DROP = DROP_TABLE + TASK_ASSIGNEES_TABLE;
    private static final String PRONOUNS_LIST_TABLE_DROP = DROP_TABLE + PRONOUNS_LIST_TABLE;
    private static final String QUESTIONS_TABLE_DROP = DROP_TABLE + QUESTIONS_TABLE;

    // endregion

    private final DBUpdateTrigger updateTrigger;
    /**
     * Gson handles the JSON of most models; only the menu list goes through moshi.
     */
    private final Gson gson;
    private final Moshi moshi;
    /**
     * Opened on first use by getDatabase and then reused for the life of this helper.
     */
    private SQLiteDatabase database;

    /**
     * The context, name and version go to SQLiteOpenHelper, which opens the file and calls
     * onCreate or onUpgrade when the database is first opened.
     */
    public DBHandler(Context context, DBUpdateTrigger updateTrigger, Gson gson, Moshi moshi) {
        super(context, DB_NAME, null, DB_VERSION);
        this.updateTrigger = updateTrigger;
        this.gson = gson;
        this.moshi = moshi;

        // Write-ahead logging lets readers keep going while a write transaction is open on the
        // same file.
        setWriteAheadLoggingEnabled(true);
    }

    /**
     * Every method reaches the database through here, so all work shares one writable connection;
     * the first call may run onCreate or onUpgrade.
     */
    private SQLiteDatabase getDatabase() {
        if (database == null) {
            database = getWritableDatabase();
        }
        return database;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Foreign keys are off by default in SQLite and must be switched on per connection;
        // without this, none of the ON DELETE CASCADE rules or reference checks would apply.
        if (!db.isReadOnly()) {
            db.setForeignKeyConstraintsEnabled(true);
        }
    }

    /**
     * Also run by onUpgrade and clearEntireDatabase after dropAllTables, so a new table needs its
     * create statement here and its drop statement in dropAllTables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(NETWORKS_TABLE_CREATE);
        db.execSQL(GROUP_TYPES_TABLE_CREATE);
        db.execSQL(GROUP_TABLE_CREATE);
        db.execSQL(APPS_TABLE_CREATE);
        db.execSQL(TIMELINES_TABLE_CREATE);
        db.execSQL(MESSAGES_TABLE_CREATE);
        db.execSQL(USERS_TABLE_CREATE);
        db.execSQL(EVENTS_TABLE_CREATE);
        db.execSQL(NEWS_TABLE_CREATE);
        db.execSQL(TIMELINES_MESSAGES_TABLE_CREATE);
        db.execSQL(MESSAGES_INDEX_CREATE);
        db.execSQL(PLATFORM_ANNOUNCEMENTS_TABLE_CREATE);
        db.execSQL(MENU_TABLE_CREATE);
        db.execSQL(TASKS_TABLE_CREATE);
        db.execSQL(TASKS_SORT_OPTIONS_CREATE);
        db.execSQL(TAGS_TABLE_CREATE);
        db.execSQL(TASK_TAGS_TABLE_CREATE);
        db.execSQL(JOURNEYS_TABLE_CREATE);
        db.execSQL(TASK_ASSIGNEES_TABLE_CREATE);
        db.execSQL(PRONOUNS_LIST_TABLE_CREATE);
        db.execSQL(QUESTIONS_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades do not migrate: the whole cache is discarded and rebuilt empty, to be refilled
        // from the server.
        dropAllTables(db);
        onCreate(db);
    }

    /**
     * Returns -1 when an existing row was updated and the new row id when one was inserted;
     * insertOrThrow throws on any other failure.
     */
    @Override
    public long addNetwork(NetworkResponse networkResponse) {
        SQLiteDatabase db = getDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, networkResponse.getEid());
        values.put(KEY_TYPE, networkResponse.getType());
        values.put(KEY_JSON_OBJECT, gson.toJson(networkResponse));
        values.put(KEY_UPDATED_ON, System.currentTimeMillis() / 1000); // Date in seconds since epoch

        // A stored network is updated in place, keeping the group types and apps that reference it.
        long id = db.update(NETWORKS_TABLE, values, KEY_ID + " = ?", new String[]{networkResponse.getEid()}) > 0
                ? -1 : db.insertOrThrow(NETWORKS_TABLE, null, values);
        // Fires after both the update and the insert path.
        updateTrigger.trigger(DBUpdateTriggerIndex.Network.INSTANCE);
        return id;
    }

    /**
     * Returns null when no row has this id or when its JSON column is null.
     */
    @Override
    public @Nullable
    NetworkResponse getNetwork(String networkEid) {
        SQLiteDatabase db = getDatabase();

        String selectQuery = "SELECT * FROM " + NETWORKS_TABLE + " WHERE " + KEY_ID + " = ?";
        Logger.debug(TAG, selectQuery);
        try (Cursor cursor = db.rawQuery(selectQuery, new String[]{networkEid})) {
            if (cursor.moveToFirst()) {
                String networkResponseString = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                if (networkResponseString != null) {
                    return gson.fromJson(networkResponseString, NetworkResponse.class);
                }
            }

            return null;
        }
    }

    /**
     * Empties the cached content of the network but keeps the networks rows themselves.
     * clearAllMessages runs before clearAllTimelines and removes every link first, so deleting the
     * timelines finds nothing left to cascade.
     */
    @Override
    public void clearNetworkData() {
        clearAllUsers();
        clearAllGroupTypes();
        clearGroups();
        clearAllApps();
        clearAllMessages();
        clearAllEvents();
        clearAllNews();
        clearAllTimelines();
    }

    /**
     * Returns an empty list, never null, when the network has no group types; rows come back in
     * table order.
     */
    @Override
    public List<GroupTypeResponse> getGroupTypes(String networkId) {
        List<GroupTypeResponse> groupTypes = new ArrayList<>();

        String selectQuery = "SELECT * FROM " + GROUP_TYPES_TABLE + " WHERE " + KEY_NETWORK_ID + " = ?";
        SQLiteDatabase db = getDatabase();

        try (Cursor cursor = db.rawQuery(selectQuery, new String[]{networkId})) {
            if (cursor.moveToFirst()) {
                do {
                    String json = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    GroupTypeResponse groupTypeResponse = gson.fromJson(json, GroupTypeResponse.class);
                    groupTypes.add(groupTypeResponse);
                } while (cursor.moveToNext());
            }
        }

        return groupTypes;
    }

    /**
     * Delete and insert share one transaction, so readers see either the old set or the full new
     * set. A null list just empties the network's group types. It returns true or throws, and
     * fires no trigger.
     */
    @Override
    public boolean replaceGroupTypes(List<GroupTypeResponse> groupTypes, String networkId) {
        SQLiteDatabase db = getDatabase();

        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM " + GROUP_TYPES_TABLE + " WHERE " + KEY_NETWORK_ID + " = ?", new Object[]{networkId});
            if (groupTypes != null) {
                for (int i = 0; i < groupTypes.size(); i++) {
                    ContentValues itemValues = new ContentValues();
                    itemValues.put(KEY_JSON_OBJECT, gson.toJson(groupTypes.get(i)));
                    itemValues.put(KEY_NETWORK_ID, networkId);
                    db.insertOrThrow(GROUP_TYPES_TABLE, null, itemValues);
                }
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return true;
    }

    /**
     * Fires no update trigger, unlike clearGroups.
     */
    @Override
    public void clearAllGroupTypes() {
        SQLiteDatabase db = getDatabase();
        db.execSQL("DELETE FROM " + GROUP_TYPES_TABLE);
    }

    @Override
    public void clearGroups() {
        SQLiteDatabase db = getDatabase();
        db.execSQL("DELETE FROM " + GROUP_TABLE);
        updateTrigger.trigger(DBUpdateTriggerIndex.Groups.INSTANCE);
    }

    /**
     * A null list is logged and ignored; an empty list still opens a transaction and fires the
     * Groups trigger.
     */
    @Override
    public void addGroups(List<GroupResponse> groups) {
        if (groups == null) {
            Logger.reportWarning(TAG, "dbhandler.addGroups() called with null group list");
            return;
        }

        SQLiteDatabase db = getDatabase();

        db.beginTransaction();
        try {
            for (GroupResponse group : groups) {
                addGroup(db, group);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // The trigger sits in finally, so it fires after commit and also after a rollback
            // caused by an exception.
            updateTrigger.trigger(DBUpdateTriggerIndex.Groups.INSTANCE);
        }
    }

    /**
     * Wraps the single write in a transaction so it uses the same helper as addGroups and fires
     * the same trigger.
     */
    @Override
    public void addGroup(GroupResponse group) {
        SQLiteDatabase db = getDatabase();

        db.beginTransaction();
        try {
            addGroup(db, group);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Groups.INSTANCE);
        }
    }

    /**
     * The group must carry end-user metadata, since its member flag is read unconditionally.
     * replaceOrThrow overwrites any row with the same id.
     */
    private void addGroup(SQLiteDatabase db, GroupResponse group) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, group.getEid());
        values.put(KEY_TYPE, group.getGroupType());
        values.put(KEY_IS_MEMBER, group.getEndUserMetadata().isMember() ? 1 : 0);
        values.put(KEY_JSON_OBJECT, gson.toJson(group));

        db.replaceOrThrow(GROUP_TABLE, null, values);
    }

    /**
     * A null groupType returns every group the user is a member of. Otherwise the type is quoted
     * by sqlEscapeString, so a value like o'clock becomes 'o''clock' and stays a literal.
     */
    @Override
    public List<GroupResponse> getMyGroups(String groupType) {
        List<GroupResponse> myGroups = new ArrayList<>();

        SQLiteDatabase db = getDatabase();

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(GROUP_TABLE);
        queryBuilder.appendWhere(KEY_IS_MEMBER + "=1");
        if (groupType != null) {
            String argument = KEY_TYPE + "=" + DatabaseUtils.sqlEscapeString(groupType);
            queryBuilder.appendWhere(" AND " + argument);
        }

        try (Cursor cursor = queryBuilder.query(
                db,
                new String[]{KEY_JSON_OBJECT},
                null,
                null,
                null,
                null,
                null
        )) {
            if (cursor.moveToFirst()) {
                do {
                    String json = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    GroupResponse profileResponse = gson.fromJson(json, GroupResponse.class);
                    myGroups.add(profileResponse);
                } while (cursor.moveToNext());
            }
        }

        return myGroups;
    }

    /**
     * A null eid is turned into the text "null" by String.valueOf, so it only matches a group
     * whose id is that literal text.
     */
    @Override
    public @Nullable
    GroupResponse getGroup(String groupEid) {
        SQLiteDatabase db = getDatabase();

        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables(GROUP_TABLE);
        queryBuilder.appendWhere(KEY_ID + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(groupEid)));

        try (Cursor cursor = queryBuilder.query(
                db,
                new String[]{KEY_JSON_OBJECT},
                null,
                null,
                null,
                null,
                null
        )) {
            if (cursor.moveToFirst()) {
                String json = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                return gson.fromJson(json, GroupResponse.class);
            }
        }

        return null;
    }

    /**
     * Sorted by app_order ascending, which is the position the app had in the list given to
     * replaceApps.
     */
    @Override
    public List<ApplicationResponse> getNetworkApps(String networkId) {
        List<ApplicationResponse> networkApps = new ArrayList<>();

        SQLiteDatabase db = getDatabase();
        String selectQuery = "SELECT * FROM " + APPS_TABLE + " WHERE " + KEY_NETWORK_ID + " = ? ORDER BY " + KEY_APP_ORDER
                + " ASC";

        try (Cursor cursor = db.rawQuery(selectQuery, new String[]{networkId})) {
            if (cursor.moveToFirst()) {
                do {
                    String json = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    ApplicationResponse appResponse = gson.fromJson(json, ApplicationResponse.class);
                    networkApps.add(appResponse);
                } while (cursor.moveToNext());
            }
        }

        return networkApps;
    }

    /**
     * Needs both ids because an app id is unique only within one network.
     */
    @Override
    public @Nullable
    ApplicationResponse getNetworkAppById(String networkId, String applicationId) {
        SQLiteDatabase db = getDatabase();
        String selectQuery = "SELECT * FROM " + APPS_TABLE + " WHERE " + KEY_NETWORK_ID + " = ? AND " + KEY_ID + " = ?";

        try (Cursor cursor = db.rawQuery(selectQuery, new String[]{networkId, applicationId})) {
            if (cursor.moveToFirst()) {
                String json = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                return gson.fromJson(json, ApplicationResponse.class);
            }
        }

        return null;
    }

    /**
     * The network's apps are deleted and re-inserted in one transaction, with each app's list
     * index as its order. A duplicate app id in the list makes insertOrThrow throw, the
     * transaction rolls back and the previous apps stay. It fires no trigger.
     */
    @Override
    public boolean replaceApps(List<ApplicationResponse> applications, String networkId) {
        SQLiteDatabase db = getDatabase();

        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM " + APPS_TABLE + " WHERE " + KEY_NETWORK_ID + " = ?", new Object[]{networkId});
            if (applications != null) {
                for (int i = 0; i < applications.size(); i++) {
                    ContentValues newValues = new ContentValues();
                    newValues.put(KEY_ID, applications.get(i).getEid());
                    newValues.put(KEY_APP_ORDER, i);
                    newValues.put(KEY_JSON_OBJECT, gson.toJson(applications.get(i)));
                    newValues.put(KEY_NETWORK_ID, networkId);
                    db.insertOrThrow(APPS_TABLE, null, newValues);
                }
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return true;
    }

    @Override
    public void clearAllApps() {
        SQLiteDatabase db = getDatabase();
        db.execSQL("DELETE FROM " + APPS_TABLE);
    }

    /**
     * With a null containerId the messages are stored without any timeline link; otherwise each
     * one is linked to that container. The Global trigger fires once for the whole batch.
     */
    @Override
    public boolean addMessages(List<MessageResponse> messages, String containerId) {
        SQLiteDatabase db = getDatabase();

        db.beginTransaction();
        try {
            for (MessageResponse messageResponse : messages) {
                if (containerId != null) {
                    addMessage(db, messageResponse, containerId);
                } else {
                    addMessage(db, messageResponse);
                }
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Global.INSTANCE);
        }

        return true;
    }

    /**
     * Replaces the container's unpinned timeline while keeping its pinned links: only links to
     * messages whose sort_key_pinned is 0 are removed, then every message in the list is stored
     * and linked again.
     */
    @Override
    public boolean saveMessages(List<MessageResponse> messages, String containerId) {
        SQLiteDatabase db = getDatabase();

        db.beginTransaction();
        try {
            // The subquery selects unpinned message ids across the whole messages table; the
            // container filter on the outer delete keeps other containers' links intact.
            db.execSQL("DELETE FROM " + TIMELINES_MESSAGES_TABLE + " WHERE " + KEY_CONTAINER_ID + " = ?"
                    + " AND " + KEY_MESSAGE_ID + " IN (SELECT " + KEY_ID + " FROM " + MESSAGES_TABLE
                    + " WHERE " + KEY_SORT_PINNED + "=0)", new Object[]{containerId});
            for (MessageResponse messageResponse : messages) {
                addMessage(db, messageResponse, containerId);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Global.INSTANCE);
        }

        return true;
    }

    /**
     * Adds and links the messages without removing anything, so pinned messages no longer sent by
     * the server stay linked until another call removes them.
     */
    @Override
    public boolean savePinnedMessages(List<MessageResponse> messages, String containerId) {
        SQLiteDatabase db = getDatabase();

        db.beginTransaction();
        try {
            for (MessageResponse messageResponse : messages) {
                addMessage(db, messageResponse, containerId);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Global.INSTANCE);
        }

        return true;
    }

    /**
     * Replaces the stored comments of one parent with the given list. The new comments are written
     * without any container link, so getComments finds them through parent_eid.
     */
    @Override
    public void saveComments(List<MessageResponse> comments, String id) {
        SQLiteDatabase db = getDatabase();

        try {
            db.beginTransaction();

            // For comments with eids a and b the clause becomes message_id in ('a','b'); each eid
            // is quoted by sqlEscapeString before being joined.
            String whereClause = KEY_MESSAGE_ID + " in " + CollectionsKt.joinToString(comments, ",", "(", ")", -1,
                    "", it -> DatabaseUtils.sqlEscapeString(String.valueOf(it.getEid())));
            db.delete(TIMELINES_MESSAGES_TABLE, whereClause, null);
            // the comments are gone from the timeline, but we need explicit code to delete them from
            // the messages table - take care of this right now as well
            db.delete(MESSAGES_TABLE, KEY_PARENT_EID + " = ? AND " + KEY_TYPE + " = ?",
                    new String[]{id, MessageModel.Type.COMMENT.getType()});

            // Comments of a type outside the accepted list are skipped by the private addMessage,
            // as for any other message.
            for (MessageResponse comment : comments) {
                addMessage(db, comment);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Global.INSTANCE);
        }
    }

    /**
     * Replaces the container's task list: every link of the container goes, then each task gets
     * its message row, task row, tag rows and assignee rows before its new link, which needs the
     * message row to exist.
     */
    @Override
    public void setTasks(String networkId, List<MessageResponse> messageResponseList, String containerId) {
        SQLiteDatabase db = getDatabase();

        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM " + TIMELINES_MESSAGES_TABLE + " WHERE " + KEY_CONTAINER_ID + " = ?",
                    new Object[]{containerId});
            for (MessageResponse task : messageResponseList) {
                addTask(db, task, networkId);
                addMessageToTimeline(db, task.getEid(), containerId);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Tasks.INSTANCE);
        }
    }

    /**
     * Same steps as setTasks without the delete, so tasks already linked to the container stay.
     */
    @Override
    public void addTasks(String networkId, List<MessageResponse> messageResponseList, String containerId) {
        SQLiteDatabase db = getDatabase();

        db.beginTransaction();
        try {
            for (MessageResponse task : messageResponseList) {
                addTask(db, task, networkId);
                addMessageToTimeline(db, task.getEid(), containerId);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Tasks.INSTANCE);
        }
    }

    /**
     * Deletes the timeline links whose container id equals the given networkId; the task and
     * message rows themselves are left in place.
     */
    @Override
    public void deleteTasks(String networkId) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM " + TIMELINES_MESSAGES_TABLE + " WHERE " + KEY_CONTAINER_ID + " = ?",
                    new Object[]{networkId});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Tasks.INSTANCE);
        }
    }

    /**
     * For eids x and y the update runs on id IN ('x','y'). Only the deleted column changes;
     * getTasks hides flagged rows unless it is asked for soft-deleted ones.
     */
    @Override
    public void setMessagesSoftDeleted(List<String> eids, boolean deleted) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();

        try {
            String formattedEids = CollectionsKt.joinToString(eids, ",", "(", ")", -1,
                    "", it -> DatabaseUtils.sqlEscapeString(String.valueOf(it)));
            ContentValues values = new ContentValues();
            values.put(KEY_DELETED, deleted ? 1 : 0);
            db.update(MESSAGES_TABLE, values, KEY_ID + " IN " + formattedEids, null);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            // Fires the Tasks index rather than Global, since the task queries are the readers of
            // this flag.
            updateTrigger.trigger(DBUpdateTriggerIndex.Tasks.INSTANCE);
        }
    }

    /**
     * Stores one task with its message and link inside one transaction, then notifies both the
     * task list and observers of that single message.
     */
    @Override
    public void replaceTask(String networkId, MessageResponse message, String containerId) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();

        try {
            addTask(db, message, networkId);
            addMessageToTimeline(db, message.getEid(), containerId);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Tasks.INSTANCE);
            updateTrigger.trigger(new DBUpdateTriggerIndex.Message(message.getEid()));
        }
    }

    /**
     * Returns the message row id, or -1 when its type is not one the cache accepts. Observers of
     * this message id are notified even when nothing was written.
     */
    @Override
    public long addMessage(MessageResponse messageResponse, String... containerIds) {
        SQLiteDatabase db = getDatabase();
        long id;

        db.beginTransaction();
        try {
            id = addMessage(db, messageResponse, containerIds);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(new DBUpdateTriggerIndex.Message(messageResponse.getEid()));
        }

        return id;
    }

    /**
     * Writes into the caller's transaction and does not open one itself. Container links, event
     * rows and news rows are written only after the message row, because each of them references
     * it.
     */
    private long addMessage(SQLiteDatabase db, MessageResponse messageResponse, String... containerIds) {
        // Skip messages with unknown types
        if (!messageResponse.getMessageType().equals("update") &&
                !messageResponse.getMessageType().equals("news") &&
                !messageResponse.getMessageType().equals("task") &&
                !messageResponse.getMessageType().equals("app_update") &&
                !messageResponse.getMessageType().equals("event") &&
                !messageResponse.getMessageType().equals("comment") &&
                !messageResponse.getMessageType().equals("poll") &&
                !messageResponse.getMessageType().equals("page_fake")) {
            return -1;
        }

        // REPLACE overwrites a stored row with the same id, so saving a message again refreshes
        // its JSON, sort keys and deleted flag.
        long id = db.replaceOrThrow(MESSAGES_TABLE, null, generateMessageContentValues(messageResponse));

        // Callers with no container pass an empty varargs array, which stores the message without
        // any link.
        if (containerIds.length != 0) {
            addMessageToTimeline(db, messageResponse.getEid(), containerIds);
        }
        // Only event and news types get a side row here; task rows are written by addTask, which
        // calls this method first.
        if (messageResponse.getMessageType().equals("event")) {
            addEvent(db, messageResponse);
        }
        if (messageResponse.getMessageType().equals("news")) {
            addNews(db, messageResponse);
        }

        return id;
    }

    @Override
    public void addMessages(List<MessageResponse> messageResponses) {
        // Delegates with a null container, so the messages are stored without timeline links.
        addMessages(messageResponses, null);
    }

    @Override
    public void addMessage(MessageResponse messageResponse) {
        // Passes an empty container array, so the message is stored without a link but inside its
        // own transaction.
        addMessage(messageResponse, new String[0]);
    }

    /**
     * The sort key is the bubble time when the message has been bubbled, otherwise its creation
     * time, both in milliseconds. A message created at 1000 ms and bubbled at 5000 ms sorts as
     * 5000 and moves ahead of one created at 3000 ms.
     */
    private ContentValues generateMessageContentValues(MessageResponse messageResponse) {
        long sort = 0;
        if (messageResponse.getBubble() != null) {
            sort = messageResponse.getBubble().getBubbled().getTime();
        } else {
            sort = messageResponse.getCreated().getTime();
        }

        int pinned = 0;
        if (messageResponse.getPinned() != null) {
            pinned = 1;
        }
        String parentEid;
        // A reply to a comment takes the comment as its parent, so getComments on that comment
        // lists its replies; other messages use their own parent eid, which may be null.
        if (messageResponse.getParentComment() != null) {
            parentEid = messageResponse.getParentComment().getEid();
        } else {
            parentEid = messageResponse.getParentEid();
        }
        ContentValues values = new ContentValues();
        values.put(KEY_ID, messageResponse.getEid());
        values.put(KEY_PARENT_EID, parentEid);
        values.put(KEY_TYPE, messageResponse.getMessageType());
        values.put(KEY_JSON_OBJECT, gson.toJson(messageResponse));
        values.put(KEY_SORT, sort);
        values.put(KEY_SORT_PINNED, pinned);
        // Each save resets the soft-delete flag to 0.
        values.put(KEY_DELETED, 0);

        return values;
    }

    /**
     * Each container first gets its timelines row, which the link row references. A repeated
     * message and container pair replaces the existing link and leaves a single row.
     */
    private void addMessageToTimeline(SQLiteDatabase db, String messageId, String... containerIds) {
        for (String containerId : containerIds) {
            addTimeline(db, containerId);
            ContentValues timelineMessagesValues = new ContentValues();
            timelineMessagesValues.put(KEY_CONTAINER_ID, containerId);
            timelineMessagesValues.put(KEY_MESSAGE_ID, messageId);
            db.replaceOrThrow(TIMELINES_MESSAGES_TABLE, null, timelineMessagesValues);
        }
    }

    /**
     * Tag links are written with REPLACE, so saving the same tag twice for a task leaves one row.
     */
    private void addTagsToTask(SQLiteDatabase db, String taskId, List<TagResponse> tags) {
        for (TagResponse tag : tags) {
            ContentValues taskTags = new ContentValues();
            taskTags.put(KEY_ID, tag.getEid());
            taskTags.put(KEY_TASK_ID, taskId);
            db.replaceOrThrow(TASKS_TAGS_TABLE, null, taskTags);
        }
    }

    /**
     * The assignee is the recipient's eid; like tags, a repeated pair replaces the existing row.
     */
    private void addTaskAssignees(SQLiteDatabase db, String taskId, List<MessageResponse.Recipient> assignees) {
        for (MessageResponse.Recipient recipient : assignees) {
            ContentValues taskTags = new ContentValues();
            taskTags.put(KEY_TASK_ID, taskId);
            taskTags.put(KEY_ASSIGNEE_ID, recipient.getEid());
            db.replaceOrThrow(TASK_ASSIGNEES_TABLE, null, taskTags);
        }
    }

    /**
     * CONFLICT_IGNORE leaves an existing timeline row untouched and raises no error, so this can
     * run before every link insert.
     */
    private void addTimeline(SQLiteDatabase db, String containerId) {
        ContentValues timelineValues = new ContentValues();
        timelineValues.put(KEY_ID, containerId);

        db.insertWithOnConflict(TIMELINES_TABLE, null, timelineValues, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * An empty or null id is logged and returns -1 without touching the database. Otherwise it
     * returns how many rows with this exact id were deleted, 0 or 1.
     */
    @Override
    public long removeMessage(String messageId) {
        if (TextUtils.isEmpty(messageId)) {
            Logger.reportWarning(TAG, "removeMessage(): messageEid is empty.");
            return -1;
        }

        SQLiteDatabase db = getDatabase();
        long id = removeMessageWithChildren(db, messageId);
        updateTrigger.trigger(new DBUpdateTriggerIndex.Message(messageId));

        return id;
    }

    /**
     * Links are removed first because their message reference has no cascade and would block
     * deleting the message. Direct children found by parent_eid go next, then the message itself;
     * event, news and task rows follow it through the cascade.
     */
    private long removeMessageWithChildren(SQLiteDatabase db, String messageId) {
        try {
            db.beginTransaction();
            db.delete(TIMELINES_MESSAGES_TABLE, KEY_MESSAGE_ID + " = ?", new String[]{messageId});
            // Only one level of children is removed; rows whose parent is one of these children
            // keep their parent_eid.
            db.delete(MESSAGES_TABLE, KEY_PARENT_EID + " = ?", new String[]{messageId});
            int id = db.delete(MESSAGES_TABLE, KEY_ID + " = ?", new String[]{messageId});
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns null when no message has this id; soft-deleted messages are returned too.
     */
    @Override
    public @Nullable
    MessageResponse getMessage(String messageId) {
        String selectQuery = "SELECT * FROM " + MESSAGES_TABLE + " WHERE " + KEY_ID + " = ?";
        SQLiteDatabase db = getDatabase();

        try (Cursor cursor = db.rawQuery(selectQuery, new String[]{messageId})) {
            if (cursor.moveToFirst()) {
                String json = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                return gson.fromJson(json, MessageResponse.class);
            }
        }

        return null;
    }

    /**
     * The message with the smallest sort key, that is the earliest created or bubbled one across
     * all containers; null when the table is empty.
     */
    @Override
    public MessageResponse getOldestMessage() {
        SQLiteDatabase db = getDatabase();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(MESSAGES_TABLE);

        try (Cursor cursor = qb.query(db, new String[]{KEY_JSON_OBJECT}, null, null, null, null, KEY_SORT + " ASC", "1")) {
            if (cursor.moveToFirst()) {
                String json = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                return gson.fromJson(json, MessageResponse.class);
            }
        }

        return null;
    }

    /**
     * Returns the first row or null; savePlatformAnnouncement deletes the old rows first, so at
     * most one is normally stored.
     */
    @Override
    public PlatformAnnouncementModel getPlatformAnnouncement() {
        PlatformAnnouncementModel model = null;

        String selectQuery = "SELECT * FROM " + PLATFORM_ANNOUNCEMENTS_TABLE;
        SQLiteDatabase db = getDatabase();

        try (Cursor cursor = db.rawQuery(selectQuery, null)) {
            if (cursor.moveToFirst()) {
                String platformAnnouncementString = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                model = gson.fromJson(platformAnnouncementString, PlatformAnnouncementModel.class);
            }
        }

        return model;
    }

    @Override
    public void clearPlatformAnnouncement() {
        SQLiteDatabase db = getDatabase();

        db.beginTransaction();
        try {
            deletePlatformAnnouncement(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.PlatformAnnouncement.INSTANCE);
        }
    }

    /**
     * Deleting before writing keeps a single announcement even when the new one has a different
     * id.
     */
    @Override
    public void savePlatformAnnouncement(PlatformAnnouncementModel platformAnnouncementModel) {
        SQLiteDatabase db = getDatabase();

        db.beginTransaction();
        try {
            deletePlatformAnnouncement(db);
            ContentValues values = new ContentValues();
            values.put(KEY_ID, platformAnnouncementModel.getId());
            values.put(KEY_JSON_OBJECT, gson.toJson(platformAnnouncementModel));
            db.replaceOrThrow(PLATFORM_ANNOUNCEMENTS_TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.PlatformAnnouncement.INSTANCE);
        }
    }

    private void deletePlatformAnnouncement(SQLiteDatabase database) {
        database.execSQL("DELETE FROM " + PLATFORM_ANNOUNCEMENTS_TABLE);
    }

    /**
     * Lists messages of the comment type whose parent is parentEid, newest sort key first, whether
     * linked to a container or not.
     */
    @Override
    public List<MessageResponse> getComments(String parentEid) {
        return getAllMessages(MessageModel.Type.COMMENT.getType(), null, parentEid, false, false);
    }

    /**
     * isPinnedFirst puts pinned messages at the top; excludePinned drops them altogether, which
     * makes isPinnedFirst irrelevant.
     */
    @Override
    public ArrayList<MessageResponse> getAllMessagesByContainer(String containerId, boolean isPinnedFirst, boolean excludePinned) {
        return getAllMessages(null, containerId, null, isPinnedFirst, excludePinned);
    }

    @Override
    public List<MessageResponse> getAllMessagesByParent(String type, String parentEid) {
        return getAllMessages(type, null, parentEid, false, false);
    }

    /**
     * Same join as getAllMessages, restricted to pinned messages of one container, newest sort key
     * first.
     */
    @Override
    public List<MessageResponse> getPinnedMessagesByContainer(String containerId) {
        List<MessageResponse> messages = new ArrayList<>();

        SQLiteDatabase db = getDatabase();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // The bare id and message_id names resolve unambiguously because timelines_messages_table
        // has no id column and messages_table has no message_id column.
        qb.setTables(MESSAGES_TABLE + " JOIN " + TIMELINES_MESSAGES_TABLE + " ON " + KEY_ID + "=" + KEY_MESSAGE_ID);
        qb.appendWhere(KEY_CONTAINER_ID + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(containerId)));
        qb.appendWhere(" AND " + KEY_SORT_PINNED + "=1");

        try (Cursor cursor = qb.query(db, new String[]{KEY_JSON_OBJECT}, null, null, null, null, KEY_SORT + " DESC")) {
            if (cursor.moveToFirst()) {
                do {
                    String json = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    MessageResponse messageResponse = gson.fromJson(json, MessageResponse.class);
                    messages.add(messageResponse);
                } while (cursor.moveToNext());
            }
        }

        return messages;
    }

    @Override
    public ArrayList<MessageResponse> getAllMessagesByType(String type) {
        return getAllMessages(type, null, null, false, false);
    }

    /**
     * Builds one WHERE clause from whichever filters are given. For type news, parent p1 and
     * excludePinned the clause is type='news' AND parent_eid='p1' AND sort_key_pinned=0; with no
     * filter it is empty and every message is returned.
     */
    private ArrayList<MessageResponse> getAllMessages(String type, String containerId, String parentId,
                                                      boolean isPinnedFirst, boolean excludePinned) {
        ArrayList<MessageResponse> messages = new ArrayList<>();

        SQLiteDatabase db = getDatabase();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        StringBuilder whereBuilder = new StringBuilder();

        // The join is chosen by null while the container filter is skipped for an empty string, so
        // an empty containerId joins without filtering and returns a message once for each
        // container it is linked to.
        if (containerId != null) {
            qb.setTables(MESSAGES_TABLE + " JOIN " + TIMELINES_MESSAGES_TABLE + " ON " + KEY_ID + "=" + KEY_MESSAGE_ID);
        } else {
            qb.setTables(MESSAGES_TABLE);
        }

        if (!TextUtils.isEmpty(containerId)) {
            whereBuilder.append(KEY_CONTAINER_ID);
            whereBuilder.append("=");
            DatabaseUtils.appendEscapedSQLString(whereBuilder, containerId);
        }

        if (!TextUtils.isEmpty(type)) {
            appendAnd(whereBuilder);
            whereBuilder.append(KEY_TYPE);
            whereBuilder.append("=");
            DatabaseUtils.appendEscapedSQLString(whereBuilder, type);
        }

        if (!TextUtils.isEmpty(parentId)) {
            appendAnd(whereBuilder);
            whereBuilder.append(KEY_PARENT_EID);
            whereBuilder.append("=");
            DatabaseUtils.appendEscapedSQLString(whereBuilder, parentId);
        }

        if (excludePinned) {
            appendAnd(whereBuilder);
            whereBuilder.append(KEY_SORT_PINNED);
            whereBuilder.append("=");
            whereBuilder.append(0);
        }

        String orderBy;

        // Pinned rows carry 1, so descending on the pinned column lists them first, each group
        // newest first.
        if (isPinnedFirst) {
            orderBy = KEY_SORT_PINNED + " DESC, " + KEY_SORT + " DESC";
        } else {
            orderBy = KEY_SORT + " DESC";
        }

        qb.appendWhere(whereBuilder.toString());

        try (Cursor cursor = qb.query(db, new String[]{KEY_JSON_OBJECT}, null, null, null, null, orderBy)) {
            if (cursor.moveToFirst()) {
                do {
                    String json = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    MessageResponse messageResponse = gson.fromJson(json, MessageResponse.class);
                    messages.add(messageResponse);
                } while (cursor.moveToNext());
            }
        }

        return messages;
    }

    /**
     * Adds the separator only when a condition is already present, so the first condition never
     * starts with AND.
     */
    private static void appendAnd(StringBuilder whereBuilder) {
        if (whereBuilder.length() > 0) {
            whereBuilder.append(" AND ");
        }
    }

    /**
     * Returns events whose end is now or later, earliest start first. A creator filter takes
     * precedence, and the RSVP status is used only when no creator is given.
     */
    @Override
    public List<MessageResponse> getFutureEvents(String creatorEid, MessageResponse.RsvpStatus rsvpStatus) {
        List<MessageResponse> messages = new ArrayList<>();

        SQLiteDatabase db = getDatabase();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(EVENTS_TABLE + " INNER JOIN " + MESSAGES_TABLE + " ON " + EVENTS_TABLE + "." + KEY_ID
                + "=" + MESSAGES_TABLE + "." + KEY_ID);

        if (creatorEid != null) {
            qb.appendWhere(KEY_AUTHOR_EID + "=" + DatabaseUtils.sqlEscapeString(creatorEid));
        } else if (rsvpStatus != null) {
            qb.appendWhere(KEY_RSVP_STATUS + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(rsvpStatus.getSerializedName())));
        }

        // end_date holds epoch seconds and strftime('%s','now') yields the current epoch seconds,
        // so an event ending exactly now still counts as future.
        String selection = KEY_END_DATE + " >= strftime('%s','now')";

        try (Cursor cursor = qb.query(db, new String[]{KEY_JSON_OBJECT}, selection, null, null, null, KEY_START_DATE + " ASC")) {
            if (cursor.moveToFirst()) {
                do {
                    String json = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    MessageResponse messageResponse = gson.fromJson(json, MessageResponse.class);
                    messages.add(messageResponse);
                } while (cursor.moveToNext());
            }
        }

        return messages;
    }

    /**
     * The mirror of getFutureEvents: an end strictly before now, latest start first, with the same
     * precedence of creator over RSVP status.
     */
    @Override
    public List<MessageResponse> getPastEvents(String creatorEid, MessageResponse.RsvpStatus rsvpStatus) {
        List<MessageResponse> messages = new ArrayList<>();

        SQLiteDatabase db = getDatabase();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(EVENTS_TABLE + " INNER JOIN " + MESSAGES_TABLE + " ON " + EVENTS_TABLE + "." + KEY_ID
                + "=" + MESSAGES_TABLE + "." + KEY_ID);

        if (creatorEid != null) {
            qb.appendWhere(KEY_AUTHOR_EID + "=" + DatabaseUtils.sqlEscapeString(creatorEid));
        } else if (rsvpStatus != null) {
            qb.appendWhere(KEY_RSVP_STATUS + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(rsvpStatus.getSerializedName())));
        }

        String selection = KEY_END_DATE + " < strftime('%s','now')";

        try (Cursor cursor = qb.query(db, new String[]{KEY_JSON_OBJECT}, selection, null, null, null, KEY_START_DATE + " DESC")) {
            if (cursor.moveToFirst()) {
                do {
                    String json = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    MessageResponse messageResponse = gson.fromJson(json, MessageResponse.class);
                    messages.add(messageResponse);
                } while (cursor.moveToNext());
            }
        }

        return messages;
    }

    /**
     * Each status becomes the enum name in lower case, so SCHEDULED and PUBLISHED give
     * (status="scheduled" OR status="published"). Only rows whose stored status text equals one of
     * those names match.
     */
    @Override
    public List<MessageResponse> getNewsByStatus(List<HasStatusModel.Status> statuses) {
        List<MessageResponse> messages = new ArrayList<>();

        SQLiteDatabase db = getDatabase();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setTables(NEWS_TABLE + " INNER JOIN " + MESSAGES_TABLE + " ON " + NEWS_TABLE + "." + KEY_ID
                + "=" + MESSAGES_TABLE + "." + KEY_ID);

        StringBuilder whereBuilder = new StringBuilder();

        whereBuilder.append("(");

        for (int i = 0; i < statuses.size(); i++) {
            whereBuilder.append(KEY_STATUS);
            whereBuilder.append("=\"");
            whereBuilder.append(statuses.get(i).name().toLowerCase(Locale.ROOT));
            whereBuilder.append("\"");

            if (i < statuses.size() - 1) {
                whereBuilder.append(" OR ");
            }
        }

        whereBuilder.append(")");

        if (whereBuilder.length() > 0) {
            qb.appendWhere(whereBuilder.toString());
        }

        String selection;

        // When scheduled items are requested the list runs by publish time, soonest first, and
        // NULL publish times sort ahead of all others; otherwise it runs newest first by message
        // sort key.
        if (statuses.contains(HasStatusModel.Status.SCHEDULED)) {
            selection = KEY_PUBLISH_AT + " ASC";
        } else {
            selection = KEY_SORT + " DESC";
        }

        try (Cursor cursor = qb.query(db, new String[]{KEY_JSON_OBJECT}, null, null, null, null, selection)) {
            if (cursor.moveToFirst()) {
                do {
                    String json = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    MessageResponse messageResponse = gson.fromJson(json, MessageResponse.class);
                    messages.add(messageResponse);
                } while (cursor.moveToNext());
            }
        }

        return messages;
    }

    /**
     * Matches only an event row, so a message of another type with this id yields null; the
     * parameter is compared against the id column only.
     */
    @Override
    public @Nullable
    MessageResponse getEvent(String entityIdOrSlug) {
        String selectQuery = "SELECT * FROM " + EVENTS_TABLE + " event" + " INNER JOIN " + MESSAGES_TABLE
                + " message" + " ON event." + KEY_ID + "=message." + KEY_ID + " WHERE event." + KEY_ID + " = ?";
        SQLiteDatabase db = getDatabase();

        try (Cursor cursor = db.rawQuery(selectQuery, new String[]{entityIdOrSlug})) {
            if (cursor.moveToFirst()) {
                String eventResponseString = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                return gson.fromJson(eventResponseString, MessageResponse.class);
            }
            return null;
        }
    }

    /**
     * Returns the earliest event start, read from epoch seconds and shown in the device's zone.
     */
    @Override
    public ZonedDateTime getOldestEventDate() {
        SQLiteDatabase db = getDatabase();
        String selectQuery = "SELECT MIN(" + KEY_START_DATE + ") FROM " + EVENTS_TABLE;

        try (Cursor cursor = db.rawQuery(selectQuery, null)) {
            if (cursor.moveToFirst()) {
                return ZonedDateTime.ofInstant(Instant.ofEpochSecond(cursor.getInt(0)),
                        ZoneId.systemDefault());
            }
        }

        return null;
    }

    /**
     * Same as getOldestEventDate but with the latest start.
     */
    @Override
    public ZonedDateTime getNewestEventDate() {
        SQLiteDatabase db = getDatabase();
        String selectQuery = "SELECT MAX(" + KEY_START_DATE + ") FROM " + EVENTS_TABLE;

        try (Cursor cursor = db.rawQuery(selectQuery, null)) {
            if (cursor.moveToFirst()) {
                return ZonedDateTime.ofInstant(Instant.ofEpochSecond(cursor.getInt(0)),
                        ZoneId.systemDefault());
            }
        }

        return null;
    }

    /**
     * Lists the visible tasks of a container. Soft-deleted tasks are always left out here;
     * forceCompletedTasks lets the status filter choose completed or open tasks only.
     */
    @Override
    public List<MessageResponse> getTasks(String networkId, String containerId, TaskSortAndFilterRepository.TaskSortAndFilterCriteria criteria, LocalDateTime fromDate, LocalDateTime toDate, boolean forceCompletedTasks) {
        return getTasks(networkId, null, containerId, criteria, fromDate, toDate, false, forceCompletedTasks);
    }

    /**
     * Looks up one task by id with no container, criteria or date filter, so the completion state
     * does not matter; fetchSoftDeleted decides whether a flagged task is still returned.
     */
    @Override
    public @Nullable MessageResponse getTask(String networkId, String taskId, boolean fetchSoftDeleted) {
        List<MessageResponse> tasks = getTasks(networkId, taskId, null, null, null, null, fetchSoftDeleted, false);

        return !tasks.isEmpty() ? tasks.get(0) : null;
    }

    /**
     * Tasks join their message row for the JSON and their timeline link for the container. A task
     * linked to several containers matches once per link when no containerId is given and no
     * grouping applies.
     */
    private List<MessageResponse> getTasks(String networkId, String taskId, String containerId, TaskSortAndFilterRepository.TaskSortAndFilterCriteria criteria, LocalDateTime fromDate, LocalDateTime toDate, boolean includeDeleted, boolean forceCompletedTasks) {
        List<MessageResponse> messages = new ArrayList<>();

        SQLiteDatabase db = getDatabase();

        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        // Grouping is only needed when a tag or assignee join can return one task several times.
        String groupBy = getTasksGroupBy(criteria);

        String tables = TASKS_TABLE
                + " INNER JOIN " + MESSAGES_TABLE
                + " ON " + TASKS_TABLE + "." + KEY_ID + "=" + MESSAGES_TABLE + "." + KEY_ID
                + " INNER JOIN " + TIMELINES_MESSAGES_TABLE
                + " ON " + TASKS_TABLE + "." + KEY_ID + "=" + TIMELINES_MESSAGES_TABLE + "." + KEY_MESSAGE_ID;

        // The tag and assignee tables are joined only when the matching filter list is not empty;
        // the joins alone already drop tasks that have no tag or no assignee rows.
        if (criteria != null) {
            if (!criteria.getFilters().getTagEidList().isEmpty()) {
                tables += " INNER JOIN " + TASKS_TAGS_TABLE
                        + " ON " + TASKS_TABLE + "." + KEY_ID + "=" + TASKS_TAGS_TABLE + "." + KEY_TASK_ID;
            }
            if (!criteria.getFilters().getAssigneeFilterList().isEmpty()) {
                tables += " INNER JOIN " + TASK_ASSIGNEES_TABLE
                        + " ON " + TASKS_TABLE + "." + KEY_ID + "=" + TASK_ASSIGNEES_TABLE + "." + KEY_TASK_ID;
            }
        }

        qb.setTables(tables);
        // Every call is limited to one network, so a null network id looks for the literal text
        // "null".
        qb.appendWhere(KEY_NETWORK_ID + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(networkId)));
        if (!includeDeleted) {
            qb.appendWhere(" AND messages_table.deleted = 0");
        }
        if (taskId != null) {
            qb.appendWhere(" AND " + TASKS_TABLE + "." + KEY_ID + "=" + DatabaseUtils.sqlEscapeString(taskId));
        }
        if (containerId != null) {
            qb.appendWhere(" AND " + KEY_CONTAINER_ID + "=" + DatabaseUtils.sqlEscapeString(containerId));
        }

        // Without criteria, open tasks come first because is_completed holds 0 for them; with
        // criteria this order is replaced by getSortOrderByCriteria.
        String orderBy = KEY_IS_COMPLETED + " ASC";
        if (criteria != null) {
            List<String> tagEids = criteria.getFilters().getTagEidList();
            if (!tagEids.isEmpty()) {
                String formattedList = formatTagListForQuery(tagEids);
                // A task matches when it carries any one of the chosen tags, not all of them.
                qb.appendWhere(" AND " + TASKS_TAGS_TABLE + "." + KEY_ID + " IN " + formattedList);
            }

            updateTaskQueryByStatusFilter(forceCompletedTasks, criteria.getFilters(), qb);
            updateTasksQueryByDueDateFilter(fromDate, toDate, qb);
            updateTasksQueryByAssignee(criteria.getFilters().getAssigneeFilterList(), qb);
            updateTasksQueryByAuthor(criteria.getFilters(), qb);
            orderBy = getSortOrderByCriteria(criteria);
        }


        // Only the JSON column is read; the task is rebuilt from the message's stored JSON, not
        // from the task columns.
        try (Cursor cursor = qb.query(db, new String[]{KEY_JSON_OBJECT}, null, null, groupBy, null, orderBy)) {
            if (cursor.moveToFirst()) {
                do {
                    String json = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    MessageResponse messageResponse = gson.fromJson(json, MessageResponse.class);
                    messages.add(messageResponse);
                } while (cursor.moveToNext());
            }
        }

        return messages;
    }

    /**
     * A task tagged A and B and filtered by [A, B] joins into two rows; grouping on the task id
     * collapses them into one.
     */
    private String getTasksGroupBy(@Nullable TaskSortAndFilterRepository.TaskSortAndFilterCriteria criteria) {
        if (criteria != null && (!criteria.getFilters().getTagEidList().isEmpty()
                || !criteria.getFilters().getAssigneeFilterList().isEmpty())) {
            return TASKS_TABLE + "." + KEY_ID;
        }
        return null;
    }

    /**
     * With forceCompletedTasks the status filter decides: open only, completed only, or no
     * condition for any other value. Otherwise completed tasks are hidden only when
     * showCompletedTask is false.
     */
    private void updateTaskQueryByStatusFilter(boolean forceCompletedTasks,
            TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Filters filters, SQLiteQueryBuilder qb) {
        if (forceCompletedTasks) {
            if (filters.getStatusFilter() == TaskSortAndFilterRepository.TaskSortAndFilterCriteria.StatusFilter.UNCOMPLETED) {
                qb.appendWhere(" AND " + KEY_IS_COMPLETED + "=\"0\"");
            } else if (filters.getStatusFilter() == TaskSortAndFilterRepository.TaskSortAndFilterCriteria.StatusFilter.COMPLETED) {
                qb.appendWhere(" AND " + KEY_IS_COMPLETED + "=\"1\"");
            }
        } else if (!filters.getShowCompletedTask()) {
            qb.appendWhere(" AND " + KEY_IS_COMPLETED + "=\"0\"");
        }
    }

    /**
     * Keeps only tasks written by the active user; that user must be stored, since its eid is read
     * without a check.
     */
    private void updateTasksQueryByAuthor(TaskSortAndFilterRepository.TaskSortAndFilterCriteria.Filters filters,
            SQLiteQueryBuilder qb) {
        if (!filters.getShowAssignedByMe()) return;
        UserResponse user = getActiveProfileUser();
        qb.appendWhere(" AND " + KEY_AUTHOR_EID + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(user.getEid())));
    }

    /**
     * Only the first assignee filter is used. Filtering for the active user also matches tasks
     * where the user belongs to a recipient; for another eid the condition is added only when its
     * type is not INDIVIDUAL.
     */
    private void updateTasksQueryByAssignee(List<TaskSortAndFilterRepository.TaskSortAndFilterCriteria.AssigneeFilter> assigneeFilters,
            SQLiteQueryBuilder qb) {
        if (assigneeFilters.isEmpty()) {
            return;
        }

        String currentEid = getActiveProfileUser().getEid();
        TaskSortAndFilterRepository.TaskSortAndFilterCriteria.AssigneeFilter filter = assigneeFilters.get(0);
        String filterByAssignee = TASK_ASSIGNEES_TABLE + "." + KEY_ASSIGNEE_ID + " = "
                + DatabaseUtils.sqlEscapeString(String.valueOf(filter.getAssigneeEid()));
        if (filter.getAssigneeEid().equals(currentEid)) {
            qb.appendWhere(" AND (" + filterByAssignee + " OR " + KEY_IS_USER_MEMBER_OF_RECIPIENT + "=1)");
        } else if (filter.getType() != TaskSortAndFilterRepository.TaskSortAndFilterCriteria.AssigneeFilterType.INDIVIDUAL) {
            qb.appendWhere(" AND " + filterByAssignee);
        }
    }

    /**
     * The bounds are local date-times turned into epoch seconds in the device zone and both are
     * inclusive. Tasks without a due date fail both comparisons, so they drop out as soon as
     * either bound is set.
     */
    private void updateTasksQueryByDueDateFilter(LocalDateTime fromDate, LocalDateTime toDate, SQLiteQueryBuilder qb) {
        if (fromDate != null) {
            qb.appendWhere(" AND " + KEY_DUE_DATE + " >= " + fromDate.atZone(ZoneId.systemDefault()).toEpochSecond());
        }

        if (toDate != null) {
            qb.appendWhere(" AND " + KEY_DUE_DATE + " <= " + toDate.atZone(ZoneId.systemDefault()).toEpochSecond());
        }
    }

    /**
     * An order value other than the two cases leaves the direction empty, which SQL treats as
     * ascending. A sortBy outside the three cases returns an empty string, and the query then has
     * no ORDER BY.
     */
    private String getSortOrderByCriteria(@NotNull TaskSortAndFilterRepository.TaskSortAndFilterCriteria criteria) {
        StringBuilder builder = new StringBuilder();
        String sortOrder = "";

        switch (criteria.getOrder()) {
            case ASCENDING:
                sortOrder = " ASC";
                break;
            case DESCENDING:
                sortOrder = " DESC";
                break;
        }

        switch (criteria.getSortBy()) {
            case DUE_DATE:
                // due_date IS NULL is 0 for dated tasks and 1 for undated ones, so undated tasks
                // always come last; ties on due date are broken by newest creation date.
                builder.append(KEY_DUE_DATE + " IS NULL, " + KEY_DUE_DATE + " " + sortOrder + ", " + KEY_CREATION_DATE + " DESC");
                break;
            case CREATION_DATE:
                builder.append(KEY_CREATION_DATE + " " + sortOrder);
                break;
            case TASK_NAME:
                // NOCASE makes names that differ only in letter case sort together.
                builder.append(KEY_TASK_NAME + " COLLATE NOCASE " + sortOrder);
                break;

            default:
                break;
        }

        return builder.toString();
    }

    /**
     * For the ids a and b this returns ('a','b'); each id is quoted with sqlEscapeString, so a
     * quote inside an id is doubled.
     */
    private @NonNull String formatTagListForQuery(@NonNull List<String> taskIds) {
        StringBuilder ids = new StringBuilder();
        ids.append("(");
        for (int i = 0; i < taskIds.size(); i++) {
            ids.append(DatabaseUtils.sqlEscapeString(String.valueOf(taskIds.get(i))));

            if (i != taskIds.size() - 1) {
                ids.append(",");
            }
        }
        return ids.append(")").toString();
    }

    /**
     * Reads the stored task, sets completion, time and completing user in its JSON, then rewrites
     * message and task rows in one transaction. An unknown task id writes nothing, yet the Tasks
     * trigger still fires.
     */
    @Override
    public void updateTaskStatus(String networkId, String taskId, boolean completed, UserResponse completedBy, Date completedAt) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();

        try {
            // getMessage uses the same connection, so the read runs inside the transaction just
            // opened.
            MessageResponse task = getMessage(taskId);

            if (task != null) {
                task.setCompleted(completed);
                task.setCompletedAt(completedAt);
                MessageResponse.Embedded embedded = task.getEmbedded();

                // A task without embedded data gets a new, empty Embedded object so the completing
                // user can be attached.
                if (embedded == null) {
                    embedded = new MessageResponse.Embedded();
                }

                embedded.setCompletedBy(completedBy);
                task.setEmbedded(embedded);
                // addTask rewrites the task columns too, so is_completed and completion_date
                // follow the new state.
                addTask(db, task, networkId);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Tasks.INSTANCE);
        }

    }

    /**
     * Returns the row id of the replaced or inserted event row; the message row must already exist
     * for the foreign key.
     */
    private long addEvent(SQLiteDatabase database, MessageResponse messageResponse) {
        ContentValues values = generateEventContentValues(messageResponse);
        return database.replaceOrThrow(EVENTS_TABLE, null, values);
    }

    private long addNews(SQLiteDatabase database, MessageResponse messageResponse) {
        ContentValues values = generateNewsContentValues(messageResponse);
        return database.replaceOrThrow(NEWS_TABLE, null, values);
    }

    /**
     * Order matters: the message row comes first because the task row references it, and the task
     * row before its tag and assignee rows, which reference the task. The embedded tag and
     * recipient lists must not be null.
     */
    private long addTask(SQLiteDatabase database, MessageResponse messageResponse, String networkId) {
        addMessage(database, messageResponse);
        ContentValues values = generateTaskContentValues(messageResponse, networkId);
        long id = database.replaceOrThrow(TASKS_TABLE, null, values);
        addTagsToTask(database, messageResponse.getEid(), messageResponse.getEmbedded().getTags());
        addTaskAssignees(database, messageResponse.getEid(), messageResponse.getEmbedded().getRecipients());
        return id;
    }

    /**
     * Moves one response between counters. With going at 5 and not going at 2, switching from not
     * going to going gives 6 and 1. The edited event is saved through the public addMessage, which
     * opens its own transaction.
     */
    @Override
    public void updateRsvpStatus(String eventEid, MessageResponse.RsvpStatus rsvpStatus) {
        MessageResponse event = getMessage(eventEid);
        if (event != null) {
            MessageResponse.RsvpStatus oldStatus = event.getEndUserMetadata().getRsvp();
            Map<MessageResponse.RsvpStatus, Integer> responders = event.getEvent().getResponderCounts();
            responders.put(rsvpStatus, responders.get(rsvpStatus) + 1);
            responders.put(oldStatus, responders.get(oldStatus) - 1);
            event.getEndUserMetadata().setRsvp(rsvpStatus);
            addMessage(event);
        }
    }

    /**
     * Edits only the read flag inside the stored JSON and saves the message again; an unknown id
     * changes nothing.
     */
    @Override
    public void updateMessageRead(String messageEid, boolean read) {
        MessageResponse message = getMessage(messageEid);
        if (message != null) {
            message.getEndUserMetadata().setRead(read);
            addMessage(message);
        }
    }

    /**
     * The message must carry event start and end times, an RSVP status and an author, since each
     * is read without a check.
     */
    private ContentValues generateEventContentValues(MessageResponse messageResponse) {
        MessageResponse.Event event = messageResponse.getEvent();
        ContentValues values = new ContentValues();
        values.put(KEY_ID, messageResponse.getEid());
        values.put(KEY_RSVP_STATUS, messageResponse.getEndUserMetadata().getRsvp().getSerializedName());
        values.put(KEY_START_DATE, event.getStart().getDateTime().toEpochSecond());
        values.put(KEY_END_DATE, event.getEnd().getDateTime().toEpochSecond());
        values.put(KEY_AUTHOR_EID, messageResponse.getEmbedded().getAuthor().getEid());
        return values;
    }

    /**
     * Status and publish time are optional; a missing status is stored as NULL, a missing publish
     * time is left out and stays NULL.
     */
    private ContentValues generateNewsContentValues(MessageResponse messageResponse) {
        String status = null;

        if (messageResponse.getStatus() != null) {
            status = messageResponse.getStatus().getValue();
        }

        ContentValues values = new ContentValues();
        values.put(KEY_ID, messageResponse.getEid());
        values.put(KEY_STATUS, status);

        if (messageResponse.getPublishAt() != null) {
            values.put(KEY_PUBLISH_AT, messageResponse.getPublishAt().toEpochSecond());
        }

        return values;
    }
    /**
     * The completion flag goes in as a Boolean, stored as 1 or 0. A split task written by the
     * active user is never marked as covering that user; otherwise the flag is true when any
     * recipient reports the user as a member.
     */
    private ContentValues generateTaskContentValues(MessageResponse messageResponse, String networkId) {
        ContentValues values = new ContentValues();
        values.put(KEY_ID, messageResponse.getEid());
        values.put(KEY_IS_COMPLETED, messageResponse.isCompleted());
        values.put(KEY_NETWORK_ID, networkId);

        if (messageResponse.getDueDate() != null) {
            values.put(KEY_DUE_DATE, messageResponse.getDueDate().toInstant().getEpochSecond());
        }

        if (messageResponse.getCompletedAt() != null) {
            values.put(KEY_COMPLETION_DATE, messageResponse.getCompletedAt().toInstant().getEpochSecond());
        }

        if (messageResponse.getCreated() != null) {
            values.put(KEY_CREATION_DATE, messageResponse.getCreated().toInstant().getEpochSecond());
        }

        // A recipient with no metadata, or a null member value, counts as not a member.
        boolean isMember = messageResponse.getEmbedded().getRecipients().stream().anyMatch((recipient) -> recipient.getEndUserMetaData() != null &&
                recipient.getEndUserMetaData().isMember() != null && recipient.getEndUserMetaData().isMember()
        );
        // Needs a stored active profile user, because its eid is read without a check.
        String currentEid = getActiveProfileUser().getEid();
        values.put(KEY_AUTHOR_EID, messageResponse.getEmbedded().getAuthor().getEid());
        if (messageResponse.getTaskType() == MessageResponse.TaskType.SPLIT && messageResponse.getEmbedded().getAuthor().getEid().equals(currentEid)) {
            values.put(KEY_IS_USER_MEMBER_OF_RECIPIENT, false);
        } else {
            values.put(KEY_IS_USER_MEMBER_OF_RECIPIENT, isMember);
        }

        values.put(KEY_TASK_NAME, messageResponse.getTitle());

        return values;
    }

    /**
     * Links are deleted before messages because their message reference does not cascade and would
     * block the second delete. Event, news and task rows go with the messages through the cascade.
     */
    @Override
    public void clearAllMessages() {
        SQLiteDatabase db = getDatabase();
        db.execSQL("DELETE FROM " + TIMELINES_MESSAGES_TABLE);
        db.execSQL("DELETE FROM " + MESSAGES_TABLE);
        updateTrigger.trigger(DBUpdateTriggerIndex.Global.INSTANCE);
    }

    /**
     * Private, and only reached through clearNetworkData; no trigger fires since the message clear
     * there has already fired Global.
     */
    private void clearAllTimelines() {
        SQLiteDatabase db = getDatabase();
        db.execSQL("DELETE FROM " + TIMELINES_TABLE);
    }

    @Override
    public void clearAllEvents() {
        SQLiteDatabase db = getDatabase();
        db.execSQL("DELETE FROM " + EVENTS_TABLE);
        updateTrigger.trigger(DBUpdateTriggerIndex.Global.INSTANCE);
    }

    @Override
    public void clearAllNews() {
        SQLiteDatabase db = getDatabase();
        db.execSQL("DELETE FROM " + NEWS_TABLE);
        updateTrigger.trigger(DBUpdateTriggerIndex.Global.INSTANCE);
    }

    /**
     * Returns the first user row flagged as active, or null when none is.
     */
    @Override
    public UserResponse getActiveProfileUser() {
        String selectQuery = "SELECT * FROM " + USERS_TABLE + " WHERE " + KEY_IS_ACTIVE_PROFILE + " = ?";
        return getUser(selectQuery, "1");
    }

    @Override
    public UserResponse getUser(String eid) {
        String selectQuery = "SELECT * FROM " + USERS_TABLE + " WHERE " + KEY_ID + " = ?";
        return getUser(selectQuery, eid);
    }

    /**
     * Shared by both user lookups; the single argument fills the one placeholder of the given
     * query, and a null JSON column also gives null.
     */
    private @Nullable
    UserResponse getUser(String selectQuery, String id) {
        SQLiteDatabase db = getDatabase();

        try (Cursor cursor = db.rawQuery(selectQuery, new String[]{id})) {
            if (cursor.moveToFirst()) {
                String userResponseString = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                if (userResponseString != null) {
                    return gson.fromJson(userResponseString, UserResponse.class);
                }
            }
            return null;
        }
    }

    /**
     * Only this user's flag is written; rows of other users keep whatever flag they already had.
     */
    @Override
    public long replaceUser(UserResponse user, boolean isActiveResponse) {
        SQLiteDatabase db = getDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, user.getEid());
        values.put(KEY_IS_ACTIVE_PROFILE, isActiveResponse ? 1 : 0);
        values.put(KEY_JSON_OBJECT, gson.toJson(user));

        long id = db.replaceOrThrow(USERS_TABLE, null, values);
        updateTrigger.trigger(DBUpdateTriggerIndex.User.INSTANCE);
        return id;
    }

    /**
     * One row per network holds the whole criteria object as JSON, replacing the previous one.
     */
    @Override
    public void saveTaskSortOptions(String networkId, TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria criteria) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();

        String criteriaJsonString = gson.toJson(criteria);
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_NETWORK_ID, networkId);
            values.put(KEY_JSON_OBJECT, criteriaJsonString);
            db.replaceOrThrow(TASKS_SORT_OPTIONS_TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.TasksSortAndFilter.INSTANCE);
        }
    }

    /**
     * Returns null when the network has no saved options or the JSON column is absent from the
     * result.
     */
    @Override
    public @Nullable TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria getTaskSortOptions(String networkId) {
        String query = "SELECT * FROM " + TASKS_SORT_OPTIONS_TABLE + " WHERE " + KEY_NETWORK_ID + " = ?";
        SQLiteDatabase db = getDatabase();

        try (Cursor cursor = db.rawQuery(query, new String[]{networkId})) {
            int columnIndex = cursor.getColumnIndex(KEY_JSON_OBJECT);
            if (columnIndex != -1 && cursor.moveToFirst()) {
                String jsonString = cursor.getString(columnIndex);
                return gson.fromJson(jsonString, TaskSortAndFilterRepository.AllTaskSortAndFilterCriteria.class);
            }
        }


        return null;
    }

    @Override
    public void clearSortAndFilterOptions() {
        SQLiteDatabase db = getDatabase();
        db.execSQL("DELETE FROM " + TASKS_SORT_OPTIONS_TABLE);
        updateTrigger.trigger(DBUpdateTriggerIndex.TasksSortAndFilter.INSTANCE);
    }

    /**
     * The menu list is turned into one JSON array with a Moshi adapter for List of MenuItemModel
     * and stored as the network's only row.
     */
    @Override
    public void saveMenu(String networkId, List<MenuItemModel> menuItems) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();

        ParameterizedType itemsListType = Types.newParameterizedType(List.class, MenuItemModel.class);
        JsonAdapter<List<MenuItemModel>> jsonAdapter = moshi.adapter(itemsListType);
        try {
            db.execSQL("DELETE FROM " + MENU_TABLE + " WHERE " + KEY_NETWORK_ID + " = ?", new Object[]{networkId});
            ContentValues values = new ContentValues();
            values.put(KEY_NETWORK_ID, networkId);
            values.put(KEY_JSON_OBJECT, jsonAdapter.toJson(menuItems));
            db.replaceOrThrow(MENU_TABLE, null, values);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Menu.INSTANCE);
        }
    }

    /**
     * Returns null when the network has no menu row, when its JSON is null, or when Moshi raises
     * an IOException, which is logged.
     */
    @Override
    public @Nullable List<MenuItemModel> getMenu(String networkId) {
        SQLiteDatabase db = getDatabase();

        List<MenuItemModel> menuItemModels = null;
        String selectQuery = "SELECT * FROM " + MENU_TABLE + " WHERE " + KEY_NETWORK_ID + " = ?";
        ParameterizedType menuItemsListType = Types.newParameterizedType(List.class, MenuItemModel.class);
        JsonAdapter<List<MenuItemModel>> jsonAdapter = moshi.adapter(menuItemsListType);

        try (Cursor cursor = db.rawQuery(selectQuery, new String[]{networkId})) {
            if (cursor.moveToFirst()) {
                String json = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                if (json != null) {
                    menuItemModels = jsonAdapter.fromJson(json);
                }
            }
        } catch (IOException e) {
            Logger.reportWarning("", "getMenu Moshi fromJson error", e);
        }
        return menuItemModels;
    }

    /**
     * Replaces the network's tags in one transaction; because the tag id is the table key, a tag
     * id held by another network is moved to this one.
     */
    @Override
    public void saveTags(String networkId, List<TagResponse> tags) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM " + TAGS_TABLE + " WHERE " + KEY_NETWORK_ID + " = ?", new Object[]{networkId});

            for (TagResponse tag : tags) {
                ContentValues values = new ContentValues();
                values.put(KEY_ID, tag.getEid());
                values.put(KEY_NETWORK_ID, networkId);
                values.put(KEY_JSON_OBJECT, gson.toJson(tag));
                db.replaceOrThrow(TAGS_TABLE, null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Tags.INSTANCE);
        }
    }

    /**
     * Returns an empty list when the network has no tags.
     */
    @Override
    public List<TagResponse> getTags(String networkId) {
        SQLiteDatabase db = getDatabase();

        List<TagResponse> tags = new ArrayList<>();

        String query = "SELECT " + KEY_JSON_OBJECT + " FROM " + TAGS_TABLE + " WHERE " + KEY_NETWORK_ID + " = ?";

        try (Cursor cursor = db.rawQuery(query, new String[]{networkId})) {
            if (cursor.moveToFirst()) {
                do {
                    String json = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                    TagResponse tag = gson.fromJson(json, TagResponse.class);
                    tags.add(tag);
                } while (cursor.moveToNext());
            }
        }

        return tags;
    }

    /**
     * Upserts without deleting first, so journeys missing from the list stay cached. The status
     * text and creation time are copied into columns for filtering and sorting.
     */
    @Override
    public void saveJourneys(String networkId, List<JourneysModel> journeysModels) {
        SQLiteDatabase db = getDatabase();

        db.beginTransaction();
        try {
            for (JourneysModel journeysModel : journeysModels) {
                ContentValues contentValues = new ContentValues();
                contentValues.put(KEY_ID, journeysModel.getEid());
                contentValues.put(KEY_NETWORK_ID, networkId);
                contentValues.put(KEY_STATUS, journeysModel.getStatus().toString());
                contentValues.put(KEY_SORT, journeysModel.getCreatedDate().toEpochSecond());
                contentValues.put(KEY_JSON_OBJECT, gson.toJson(journeysModel));

                db.replaceOrThrow(JOURNEYS_TABLE, null, contentValues);
            }

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Journeys.INSTANCE);
        }
    }

    /**
     * A null status returns every journey of the network. The order value's text is appended to
     * the sort column as the ORDER BY direction.
     */
    @Override
    public List<JourneysModel> getJourneys(String networkId, @Nullable JourneyStatus journeyStatus, JourneysRepository.Order order) {
        SQLiteDatabase db = getDatabase();

        List<JourneysModel> journeysModels = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        List<String> args = new ArrayList<>();

        sb.append(KEY_NETWORK_ID + " = ?");
        args.add(networkId);

        if (journeyStatus != null) {
            sb.append(" AND " + KEY_STATUS + " = ?");
            args.add(journeyStatus.toString());
        }

        try (Cursor cursor = db.query(JOURNEYS_TABLE,
                new String[]{KEY_JSON_OBJECT},
                sb.toString(),
                args.toArray(new String[0]),
                null,
                null,
                KEY_SORT + " " + order.getString())) {
            // A new cursor starts before the first row, so moveToNext alone visits every row and
            // leaves the list empty when there are none.
            while (cursor.moveToNext()) {
                String jsonString = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                JourneysModel journeysModel = gson.fromJson(jsonString, JourneysModel.class);
                journeysModels.add(journeysModel);
            }
        }

        return journeysModels;
    }

    /**
     * Returns null when no journey of this network has the id.
     */
    @Override
    public @Nullable
    JourneysModel getJourney(String networkId, String journeyId) {
        SQLiteDatabase db = getDatabase();

        try (Cursor cursor = db.query(JOURNEYS_TABLE,
                new String[]{KEY_JSON_OBJECT},
                KEY_NETWORK_ID + " = ? AND " + KEY_ID + " = ?",
                new String[]{networkId, journeyId},
                null,
                null,
                KEY_SORT + " ASC")) {
            if (cursor.moveToFirst()) {
                String jsonString = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                return gson.fromJson(jsonString, JourneysModel.class);
            } else {
                return null;
            }
        }
    }

    /**
     * Delegates to saveJourneys, so a single save also runs in a transaction and fires the
     * Journeys trigger.
     */
    @Override
    public void saveJourney(String networkId, JourneysModel journeysModel) {
        saveJourneys(networkId, Collections.singletonList(journeysModel));
    }

    /**
     * Removes the journeys of every network, not just one.
     */
    @Override
    public void deleteJourneys() {
        SQLiteDatabase db = getDatabase();
        db.execSQL("DELETE FROM " + JOURNEYS_TABLE);

        updateTrigger.trigger(DBUpdateTriggerIndex.Journeys.INSTANCE);
    }

    /**
     * Replaces all pronoun options of the network in one transaction. A null list only empties
     * them; the method returns true or throws.
     */
    @Override
    public boolean replacePronounsList(String networkId, List<PronounsResponse> pronouns) {
        SQLiteDatabase db = getDatabase();
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM " + PRONOUNS_LIST_TABLE + " WHERE " + KEY_NETWORK_ID + " = ?", new Object[]{networkId});
            if (pronouns != null) {
                // Each option becomes one row keyed by its code, network and locale, so an option
                // code repeated in another locale or network keeps a row of its own.
                for (PronounsResponse pronounResponse : pronouns) {
                    for (PronounsResponse.Options options : pronounResponse.getOptions()) {
                        ContentValues values = new ContentValues();
                        values.put(KEY_ID, options.getCode());
                        values.put(KEY_NETWORK_ID, networkId);
                        values.put(KEY_LOCALE, pronounResponse.getLocale());
                        values.put(KEY_PRONOUN_TEXT, options.getValue());
                        db.replaceOrThrow(PRONOUNS_LIST_TABLE, null, values);
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Pronouns.INSTANCE);
        }

        return true;
    }

    /**
     * A null or empty locale returns the options of every locale. With locale en and network n1
     * the selection is locale = ? AND network_id = ? with arguments en and n1, matching the
     * placeholder order.
     */
    @Override
    public List<PronounsResponse.Options> getPronounsList(String networkId, String locale) {
        SQLiteDatabase db = getDatabase();

        String selection = KEY_NETWORK_ID + " = ?";
        List<String> args = new ArrayList<>();
        List<PronounsResponse.Options> pronounsList = new ArrayList<>();

        if (locale != null && !locale.isEmpty()) {
            selection = KEY_LOCALE + " = ? AND " + selection;
            args.add(locale);
        }
        args.add(networkId);

        String[] columns = {KEY_ID, KEY_PRONOUN_TEXT};
        try (Cursor cursor = db.query(PRONOUNS_LIST_TABLE,
                columns,
                selection,
                args.toArray(new String[0]),
                null,
                null,
                null)) {
            while (cursor.moveToNext()) {
                final PronounsResponse.Options pronounItem = new PronounsResponse.Options(
                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(KEY_PRONOUN_TEXT))
                );
                pronounsList.add(pronounItem);
            }
        }

        return pronounsList;
    }

    /**
     * Returns an empty string when nothing matches. Locale is not part of the filter, so with the
     * same code in several locales the first matching row decides the text.
     */
    @Override
    public String getPronounText(String networkId, String pronounId) {
        SQLiteDatabase db = getDatabase();

        List<String> args = new ArrayList<>();
        args.add(pronounId);
        args.add(networkId);

        String[] columns = {KEY_ID, KEY_PRONOUN_TEXT};
        try (Cursor cursor = db.query(PRONOUNS_LIST_TABLE,
                columns,
                KEY_ID + " = ? AND " + KEY_NETWORK_ID + " = ?",
                args.toArray(new String[0]),
                null,
                null,
                null)) {
            return (cursor.moveToFirst()) ? cursor.getString(cursor.getColumnIndexOrThrow(KEY_PRONOUN_TEXT)) : "";
        }
    }

    /**
     * Upserts one question; observers are notified through the Journeys index.
     */
    @Override
    public void saveQuestion(String networkId, @NotNull QuestionModel question) {
        SQLiteDatabase db = getDatabase();

        db.beginTransaction();
        try {
            ContentValues values = new ContentValues();
            values.put(KEY_ID, question.getEid());
            values.put(KEY_NETWORK_ID, networkId);
            values.put(KEY_JSON_OBJECT, gson.toJson(question));
            db.replaceOrThrow(QUESTIONS_TABLE, null, values);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateTrigger.trigger(DBUpdateTriggerIndex.Journeys.INSTANCE);
        }
    }

    /**
     * Returns null when no question of this network has the id.
     */
    @Override
    public @Nullable QuestionModel getQuestion(String networkId, String questionId) {
        SQLiteDatabase db = getDatabase();
        List<String> args = new ArrayList<>();
        args.add(questionId);
        args.add(networkId);

        try (Cursor cursor = db.query(QUESTIONS_TABLE,
                new String[]{KEY_JSON_OBJECT},
                KEY_ID + " = ? AND " + KEY_NETWORK_ID + " = ?",
                args.toArray(new String[0]),
                null,
                null,
                null)) {
            if (cursor.moveToFirst()) {
                String jsonString = cursor.getString(cursor.getColumnIndex(KEY_JSON_OBJECT));
                return gson.fromJson(jsonString, QuestionModel.class);
            } else {
                return null;
            }
        }
    }

    /**
     * Removes every cached user, including the active profile, so lookups of the active user
     * return null afterwards.
     */
    @Override
    public void clearAllUsers() {
        SQLiteDatabase db = getDatabase();
        db.execSQL("DELETE FROM " + USERS_TABLE);
        updateTrigger.trigger(DBUpdateTriggerIndex.User.INSTANCE);
    }

    /**
     * Rebuilds an empty schema inside one transaction. The four triggers fire inside the try,
     * after the drop and create succeeded but before endTransaction commits.
     */
    @Override
    public void clearEntireDatabase() {
        SQLiteDatabase db = getDatabase();

        db.beginTransaction();
        try {
            dropAllTables(db);
            onCreate(db);
            db.setTransactionSuccessful();
            updateTrigger.trigger(DBUpdateTriggerIndex.Network.INSTANCE);
            updateTrigger.trigger(DBUpdateTriggerIndex.Global.INSTANCE);
            updateTrigger.trigger(DBUpdateTriggerIndex.User.INSTANCE);
            updateTrigger.trigger(DBUpdateTriggerIndex.Groups.INSTANCE);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Tables whose foreign keys point into timelines_table or networks_table are dropped before
     * those two parent tables.
     */
    private void dropAllTables(SQLiteDatabase db) {
        db.execSQL(GROUP_TABLE_DROP);
        db.execSQL(APPS_TABLE_DROP);
        db.execSQL(USERS_TABLE_DROP);
        db.execSQL(EVENTS_TABLE_DROP);
        db.execSQL(NEWS_TABLE_DROP);
        db.execSQL(GROUP_TYPES_TABLE_DROP);
        db.execSQL(TIMELINES_MESSAGES_TABLE_DROP);
        db.execSQL(PLATFORM_ANNOUNCEMENTS_TABLE_DROP);
        db.execSQL(MENU_TABLE_DROP);
        db.execSQL(TASKS_SORT_OPTIONS_TABLE_DROP);
        db.execSQL(TAGS_TABLE_DROP);
        db.execSQL(TASKS_TAGS_TABLE_DROP);
        db.execSQL(JOURNEYS_TABLE_DROP);
        db.execSQL(TASK_ASSIGNEES_TABLE_DROP);
        db.execSQL(PRONOUNS_LIST_TABLE_DROP);
        db.execSQL(QUESTIONS_TABLE_DROP);

        db.execSQL(TIMELINES_TABLE_DROP);
        db.execSQL(MESSAGES_TABLE_DROP);
        db.execSQL(NETWORKS_TABLE_DROP);
        db.execSQL(TASKS_TABLE_DROP);
    }
}
