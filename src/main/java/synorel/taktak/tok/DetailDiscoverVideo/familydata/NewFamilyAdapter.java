/*
 * Binds FamilyBean items to item_featurenewlist rows with name, member count, introduction and a
 * rounded Glide thumbnail. Each bind shows the row's progress GIF and attaches a
 * NewFamilyThumbnailListener that hides it when the image loads or fails. It also sets a
 * FamilyRankingClickListener that opens the ranking screen for that family. NewFamilyListObserver
 * creates a new instance for each successful reply.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import synorel.taktak.tok.R;

public class NewFamilyAdapter extends RecyclerView.Adapter<NewFamilyAdapter.NewFamilyViewHolder> {
    /**
     * Used by Glide.with for image loads and by FamilyRankingClickListener to start the ranking
     * activity.
     */
    public Context context;
    /**
     * Held as passed in, not copied; getItemCount and each bind read it directly, so changes to it
     * show only after the adapter is notified.
     */
    public List<FamilyBean> mData;


    public NewFamilyAdapter(Context context, List<FamilyBean> mData) {
        this.mData = mData;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(NewFamilyAdapter.NewFamilyViewHolder holder, int position) {
        FamilyBean bean = mData.get(position);

        holder.tvfamilyname.setText(bean.getFamilyName());
        // String.valueOf makes a count of 3 into "3"; an int given to setText would be taken as a
        // resource id.
        String newmemberlabel=String.valueOf(bean.getMemberNums());
        holder.tvnewmembers.setText(newmemberlabel);
        holder.tvdescroption.setText(bean.getIntroduce());
        // Made visible before the request starts, since a recycled holder may have it hidden from
        // its last load; the listener below hides it again.
        holder.iv_progress.setVisibility(View.VISIBLE);
        // CenterInside scales first, then RoundedCorners rounds with an 8-pixel radius.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(bean.getPhotoProfile())
                .apply(new RequestOptions()
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterInside(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(8)));
        requestBuilder.listener(new NewFamilyThumbnailListener(this, holder));
        requestBuilder.into(holder.iv_topic_thumbnail);

        holder.itemView.setOnClickListener(new FamilyRankingClickListener(this,bean));
    }

    @Override
    public NewFamilyAdapter.NewFamilyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        //创建自己的ViewHolder
        View view = View.inflate(viewGroup.getContext(), R.layout.item_featurenewlist, null);
        //生成对应的ViewHolder对象
        return new NewFamilyAdapter.NewFamilyViewHolder(view);
    }

    public class NewFamilyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_topic_thumbnail;
        public TextView tvfamilyname;
        public TextView tvnewmembers;
        public ImageView tvlevel;
        public TextView tvdescroption;
        public GifImageView iv_progress;

        public NewFamilyViewHolder(View itemView) {
            super(itemView);
            iv_topic_thumbnail = itemView.findViewById(R.id.iv_topic_thumbnail);
            tvfamilyname = itemView.findViewById(R.id.tvfamilyname);
            tvnewmembers = itemView.findViewById(R.id.tvnewmembers);
            tvlevel = itemView.findViewById(R.id.tvlevel);
            tvdescroption = itemView.findViewById(R.id.tvdescroption);
            iv_progress = itemView.findViewById(R.id.iv_progress);

        }

    }

}
