/*
 * Builds a POST whose body depends on whether files were added. With no files, build passes a null
 * body and OtherRequest encodes the params as a url-encoded form. With at least one file, build
 * assembles a multipart form itself: text params first, then one part per file. fileFields and
 * files are parallel lists that addFile always extends together, so index i of each describes the
 * same part.
 */
package com.belnorex.live.utils.http.builder;

import com.belnorex.live.utils.http.request.OtherRequest;
import com.belnorex.live.utils.http.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * POST: a url-encoded form of the params, or multipart when files are added.
 */
public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> implements HasParamsable {

    private final List<String[]> fileFields = new ArrayList<>();
    private final List<File> files = new ArrayList<>();

    @Override
    public RequestCall build() {
        RequestBody body = null;
        // Testing files alone is enough because addFile, the only writer, appends to both lists.
        if (!files.isEmpty()) {
            MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // A key with a null value produces no part at all.
                    if (e.getValue() != null)
                        mb.addFormDataPart(e.getKey(), e.getValue());
                }
            }
            for (int i = 0; i < files.size(); i++) {
                // Element 0 is the form field name and element 1 the file name sent with the part;
                // every file is labelled application/octet-stream whatever its real type.
                mb.addFormDataPart(fileFields.get(i)[0], fileFields.get(i)[1],
                        RequestBody.create(MediaType.parse("application/octet-stream"), files.get(i)));
            }
            body = mb.build();
        }
        // params are passed even when a multipart body exists, but OtherRequest uses a given body
        // as is for POST and ignores params.
        return new OtherRequest(body, null, "POST", url, tag, params, headers, id).build();
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        fileFields.add(new String[]{name, filename});
        files.add(file);
        return this;
    }

    /**
     * Every file under the same form field, keyed by file name.
     */
    public PostFormBuilder files(String key, Map<String, File> files) {
        // The map's iteration order decides the order of the file parts.
        for (Map.Entry<String, File> e : files.entrySet())
            addFile(key, e.getKey(), e.getValue());
        return this;
    }

    /**
     * Each file under its own form field: fields maps file name to field, files file name to file.
     */
    public PostFormBuilder files(Map<String, String> fields, Map<String, File> files) {
        // Field names are looked up by file name, so both maps need the same keys.
        for (Map.Entry<String, File> e : files.entrySet())
            addFile(fields.get(e.getKey()), e.getKey(), e.getValue());
        return this;
    }

    @Override
    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public PostFormBuilder addParams(String key, String val) {
        if (this.params == null)
            params = new LinkedHashMap<>();
        params.put(key, val);
        return this;
    }
}
