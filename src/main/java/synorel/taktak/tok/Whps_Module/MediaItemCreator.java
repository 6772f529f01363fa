/*
 * Parcelable creator that rebuilds DownloadItem objects through DownloadItem's Parcel constructor
 * and sizes arrays when a list is unparceled.
 */
package synorel.taktak.tok.Whps_Module;

import android.os.Parcel;
import android.os.Parcelable;

public final class MediaItemCreator implements Parcelable.Creator<DownloadItem> {
    @Override
    public DownloadItem createFromParcel(Parcel parcel) {
        return new DownloadItem(parcel);
    }

    @Override
    public DownloadItem[] newArray(int size) {
        return new DownloadItem[size];
    }
}
