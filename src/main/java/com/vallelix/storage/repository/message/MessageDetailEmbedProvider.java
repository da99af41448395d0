/*
 * Builds the query parameters that pick which related objects, and which of their fields, the
 * message-detail request returns for each MessageEmbedFlag. The comma-separated field lists are
 * constants shared between flags. setEmbed writes keys of the form "embed", "properties[x]" and
 * "limit[x]" into a map the caller supplies. Its boolean result tells the repository whether a
 * reply fetched with those parameters may be stored in the local database.
 */
package com.vallelix.storage.repository.message;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Provides helper methods related to the embed used for message details to the {@link MessageRepository}.
 */
public class MessageDetailEmbedProvider {

    /**
     * Each constant below is a comma-separated field list used as the value of a "properties[...]"
     * entry, naming the fields returned for that embedded object.
     */
    private static final String APP = "name,localName,icon,iconThumbnailUrl";
    private static final String USER = "avatarThumbnailUrl,external,fullName,pronouns,headerBackgroundUrl,deleted,userState,jobTitle,EID";
    /**
     * Same as USER without its last two fields, jobTitle and EID, used for the event audience,
     * preview authors and preview likers.
     */
    private static final String USER_SHORT = "avatarThumbnailUrl,external,fullName,pronouns,headerBackgroundUrl,deleted,userState";
    private static final String USER_PINNER = "fullName,EID";
    private static final String ORIGINAL_AUTHOR = "EID,fullName,userState";
    private static final String ATTACHMENT = "messageType,file";
    /**
     * ATTACHMENT plus numVideoViews, applied to the videos relation in the NORMAL, PREVIEW and
     * FULL_MESSAGE cases.
     */
    private static final String VIDEOS_ATTACHMENT = "messageType,file,numVideoViews";
    private static final String RECIPIENTS = "groupType,name,fullName,_user";

    /**
     * Field list applied both to the message itself and to its parent under the FULL_MESSAGE flag.
     */
    private static final String FULL_MESSAGE = "attachments,body,bubble,commentable,created,deletedBy,EID,file,files,"+
        "images,locked,mentions,messageType,numAttachments,numComments,numFiles,"+
        "numImages,numLikes,numVideos,status,videos,_user,embed,embeds";

    @Inject
    public MessageDetailEmbedProvider() {
    }

    /**
     * Convenience form that fills a fresh map and drops the cacheability result, so callers using
     * it cannot tell whether the reply may be cached.
     */
    public Map<String, String> getEmbed(final int rsvpLimit, @NonNull final MessageRepository.MessageEmbedFlag embedFlag) {
        Map<String, String> map = new HashMap<>();
        setEmbed(map, rsvpLimit, embedFlag);
        return map;
    }

    /**
     * Adds the parameters for embedFlag to map with put, so a key already in the map is replaced,
     * and returns whether the matching reply may be cached. rsvpLimit is read only by the EVENT
     * case: for example, rsvpLimit 20 yields "limit[rsvpSortedAudience]" = "20", and every other
     * flag ignores it.
     */
    public boolean setEmbed(Map<String, String> map, final int rsvpLimit, @NonNull final MessageRepository.MessageEmbedFlag embedFlag) {
        switch (embedFlag){
            // Only the identifier and type of the message and of its parent are requested, and the
            // false result keeps fetchMessageDetails from saving this two-field reply over a
            // fuller cached copy.
            case MESSAGE_MINIMUM:
                map.put("embed", "parent");
                map.put("properties[self]", "EID,messageType");
                map.put("properties[parent]", "EID,messageType");
                return false;
            case EVENT:
                map.put("embed", "attachments,author,likers,recipient,recipients,recentCommenters,rsvpSortedAudience");
                map.put("limit[rsvpSortedAudience]", String.valueOf(rsvpLimit));
                // likers are capped at 2 here and in PREVIEW, and recentCommenters at 3 in every
                // case that embeds them.
                map.put("limit[likers]", "2");

                map.put("properties[attachments]", ATTACHMENT);
                map.put("properties[rsvpSortedAudience]", USER_SHORT);
                map.put("limit[recentCommenters]", "3");
                map.put("properties[recentCommenters]", USER);
                map.put("properties[author]", USER);
                map.put("properties[likers]", USER);
                map.put("properties[recipients]", RECIPIENTS);
                map.put("properties[recipient]", RECIPIENTS);

                return true;
            case NORMAL:
                map.put("embed", "app,author,files,images,attachments,recentCommenters,recipient,recipients,videos,pinner");
                map.put("properties[app]", APP);
                map.put("properties[author]", USER);
                map.put("properties[images]", ATTACHMENT);
                map.put("properties[attachments]", ATTACHMENT);
                map.put("properties[files]", ATTACHMENT);
                map.put("properties[videos]", VIDEOS_ATTACHMENT);
                map.put("properties[recentCommenters]", USER);
                map.put("properties[pinner]", USER_PINNER);
                map.put("limit[recentCommenters]", "3");
                // Images, attachments and files are each capped at 100 entries; videos get no
                // limit entry.
                map.put("limit[images]", "100");
                map.put("limit[attachments]", "100");
                map.put("limit[files]", "100");

                return true;
            case PREVIEW:
                map.put("embed", "attachments,author,originalAuthor,likers,recentCommenters,recipient,recipients,videos,pinner");
                map.put("limit[likers]", "2");
                map.put("properties[attachments]", ATTACHMENT);
                map.put("properties[author]", USER_SHORT);
                map.put("properties[originalAuthor]", ORIGINAL_AUTHOR);
                map.put("limit[recentCommenters]", "3");
                map.put("properties[recentCommenters]", USER);
                map.put("properties[likers]", USER_SHORT);
                map.put("properties[recipients]", RECIPIENTS);
                map.put("properties[recipient]", RECIPIENTS);
                map.put("properties[videos]", VIDEOS_ATTACHMENT);
                map.put("properties[pinner]", USER_PINNER);

                return true;
            case FULL_MESSAGE:
                // Parent relations are requested by dotted names, and each dotted relation that
                // has a field list gets its own key, such as "properties[parent.author]".
                map.put("embed", "app,author,files,images,attachments,recentCommenters,recipient,recipients,videos,"
                    + "parent,parent.app,parent.author,parent.files,parent.images,parent.recentCommenters,parent.recipient,parent.recipients,parent.videos,"
                    + "title");
                map.put("properties[self]", FULL_MESSAGE);
                map.put("properties[parent]", FULL_MESSAGE);
                map.put("properties[app]", APP);
                map.put("properties[author]", USER);
                map.put("properties[files]", ATTACHMENT);
                map.put("properties[attachments]", ATTACHMENT);
                map.put("properties[images]", ATTACHMENT);
                map.put("properties[recentCommenters]", USER);
                map.put("properties[parent.app]", APP);
                map.put("properties[parent.author]", USER);
                map.put("properties[parent.files]", ATTACHMENT);
                map.put("properties[parent.images]", ATTACHMENT);
                map.put("properties[parent.recentCommenters]", USER);
                map.put("properties[videos]", VIDEOS_ATTACHMENT);
                map.put("limit[recentCommenters]", "3");
                map.put("properties[parent.videos]", VIDEOS_ATTACHMENT);
                map.put("limit[parent.recentCommenters]", "3");

                return true;
            // Any other flag adds no parameters and still reports the reply as cacheable.
            default:
                return true;
        }
    }
}
