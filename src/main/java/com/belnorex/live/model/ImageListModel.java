/*
 * Response whose data is a list of entries, each holding one image URL string.
 */
package com.belnorex.live.model;

import java.util.List;

public class ImageListModel extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String image_url;

        public String getImage_url() {
            return image_url;
        }
    }
}
