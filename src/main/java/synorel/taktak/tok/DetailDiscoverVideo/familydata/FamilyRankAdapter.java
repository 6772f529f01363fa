/*
 * Binds FamilyBean items to item_featurelist rows, each showing a rounded thumbnail loaded by
 * Glide, the family name, member count and introduction. A bind shows the row's progress GIF and
 * passes the holder to a FeaturedItemProgressListener attached to the image request. A tap goes to
 * a FeaturedFamilyClickListener holding the bound bean. The list is kept as given and read on each
 * bind.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.app.Activity;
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

public class FamilyRankAdapter extends RecyclerView.Adapter<FamilyRankAdapter.FamilyRankViewHolder> {
    /**
     * Glide.with(Activity) ties the image loads to this activity's lifecycle.
     */
    public Activity context;
    public List<FamilyBean> mData;


    public FamilyRankAdapter(Activity context,  List<FamilyBean> mData) {
        this.mData = mData;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(final FamilyRankViewHolder holder, final int position) {
        final FamilyBean bean = mData.get(position);
        // Shown on every bind because a recycled holder may still carry the state left by its
        // previous row.
        holder.iv_progress.setVisibility(View.VISIBLE);
        // CenterInside runs first, then RoundedCorners(8) rounds the scaled image with an 8-pixel
        // radius.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(bean.getPhotoProfile())
                .apply(new RequestOptions()
                        .transform(new com.bumptech.glide.load.resource.bitmap.CenterInside(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(8)));

        requestBuilder.listener(new FeaturedItemProgressListener(this, holder));
        requestBuilder.into(holder.iv_topic_thumbnail);
        holder.tvfamilyname.setText(bean.getFamilyName());
        // String.valueOf turns a count of 12 into "12"; an int passed straight to setText would be
        // looked up as a string resource id.
        holder.tvmembers.setText(String.valueOf(bean.getMemberNums()));
        holder.tvdescroption.setText(bean.getIntroduce());
        holder.itemView.setOnClickListener(new FeaturedFamilyClickListener(this,bean));
    }

    @Override
    public FamilyRankViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        //创建自己的ViewHolder
        View view = View.inflate(viewGroup.getContext(), R.layout.item_featurelist, null);
        //生成对应的ViewHolder对象
        return new FamilyRankViewHolder(view);
    }

    public class FamilyRankViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_topic_thumbnail;
        public TextView tvfamilyname;
        public TextView tvmembers;
        public ImageView tvlevel;
        public TextView tvdescroption;
        public GifImageView iv_progress;

        public FamilyRankViewHolder(View itemView) {
            super(itemView);
            iv_topic_thumbnail = itemView.findViewById(R.id.iv_topic_thumbnail);
            tvfamilyname = itemView.findViewById(R.id.tvfamilyname);
            tvmembers = itemView.findViewById(R.id.tvmembers);
            tvlevel = itemView.findViewById(R.id.tvlevel);
            tvdescroption = itemView.findViewById(R.id.tvdescroption);
            iv_progress = itemView.findViewById(R.id.iv_progress);

        }

    }
}
