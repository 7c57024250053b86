package it.sylera.com.commonlib.model;

/**
 * A local file to upload; fileType 1 is an image.
 */
public class FileNameBean {
    private String path;
    private int fileType;

    public FileNameBean(String path, int fileType) {
        this.path = path;
        this.fileType = fileType;
    }

    public String getPath() {
        return path;
    }

    public int getFileType() {
        return fileType;
    }
}
