/*
 * Picks which emblem thumbnail to show for a group. One overload takes the API response, which
 * carries the type as a string, and the other takes the domain model, which uses GroupType.
 */
package com.vallelix.util;

import android.text.TextUtils;

import com.vallelix.module.data.model.api.response.RecipientGroupResponse;
import com.vallelix.module.data.model.domain.GroupModel;
import com.vallelix.module.data.model.domain.GroupType;

public class GroupUtil {

    /**
     * The default emblem wins only when it is non-empty and the group is a department, local
     * department or business unit. Otherwise the regular emblem is returned, even if it is empty.
     * The type is read only after the default URL passes, and it must then be non-null.
     */
    public static String getEmblemUrlByGroupType(RecipientGroupResponse groupResponse) {
        return !TextUtils.isEmpty(groupResponse.getDefaultEmblemThumbnailUrl())
            && (groupResponse.getGroupType().equals("department")
            || groupResponse.getGroupType().equals("local_department")
            || groupResponse.getGroupType().equals("business_unit"))
            ? groupResponse.getDefaultEmblemThumbnailUrl() : groupResponse.getEmblemThumbnailUrl();
    }

    /**
     * Applies the same rule, matching against GroupType constants.
     */
    public static String getEmblemUrlByGroupType(GroupModel groupModel) {
        return !TextUtils.isEmpty(groupModel.getDefaultEmblemThumbnailUrl())
            && (groupModel.getGroupType().equals(GroupType.DEPARTMENT)
            || groupModel.getGroupType().equals(GroupType.LOCAL_DEPARTMENT)
            || groupModel.getGroupType().equals(GroupType.BUSINESS_UNIT))
            ? groupModel.getDefaultEmblemThumbnailUrl() : groupModel.getEmblemThumbnailUrl();
    }
}
