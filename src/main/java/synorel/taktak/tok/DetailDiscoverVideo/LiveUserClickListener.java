/*
 * Opens LiveUserInfoActivity for the item's author. The Intent carries authorId, turned into a
 * string, under the extra key "usserid", and the opened screen has to read it under that exact
 * spelling.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.content.Intent;
import android.view.View;

import synorel.taktak.tok.DetailDiscoverVideo.liveuser.LiveUserInfoActivity;
import synorel.taktak.tok.DetailHome.UserVideoInfo;

public class LiveUserClickListener implements View.OnClickListener {
    public final SmallVideoAdapter adapter;
    public final UserVideoInfo item;

    public LiveUserClickListener(SmallVideoAdapter adapter, UserVideoInfo item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent =new Intent(adapter.context, LiveUserInfoActivity.class);
        intent.putExtra("usserid", String.valueOf(item.authorId));
        // The adapter holds the application context, which starts screens only in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(intent);
    }
}
