/*
 * Binds DownloadItem paths to grid cells, where each cell shows a Glide thumbnail, a play badge
 * for video extensions and a download button for items not yet saved. The download button gets a
 * DownloadClickListener carrying the path and position, and the thumbnail gets an
 * OpenSavedStatusClickListener. Both listeners later read this adapter's imageList and context,
 * and DownloadRunnable also calls isOnline before copying.
 */
package synorel.taktak.tok.Whps_Module;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import synorel.taktak.tok.R;

/**
 * Grid adapter for saved-status thumbnails. context must be an Activity, because
 * onBindViewHolder casts it.
 */
public class SavedStatusAdapter extends RecyclerView.Adapter<SavedStatusAdapter.SavedStatusViewHolder> {
    /**
     * Held by reference and not copied, so changes the caller makes to the list show up here after
     * the next notify call.
     */
    public ArrayList<DownloadItem> imageList;
    public Context context;

    public class SavedStatusViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView ivWhatspp;
        public ImageView ivDownload;
        public ImageView ivPlay;
        public LinearLayout llMain;

        public SavedStatusViewHolder(View itemView) {
            super(itemView);
            this.ivWhatspp = (RoundedImageView) itemView.findViewById(R.id.ivWhatspp);
            this.llMain = (LinearLayout) itemView.findViewById(R.id.llMain);
            this.ivPlay = (ImageView) itemView.findViewById(R.id.ivPlay);
            this.ivDownload = (ImageView) itemView.findViewById(R.id.ivDownload);
        }
    }

    public SavedStatusAdapter(Context context, ArrayList<DownloadItem> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public SavedStatusAdapter.SavedStatusViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the item layout without attaching it, because RecyclerView attaches the view
        // itself.
        return new SavedStatusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mbitf_item_whatsapp, parent, false));
    }

    @Override
    public void onBindViewHolder(SavedStatusViewHolder holder, int position) {
        String selectedImage = imageList.get(position).getPath();
        // The play badge shows for .mp4, .mkv, .avi and .3gp paths, and for example "a.jpg" hides
        // it with GONE.
        if (selectedImage.endsWith(".mp4") || selectedImage.endsWith(".mkv") || selectedImage.endsWith(".avi") || selectedImage.endsWith(".3gp")) {
            holder.ivPlay.setVisibility(View.VISIBLE);
        } else {
            holder.ivPlay.setVisibility(View.GONE);
        }
        // Already saved items hide the download button
        if (imageList.get(position).isDownloaded()) {
            holder.ivDownload.setVisibility(View.GONE);
        } else {
            holder.ivDownload.setVisibility(View.VISIBLE);
        }
        // Skips the Glide load once the activity is finishing, so a recycled cell keeps whatever
        // image it last held.
        if (!((Activity) context).isFinishing()) {
            Glide.with(this.context).load(selectedImage).placeholder(R.drawable.bg_rect_blackwhite).into(holder.ivWhatspp);
        }
        // New listeners are created on every bind, and each one captures this bind's position and
        // path.
        holder.ivDownload.setOnClickListener(new DownloadClickListener(this, selectedImage, position));
        holder.ivWhatspp.setOnClickListener(new OpenSavedStatusClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    /**
     * Returns true only when the system reports an active network that is connected or connecting,
     * and having no active network gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnectedOrConnecting()) {
            return false;
        }
        return true;
    }
}
