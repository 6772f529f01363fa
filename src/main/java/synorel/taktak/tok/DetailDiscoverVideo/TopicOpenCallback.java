/*
 * Opens TopicVideoActivity for one hashtag when its video strip reports a click, passing the full
 * hashtag name under the "topic" key.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.content.Intent;
import android.os.Bundle;

public class TopicOpenCallback implements ItemClickCallback {
    public final HashtagListAdapter adapter;
    public final HashtagList hashtagList;

    public TopicOpenCallback(HashtagListAdapter adapter, HashtagList hashtagList) {
        this.adapter = adapter;
        this.hashtagList = hashtagList;
    }

    @Override
    public final void onItemClick() {
        Bundle bundle = new Bundle();
        bundle.putString("topic", this.hashtagList.getName());
        Intent intent = new Intent(this.adapter.context, TopicVideoActivity.class);
        intent.putExtras(bundle);
        // NEW_TASK is needed because the adapter's context need not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(intent);
    }
}
