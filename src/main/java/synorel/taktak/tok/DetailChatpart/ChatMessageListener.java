package synorel.taktak.tok.DetailChatpart;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;

/**
 * Keeps the shown conversation live: messages are added at the bottom as they arrive, and a
 * changed one (deleted) is replaced where it stands. Messages leaving the last-20 window stay.
 */
public class ChatMessageListener implements ChildEventListener {

    public final ChatDetailActivity activity;

    public ChatMessageListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        activity.mChats.add(snapshot.getValue(ChatMessage.class));
        activity.mAdapter.notifyDataSetChanged();
        activity.chatrecyclerview.scrollToPosition(activity.mChats.size() - 1);
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
        ChatMessage changed = snapshot.getValue(ChatMessage.class);
        for (int i = 0; i < activity.mChats.size(); i++) {
            if (activity.mChats.get(i).chat_id.equals(changed.chat_id)) {
                activity.mChats.set(i, changed);
            }
        }
        activity.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
    }

    @Override
    public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
