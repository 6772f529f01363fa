/*
 * Handles one page of older chat messages. It turns each child into a ChatMessage, prepends them
 * to mChats with the oldest first, refreshes the adapter and hides the loading view.
 */
package synorel.taktak.tok.DetailChatpart;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class OlderMessagesLoadListener implements ValueEventListener {

    public final ScrollPaginationListener parent;

    public OlderMessagesLoadListener(ScrollPaginationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // Hides the loading view on failure as well, so it does not stay on screen.
        this.parent.activity.lodding_view.cancel();
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        ArrayList<ChatMessage> newMessages = new ArrayList<>();
        for (DataSnapshot child : snapshot.getChildren()) {
            newMessages.add(child.getValue(ChatMessage.class));
        }
        // insert at the top, leaving out the last loaded message
        for (int i = newMessages.size() - 2; i >= 0; i--) {

            // The query ends at the oldest message already shown, and endAt is inclusive, so the
            // last child repeats it. With 20 results, indices 18 down to 0 are inserted, adding
            // 19. One or zero results insert nothing.
            this.parent.activity.mChats.add(0, newMessages.get(i));
        }
        this.parent.activity.mAdapter.notifyDataSetChanged();
        this.parent.activity.lodding_view.cancel();
        // With more than 8 results, the list jumps to position size. For a full page that is 20,
        // just past the previously top message, which now sits at 19.
        if(newMessages.size() > 8){
            parent.activity.chatrecyclerview.scrollToPosition(newMessages.size());
        }
    }
}
