package synorel.taktak.tok.DetailChatpart;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import synorel.taktak.tok.R;

/**
 * Reads block_user: while either user of the pair has blocked the other, the writing bar gives
 * way to a line that says which; is_user_already_block tells whether I did.
 */
public class BlockStateListener implements ValueEventListener {

    public final ChatDetailActivity activity;

    public BlockStateListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        activity.is_user_already_block = snapshot.child(activity.senderid + "-" + activity.Receiverid).exists();
        // A block in either direction hides the writing bar.
        boolean blocked = activity.is_user_already_block || snapshot.child(activity.Receiverid + "-" + activity.senderid).exists();
        activity.write_layout.setVisibility(blocked ? View.GONE : View.VISIBLE);
        activity.block_txt.setVisibility(blocked ? View.VISIBLE : View.GONE);
        activity.block_txt.setText(activity.is_user_already_block ? R.string.chat_you_blocked : R.string.chat_blocked_you);
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
