/*
 * Click handler for a hashtag's empty placeholder that opens TopicVideoActivity with the full
 * hashtag name under "topic", in the same way as TopicOpenCallback.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class TopicOpenClickListener implements View.OnClickListener {
    public final HashtagListAdapter adapter;
    public final HashtagList hashtagList;

    public TopicOpenClickListener(HashtagListAdapter adapter, HashtagList hashtagList) {
        this.adapter = adapter;
        this.hashtagList = hashtagList;
    }

    @Override
    public final void onClick(View it) {
        Bundle bundle = new Bundle();
        // The name is passed whole, while the title row shows it without its first character.
        bundle.putString("topic", this.hashtagList.getName());
        Intent intent = new Intent(this.adapter.context, TopicVideoActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.adapter.context.startActivity(intent);
    }
}
