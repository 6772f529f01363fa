/*
 * Kinds of list, each carrying a display label returned by getType.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

public enum ListType {
    Empty("Empty"),
    LIST_COLLECT("Liked"),
    LIST_HISTORY("History"),
    LIST_PRODUCT("Posts"),
    LIST_TOPIC("#Hashtags"),
    /**
     * Labels need not be unique: LIST_PRODUCT and LIST_PRODUCT_AUTHOR both return "Posts", so
     * compare constants rather than labels.
     */
    LIST_PRODUCT_AUTHOR("Posts"),
    LIST_COLLECT_AUTHOR("Like"),
    LIST_HASH_TAG("Hashtag"),
    FamilyDetailList("Family"),

    MSG_TIP_COMMENT("评论我的"),
    MSG_TIP_LIKE("赞我的"),
    MSG_TIP_AT("@我的");

    public final String type;

    ListType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
