/*
 * Binds ModuleHomeGettersetter items to a RecyclerView, with each row inflated to fill the whole
 * list. Taps on the row and on its avatar, name, like, comment, share and sound areas all go to
 * one OnItemClickListener with the same position and item, so the listener tells the actions apart
 * by the view it receives. MenuConfig.prioritycall shapes the rows: when it is 2, the comment area
 * is hidden and like taps are counted on screen instead of being forwarded. Binding also writes
 * placeholder strings back into the items' picture fields.
 */
package synorel.taktak.tok.DetailHome;

import android.content.Context;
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
import synorel.taktak.tok.DetailCommonClass.ProgressLoader;
import synorel.taktak.tok.DetailMainMenu.MenuConfig;
import synorel.taktak.tok.R;

public class DetailHomesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids that getItemViewType returns and that onCreateViewHolder and onBindViewHolder
     * switch on; any id other than 0 is treated as an ad slot.
     */
    public static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    public static final int MENU_ITEM_VIEW_TYPE = 0;
    public static final int LIST_AD_DELTA = 4;
    public Context context;
    /**
     * Held by reference, so the adapter sees later changes to the caller's list once it is
     * notified, and the caller sees the picture fields rewritten during binding.
     */
    public ArrayList<ModuleHomeGettersetter> dataList;
    public OnItemClickListener listener;

    /**
     * The listener must not be null, because every forwarding click handler in CustomViewHolder
     * calls it without a check.
     */
    public DetailHomesAdapter(Context context, ArrayList<ModuleHomeGettersetter> dataList, OnItemClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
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
                final ModuleHomeGettersetter moduleHomeGettersetter = dataList.get(position);
                // Keeps this holder out of the recycle pool, so the click handlers that bind
                // attaches, which capture this position and item, are not reused for another row.
                holder.setIsRecyclable(false);

                // Any exception thrown while binding is printed, and the views not yet set keep
                // their previous state.
                try {
                    customViewHolder.bind(position, moduleHomeGettersetter, listener);

                    customViewHolder.username.setText(moduleHomeGettersetter.username);
                    // Empty, null and the literal text "null" all count as no sound name. For
                    // example, sound_name "null" with first_name "A" and last_name "B" shows
                    // "original sound - A B".
                    if (moduleHomeGettersetter.sound_name != null && !moduleHomeGettersetter.sound_name.equals("") && !moduleHomeGettersetter.sound_name.equals("null")) {
                        customViewHolder.sound_name.setText(moduleHomeGettersetter.sound_name);
                    } else {
                        customViewHolder.sound_name.setText("original sound - " + moduleHomeGettersetter.first_name +" " +moduleHomeGettersetter.last_name);
                    }

                    // A TextView's marquee ellipsis only scrolls while the view is selected.
                    customViewHolder.sound_name.setSelected(true);
                    customViewHolder.desc_txt.setText(moduleHomeGettersetter.video_description);
                    // An empty picture is replaced as an empty sound_pic is below, so the
                    // placeholder shows and the rest of the row is bound.
                    if ("".equals(moduleHomeGettersetter.profile_pic)) {
                        moduleHomeGettersetter.profile_pic = "Null";
                    }
                    // centerCrop needs a target size, which resize(100, 100) supplies before into
                    // starts the request.
                    RequestCreator profile_load = Picasso.with(context).load(moduleHomeGettersetter.profile_pic);
                    profile_load.centerCrop();
                    profile_load.placeholder(context.getResources().getDrawable(R.drawable.profile_image_placeholder));
                    profile_load.resize(100, 100);
                    profile_load.into(customViewHolder.user_pic);

                    // This is the same test as the sound name above. With a real sound name the
                    // sound's own picture is used; without one, the profile picture is used,
                    // already replaced if it was empty.
                    if (moduleHomeGettersetter.sound_name != null && !moduleHomeGettersetter.sound_name.equals("") && !moduleHomeGettersetter.sound_name.equals("null")) {
                        // An empty path would make Picasso throw, so it is replaced with a
                        // non-empty string that fails to load and shows the placeholder instead; a
                        // null one loads nothing and shows the placeholder as well.
                        if ("".equals(moduleHomeGettersetter.sound_pic)){
                            moduleHomeGettersetter.sound_pic = "Null";
                        }

                    }else {
                        moduleHomeGettersetter.sound_pic = moduleHomeGettersetter.profile_pic;
                    }
                    RequestCreator sound_load = Picasso.with(context).load(moduleHomeGettersetter.sound_pic);
                    sound_load.centerCrop();
                    sound_load.placeholder(context.getResources().getDrawable(R.drawable.ic_round_music));
                    sound_load.resize(100, 100);
                    sound_load.into(customViewHolder.sound_image);

                    // Only the exact string "1" counts as liked; a null liked is not liked.
                    customViewHolder.like_image.setImageDrawable("1".equals(moduleHomeGettersetter.liked) ?
                            context.getResources().getDrawable(R.drawable.ic_like_fill) : context.getResources().getDrawable(R.drawable.ic_like));

                    // The like count is shown as raw text, unlike the comment count below.
                    customViewHolder.like_txt.setText(moduleHomeGettersetter.like_count);

                    customViewHolder.comment_txt.setText(ProgressLoader.GetSuffix(moduleHomeGettersetter.video_comment_count));

                    // The badge shows only for "1", ignoring case; a null value hides it.
                    if (moduleHomeGettersetter.verified != null && moduleHomeGettersetter.verified.equalsIgnoreCase("1")) {
                        customViewHolder.varified_btn.setVisibility(View.VISIBLE);
                    } else {
                        customViewHolder.varified_btn.setVisibility(View.GONE);
                    }

                    // Mode 2 hides the comment area. In the same mode, bind counts like taps
                    // locally instead of forwarding them.
                    if (MenuConfig.prioritycall == 2) {
                        customViewHolder.comment_layout.setVisibility(View.GONE);
                    } else {
                        customViewHolder.comment_layout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
            default:


                final NativeExpressAdViewHolder nativeExpressHolder =
                        (NativeExpressAdViewHolder) holder;
                // Clears any ad left from an earlier bind before AdsManager.admobNative fills the
                // container again.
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
     * Looks up each child view once when the holder is created; bind and onBindViewHolder then
     * work through these references.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {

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
         * Each call attaches new handlers that capture this position and item. Seven targets can
         * fire, and all but the like area in mode 2 forward the same arguments with a different
         * view.
         */
        public void bind(int postion, ModuleHomeGettersetter item, OnItemClickListener listener) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(postion, item, v);
                }
            });

            user_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(postion, item, v);
                }
            });
            username.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(postion, item, v);
                }
            });
            like_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bounce animation plays on every like tap, whichever branch follows.
                    v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bounce));
                    if (MenuConfig.prioritycall == 2) {
                        // Increments the number shown, so "12" becomes "13" with a filled heart.
                        // The item's like_count and liked are not changed, so a later bind shows
                        // the stored values again. Text that is not a plain integer throws
                        // NumberFormatException out of onClick, outside the bind-time try.
                        int count = Integer.parseInt(String.valueOf(like_txt.getText())) + 1;
                        String counter = String.valueOf(count);
                        like_txt.setText(counter);
                        like_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_fill));
                    } else {
                        // In any other mode the tap is passed on, with like_layout as the view.
                        listener.onItemClick(postion, item, v);


                    }
                }
            });
            comment_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(postion, item, v);
                }
            });
            shared_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(postion, item, v);
                }
            });
            sound_image_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(postion, item, v);
                }
            });

        }
    }

    /**
     * Holds the llAds container that AdsManager.admobNative fills for an ad row.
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
         * The position is the adapter position captured when the row was last bound.
         */
        void onItemClick(int positon, ModuleHomeGettersetter item, View view);

    }
}
