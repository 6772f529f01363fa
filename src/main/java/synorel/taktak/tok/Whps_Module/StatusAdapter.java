/*
 * Fills a grid with thumbnails of statuses that are not yet saved, taken from a list of
 * DownloadItems. Each bind picks the play badge from the path's extension, loads the thumbnail
 * through Glide and hides the download button. It also attaches an OpenUnsavedStatusClickListener,
 * which later reads this adapter's imageList and context to open the viewer.
 */
package synorel.taktak.tok.Whps_Module;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import synorel.taktak.tok.R;

/**
 * Grid adapter for status thumbnails that are not yet saved. It shares the saved adapter's item
 * layout, and context must be an Activity.
 */
public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {
    /**
     * Held by reference and not copied, so changes made to the caller's list appear after a notify
     * call.
     */
    public ArrayList<DownloadItem> imageList;
    public Context context;

    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivDownload;
        public ImageView ivPlay;
        public ImageView ivWhatspp;
        public LinearLayout llMain;

        public StatusViewHolder(View itemView) {
            super(itemView);
            this.ivWhatspp = (ImageView) itemView.findViewById(R.id.ivWhatspp);
            this.llMain = (LinearLayout) itemView.findViewById(R.id.llMain);
            this.ivPlay = (ImageView) itemView.findViewById(R.id.ivPlay);
            this.ivDownload = (ImageView) itemView.findViewById(R.id.ivDownload);
        }
    }

    public StatusAdapter(Context context, ArrayList<DownloadItem> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public StatusAdapter.StatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StatusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mbitf_item_whatsapp, parent, false));
    }

    @Override
    public void onBindViewHolder(StatusViewHolder holder, int position) {
        String selectedImage = imageList.get(position).getPath();
        // The video check covers .mp4, .mkv, .avi and .3gp, so for example "clip.3gp" shows the
        // play badge and "pic.jpg" hides it.
        if (selectedImage.endsWith(".mp4") || selectedImage.endsWith(".mkv") || selectedImage.endsWith(".avi") || selectedImage.endsWith(".3gp")) {
            holder.ivPlay.setVisibility(View.VISIBLE);
        } else {
            holder.ivPlay.setVisibility(View.GONE);
        }
        // No thumbnail is loaded once the activity is finishing.
        if (!((Activity) context).isFinishing()) {
            Glide.with(this.context).load(selectedImage).placeholder(R.drawable.bg_rect_blackwhite).into(holder.ivWhatspp);
        }
        // The download button is hidden here whatever the item's downloaded flag says.
        holder.ivDownload.setVisibility(View.GONE);
        // The listener captures this bind's position and is replaced the next time the same holder
        // is bound.
        holder.ivWhatspp.setOnClickListener(new OpenUnsavedStatusClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }
}
