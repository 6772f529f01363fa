/*
 * Loads older messages when the user drags the chat list to its top. A drag arms a flag, and the
 * next scroll that leaves item 0 fully visible sends one database query for the previous page.
 */
package synorel.taktak.tok.DetailChatpart;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollPaginationListener extends RecyclerView.OnScrollListener {

    public final ChatDetailActivity activity;
    public final LinearLayoutManager layout;
    /**
     * Set by a drag and cleared before each query, so a single drag starts at most one load.
     */
    public boolean userScrolled;
    public int scrollOutitems;

    public ScrollPaginationListener(ChatDetailActivity activity, LinearLayoutManager layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only user drags, not programmatic scrolls, arm loading.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            this.userScrolled = true;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.scrollOutitems = this.layout.findFirstCompletelyVisibleItemPosition();
        // Loading also needs more than 9 messages in mChats, which also ensures mChats.get(0)
        // exists for the query below.
        if (!this.userScrolled || this.scrollOutitems != 0 || activity.mChats.size() <= 9) {
            return;
        }
        this.userScrolled = false;
        this.activity.lodding_view.show();
        // Reads under chat/sender-receiver, ordered by chat_id and ending at the oldest shown
        // message's id, taking the last 20. The result handler drops the repeated boundary
        // message.
        this.activity.rootref.child("chat").child(activity.senderid + "-" + activity.Receiverid).orderByChild("chat_id").endAt(activity.mChats.get(0).getChat_id()).limitToLast(20).addListenerForSingleValueEvent(new OlderMessagesLoadListener(this));
    }
}
