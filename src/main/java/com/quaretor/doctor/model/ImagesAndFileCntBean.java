/*
 * Holds current and maximum counts for images and for files, all 0 until set.
 */
package com.quaretor.doctor.model;

public class ImagesAndFileCntBean {


    int imagesCnt;

    public void setImagesCnt(int imagesCnt) {
        this.imagesCnt = imagesCnt;
    }

    public void setFileCnt(int fileCnt) {
        this.fileCnt = fileCnt;
    }

    int fileCnt;

    /**
     * Nothing here checks that a current count stays at or below its maximum.
     */
    int imgMaxCnt;
    int fileMaxCnt;

    public int getImgMaxCnt() {
        return imgMaxCnt;
    }

    public void setImgMaxCnt(int imgMaxCnt) {
        this.imgMaxCnt = imgMaxCnt;
    }

    public int getFileMaxCnt() {
        return fileMaxCnt;
    }

    public void setFileMaxCnt(int fileMaxCnt) {
        this.fileMaxCnt = fileMaxCnt;
    }

    public int getImagesCnt() {
        return imagesCnt;
    }

    public int getFileCnt() {
        return fileCnt;
    }
}
