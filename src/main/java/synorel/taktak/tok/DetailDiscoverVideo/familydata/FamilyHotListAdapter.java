/*
 * Binds a list of families to rows that show name, member count, introduction, a rounded profile
 * photo and a level icon. Each bind shows a progress GIF that HotItemProgressListener hides when
 * the photo load ends, whether it succeeds or fails. Tapping a row goes through
 * HotFamilyClickListener, which opens FamilyRankingActivity for that family using this adapter's
 * context.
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

public class FamilyHotListAdapter extends RecyclerView.Adapter<FamilyHotListAdapter.FamilyViewHolder> {

    /**
     * Used both for Glide loads and by HotFamilyClickListener to start the detail activity.
     */
    public Context context;

    /**
     * Held by reference, not copied, and must not be null, because getItemCount reads its size
     * directly.
     */
    public List<FamilyBean> mData;


    public FamilyHotListAdapter(Context context, List<FamilyBean> data) {
        mData = data;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(FamilyViewHolder holder, final int position) {

        FamilyBean familyBean = mData.get(position);

        holder.tvfamilyname.setText(familyBean.getFamilyName());

        // The member count is turned into text first; passing the int to setText would be taken as
        // a string resource id.
        String count = String.valueOf(familyBean.getMemberNums());
        holder.tvmembersss.setText(count);
        holder.tvdescroption.setText(familyBean.getIntroduce());

        // Set visible on every bind, because a recycled holder may still carry the hidden state
        // from its previous item.
        holder.iv_progress.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions();
        // CenterInside scales the photo down to fit, then RoundedCorners(8) rounds its corners by
        // 8 pixels, in that order.
        options = options.transform(new com.bumptech.glide.load.resource.bitmap.CenterInside(), new com.bumptech.glide.load.resource.bitmap.RoundedCorners(8));

        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(familyBean.getPhotoProfile()).apply(options);

        // The listener is registered before into() starts the load, so it sees the load's end.
        requestBuilder.listener(new HotItemProgressListener(FamilyHotListAdapter.this, holder));
        requestBuilder.into(holder.iv_topic_thumbnail);

        // The level icon is loaded without transforms or a progress listener.
        Glide.with(context)
                .load(familyBean.getFamilyLevelIcon())
                .into(holder.tvlevel);


        // A new listener is made on each bind so that it captures this row's current family.
        holder.itemView.setOnClickListener(new HotFamilyClickListener(FamilyHotListAdapter.this, familyBean));
    }

    @Override
    public FamilyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(parent.getContext(), R.layout.item_familyhotlist, null);
        return new FamilyViewHolder(view);
    }

    /**
     * Looks up each row view once, when the holder is created, so binding reuses those references.
     */
    public class FamilyViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_topic_thumbnail, tvlevel;
        public TextView tvfamilyname, tvmembersss, tvdescroption;
        public GifImageView iv_progress;

        public FamilyViewHolder(View itemView) {
            super(itemView);
            iv_topic_thumbnail = itemView.findViewById(R.id.iv_topic_thumbnail);
            tvfamilyname = itemView.findViewById(R.id.tvfamilyname);
            tvmembersss = itemView.findViewById(R.id.tvmembersss);
            tvlevel = itemView.findViewById(R.id.tvlevel);
            tvdescroption = itemView.findViewById(R.id.tvdescroption);
            iv_progress = itemView.findViewById(R.id.iv_progress);
        }
    }


}
