/*
 * Picking a GIF sends it by id through the activity, then slides the GIF panel down.
 */
package synorel.taktak.tok.DetailChatpart;

public class GifSelectListener implements GifAdapter.OnItemClickListener {

    public final ChatDetailActivity activity;

    public GifSelectListener(ChatDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(String gifId) {
        activity.SendGif(gifId);
        activity.slideDown();
    }
}
