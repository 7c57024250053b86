/*
 * Describes one image to upload: its remote URL, local path, optional in-memory bitmap and a few
 * identifiers, with an accessor for each. It can be passed through an Android Parcel, but only the
 * URL, path and bitmap are written and read back, so the other fields arrive at their defaults on
 * the receiving side.
 */
package com.quaretor.doctor.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class UploadImgBean implements Parcelable {
    String imgUrl;
    String imgPath;
    Bitmap bitmap;
    private String id;
    private int fileSize;
    private String diagnosisId;
    String imgName;
    String reroutePath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getDiagnosisId() {
        return diagnosisId;
    }

    public void setDiagnosisId(String diagnosisId) {
        this.diagnosisId = diagnosisId;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getReroutePath() {
        return reroutePath;
    }

    /**
     * Reports only imgUrl, imgPath and reroutePath, so the id, size, name and bitmap never appear
     * in this text.
     */
    @Override
    public String toString() {
        return "UploadImgBean{" +
                "imgUrl='" + imgUrl + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", reroutePath='" + reroutePath + '\'' +
                '}';
    }

    public void setReroutePath(String reroutePath) {
        this.reroutePath = reroutePath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
        dest.writeString(this.imgPath);
        dest.writeParcelable(this.bitmap, flags);
    }

    public UploadImgBean() {
    }

    protected UploadImgBean(Parcel in) {
        this.imgUrl = in.readString();
        this.imgPath = in.readString();
        // Passing Bitmap's class loader lets the Parcel locate the class it needs to rebuild the
        // Bitmap instance.
        this.bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays
     * from a Parcel.
     */
    public static final Parcelable.Creator<UploadImgBean> CREATOR = new Parcelable.Creator<UploadImgBean>() {
        @Override
        public UploadImgBean createFromParcel(Parcel source) {
            return new UploadImgBean(source);
        }

        @Override
        public UploadImgBean[] newArray(int size) {
            return new UploadImgBean[size];
        }
    };
}
