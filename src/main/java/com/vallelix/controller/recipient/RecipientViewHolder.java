/*
 * Builds the display data for one recipient entry from a Type and, for the group kinds, a
 * RecipientGroupResponse. The constructor does all the work. A switch on the type decides which of
 * name, description, icon text, icon URL, eid, parent name, enabled and membership get filled,
 * with text taken from the two string providers. Fields that a type does not touch stay null,
 * enabled stays true and isMember stays false. Only recipientEid can change after construction.
 */
package com.vallelix.controller.recipient;

import com.vallelix.module.data.model.ModelExtensions;
import com.vallelix.module.data.model.api.response.GroupTypeResponse;
import com.vallelix.module.data.model.api.response.RecipientGroupResponse;
import com.vallelix.module.data.model.domain.MessageModel;
import com.vallelix.usecase.IconStringProvider;
import com.vallelix.util.GroupUtil;

import java.util.List;

public class RecipientViewHolder {

    /**
     * groupTypeId is the key passed to getGroupTypeName, and several constants share one. For
     * example, BUSINESS_UNIT, BUSINESS_UNIT_WITH_CHILDREN and BUSINESS_UNITS_PARENT all use
     * business_unit, while NONE uses an empty string.
     */
    public enum Type {
        NONE(""),
        USERS("users"),
        NETWORK("network"),
        BUSINESS_UNIT("business_unit"),
        BUSINESS_UNIT_WITH_CHILDREN("business_unit"),
        DEPARTMENT("department"),
        GROUP("public"),
        BUSINESS_UNITS_PARENT("business_unit"),
        DEPARTMENTS_PARENT("department"),
        GROUPS_PARENT("public");

        private final String groupTypeId;

        Type(String groupTypeId) {
            this.groupTypeId = groupTypeId;
        }

        public String getGroupTypeId() {
            return groupTypeId;
        }

        /**
         * Every constant except NETWORK, including NONE and USERS, reports group.
         */
        public String getRecipientType() {
            if (this == NETWORK) {
                return "network";
            }

            return "group";
        }

    }

    private final String name;
    private final Type type;
    /**
     * Set only for DEPARTMENT with a parent; null otherwise.
     */
    private String parentName;
    private String description;
    private String iconText;
    private String iconUrl;
    private String recipientEid;
    /**
     * Only BUSINESS_UNIT_WITH_CHILDREN can set this to false. Every other type stays enabled.
     */
    private boolean enabled = true;
    private boolean isMember = false;

    /**
     * recipientGroupResponse is dereferenced only for BUSINESS_UNIT, DEPARTMENT, GROUP and
     * BUSINESS_UNIT_WITH_CHILDREN, so it may be null for the other types. messageType is read only
     * by BUSINESS_UNIT_WITH_CHILDREN.
     */
    public RecipientViewHolder(Type type,
                               RecipientGroupResponse recipientGroupResponse,
                               MessageModel.Type messageType,
                               List<GroupTypeResponse> groupTypeResponses,
                               RecipientsStringProvider recipientsStringProvider,
                               IconStringProvider iconStringProvider) {
        this.type = type;
        // NONE has no case and reaches default, so constructing with NONE throws
        // IllegalArgumentException. A null type throws NullPointerException at the switch.
        switch (type) {
            case USERS:
                name = recipientsStringProvider.getGroupTypeName(type.getGroupTypeId(), groupTypeResponses);
                description = "";
                iconText = iconStringProvider.getUser();
                break;
            case NETWORK:
                name = recipientsStringProvider.getGroupTypeName(type.getGroupTypeId(), groupTypeResponses);
                description = recipientsStringProvider.getPublicVisibilityDescription();
                iconText = iconStringProvider.getGlobe();
                break;
            // The description is built with enabled passed as true, and this case gets both an
            // emblem URL and a building icon text.
            case BUSINESS_UNIT:
                recipientEid = recipientGroupResponse.getEid();
                name = recipientGroupResponse.getName();
                description = recipientsStringProvider.getGroupTypeDescription(recipientGroupResponse.getGroupType(), true, groupTypeResponses);
                iconUrl = GroupUtil.getEmblemUrlByGroupType(recipientGroupResponse);
                iconText = iconStringProvider.getBuilding();
                isMember = getIsGroupMember(recipientGroupResponse);
                break;
            // Unlike BUSINESS_UNIT, no iconText is set here, so only iconUrl carries an icon.
            case DEPARTMENT:
                recipientEid = recipientGroupResponse.getEid();
                name = recipientGroupResponse.getName();
                // A department whose parent is named X gets getGroupTypeDescriptionWithParent with
                // X, and parentName becomes X. Without a parent, the global description is used
                // and parentName stays null.
                if (recipientGroupResponse.getParent() != null) {
                    parentName = recipientGroupResponse.getParent().getName();
                    description = recipientsStringProvider.getGroupTypeDescriptionWithParent(
                            recipientGroupResponse.getGroupType(),
                            parentName,
                            groupTypeResponses
                    );
                } else {
                    description = recipientsStringProvider.getGroupTypeDescriptionGlobal(
                            recipientGroupResponse.getGroupType(),
                            groupTypeResponses
                    );
                }
                iconUrl = GroupUtil.getEmblemUrlByGroupType(recipientGroupResponse);
                isMember = getIsGroupMember(recipientGroupResponse);
                break;
            case GROUP:
                recipientEid = recipientGroupResponse.getEid();
                name = recipientGroupResponse.getName();
                description = recipientsStringProvider.getGroupTypeDescription(recipientGroupResponse.getGroupType(), true, groupTypeResponses);
                iconUrl = GroupUtil.getEmblemUrlByGroupType(recipientGroupResponse);
                isMember = getIsGroupMember(recipientGroupResponse);
                break;
            // The three parent types fill only name and iconText. Description, eid and iconUrl
            // stay null.
            case BUSINESS_UNITS_PARENT:
                name = recipientsStringProvider.getGroupTypeName(type.getGroupTypeId(), groupTypeResponses);
                iconText = iconStringProvider.getBuilding();
                break;
            case BUSINESS_UNIT_WITH_CHILDREN: {
                recipientEid = recipientGroupResponse.getEid();
                name = recipientGroupResponse.getName();

                iconUrl = GroupUtil.getEmblemUrlByGroupType(recipientGroupResponse);
                iconText = iconStringProvider.getBuilding();

                final String permissionKey;
                // Maps the message type to the permission key checked on the group: POLL uses
                // post_poll, TASK uses manage_tasks_within_group, and any other type uses
                // post_message.
                switch (messageType) {
                    case POLL:
                        permissionKey = "post_poll";
                        break;
                    case TASK:
                        permissionKey = "manage_tasks_within_group";
                        break;
                    default:
                        permissionKey = "post_message";
                        break;
                }

                // This result both sets enabled and is passed as the enabled argument of
                // getGroupTypeDescription, where the other group cases always pass true.
                enabled = ModelExtensions.hasPermission(recipientGroupResponse, permissionKey);

                description = recipientsStringProvider.getGroupTypeDescription(
                        recipientGroupResponse.getGroupType(),
                        enabled,
                        groupTypeResponses
                );

                isMember = getIsGroupMember(recipientGroupResponse);
                break;
            }
            case DEPARTMENTS_PARENT:
                name = recipientsStringProvider.getGroupTypeName(type.getGroupTypeId(), groupTypeResponses);
                iconText = iconStringProvider.getSitemap();
                break;
            case GROUPS_PARENT:
                name = recipientsStringProvider.getGroupTypeName(type.getGroupTypeId(), groupTypeResponses);
                iconText = iconStringProvider.getUsers();
                break;
            default:
                throw new IllegalArgumentException("RecipientViewHolder type was not found.");
        }
    }

    /**
     * Missing end-user metadata counts as not a member.
     */
    private boolean getIsGroupMember(RecipientGroupResponse recipientGroupResponse) {
        if (recipientGroupResponse.getEndUserMetadata() != null)
            return recipientGroupResponse.getEndUserMetadata().isMember();

        return false;
    }

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }

    public String getDescription() {
        return description;
    }

    public String getIconText() {
        return iconText;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getRecipientEid() {
        return recipientEid;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isMember() {
        return isMember;
    }

    /**
     * The only setter. It replaces the eid from the constructor, which is null for types built
     * without a group response.
     */
    public void setRecipientEid(String recipientEid) {
        this.recipientEid = recipientEid;
    }

    public Type getType() {
        return type;
    }
}
