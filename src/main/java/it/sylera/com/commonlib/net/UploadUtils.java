/*
 * Builds the part map for a multipart upload from a list of FileNameBean entries, with one request
 * body per file, read from that entry's path.
 */
package it.sylera.com.commonlib.net;

import it.sylera.com.commonlib.model.FileNameBean;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns local files into the parts of a multipart upload, one "file" part each.
 */
public class UploadUtils {

    public static Map<String, RequestBody> getRequestBody(List<FileNameBean> files) {
        Map<String, RequestBody> parts = new HashMap<>();
        for (FileNameBean bean : files) {
            File file = new File(bean.getPath());
            MediaType type = MediaType.parse(bean.getFileType() == 1 ? "image/*" : "application/octet-stream");
            // As a Retrofit part map key, the embedded quotes make the part header read
            // name="file"; filename="<local name>". Two files with the same name share one key, so
            // the later one replaces the earlier.
            parts.put("file\"; filename=\"" + file.getName(), RequestBody.create(type, file));
        }
        return parts;
    }
}
