/*
 * Pairs an optional parent record with an optional member record, read from the community_parent
 * and community_member keys.
 */
package ph.com.talribex.globeathome.compool.model

import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, so readers must check which record, if any, was filled.
 */
data class ComPoolGroupListData(
    @SerializedName("community_parent")
    var communityParent: ComPoolCommunityParent? = null,
    @SerializedName("community_member")
    var communityMember: ComPoolCommunityMember? = null
)
