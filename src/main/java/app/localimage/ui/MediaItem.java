/*
 * Holds one local image or video entry and carries it between components as a Parcelable.
 * writeToParcel and the Parcel constructor must read and write the same fields in the same order,
 * and folderId is preceded by a presence byte so that null survives the trip. Identity is the
 * path: equals and hashCode both use it, and the picker's contains check relies on that. status is
 * the selection flag the grid adapter toggles, and copyFrom gives the listener a separate copy.
 */
package app.localimage.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaItem implements Parcelable {
    public String path;
    public String mimeType;
    public Integer folderId;
    public String folderName;
    public long duration;
    public long size;
    public long dateToken;
    public int width;
    public int height;
    public String remark;
    public int status = 0;
    public String displayName;
    public String videoThumbnail;
    public int reserved = 0;
    public boolean checked = false;


    public MediaItem() {

    }

    public MediaItem(Parcel in) {
        path = in.readString();
        mimeType = in.readString();
        // A 0 byte marks a null folderId, matching writeToParcel; remark, status, reserved and
        // checked are not read, so they start at their defaults (null, 0, 0, false).
        if (in.readByte() == 0) {
            folderId = null;
        } else {
            folderId = in.readInt();
        }
        folderName = in.readString();
        duration = in.readLong();
        size = in.readLong();
        dateToken = in.readLong();
        width = in.readInt();
        height = in.readInt();
        displayName = in.readString();
        videoThumbnail = in.readString();
    }

    /**
     * Parcelable factory that Android uses to rebuild single items and arrays of items from a
     * Parcel.
     */
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        @Override
        public MediaItem createFromParcel(Parcel in) {
            return new MediaItem(in);
        }

        @Override
        public MediaItem[] newArray(int size) {
            return new MediaItem[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setFolderId(Integer folderId) {
        this.folderId = folderId;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDateToken() {
        return dateToken;
    }

    public void setDateToken(long dateToken) {
        this.dateToken = dateToken;
    }

    public void setSize(long size) {
        this.size = size;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof MediaItem)) {
            return false;
        }
        // Two items with the same non-null path are equal even if their other fields differ;
        // otherwise equality falls back to identity, so items with null paths are equal only to
        // themselves.
        String objPath = ((MediaItem) obj).path;
        if (objPath != null && objPath.equals(this.path)) {
            return true;
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Equal paths give equal hashes; items without a path use the identity hash, which matches
        // the identity fallback in equals.
        return this.path != null ? this.path.hashCode() : super.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(mimeType);
        // Writes 0 for a null folderId, or 1 followed by the value; remark, status, reserved and
        // checked are not written.
        if (folderId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(folderId);
        }
        dest.writeString(folderName);
        dest.writeLong(duration);
        dest.writeLong(size);
        dest.writeLong(dateToken);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(displayName);
        dest.writeString(videoThumbnail);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVideoThumbnail(String videoThumbnail) {
        this.videoThumbnail = videoThumbnail;
    }

    /**
     * Copies every field except reserved; the copied values are immutable strings, a boxed Integer
     * or primitives, so the copy shares no changeable state with bean.
     */
    public void copyFrom(MediaItem bean) {
        this.path = bean.path;
        this.mimeType = bean.mimeType;
        this.videoThumbnail = bean.videoThumbnail;
        this.folderId = bean.folderId;
        this.folderName = bean.folderName;
        this.duration = bean.duration;
        this.size = bean.size;
        this.dateToken = bean.dateToken;
        this.width = bean.width;
        this.height = bean.height;
        this.remark = bean.remark;
        this.status = bean.status;
        this.displayName = bean.displayName;
        this.checked = bean.checked;
    }
}
