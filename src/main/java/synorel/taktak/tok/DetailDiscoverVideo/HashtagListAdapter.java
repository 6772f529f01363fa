/*
 * Shows each hashtag as a pair of rows: a title row with name, view count and icon, then a content
 * row holding a horizontal strip of its videos. Row p belongs to hashtag p / 2, with even rows
 * being titles. Tapping a strip item or the empty placeholder opens TopicVideoActivity for that
 * hashtag, and loadMore appends further hashtags.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import synorel.taktak.tok.DetailHome.UserVideoInfo;
import synorel.taktak.tok.R;

public final class HashtagListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_CONTENT = 2;
    public static final int ITEM_TYPE_TITLE = 1;
    public List<HashtagList> mData;
    public Context context;
    /**
     * Parity offset for the title icon; with 1, the first hashtag gets ic_has_3.
     */
    public int preTagIcon = 1;

    public HashtagListAdapter(Context context, List<HashtagList> mData) {
        super();
        this.mData = mData;
        this.context = context;
    }

    // Each hashtag takes two rows: a title row and a content row
    @Override
    public int getItemCount() {
        // For example, 3 hashtags give 6 rows.
        return mData.size() * 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 4 is even and so is the title for hashtag 2, and position 5 is that hashtag's
        // content row.
        return position % 2 == 0 ? ITEM_TYPE_TITLE : ITEM_TYPE_CONTENT;
    }

    public void loadMore(List<HashtagList> hashtagList) {
        // mData must be a mutable list, as the new hashtags are added to it in place;
        // notifyDataSetChanged rebinds every row.
        mData.addAll(hashtagList);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Both rows of a pair read the same HashtagList, at index position / 2.
        HashtagList hashtagList = mData.get(position / 2);
        int type = getItemViewType(position);

        if (type == ITEM_TYPE_TITLE) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
            // Drops the first character of the name for display; the name must be non-null and at
            // least one character long or this throws.
            String topicName = hashtagList.getName().substring(1);

            titleViewHolder.title.setText(topicName);

            String viewCount = String.format(context.getString(R.string.topic_view_count),
                    new Object[]{hashtagList.getConvertViewsNum()});
            titleViewHolder.playCount.setText(viewCount);

            // The icon alternates from one hashtag to the next, counted from preTagIcon, so a
            // title keeps its icon when it is bound again.
            if ((preTagIcon + position / 2) % 2 == 0) {
                // Reached when preTagIcon + position / 2 is even: with preTagIcon 1, position 2
                // gives 2 and ic_has_1, while position 0 gives 1 and takes ic_has_3 below.
                titleViewHolder.icon.setImageResource(R.drawable.ic_has_1);
            } else {
                titleViewHolder.icon.setImageResource(R.drawable.ic_has_3);
            }

            // A fresh listener is set on each bind because the holder's view may be recycled from
            // another hashtag.
            viewHolder.itemView.setOnClickListener(new TitleClickListener(this));
        } else if (type == ITEM_TYPE_CONTENT) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) viewHolder;

            ArrayList<UserVideoInfo> videoList = hashtagList.getVideoList();
            // A null or empty video list shows the placeholder instead of the strip, and the
            // placeholder opens the hashtag's topic screen.
            if (CollectionUtils.isEmpty(videoList)) {
                contentViewHolder.recyclerView.setVisibility(View.GONE);
                contentViewHolder.emptyView.setVisibility(View.VISIBLE);
                contentViewHolder.emptyView.setOnClickListener(new TopicOpenClickListener(this, hashtagList));
            } else {
                contentViewHolder.emptyView.setVisibility(View.GONE);
                contentViewHolder.recyclerView.setVisibility(View.VISIBLE);
                // A new HashtagContentAdapter and layout manager are built on every bind, so the
                // strip starts again from its first item after a rebind.
                HashtagContentAdapter adapter = new HashtagContentAdapter(context, videoList, hashtagList.getName());
                adapter.setOnItemClickCallback(new TopicOpenCallback(this, hashtagList));
                contentViewHolder.recyclerView.setAdapter(adapter);
                contentViewHolder.recyclerView.setLayoutManager(
                        new LinearLayoutManager(contentViewHolder.recyclerView.getContext(), RecyclerView.HORIZONTAL, false)

                );
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_TITLE) {
            View view = View.inflate(parent.getContext(), R.layout.item_merge_hashtag_title, null);
            return new TitleViewHolder(this, view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.item_merge_hashtag_content, null);
            return new ContentViewHolder(this, view);
        }
    }

    public final class TitleViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final HashtagListAdapter adapter;
        final public TextView title;
        public final TextView playCount;

        public TitleViewHolder(HashtagListAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.icon = (ImageView) itemView.findViewById(R.id.iv_hash_tag_merge_title_icon);
            this.title = (TextView) itemView.findViewById(R.id.tv_hash_tag_merge_title_title);
            this.playCount = (TextView) itemView.findViewById(R.id.tv_hash_tag_merge_title_play_count);
        }
    }

    /**
     * Holds the horizontal video strip and the empty placeholder of a content row.
     */
    public final class ContentViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;
        public final ImageView emptyView;
        public final HashtagListAdapter adapter;

        public ContentViewHolder(HashtagListAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.recyclerView = (RecyclerView) itemView.findViewById(R.id.recycler_merge_hashtag_video_cover);
            this.emptyView = (ImageView) itemView.findViewById(R.id.iv_merge_hashtag_video_empty);
        }
    }
}
