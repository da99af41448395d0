package com.vallelix.storage.repository.alert;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Provides the embed parameters of the alert list to the {@link AlertRepository}: everything an
 * alert row shows (its app, message, comment, originators, groups and journey) comes in the same
 * response.
 */
public class AlertListEmbedProvider {

    private static final String USER = "avatarThumbnailUrl,external,fullName,deleted,userState,EID";
    private static final String MESSAGE = "EID,messageType,body,title,created,_user,parent";
    private static final String GROUP = "EID,name,groupType,emblemThumbnailUrl,defaultEmblemThumbnailUrl";

    @Inject
    public AlertListEmbedProvider() {
    }

    /**
     * A fresh map for each request, e.g. embed=app,message,...,journey with the properties of the
     * embedded users, messages and groups.
     */
    public Map<String, String> getEmbed() {
        Map<String, String> map = new HashMap<>();
        map.put("embed", "app,message,message.parent,comment,originators,group,groups,journey");
        map.put("properties[app]", "name,localName,icon,iconThumbnailUrl");
        map.put("properties[message]", MESSAGE);
        map.put("properties[message.parent]", MESSAGE);
        map.put("properties[comment]", MESSAGE);
        map.put("properties[originators]", USER);
        map.put("properties[group]", GROUP);
        map.put("properties[groups]", GROUP);
        // Several originators are coalesced into one alert; the row names at most a few of them.
        map.put("limit[originators]", "3");
        return map;
    }
}
