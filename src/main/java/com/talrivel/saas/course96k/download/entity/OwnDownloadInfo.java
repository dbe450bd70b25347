/*
 * Plain bean: every field has a getter and a setter with no checks or conversion, and both
 * constructors leave check false.
 */
package com.talrivel.saas.course96k.download.entity;

/**
 * greenDAO entity (table OWN_DOWNLOAD_INFO): the display row kept for each download task, linked
 * to the SDK task by downloadId. check is the list's edit-mode selection and is not stored.
 */
public class OwnDownloadInfo {
    /**
     * Boxed Long, so an object built with the no-argument constructor has a null id until one is
     * set.
     */
    private Long id;
    private String downloadId;
    private String imageUrl;
    /**
     * courseId is a String while catalogId and parentId are ints. StudyRecode and StudyRecodeItem
     * store all of these ids as long, so matching rows across those tables needs a conversion.
     */
    private String courseId;
    private String courseName;
    /**
     * A primitive int, so an unset catalog reads as 0 rather than null.
     */
    private int catalogId;
    private String catalogName;
    /**
     * Like catalogId, this is 0 when never set, so 0 cannot be told apart from a real id of 0.
     */
    private int parentId;
    private String parentName;
    private String shopUrl;
    private String shopName;

    /**
     * Neither constructor sets this field, so every new or freshly loaded object starts unchecked,
     * and a selection does not survive a reload.
     */
    private boolean check;

    /**
     * Takes every field except check, in declaration order. Several String arguments sit next to
     * each other, so a swapped pair such as courseName and catalogName still compiles and stores
     * the wrong values.
     */
    public OwnDownloadInfo(Long id, String downloadId, String imageUrl, String courseId, String courseName,
                           int catalogId, String catalogName, int parentId, String parentName, String shopUrl,
                           String shopName) {
        this.id = id;
        this.downloadId = downloadId;
        this.imageUrl = imageUrl;
        this.courseId = courseId;
        this.courseName = courseName;
        this.catalogId = catalogId;
        this.catalogName = catalogName;
        this.parentId = parentId;
        this.parentName = parentName;
        this.shopUrl = shopUrl;
        this.shopName = shopName;
    }

    /**
     * Leaves the Strings and id null and the ints 0; the setters are then used to fill the fields.
     */
    public OwnDownloadInfo() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getShopUrl() {
        return shopUrl;
    }

    public void setShopUrl(String shopUrl) {
        this.shopUrl = shopUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
