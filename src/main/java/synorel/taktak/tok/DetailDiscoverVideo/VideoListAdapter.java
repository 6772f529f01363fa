/*
 * Feeds a RecyclerView of full-screen video items built from VideoBean entries. Each item is
 * inflated from item_detailhome_layout at full width and height. Binding fills the thumbnail,
 * title, user name and a fixed song text, hides the comment row and attaches like and share click
 * listeners. The like count comes from the adapter-wide like_random field. Each new
 * VideoViewHolder replaces it with a fresh random value and VideoListLikeClickListener increments
 * it, so every bound item shows the same current number.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Random;

import synorel.taktak.tok.R;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int MENU_ITEM_VIEW_TYPE = 0;
    public static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    public static final int LIST_AD_DELTA = 5;
    public static int random_share = 0;
    /**
     * Like count shared by all items. It is reset whenever a holder is created and raised by one
     * per like tap.
     */
    public int like_random;

    public Context context;
    public Activity activity;
    public ArrayList<VideoBean> dataList;

    public ImageView progressbar;
    public NotificationManager mNotifyManager;
    public NotificationCompat.Builder builder;

    public VideoListAdapter(Activity activity, Context context, ArrayList<VideoBean> dataList, ImageView progressbar) {
        this.context = context;
        this.dataList = dataList;
        this.activity = activity;
        this.progressbar = progressbar;
    }

    @Override
    public int getItemCount() {
        // The count is the size of the dataList passed in. The adapter keeps that same list, so
        // changes the caller makes show up after a notify call.
        return dataList.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Any exception here is swallowed, such as a null user_name or a holder of another type.
        // The row then keeps whatever was set before the failure.
        try {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            VideoBean videoBean = dataList.get(position);

            videoViewHolder.like_txt.setText(String.valueOf(like_random));

            // New listeners are made on every bind, so a recycled holder's buttons act on this
            // holder and this position's VideoBean.
            videoViewHolder.like_layout.setOnClickListener(new VideoListLikeClickListener(this, videoViewHolder));

            videoViewHolder.shared_layout.setOnClickListener(new VideoListShareClickListener(this, videoBean));

            // Picasso's centerCrop needs resize to be set as well; both are applied before into
            // starts the request into user_pic.
            RequestCreator requestCreator = Picasso.with(context).load(videoBean.thum);
            requestCreator.centerCrop();
            requestCreator.placeholder(context.getResources().getDrawable(R.drawable.profile_image_placeholder));
            requestCreator.resize(100, 100);
            requestCreator.into(videoViewHolder.user_pic);
            videoViewHolder.desc_txt.setText(videoBean.titlevideo);
            videoViewHolder.sound_name.setText("Song Details not Available");

            videoViewHolder.comment_layout.setVisibility(View.GONE);

            // The text "null" is treated like an empty name and blanks the field.
            if (videoBean.user_name.equals("") || videoBean.user_name.equals("null")) {
                videoViewHolder.username.setText("");
            } else {
                videoViewHolder.username.setText("" + videoBean.user_name);
            }

        } catch (Exception e) {


        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewtype) {
        View mView = null;
        // Inflating with a null parent drops the XML layout params, which is why full-size
        // RecyclerView params are set by hand next.
        mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detailhome_layout, null);
        mView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        return new VideoViewHolder(mView);
    }

    /**
     * Caches the item's views, found once by id, so binding does not search the layout again.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout sound_image_layout;
        public TextView username;
        public ImageView user_pic;
        public TextView sound_name;
        public ImageView sound_image;
        public ImageView varified_btn;

        public LinearLayout like_layout;
        public ImageView like_image;
        public TextView like_txt;

        public TextView desc_txt;
        public LinearLayout comment_layout;
        public ImageView comment_image;
        public TextView comment_txt;

        public LinearLayout shared_layout;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);

            username = (TextView) itemView.findViewById(R.id.username);
            user_pic = itemView.findViewById(R.id.user_pic);
            sound_name = (TextView) itemView.findViewById(R.id.sound_name);
            sound_image = itemView.findViewById(R.id.sound_image);

            varified_btn = itemView.findViewById(R.id.varified_btn);

            like_layout = itemView.findViewById(R.id.like_layout);
            like_image = itemView.findViewById(R.id.like_image);
            like_txt = itemView.findViewById(R.id.like_txt);

            desc_txt = itemView.findViewById(R.id.desc_txt);
            comment_layout = itemView.findViewById(R.id.comment_layout);
            comment_image = itemView.findViewById(R.id.comment_image);
            comment_txt = itemView.findViewById(R.id.comment_txt);

            sound_image_layout = itemView.findViewById(R.id.sound_image_layout);

            shared_layout = itemView.findViewById(R.id.shared_layout);

            // random like count between 200 and 1000
            like_random = new Random().nextInt(1000 - 200 + 1) + 200;
        }

        public void bind(int i, VideoBean videoBean) {


        }

    }

}
