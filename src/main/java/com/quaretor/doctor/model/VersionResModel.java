package com.quaretor.doctor.model;

/**
 * The newest release: its version name, release notes, download address and whether the update
 * is forced.
 */
public class VersionResModel {
    private String version;
    private String content;
    private String downloadUrl;
    private boolean forcibly;

    public String getVersion() {
        return version;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public boolean isForcibly() {
        return forcibly;
    }
}
