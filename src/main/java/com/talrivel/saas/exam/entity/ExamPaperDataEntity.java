/*
 * Models a result envelope of a message, a success flag and one nested EntityBean, which groups
 * the statistics of one exam paper. Those statistics are the caller's own result, the score
 * spread, a difficulty breakdown, per-point data, score counts, ranking groups, and the paper's
 * sale and purchase state. Every class is a mutable bean whose accessors only read or write one
 * field, so nothing is computed, validated or kept consistent here. Nested types are static, so
 * each can be built on its own and attached to its parent with a setter. Any part left unset reads
 * back as null, zero or false.
 */
package com.talrivel.saas.exam.entity;

import java.util.List;
import java.util.Map;

/**
 * getEntity returns null until setEntity has been called, so a chain such as
 * getEntity().getExamPaper().getName() needs a null check at each step.
 */
public class ExamPaperDataEntity {

    /**
     * Free text that is null until set; nothing ties its content to the success flag.
     */
    private String message;
    /**
     * Defaults to false, so an envelope built without calling setSuccess reads as unsuccessful.
     */
    private boolean success;
    /**
     * setEntity stores the given reference without copying, so later changes made to that
     * EntityBean show through getEntity.
     */
    private EntityBean entity;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Static nested class, so it can be created without an ExamPaperDataEntity instance. Each
     * field is an independent section and none is derived from another, so filling only
     * examPaperData leaves the difficulty, point and ranking sections null.
     */
    public static class EntityBean {

        private UserExamPaperDataBean userExamPaperData;
        private ExamPaperDataBean examPaperData;
        private ExamPaperDifficultyDataBean examPaperDifficultyData;
        private ExamUserMaxScoreDataDataBean examUserMaxScoreData;
        /**
         * Elements carry float x, float y and a txt string, in whatever order the setter was
         * given, because nothing here sorts the list.
         */
        private List<ExamPaperPointDataBean> examPaperPointData;
        /**
         * No code here links these entries, or their count, to the entries of examPaperPointData.
         */
        private List<ExamPaperPointDataDetailBean> examPaperPointDataDetail;
        /**
         * Entries pair a count with a float score; two entries with the same score are kept as
         * given because the list is neither merged nor checked.
         */
        private List<ExamUserScoreDataListBean> examUserScoreDataList;
        /**
         * A list of maps, each keyed by a string and holding a list of ranking rows, so one row is
         * reached as getExamPaperRankingData().get(i).get(key).get(j). The meaning of the keys is
         * set by whoever fills the map.
         */
        private List<Map<String, List<ExamPaperRankingDataBean>>> examPaperRankingData;
        private ExamPaperBean examPaper;

        /**
         * List getters and setters in this class pass references straight through with no copy.
         * Changing a list returned here changes this bean's data, and setting null makes the
         * getter return null.
         */
        public List<ExamPaperPointDataBean> getExamPaperPointData() {
            return examPaperPointData;
        }

        public void setExamPaperPointData(List<ExamPaperPointDataBean> examPaperPointData) {
            this.examPaperPointData = examPaperPointData;
        }

        public List<ExamPaperPointDataDetailBean> getExamPaperPointDataDetail() {
            return examPaperPointDataDetail;
        }

        public void setExamPaperPointDataDetail(List<ExamPaperPointDataDetailBean> examPaperPointDataDetail) {
            this.examPaperPointDataDetail = examPaperPointDataDetail;
        }
        public ExamPaperBean getExamPaper() {
            return examPaper;
        }

        public void setExamPaper(ExamPaperBean examPaper) {
            this.examPaper = examPaper;
        }
        public UserExamPaperDataBean getUserExamPaperData() {
            return userExamPaperData;
        }

        public void setUserExamPaperData(UserExamPaperDataBean userExamPaperData) {
            this.userExamPaperData = userExamPaperData;
        }

        public ExamPaperDataBean getExamPaperData() {
            return examPaperData;
        }

        public void setExamPaperData(ExamPaperDataBean examPaperData) {
            this.examPaperData = examPaperData;
        }

        public ExamPaperDifficultyDataBean getExamPaperDifficultyData() {
            return examPaperDifficultyData;
        }

        public void setExamPaperDifficultyData(ExamPaperDifficultyDataBean examPaperDifficultyData) {
            this.examPaperDifficultyData = examPaperDifficultyData;
        }

        public ExamUserMaxScoreDataDataBean getExamUserMaxScoreData() {
            return examUserMaxScoreData;
        }

        public void setExamUserMaxScoreData(ExamUserMaxScoreDataDataBean examUserMaxScoreData) {
            this.examUserMaxScoreData = examUserMaxScoreData;
        }

        public List<ExamUserScoreDataListBean> getExamUserScoreDataList() {
            return examUserScoreDataList;
        }

        public void setExamUserScoreDataList(List<ExamUserScoreDataListBean> examUserScoreDataList) {
            this.examUserScoreDataList = examUserScoreDataList;
        }

        /**
         * Returns the stored structure itself, so both the outer list and the inner maps can be
         * changed through the returned reference.
         */
        public List<Map<String, List<ExamPaperRankingDataBean>>> getExamPaperRankingData() {
            return examPaperRankingData;
        }

        /**
         * Stores the given structure as is; later changes the caller makes to it show through the
         * getter.
         */
        public void setExamPaperRankingData(List<Map<String, List<ExamPaperRankingDataBean>>> examPaperRankingData) {
            this.examPaperRankingData = examPaperRankingData;
        }
        /**
         * Pairs an int count with a score held as a String, unlike the numeric scores in the
         * sibling classes. A caller doing arithmetic on it must parse the text and handle null or
         * non-numeric values.
         */
        public static class ExamUserMaxScoreDataDataBean {

            private int count;
            private String userScore;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getUserScore() {
                return userScore;
            }

            public void setUserScore(String userScore) {
                this.userScore = userScore;
            }
        }

        /**
         * One row in a ranking group. rank is an int set from outside, and nothing here checks
         * that it agrees with the order of userScore within its list, so sorting by one does not
         * guarantee order by the other.
         */
        public static class ExamPaperRankingDataBean {

            private int rank;
            private double userScore;
            /**
             * Held as a String with no parsing, so sorting by it compares text; parse the value
             * first to order rows by time.
             */
            private String createTime;
            private String nickName;
            /**
             * Kept exactly as given; no format is checked.
             */
            private String avatar;

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public double getUserScore() {
                return userScore;
            }

            public void setUserScore(double userScore) {
                this.userScore = userScore;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * The calling user's own result for the paper: a score, a time string and a join flag,
         * each set independently.
         */
        public static class UserExamPaperDataBean {

            /**
             * Defaults to 0.0 when unset, which is the same value as a real score of zero, so this
             * field alone cannot show whether a score was recorded.
             */
            private double userScore;
            private String createTime;
            /**
             * The field is named isJoin, but its accessors are isJoin() and setJoin(boolean), so
             * under JavaBeans naming the property is called join. A bean-based mapper will
             * therefore look for join rather than isJoin.
             */
            private boolean isJoin;

            public boolean isJoin() {
                return isJoin;
            }

            public void setJoin(boolean join) {
                isJoin = join;
            }

            public double getUserScore() {
                return userScore;
            }

            public void setUserScore(double userScore) {
                this.userScore = userScore;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }

        /**
         * Describes the paper itself. The prices are doubles, so sums such as 0.1 + 0.2 give
         * 0.30000000000000004 rather than 0.3, and amounts shown to users may need rounding.
         */
        public static class ExamPaperBean {
            /**
             * Stored as given; no URL format check is made.
             */
            private String shareUrl;
            /**
             * An int set on its own; nothing here relates it to userCount or answerNum.
             */
            private int sale;
            private ExamBuyStatusBean examBuyStatus;
            /**
             * price, orPrice and memberPrice are independent, and nothing enforces an order
             * between them, so memberPrice can be set higher than price.
             */
            private double price;
            private double orPrice;
            private double memberPrice;

            private String name;
            /**
             * beginTime and endTime are plain Strings. No check makes endTime later than
             * beginTime, and comparing them needs parsing first.
             */
            private String beginTime;
            private String endTime;
            private boolean newest;
            /**
             * questionCount, answerNum, userRightCount and userCount are ints set independently. A
             * rate such as userRightCount / questionCount in int arithmetic gives 0 for 7 / 10, so
             * cast to double first and guard against a questionCount of 0.
             */
            private int questionCount;
            private int answerNum;
            private int userRightCount;
            private int userCount;
            /**
             * score and average are doubles kept exactly as set; average is not computed from the
             * other fields here.
             */
            private double score;
            private double average;//平均分
            /**
             * Each entry is a map with Object values, so readers must cast each value; with common
             * Map implementations, a missing key returns null from get.
             */
            private List<Map<String, Object>> subjectNameList;

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public int getSale() {
                return sale;
            }

            public void setSale(int sale) {
                this.sale = sale;
            }

            public ExamBuyStatusBean getExamBuyStatus() {
                return examBuyStatus;
            }

            public void setExamBuyStatus(ExamBuyStatusBean examBuyStatus) {
                this.examBuyStatus = examBuyStatus;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getOrPrice() {
                return orPrice;
            }

            public void setOrPrice(double orPrice) {
                this.orPrice = orPrice;
            }

            public double getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(double memberPrice) {
                this.memberPrice = memberPrice;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public boolean isNewest() {
                return newest;
            }

            public void setNewest(boolean newest) {
                this.newest = newest;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public void setQuestionCount(int questionCount) {
                this.questionCount = questionCount;
            }

            public int getAnswerNum() {
                return answerNum;
            }

            public void setAnswerNum(int answerNum) {
                this.answerNum = answerNum;
            }

            public int getUserRightCount() {
                return userRightCount;
            }

            public void setUserRightCount(int userRightCount) {
                this.userRightCount = userRightCount;
            }

            public int getUserCount() {
                return userCount;
            }

            public void setUserCount(int userCount) {
                this.userCount = userCount;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public double getAverage() {
                return average;
            }

            public void setAverage(double average) {
                this.average = average;
            }

            public List<Map<String, Object>> getSubjectNameList() {
                return subjectNameList;
            }

            public void setSubjectNameList(List<Map<String, Object>> subjectNameList) {
                this.subjectNameList = subjectNameList;
            }

            /**
             * Purchase state of the paper: one buy flag, five flags ending in But, and a payType
             * string. All flags default to false and are set one at a time, so no combination is
             * ruled out here, and readers should not assume exactly one is true.
             */
            public static class ExamBuyStatusBean {

                private boolean buy;
                private boolean freePriceBut;
                private boolean buyBut;
                private boolean memberBut;
                private boolean freeBuyBut;
                private boolean memberFreePriceBut;
                /**
                 * Free text; this class defines no set of allowed values.
                 */
                private String payType;

                public boolean isMemberFreePriceBut() {
                    return memberFreePriceBut;
                }

                public void setMemberFreePriceBut(boolean memberFreePriceBut) {
                    this.memberFreePriceBut = memberFreePriceBut;
                }

                public String getPayType() {
                    return payType;
                }

                public void setPayType(String payType) {
                    this.payType = payType;
                }

                public boolean isFreeBuyBut() {
                    return freeBuyBut;
                }

                public void setFreeBuyBut(boolean freeBuyBut) {
                    this.freeBuyBut = freeBuyBut;
                }

                public boolean isBuy() {
                    return buy;
                }

                public void setBuy(boolean buy) {
                    this.buy = buy;
                }

                public boolean isMemberBut() {
                    return memberBut;
                }

                public void setMemberBut(boolean memberBut) {
                    this.memberBut = memberBut;
                }

                public boolean isFreePriceBut() {
                    return freePriceBut;
                }

                public void setFreePriceBut(boolean freePriceBut) {
                    this.freePriceBut = freePriceBut;
                }

                public boolean isBuyBut() {
                    return buyBut;
                }

                public void setBuyBut(boolean buyBut) {
                    this.buyBut = buyBut;
                }
            }

        }

        /**
         * Score spread across participants. minUserScore and maxUserScore are doubles while
         * avgUserScore is a String, so comparing the average with them needs a parse, and nothing
         * here checks that min is at most max.
         */
        public static class ExamPaperDataBean {

            private double minUserScore;
            private double maxUserScore;
            private String avgUserScore;
            /**
             * An int count. With nothing else set, the min and max read 0.0 and the average reads
             * null, whatever this value is.
             */
            private int joinNum;
            /**
             * median and mode are ints, so they can hold whole values only. The median of scores
             * 70 and 71 is 70.5, which would have to be rounded or truncated before setMedian.
             */
            private int median;
            private int mode;

            public int getMode() {
                return mode;
            }

            public void setMode(int mode) {
                this.mode = mode;
            }

            public int getMedian() {
                return median;
            }

            public void setMedian(int median) {
                this.median = median;
            }

            public int getJoinNum() {
                return joinNum;
            }

            public void setJoinNum(int joinNum) {
                this.joinNum = joinNum;
            }

            public double getMinUserScore() {
                return minUserScore;
            }

            public void setMinUserScore(double minUserScore) {
                this.minUserScore = minUserScore;
            }

            public double getMaxUserScore() {
                return maxUserScore;
            }

            public void setMaxUserScore(double maxUserScore) {
                this.maxUserScore = maxUserScore;
            }

            public String getAvgUserScore() {
                return avgUserScore;
            }

            public void setAvgUserScore(String avgUserScore) {
                this.avgUserScore = avgUserScore;
            }
        }

        /**
         * Three groups of six fields with matching suffixes, one group each for the prefixes
         * difficulty, medium and easy. Counts are ints and Accuracy and CountProp are doubles, all
         * set separately. Nothing computes accuracy from the right and mistake counts or makes the
         * three CountProp values add up, so right 3 and mistake 1 can sit beside any accuracy
         * value.
         */
        public static class ExamPaperDifficultyDataBean {

            private int difficultyCount;
            private int difficultyUserCount;
            private int difficultyUserRightCount;
            private int difficultyUserMistakeCount;
            /**
             * The scale of the Accuracy fields is not fixed here: 3 right out of 4 could be stored
             * as 0.75 or as 75, so readers need to know how the values were filled.
             */
            private double difficultyUserAccuracy;
            private double difficultyCountProp;
            private int mediumCount;
            private int mediumUserCount;
            private int mediumUserRightCount;
            private int mediumUserMistakeCount;
            private double mediumUserAccuracy;
            /**
             * The CountProp fields are doubles with no range check.
             */
            private double mediumCountProp;
            private int easyCount;
            private int easyUserCount;
            private int easyUserRightCount;
            private int easyUserMistakeCount;
            private double easyUserAccuracy;
            private double easyCountProp;

            public int getDifficultyCount() {
                return difficultyCount;
            }

            public void setDifficultyCount(int difficultyCount) {
                this.difficultyCount = difficultyCount;
            }

            public int getDifficultyUserCount() {
                return difficultyUserCount;
            }

            public void setDifficultyUserCount(int difficultyUserCount) {
                this.difficultyUserCount = difficultyUserCount;
            }

            public int getDifficultyUserRightCount() {
                return difficultyUserRightCount;
            }

            public void setDifficultyUserRightCount(int difficultyUserRightCount) {
                this.difficultyUserRightCount = difficultyUserRightCount;
            }

            public int getDifficultyUserMistakeCount() {
                return difficultyUserMistakeCount;
            }

            public void setDifficultyUserMistakeCount(int difficultyUserMistakeCount) {
                this.difficultyUserMistakeCount = difficultyUserMistakeCount;
            }

            public double getDifficultyUserAccuracy() {
                return difficultyUserAccuracy;
            }

            public void setDifficultyUserAccuracy(double difficultyUserAccuracy) {
                this.difficultyUserAccuracy = difficultyUserAccuracy;
            }

            public double getDifficultyCountProp() {
                return difficultyCountProp;
            }

            public void setDifficultyCountProp(double difficultyCountProp) {
                this.difficultyCountProp = difficultyCountProp;
            }

            public int getMediumCount() {
                return mediumCount;
            }

            public void setMediumCount(int mediumCount) {
                this.mediumCount = mediumCount;
            }

            public int getMediumUserCount() {
                return mediumUserCount;
            }

            public void setMediumUserCount(int mediumUserCount) {
                this.mediumUserCount = mediumUserCount;
            }

            public int getMediumUserRightCount() {
                return mediumUserRightCount;
            }

            public void setMediumUserRightCount(int mediumUserRightCount) {
                this.mediumUserRightCount = mediumUserRightCount;
            }

            public int getMediumUserMistakeCount() {
                return mediumUserMistakeCount;
            }

            public void setMediumUserMistakeCount(int mediumUserMistakeCount) {
                this.mediumUserMistakeCount = mediumUserMistakeCount;
            }

            public double getMediumUserAccuracy() {
                return mediumUserAccuracy;
            }

            public void setMediumUserAccuracy(double mediumUserAccuracy) {
                this.mediumUserAccuracy = mediumUserAccuracy;
            }

            public double getMediumCountProp() {
                return mediumCountProp;
            }

            public void setMediumCountProp(double mediumCountProp) {
                this.mediumCountProp = mediumCountProp;
            }

            public int getEasyCount() {
                return easyCount;
            }

            public void setEasyCount(int easyCount) {
                this.easyCount = easyCount;
            }

            public int getEasyUserCount() {
                return easyUserCount;
            }

            public void setEasyUserCount(int easyUserCount) {
                this.easyUserCount = easyUserCount;
            }

            public int getEasyUserRightCount() {
                return easyUserRightCount;
            }

            public void setEasyUserRightCount(int easyUserRightCount) {
                this.easyUserRightCount = easyUserRightCount;
            }

            public int getEasyUserMistakeCount() {
                return easyUserMistakeCount;
            }

            public void setEasyUserMistakeCount(int easyUserMistakeCount) {
                this.easyUserMistakeCount = easyUserMistakeCount;
            }

            public double getEasyUserAccuracy() {
                return easyUserAccuracy;
            }

            public void setEasyUserAccuracy(double easyUserAccuracy) {
                this.easyUserAccuracy = easyUserAccuracy;
            }

            public double getEasyCountProp() {
                return easyCountProp;
            }

            public void setEasyCountProp(double easyCountProp) {
                this.easyCountProp = easyCountProp;
            }
        }

        /**
         * One bucket pairing an int count with a float score. A float holds about seven
         * significant digits, so a score of 87.25 is stored exactly but 87.1 is stored
         * approximately.
         */
        public static class ExamUserScoreDataListBean {

            private int count;
            /**
             * Defaults to 0.0f, which is the same value as a real score of zero.
             */
            private float userScore;

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public float getUserScore() {
                return userScore;
            }

            public void setUserScore(float userScore) {
                this.userScore = userScore;
            }
        }

        /**
         * Three fields, float x, float y and a txt string, with no checks on any of them.
         */
        public static class ExamPaperPointDataBean {

            private float y;
            private float x;
            private String txt;

            public String getTxt() {
                return txt;
            }

            public void setTxt(String txt) {
                this.txt = txt;
            }

            public float getX() {
                return x;
            }

            public void setX(float x) {
                this.x = x;
            }

            public float getY() {
                return y;
            }

            public void setY(float y) {
                this.y = y;
            }
        }

        /**
         * Per-point detail. averageScoreRate and sumScore are doubles and the counts are ints,
         * each set separately, so no value here is derived from another; for example, rightNum is
         * not checked against relevanceQusNum.
         */
        public static class ExamPaperPointDataDetailBean {

            private double averageScoreRate;
            private double sumScore;
            /**
             * pointParent is a String and sysLoresetPointList is a list of Strings; no link
             * between them is checked here.
             */
            private String pointParent;
            private int relevanceQusNum;
            private int sonParentNum;
            private int rightNum;
            private List<String> sysLoresetPointList;

            public double getAverageScoreRate() {
                return averageScoreRate;
            }

            public void setAverageScoreRate(double averageScoreRate) {
                this.averageScoreRate = averageScoreRate;
            }

            public double getSumScore() {
                return sumScore;
            }

            public void setSumScore(double sumScore) {
                this.sumScore = sumScore;
            }

            public String getPointParent() {
                return pointParent;
            }

            public void setPointParent(String pointParent) {
                this.pointParent = pointParent;
            }

            public int getRelevanceQusNum() {
                return relevanceQusNum;
            }

            public void setRelevanceQusNum(int relevanceQusNum) {
                this.relevanceQusNum = relevanceQusNum;
            }

            public int getSonParentNum() {
                return sonParentNum;
            }

            public void setSonParentNum(int sonParentNum) {
                this.sonParentNum = sonParentNum;
            }

            public int getRightNum() {
                return rightNum;
            }

            public void setRightNum(int rightNum) {
                this.rightNum = rightNum;
            }

            /**
             * Returns the stored list reference, so changes to it alter this bean; it is null
             * until set.
             */
            public List<String> getSysLoresetPointList() {
                return sysLoresetPointList;
            }

            public void setSysLoresetPointList(List<String> sysLoresetPointList) {
                this.sysLoresetPointList = sysLoresetPointList;
            }
        }
    }
}
