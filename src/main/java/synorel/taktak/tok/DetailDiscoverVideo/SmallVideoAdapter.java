/*
 * Fills full-screen pages of the small-video list, one per UserVideoInfo. Each page shows the
 * author's name and avatar, a sound label, the title, a watched count and a comment count. Binding
 * first attaches click listeners for the row and its controls through VideoViewHolder.bind, then
 * fills the views. The listener given to the constructor is passed to each click handler, and the
 * two-argument constructor leaves it null.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import synorel.taktak.tok.DetailHome.UserVideoInfo;
import synorel.taktak.tok.R;

public class SmallVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public ArrayList<UserVideoInfo> dataList;
    public ItemClickListener listener;

    /**
     * Without a listener argument the field stays null, and bind hands null to each click handler.
     */
    public SmallVideoAdapter(Context context, ArrayList<UserVideoInfo> dataList) {
        this.context=context;
        this.dataList=dataList;
        notifyDataSetChanged();

    }

    public SmallVideoAdapter(Context context, ArrayList<UserVideoInfo> dataList, ItemClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    public static final int LIST_AD_DELTA = 4;
    public static final int MENU_ITEM_VIEW_TYPE = 0;
    public static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

    /**
     * Every position reports MENU_ITEM_VIEW_TYPE, so onCreateViewHolder always builds a
     * VideoViewHolder and the cast in onBindViewHolder holds.
     */
    @Override
    public int getItemViewType(int position) {
        return MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder videoHolder = (VideoViewHolder) holder;
        UserVideoInfo userVideoInfo = dataList.get(position);
        videoHolder.setIsRecyclable(false);
        try {
            videoHolder.bind(position,userVideoInfo,listener);
            // Null, empty and the literal text "null" all count as no nickname; then sound_name
            // gets a fixed label and username keeps its inflated text.
            if (userVideoInfo.nickname != null && !userVideoInfo.nickname.equals("") && !userVideoInfo.nickname.equals("null")) {
                videoHolder.username.setText(userVideoInfo.nickname);
                String musicFormat = context.getString(R.string.tik_product_music);
                // The localized format string receives the nickname as both of its arguments.
                videoHolder.sound_name.setText(String.format(musicFormat, userVideoInfo.nickname, userVideoInfo.nickname));
            } else {
                videoHolder.sound_name.setText("original sound ");
            }

            // The same three cases count as no title, and then desc_txt is left unset.
            if (userVideoInfo.title != null && !userVideoInfo.title.equals("") && !userVideoInfo.title.equals("null")) {
                videoHolder.desc_txt.setText(userVideoInfo.title);
            }

            // A TextView scrolls marquee text only while selected, so this lets a long sound name
            // move if the layout sets marquee ellipsizing.
            videoHolder.sound_name.setSelected(true);
            RequestCreator requestCreator = Picasso.with(context).load(userVideoInfo.avatar);
            requestCreator.centerCrop();
            requestCreator.placeholder(context.getResources().getDrawable(R.drawable.profile_image_placeholder));
            // Picasso's centerCrop needs a target size, which resize gives here as 100 by 100
            // pixels; the check happens at into, so the order of these builder calls does not
            // matter.
            requestCreator.resize(100, 100);
            requestCreator.into(videoHolder.user_pic);
            // This replaces the user_pic click listener set in bind, so an avatar tap goes to
            // LiveUserClickListener and not to the item listener.
            videoHolder.user_pic.setOnClickListener(new LiveUserClickListener(this, userVideoInfo));
            // The comment layout is hidden on every bind, so the listener bind put on it cannot be
            // tapped.
            videoHolder.comment_layout.setVisibility(View.GONE);
            // like_txt shows watchedTime turned into text.
            videoHolder.like_txt.setText(String.valueOf(userVideoInfo.watchedTime));
            videoHolder.comment_txt.setText(userVideoInfo.getCommentNumStr());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null root drops the layout's own root params, so match-parent params
        // are set next to make each item fill the list like a page.
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detailhome_layout,null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return  new VideoViewHolder(view);
    }

    /**
     * Receives the tapped position, its item and the clicked view; bind hands it to each click
     * listener class it creates, except the like handler.
     */
    public interface ItemClickListener{
        public void onItemClick(int position, UserVideoInfo item, View view);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder{

        public SmallVideoAdapter adapter = SmallVideoAdapter.this;

        public TextView username,sound_name,like_txt,desc_txt,comment_txt;
        public LinearLayout sound_image_layout,like_layout,shared_layout,comment_layout;
        public ImageView user_pic,sound_image,varified_btn,like_image,comment_image;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            username=itemView.findViewById(R.id.username);
            user_pic=itemView.findViewById(R.id.user_pic);
            sound_name=itemView.findViewById(R.id.sound_name);
            sound_image=itemView.findViewById(R.id.sound_image);
            varified_btn=itemView.findViewById(R.id.varified_btn);
            like_layout=itemView.findViewById(R.id.like_layout);
            like_image=itemView.findViewById(R.id.like_image);
            like_txt=itemView.findViewById(R.id.like_txt);
            desc_txt=itemView.findViewById(R.id.desc_txt);
            comment_layout=itemView.findViewById(R.id.comment_layout);
            comment_image=itemView.findViewById(R.id.comment_image);
            comment_txt=itemView.findViewById(R.id.comment_txt);
            sound_image_layout=itemView.findViewById(R.id.sound_image_layout);
            shared_layout=itemView.findViewById(R.id.shared_layout);
        }

        /**
         * Each call creates new listeners that capture this position and item, so a holder's
         * handlers match its last bind.
         */
        public void bind(int position,UserVideoInfo item, ItemClickListener listener) {
            itemView.setOnClickListener(new VideoRowClickListener(this, listener, position, item));
            user_pic.setOnClickListener(new AvatarClickListener(this, listener, position, item));
            username.setOnClickListener(new UsernameClickListener(this, listener, position, item));
            // The like handler gets only the holder, not the listener, position or item.
            like_layout.setOnClickListener(new LikeClickListener(this));
            comment_layout.setOnClickListener(new CommentClickListener(this, listener, position, item));
            shared_layout.setOnClickListener(new ShareClickListener(this, listener, position, item));
            sound_image_layout.setOnClickListener(new SoundClickListener(this, listener, position, item));
        }
    }
}
