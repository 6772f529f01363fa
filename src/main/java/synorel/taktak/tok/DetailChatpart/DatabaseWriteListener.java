/*
 * Completion callback for a Realtime Database write. It keeps the activity, but onComplete does
 * nothing, so any DatabaseError passed in is neither logged nor shown.
 */
package synorel.taktak.tok.DetailChatpart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

public class DatabaseWriteListener implements DatabaseReference.CompletionListener {
    public final ChatDetailActivity activity;

    public DatabaseWriteListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@Nullable DatabaseError error, @NonNull DatabaseReference ref) {

    }
}
