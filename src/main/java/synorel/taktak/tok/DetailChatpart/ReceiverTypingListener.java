/*
 * Shows or hides mainlayout from a database snapshot, based on the child named receiver id, a
 * dash, then sender id.
 */
package synorel.taktak.tok.DetailChatpart;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class ReceiverTypingListener implements ValueEventListener {

    public final ChatDetailActivity activity;

    public ReceiverTypingListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(@NonNull DataSnapshot snapshot) {
        if (snapshot.child(this.activity.Receiverid + "-" + this.activity.senderid).exists()) {
            // The layout becomes visible only when the entry's sender_id equals the receiver. If
            // the entry exists with another sender_id, the current visibility is left unchanged.
            if (String.valueOf(snapshot.child(this.activity.Receiverid + "-" + this.activity.senderid).child("sender_id").getValue()).equals(this.activity.Receiverid)) {
                this.activity.mainlayout.setVisibility(View.VISIBLE);
            }

        } else {
            // When no entry exists, for example after it is removed, the layout is hidden.
            this.activity.mainlayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError error) {

    }
}
