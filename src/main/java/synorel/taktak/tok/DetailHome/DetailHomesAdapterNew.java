/*
 * Binds UserVideoInfo items to a RecyclerView as full-size rows. The nickname fills the user and
 * sound lines, the title fills the description and watchedTime fills the like counter. The comment
 * area is always hidden, and like taps are always counted on screen and never forwarded. The other
 * taps go to an optional OnItemClickListener with the position, the item and the tapped view. They
 * are dropped when the adapter was built without a listener.
 */
package synorel.taktak.tok.DetailHome;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import synorel.taktak.tok.AdsManager;
import synorel.taktak.tok.R;

public class DetailHomesAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    public static final int MENU_ITEM_VIEW_TYPE = 0;
    public static final int LIST_AD_DELTA = 4;
    public Context context;
    public ArrayList<UserVideoInfo> dataList;
    public OnItemClickListener listener;

    /**
     * This constructor sets a listener, so non-like taps are forwarded.
     */
    public DetailHomesAdapterNew(Context context, ArrayList<UserVideoInfo> dataList, OnItemClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    /**
     * This constructor leaves listener null, so taps that would forward to it do nothing.
     * notifyDataSetChanged here runs before any RecyclerView is attached.
     */
    public DetailHomesAdapterNew(Context context, ArrayList<UserVideoInfo> dataList) {
        this.context = context;
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case MENU_ITEM_VIEW_TYPE:
                View menuItemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detailhome_layout, null);
                menuItemLayoutView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return new CustomViewHolder(menuItemLayoutView);
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
            default:
                View nativeExpressLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_native_express_ad_container, parent,
                        false);
                nativeExpressLayoutView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return new NativeExpressAdViewHolder(nativeExpressLayoutView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case MENU_ITEM_VIEW_TYPE:
                final CustomViewHolder customViewHolder = (CustomViewHolder) holder;
                final UserVideoInfo videoInfo = dataList.get(position);
                // Keeps the holder from being reused at another position, so a row never shows
                // handlers or text bound for a different item.
                holder.setIsRecyclable(false);

                try {
                    customViewHolder.bind(position, videoInfo, listener);
                    // Empty, null and "null" all count as no nickname. Then the sound line reads
                    // "original sound " and username keeps the text from its layout. A valid
                    // nickname is passed as both format arguments of the string resource.
                    if (videoInfo.nickname != null && !videoInfo.nickname.equals("") && !videoInfo.nickname.equals("null")) {
                        customViewHolder.username.setText(videoInfo.nickname);
                        customViewHolder.sound_name.setText(String.format(context.getString(R.string.tik_product_music), videoInfo.nickname, videoInfo.nickname));
                    } else {
                        customViewHolder.sound_name.setText("original sound ");
                    }

                    // Without a valid title, desc_txt keeps the text from its layout.
                    if (videoInfo.title != null && !videoInfo.title.equals("") && !videoInfo.title.equals("null")) {
                        customViewHolder.desc_txt.setText(videoInfo.title);
                    }

                    customViewHolder.sound_name.setSelected(true);
                    // The avatar is loaded as is. Picasso rejects an empty path with an exception,
                    // which the catch below prints, and the counts further down are then left
                    // unset.
                    RequestCreator profile_load = Picasso.with(context).load(videoInfo.avatar);
                    profile_load.centerCrop();
                    profile_load.placeholder(context.getResources().getDrawable(R.drawable.profile_image_placeholder));
                    profile_load.resize(100, 100);
                    profile_load.into(customViewHolder.user_pic);


                    // The comment area is hidden for every row, so comment taps cannot happen
                    // here.
                    customViewHolder.comment_layout.setVisibility(View.GONE);

                    // Debug logs of the two counters under fixed tags.
                    Log.d("opoplll", videoInfo.watchedTime + "");
                    Log.d("opoplll22323", videoInfo.collectedNum + "");
                    // The like counter shows watchedTime. A like tap parses this text as an int,
                    // so for example "7" becomes "8".
                    customViewHolder.like_txt.setText(String.valueOf(videoInfo.watchedTime));

                    // The comment text is set from UserVideoInfo's own string even though its
                    // layout is hidden above.
                    customViewHolder.comment_txt.setText(videoInfo.getCommentNumStr());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
            default:


                final NativeExpressAdViewHolder nativeExpressHolder =
                        (NativeExpressAdViewHolder) holder;
                // Clears an earlier ad before AdsManager.admobNative adds a new one to the
                // container.
                nativeExpressHolder.adView.removeAllViews();
                AdsManager.admobNative(context, nativeExpressHolder.adView);

                break;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Finds each child view once per holder; onBindViewHolder and bind then use these references.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {

        public TextView username;
        public ImageView user_pic;
        public TextView sound_name;
        public ImageView sound_image;
        public ImageView varified_btn;
        public LinearLayout like_layout;
        public ImageView like_image;
        public TextView like_txt, desc_txt, comment_txt;
        public LinearLayout comment_layout;
        public ImageView comment_image;
        public LinearLayout sound_image_layout, shared_layout;


        public CustomViewHolder(View itemView) {
            super(itemView);
            this.username = (TextView) itemView.findViewById(R.id.username);
            this.user_pic = (ImageView) itemView.findViewById(R.id.user_pic);
            this.sound_name = (TextView) itemView.findViewById(R.id.sound_name);
            this.sound_image = (ImageView) itemView.findViewById(R.id.sound_image);
            this.varified_btn = (ImageView) itemView.findViewById(R.id.varified_btn);
            this.like_layout = (LinearLayout) itemView.findViewById(R.id.like_layout);
            this.like_image = (ImageView) itemView.findViewById(R.id.like_image);
            this.like_txt = (TextView) itemView.findViewById(R.id.like_txt);
            this.desc_txt = (TextView) itemView.findViewById(R.id.desc_txt);
            this.comment_layout = (LinearLayout) itemView.findViewById(R.id.comment_layout);
            this.comment_image = (ImageView) itemView.findViewById(R.id.comment_image);
            this.comment_txt = (TextView) itemView.findViewById(R.id.comment_txt);
            this.sound_image_layout = (LinearLayout) itemView.findViewById(R.id.sound_image_layout);
            this.shared_layout = (LinearLayout) itemView.findViewById(R.id.shared_layout);
        }

        /**
         * The listener may be null when the two-argument constructor was used, so each forwarding
         * handler checks it first.
         */
        public void bind(int postion, UserVideoInfo item, OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(postion, item, v);
                }
            });

            user_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(postion, item, v);
                }
            });
            username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(postion, item, v);
                }
            });
            like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The like tap never reaches the listener. It bounces, adds one to the shown
                    // number and fills the heart, and the UserVideoInfo is left unchanged. Text
                    // that does not parse as an int throws NumberFormatException from onClick.
                    v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bounce));
                    int count = Integer.parseInt(String.valueOf(like_txt.getText())) + 1;
                    String counter = String.valueOf(count);
                    like_txt.setText(counter);
                    like_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_fill));

                }
            });
            comment_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(postion, item, v);
                }
            });
            shared_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(postion, item, v);
                }
            });
            sound_image_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onItemClick(postion, item, v);
                }
            });

        }
    }

    /**
     * Holds the llAds container that receives the native ad.
     */
    public class NativeExpressAdViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout adView;

        public NativeExpressAdViewHolder(View view) {
            super(view);
            adView = (LinearLayout) view.findViewById(R.id.llAds);
        }
    }

    public interface OnItemClickListener {
        /**
         * The position is the one captured at the row's last bind.
         */
        void onItemClick(int positon, UserVideoInfo item, View view);

    }
}
