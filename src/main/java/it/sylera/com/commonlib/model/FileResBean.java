package it.sylera.com.commonlib.model;

import it.sylera.com.commonlib.mvp.BaseDataResponse;

import java.util.List;

/**
 * The reply of a file upload: the stored files. path is the file's full address; url is relative
 * to the file host (Constants.OSSUrl).
 */
public class FileResBean extends BaseDataResponse {
    private List<FilesBean> files;

    public List<FilesBean> getFiles() {
        return files;
    }

    public static class FilesBean {
        private String id;
        private String name;
        private String path;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }
    }
}
