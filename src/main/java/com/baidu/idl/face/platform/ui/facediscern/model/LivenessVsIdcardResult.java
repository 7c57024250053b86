package com.baidu.idl.face.platform.ui.facediscern.model;

/**
 * How well a face matches the photo of the ID number's owner, 0 to 100.
 */
public class LivenessVsIdcardResult {
    private final double score;

    public LivenessVsIdcardResult(double score) {
        this.score = score;
    }

    public double getScore() {
        return score;
    }
}
