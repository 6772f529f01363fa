/*
 * Routes a tapped link by its type and link name; across all cases, only a type 1 "hashTagDetail"
 * link does anything, opening TopicVideoActivity for the link's topic.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public final class CommonRouter {
    /**
     * Single shared instance; the class holds no state.
     */
    public static final CommonRouter INSTANCE = new CommonRouter();

    public final void commonRouter(Context context, int type, LinkContent linkContent) {
        // A null context or linkContent makes the call a no-op.
        if (context != null && linkContent != null) {
            if (type == 1) {
                String link = linkContent.getLink();
                // Each hashCode case but one is confirmed with equals, since different strings can
                // share a hash code; link must not be null here or hashCode throws.
                switch (link.hashCode()) {
                    case -1406328437:
                        if (link.equals("author")) {
                            return;
                        }
                        break;
                    case -1252796643:
                        if (link.equals("hashTagDetail")) {
                            // Uses the same "topic" bundle key as TopicOpenCallback and
                            // TopicOpenClickListener; NEW_TASK is required because context need
                            // not be an Activity.
                            Bundle bundle = new Bundle();
                            bundle.putString("topic", linkContent.getTopic());
                            Intent intent = new Intent(context, TopicVideoActivity.class);
                            intent.putExtras(bundle);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        break;
                    case -1183699191:
                        // This case matches on the hash alone and only logs, without comparing the
                        // string.
                        Log.d("kokoko", "------return inviteee");
                        break;
                    case -881086228:
                        if (link.equals("talent")) {
                            return;
                        }
                        break;
                    case -841600974:
                        if (link.equals("familyRanking")) {
                            return;
                        }
                        break;
                    case -261990850:
                        if (link.equals("familyDetails")) {
                            return;
                        }
                }
            } else {
                if (type != 2) {
                    return;
                }

                String link = linkContent.getLink();
                if (!TextUtils.isEmpty(link)) {
                    // links of this type are not opened
                }
            }
        }
    }
}
