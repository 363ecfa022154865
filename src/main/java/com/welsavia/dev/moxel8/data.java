/*
 * Holds one post as four strings: a drawable name, a title, a description and a download link. The
 * constructor stores them through the setters. Adapter_ListView reads them to fill rows and to
 * pass extras to the details screen, and MainActivity's search reads the title and copies all four
 * into search_data.
 */
package com.welsavia.dev.moxel8;

public class data {

    private String title_post;
    private String discription;
    private String image_header;
    private String download_link;

    /**
     * The argument order differs from the field order: image first, then title, description and
     * link. Every caller in the program passes them in this order.
     */
    public data(String post_img, String title, String discription, String download_link1)
    {
        setImage_header(post_img);
        setTitle_post(title);
        setDiscription(discription);
        setDownload_link(download_link1);
    }

    public String getImage_header() {
        return image_header;
    }

    public void setImage_header(String image_header) {
        this.image_header = image_header;
    }

    public String getTitle_post() {
        return title_post;
    }

    public void setTitle_post(String title_post) {
        this.title_post = title_post;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getDownload_link() {
        return download_link;
    }

    public void setDownload_link(String download_link) {
        this.download_link = download_link;
    }
}
