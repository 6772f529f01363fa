/*
 * Binds saved media file paths to grid cells. Each cell loads its file with Glide, shows a play
 * icon for video extensions and hides the download icon. It also attaches an ImageClickListener
 * that carries the bound position. The adapter keeps the caller's list reference instead of
 * copying it, so it reflects whatever the owner puts there.
 */
package synorel.taktak.tok.InstaModule.Fragment;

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
import synorel.taktak.tok.Whps_Module.DownloadItem;

public class MediaGridAdapter extends RecyclerView.Adapter<MediaGridAdapter.MediaViewHolder> {
    public ArrayList<DownloadItem> imageList;
    public Context context;
    public String mediaPackage;

    public MediaGridAdapter(Context context, ArrayList<DownloadItem> mediaList, String packageType) {
        this.context = context;
        imageList = mediaList;
        mediaPackage = packageType;
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup vg, int type) {
        return new MediaViewHolder(LayoutInflater.from(vg.getContext()).inflate(R.layout.mbitf_item_whatsapp, vg, false));
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, final int position) {

        String path = imageList.get(position).getPath();

        // The extension test is case-sensitive, so a file ending in .MP4 gets no play icon.
        if (path.endsWith(".mp4")
                || path.endsWith(".mkv")
                || path.endsWith(".avi")
                || path.endsWith(".3gp")) {
            holder.ivPlay.setVisibility(View.VISIBLE);
        }else {
            // Visibility is set in both branches because a recycled holder keeps the icon state of
            // its previous item.
            holder.ivPlay.setVisibility(View.GONE);
        }

        // Loading is skipped once the activity is finishing. The cast requires the context to be
        // an Activity; any other type throws ClassCastException.
        if (!((Activity) context).isFinishing()) {
            Glide.with(context)
                    .load(path).placeholder(R.drawable.bg_rect_blackwhite).into(holder.ivWhatspp);
        }
            holder.ivDownload.setVisibility(View.GONE);
        // The position is fixed when the item is bound, and each rebind replaces the previous
        // listener.
        holder.ivWhatspp.setOnClickListener(new ImageClickListener(MediaGridAdapter.this,position));
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivWhatspp,ivDownload,ivPlay;
        public LinearLayout llMain;


        public MediaViewHolder(View itemView) {
            super(itemView);

            ivWhatspp = (ImageView) itemView.findViewById(R.id.ivWhatspp);
            llMain = itemView.findViewById(R.id.llMain);
            ivPlay = itemView.findViewById(R.id.ivPlay);
            ivDownload = itemView.findViewById(R.id.ivDownload);
        }
    }
}
