/*
 * A click on the attached view only asks the activity to run selectImage.
 */
package synorel.taktak.tok.DetailChatpart;

import android.view.View;

public class SelectImageClickListener implements View.OnClickListener {

    public final ChatDetailActivity activity;

    public SelectImageClickListener(ChatDetailActivity activity) {this.activity = activity;}

    @Override
    public void onClick(View v) {
        activity.selectImage();
    }
}
