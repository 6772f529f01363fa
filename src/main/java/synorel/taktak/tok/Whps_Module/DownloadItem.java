/*
 * A Parcelable pair of a file path and a downloaded flag. The Parcel constructor must read the
 * fields in the order writeToParcel writes them: path first, then the flag as an int.
 */
package synorel.taktak.tok.Whps_Module;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadItem implements Parcelable{
    public String path;
    public boolean isDownload;

    /**
     * Android uses this to rebuild instances from a Parcel.
     */
    public static final Creator<DownloadItem> CREATOR = new MediaItemCreator();

    public DownloadItem(String path,boolean isDownload) {
        this.path = path;
        this.isDownload=isDownload;

    }

    public DownloadItem(Parcel in) {
        this.path = in.readString();
        // Only 1 reads as true; any other int reads as false.
        this.isDownload = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return this.path;
    }

    public boolean isDownloaded() {
        return this.isDownload;
    }

    public void setDownload(boolean download) {
        this.isDownload = download;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        dest.writeInt(this.isDownload?1:0);
    }
}
