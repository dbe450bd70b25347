/*
 * Groups, as static nested classes, the replies behind a course detail page: DetailEntity for the
 * course itself, DirectoryEntity and two narrower replies for the chapter tree, and FeedBackEntity
 * for comments. The directory replies reuse one another's types: DirectoryNewCatalogEntity returns
 * bare CatalogListBean rows and DirectoryNewCourseEntity a bare CourseBean, so all three end in
 * the same chapter and section classes. Gson fills fields by name and leaves absent objects null
 * and absent numbers 0 or false, which matters because several fields use 0 as a real value.
 * CatalogListBean and SubCatalogListBean also serve as rows of an expandable list, and their
 * setters hold client-side progress and position.
 */
package com.talrivel.saas.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Replies of the course detail page: the detail, the directory (package courses with their
 * chapters and sections), and the comments.
 */
public class CourseDetailEntity {
    /**
     * Reply of the course detail call.
     */
    public static class DetailEntity implements Serializable {
        /**
         * Besides success and message, this wrapper carries page-level values beside entity
         * (favorites, sealSwitch, sharing and customer-service data, running activities), so these
         * are read from DetailEntity, not from EntityBean.
         */
        private boolean success;
        private String message;
        /**
         * entity is an object that stays null when the reply omits it, so check it before reading
         * the course.
         */
        private EntityBean entity;
        private ShopDataSwitchEntity shopDataSwitch;
        private boolean favorites;
        private int sealSwitch; // 2: member courses can be opened by membership
        /**
         * shareUrl, customerType and customerUrl are plain Strings, neither checked nor defaulted
         * here, so each may be null.
         */
        private String shareUrl;
        private String customerType; // "1": customerUrl is an online chat page, otherwise a phone number
        /**
         * Both this and customerType are Strings, so customerType has to be compared with the text
         * "1".
         */
        private String customerUrl;
        private List<CourseInfoActivityBean> courseInfoActivity; // activities running on the course

        public boolean isSuccess() {
            return success;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getCustomerType() {
            return customerType;
        }

        public String getCustomerUrl() {
            return customerUrl;
        }

        public List<CourseInfoActivityBean> getCourseInfoActivity() {
            return courseInfoActivity;
        }

        public String getMessage() {
            return message;
        }

        public EntityBean getEntity() {
            return entity;
        }

        public ShopDataSwitchEntity getShopDataSwitch() {
            return shopDataSwitch;
        }

        public boolean isFavorites() {
            return favorites;
        }

        public int getSealSwitch() {
            return sealSwitch;
        }

        /**
         * Only the activity name is kept, so an activity can be labelled but not opened from this
         * data.
         */
        public static class CourseInfoActivityBean implements Serializable {
            private String activityName;

            public String getActivityName() {
                return activityName;
            }
        }

        /**
         * Serializable is declared on this bean and every type nested in it; Java serialization
         * throws NotSerializableException if any reachable field holds a non-serializable object,
         * so a type added here needs it too.
         */
        public static class EntityBean implements Serializable {
            private int status; // 1 on sale, 2/3 off shelf, 4 sold out, 5 stopped
            private int memberCourse; // 1: member course
            @SerializedName("package") private boolean packageX;
            private ImageMapBean imageMap;
            private CourseBuyStatusBean courseBuyStatus;
            private List<PackageCourseListBeanX> packageCourseList;
            private String courseName;
            private String summary;
            /**
             * Prices are doubles, and a value such as 19.9 is not stored exactly, so format them
             * with a fixed number of decimals before display instead of printing the raw double.
             */
            private double realPrice;
            private double orPrice;
            /**
             * A separate count from courseProfile.buyCount; both are ints and read 0 when absent.
             */
            private int initBuyNum;
            private CourseProfileBean courseProfile;
            private int validType; // 1: valid until endTime, otherwise validDay days after buying
            /**
             * Meaningful only when validType is 1; it is a String, so any date comparison needs
             * parsing first.
             */
            private String endTime;
            /**
             * Used for any validType other than 1: for example validType 0 with validDay 365 means
             * access for 365 days from purchase, and endTime is then not consulted.
             */
            private int validDay;
            private String service; // the service promised with the course
            /**
             * Can be null as well as empty; nothing here defaults it.
             */
            private List<TeacherListBean> teacherList;

            public String getCourseName() {
                return courseName;
            }

            public String getSummary() {
                return summary;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public double getOrPrice() {
                return orPrice;
            }

            public int getInitBuyNum() {
                return initBuyNum;
            }

            public CourseProfileBean getCourseProfile() {
                return courseProfile;
            }

            public int getValidType() {
                return validType;
            }

            public String getEndTime() {
                return endTime;
            }

            public int getValidDay() {
                return validDay;
            }

            public String getService() {
                return service;
            }

            public List<TeacherListBean> getTeacherList() {
                return teacherList;
            }

            public static class CourseProfileBean implements Serializable {
                private int buyCount;

                public int getBuyCount() {
                    return buyCount;
                }
            }

            /**
             * An id is kept alongside name and image, so two teachers sharing a name can still be
             * told apart.
             */
            public static class TeacherListBean implements Serializable {
                private int id;
                private String teacherName;
                private String image;
                private String depict;

                public int getId() {
                    return id;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public String getImage() {
                    return image;
                }

                public String getDepict() {
                    return depict;
                }
            }

            public int getStatus() {
                return status;
            }

            public int getMemberCourse() {
                return memberCourse;
            }

            public boolean isPackageX() {
                return packageX;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public CourseBuyStatusBean getCourseBuyStatus() {
                return courseBuyStatus;
            }

            public List<PackageCourseListBeanX> getPackageCourseList() {
                return packageCourseList;
            }

            /**
             * The cover address sits at imageMap.mobileUrlMap.large, and either level can be null.
             */
            public static class ImageMapBean implements Serializable {
                private MobileUrlMapBean mobileUrlMap;

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public static class MobileUrlMapBean implements Serializable {
                    private String large;

                    public String getLarge() {
                        return large;
                    }
                }
            }

            /**
             * buy and free are separate booleans, both false when absent; record is an object that
             * stays null when the reply omits it, so null-check it before getStatus.
             */
            public static class CourseBuyStatusBean implements Serializable {
                private boolean buy;
                private boolean free;
                private RecordBean record;

                public boolean isBuy() {
                    return buy;
                }

                public boolean isFree() {
                    return free;
                }

                public RecordBean getRecord() {
                    return record;
                }

                public static class RecordBean implements Serializable {
                    /**
                     * A record sent without a status also reads 0, the same value as the
                     * not-activated state.
                     */
                    private int status; // 0: bought package not activated yet

                    public int getStatus() {
                        return status;
                    }
                }
            }

            /**
             * A course of a package; checked is the client-side selection in the dialogs.
             */
            public static class PackageCourseListBeanX implements Serializable {
                /**
                 * The child's id lives here, not in CourseBean, which keeps only the name.
                 */
                private int courseId;
                private CourseBean course;
                /**
                 * Starts false on every freshly read row, so reading the detail again clears any
                 * selection made in the dialogs.
                 */
                private boolean checked;

                public int getCourseId() {
                    return courseId;
                }

                public CourseBean getCourse() {
                    return course;
                }

                public boolean isChecked() {
                    return checked;
                }

                public void setChecked(boolean checked) {
                    this.checked = checked;
                }

                /**
                 * Only the child's name is kept; its id is courseId on the enclosing entry.
                 */
                public static class CourseBean implements Serializable {
                    private String courseName;

                    public String getCourseName() {
                        return courseName;
                    }
                }
            }
        }
    }

    /**
     * Directory of a course: one EntityBean per course (one for a single course, one per child
     * of a package), each holding its chapters (CatalogListBean) and their sections
     * (SubCatalogListBean).
     */
    public static class DirectoryEntity implements Serializable {
        private boolean success;
        private String message;
        private List<EntityBean> entity;

        public boolean isSuccess() {
            return success;
        }

        /**
         * Unlike DetailEntity, this reply and its inner classes have setters, so the client can
         * build or patch a directory instead of only reading one.
         */
        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public List<EntityBean> getEntity() {
            return entity;
        }

        public void setEntity(List<EntityBean> entity) {
            this.entity = entity;
        }

        public static class EntityBean implements Serializable {
            private int id;
            private CourseBean course;
            private boolean checked; // client-side selection in the package list

            public int getId() {
                return id;
            }

            /**
             * setId and setCourse let a directory entry be assembled on the client from a
             * CourseBean read elsewhere, such as the one in DirectoryNewCourseEntity, since the
             * types match.
             */
            public void setId(int id) {
                this.id = id;
            }

            public CourseBean getCourse() {
                return course;
            }

            public void setCourse(CourseBean course) {
                this.course = course;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            /**
             * CourseBean is recursive: a package has courseTypeKey PACKAGE and packageCourseList
             * entries whose own course field holds the child, so a child's chapters are at
             * getPackageCourseList().get(i).getCourse().getCatalogList(), while a single course
             * keeps them directly in catalogList.
             */
            public static class CourseBean implements Serializable {
                private int id;
                private String courseName;
                private String courseTypeKey; // PACKAGE for a package
                /**
                 * Same shape as DetailEntity's ImageMapBean but a separate type, so values cannot
                 * be assigned between the two without copying.
                 */
                private ImageMapBean imageMap;
                private CourseBean course; // the child course, in a package's packageCourseList
                private List<CourseBean> packageCourseList;
                private List<CatalogListBean> catalogList;

                /**
                 * This id belongs to the course; the enclosing DirectoryEntity.EntityBean has its
                 * own separate id.
                 */
                public int getId() {
                    return id;
                }

                public String getCourseName() {
                    return courseName;
                }

                public String getCourseTypeKey() {
                    return courseTypeKey;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }

                public CourseBean getCourse() {
                    return course;
                }

                public List<CourseBean> getPackageCourseList() {
                    return packageCourseList;
                }

                public List<CatalogListBean> getCatalogList() {
                    return catalogList;
                }

                /**
                 * Lets chapters fetched separately, in the CatalogListBean type
                 * DirectoryNewCatalogEntity returns, be attached to a course that was read without
                 * them.
                 */
                public void setCatalogList(List<CatalogListBean> catalogList) {
                    this.catalogList = catalogList;
                }

                public static class ImageMapBean implements Serializable {
                    private MobileUrlMapBean mobileUrlMap;

                    public MobileUrlMapBean getMobileUrlMap() {
                        return mobileUrlMap;
                    }

                    public static class MobileUrlMapBean implements Serializable {
                        private String large;

                        public String getLarge() {
                            return large;
                        }
                    }
                }

                /**
                 * A chapter row (item type 0); its sections are added as sub items for expanding.
                 */
                public static class CatalogListBean extends AbstractExpandableItem<CatalogListBean.SubCatalogListBean>
                        implements MultiItemEntity, Serializable {
                    private int id;
                    /**
                     * courseId on each chapter and section names its course, so a row can be acted
                     * on without walking back up the tree.
                     */
                    private int courseId;
                    private String catalogName;
                    private int materialId; // 0: no playable material
                    private String materialTypeKey; // VIDEO, AUDIO, ...
                    private String questionIds;
                    private MaterialBean material;
                    @SerializedName(value = "childCourseCatalogList", alternate = "subCatalogList") // the server's name, as coursedir.DirectoryEntity reads the same reply
                    private List<SubCatalogListBean> subCatalogList;
                    /**
                     * coursePlayRecord stays null when the reply omits it; setCoursePlayRecord
                     * lets the client supply one before setting finish on it.
                     */
                    private CoursePlayRecordBean coursePlayRecord;
                    /**
                     * progress is a String, so it must be parsed before any numeric use.
                     */
                    private String progress;
                    private int catalogIndex; // index in the course, set on the client

                    /**
                     * The multi-type adapter picks a row layout from this value; chapters return 0
                     * and sections 1, and the two must stay distinct or rows render with the wrong
                     * layout.
                     */
                    @Override
                    public int getItemType() {
                        return 0;
                    }

                    /**
                     * Level 0 puts chapters at the top of the expandable tree; sections have no
                     * level because they implement only MultiItemEntity and never expand.
                     */
                    @Override
                    public int getLevel() {
                        return 0;
                    }

                    public int getId() {
                        return id;
                    }

                    public int getCourseId() {
                        return courseId;
                    }

                    public String getCatalogName() {
                        return catalogName;
                    }

                    public int getMaterialId() {
                        return materialId;
                    }

                    public String getMaterialTypeKey() {
                        return materialTypeKey;
                    }

                    public String getQuestionIds() {
                        return questionIds;
                    }

                    public MaterialBean getMaterial() {
                        return material;
                    }

                    public List<SubCatalogListBean> getSubCatalogList() {
                        return subCatalogList;
                    }

                    public CoursePlayRecordBean getCoursePlayRecord() {
                        return coursePlayRecord;
                    }

                    public void setCoursePlayRecord(CoursePlayRecordBean coursePlayRecord) {
                        this.coursePlayRecord = coursePlayRecord;
                    }

                    public String getProgress() {
                        return progress;
                    }

                    public void setProgress(String progress) {
                        this.progress = progress;
                    }

                    public int getCatalogIndex() {
                        return catalogIndex;
                    }

                    public void setCatalogIndex(int catalogIndex) {
                        this.catalogIndex = catalogIndex;
                    }

                    /**
                     * MaterialBean and CoursePlayRecordBean are declared again inside
                     * SubCatalogListBean with the same fields, but they are different Java types,
                     * so values cannot be passed between chapter and section rows without copying.
                     */
                    public static class MaterialBean implements Serializable {
                        private int teacherId;
                        private boolean teacherQuestion;

                        public int getTeacherId() {
                            return teacherId;
                        }

                        public boolean isTeacherQuestion() {
                            return teacherQuestion;
                        }
                    }

                    public static class CoursePlayRecordBean implements Serializable {
                        /**
                         * finish has a setter so the client can change it on the row; an absent
                         * value reads as 0.
                         */
                        private int finish;

                        public int getFinish() {
                            return finish;
                        }

                        public void setFinish(int finish) {
                            this.finish = finish;
                        }
                    }

                    /**
                     * A section row (item type 1).
                     */
                    public static class SubCatalogListBean
                            implements MultiItemEntity, Serializable {
                        private int id;
                        private int courseId;
                        private String catalogName;
                        private int materialId; // 0: no playable material
                        private String materialTypeKey; // VIDEO, AUDIO, ...
                        private String questionIds;
                        private MaterialBean material;
                        /**
                         * As on chapters, these two have setters so playback state can be written
                         * back onto the section row.
                         */
                        private CoursePlayRecordBean coursePlayRecord;
                        private String progress;
                        private int catalogIndex; // index in the chapter, set on the client
                        /**
                         * parentCatalogIndex and parentName hold the owning chapter's index and
                         * name on the section itself, so a section row can be handled without
                         * walking back to its chapter.
                         */
                        private int parentCatalogIndex;
                        private String parentName;

                        /**
                         * A fixed value per class, so every section row uses the same layout
                         * whatever its materialTypeKey.
                         */
                        @Override
                        public int getItemType() {
                            return 1;
                        }

                        public int getId() {
                            return id;
                        }

                        public int getCourseId() {
                            return courseId;
                        }

                        public String getCatalogName() {
                            return catalogName;
                        }

                        public int getMaterialId() {
                            return materialId;
                        }

                        public String getMaterialTypeKey() {
                            return materialTypeKey;
                        }

                        public String getQuestionIds() {
                            return questionIds;
                        }

                        public MaterialBean getMaterial() {
                            return material;
                        }

                        public CoursePlayRecordBean getCoursePlayRecord() {
                            return coursePlayRecord;
                        }

                        public void setCoursePlayRecord(CoursePlayRecordBean coursePlayRecord) {
                            this.coursePlayRecord = coursePlayRecord;
                        }

                        public String getProgress() {
                            return progress;
                        }

                        public void setProgress(String progress) {
                            this.progress = progress;
                        }

                        public int getCatalogIndex() {
                            return catalogIndex;
                        }

                        public void setCatalogIndex(int catalogIndex) {
                            this.catalogIndex = catalogIndex;
                        }

                        public int getParentCatalogIndex() {
                            return parentCatalogIndex;
                        }

                        public void setParentCatalogIndex(int parentCatalogIndex) {
                            this.parentCatalogIndex = parentCatalogIndex;
                        }

                        public String getParentName() {
                            return parentName;
                        }

                        public void setParentName(String parentName) {
                            this.parentName = parentName;
                        }

                        public static class MaterialBean implements Serializable {
                            private int teacherId;
                            private boolean teacherQuestion;

                            public int getTeacherId() {
                                return teacherId;
                            }

                            public boolean isTeacherQuestion() {
                                return teacherQuestion;
                            }
                        }

                        public static class CoursePlayRecordBean implements Serializable {
                            private int finish;

                            public int getFinish() {
                                return finish;
                            }

                            public void setFinish(int finish) {
                                this.finish = finish;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reply of the catalog call: the chapters of one course.
     */
    public static class DirectoryNewCatalogEntity {
        private boolean success;
        private String message;
        /**
         * Typed with the directory's own CatalogListBean, so chapters from this reply can go
         * straight to setCatalogList or the expandable list with no conversion.
         */
        private List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> entity;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public List<DirectoryEntity.EntityBean.CourseBean.CatalogListBean> getEntity() {
            return entity;
        }
    }

    /**
     * Reply of the course info call read as a directory course (a package lists its courses).
     */
    public static class DirectoryNewCourseEntity {
        private boolean success;
        private String message;
        /**
         * A single CourseBean, not a list; for a package, its packageCourseList carries the child
         * courses.
         */
        private DirectoryEntity.EntityBean.CourseBean entity;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public DirectoryEntity.EntityBean.CourseBean getEntity() {
            return entity;
        }
    }

    /**
     * One page of course comments.
     */
    public static class FeedBackEntity {
        /**
         * Unlike DetailEntity and DirectoryEntity, this reply and its nested types are not
         * Serializable.
         */
        private boolean success;
        private String message;
        private EntityBean entity;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public EntityBean getEntity() {
            return entity;
        }

        public static class EntityBean {
            /**
             * total counts comments over all pages; list holds only this page, and hasNextPage
             * says whether another page exists.
             */
            private int total;
            private boolean hasNextPage;
            private List<ListBean> list;

            public int getTotal() {
                return total;
            }

            public boolean isHasNextPage() {
                return hasNextPage;
            }

            public List<ListBean> getList() {
                return list;
            }

            public static class ListBean {
                private String comment;
                private String createTime;
                private String catalogStr;
                /**
                 * A double, so fractional ratings such as 4.5 are kept; a rating widget that takes
                 * a float needs a cast.
                 */
                private double multiple; // rating
                private UserBean user;

                public String getComment() {
                    return comment;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public String getCatalogStr() {
                    return catalogStr;
                }

                public double getMultiple() {
                    return multiple;
                }

                public UserBean getUser() {
                    return user;
                }

                public static class UserBean {
                    /**
                     * Comment authors keep only avatar and nickname, with no id.
                     */
                    private String avatar;
                    private String nickname;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getNickname() {
                        return nickname;
                    }
                }
            }
        }
    }
}
