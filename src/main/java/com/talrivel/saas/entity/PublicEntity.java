/*
 * Plain mutable data holder that keeps a top-level result (success flag, numeric code, message,
 * session id, share key, status) and one nested EntityBean with profile, verification, agent and
 * income fields. EntityBean in turn can hold an AgentIncomeBean. Every class here is Serializable
 * and has no shared or static state, so instances can be copied through Java serialization as one
 * object graph. Apart from getRealName, which substitutes a fixed placeholder for an empty name,
 * each accessor reads or writes its field unchanged. Fields keep Java defaults (false, 0, 0.0,
 * null) until their setter is called.
 */
package com.talrivel.saas.entity;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Implementing Serializable makes the whole graph serializable only if every non-transient field
 * value is too, which is why both nested classes implement it as well.
 */
public class PublicEntity implements Serializable {

    /**
     * success and code are independent fields; no accessor derives one from the other, so a caller
     * must read the one it relies on.
     */
    private boolean success;
    private boolean updatePwdTip;
    private int code;
    private int selaSwitch;
    /**
     * administrator and isThirdLogin also exist on EntityBean as separate fields; setting the
     * value at this level leaves the nested copy untouched, and the reverse.
     */
    private boolean administrator;
    /**
     * The accessors are isThirdLogin/setThirdLogin, so by JavaBean naming the property is
     * "thirdLogin" while the field is "isThirdLogin"; code that maps by fields and code that maps
     * by accessors see different names.
     */
    private boolean isThirdLogin;

    public boolean isUpdatePwdTip() {
        return updatePwdTip;
    }

    public void setUpdatePwdTip(boolean updatePwdTip) {
        this.updatePwdTip = updatePwdTip;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getSelaSwitch() {
        return selaSwitch;
    }

    public void setSelaSwitch(int selaSwitch) {
        this.selaSwitch = selaSwitch;
    }

    public boolean isAdministrator() {
        return administrator;
    }

    public void setAdministrator(boolean administrator) {
        this.administrator = administrator;
    }

    public boolean isThirdLogin() {
        return isThirdLogin;
    }

    public void setThirdLogin(boolean thirdLogin) {
        isThirdLogin = thirdLogin;
    }

    /**
     * Kept as a String with no parsing, unlike the int selaSwitch above.
     */
    private String agentSwitch;

    public String getAgentSwitch() {
        return agentSwitch;
    }

    public void setAgentSwitch(String agentSwitch) {
        this.agentSwitch = agentSwitch;
    }

    /**
     * 分享秘钥
     */
    private String shareKey;

    public String getShareKey() {
        return shareKey;
    }

    public void setShareKey(String shareKey) {
        this.shareKey = shareKey;
    }

    /**
     * String status at this level; EntityBean.status is a separate int field with its own
     * accessors.
     */
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null until setEntity is called, so a caller of getEntity must handle null before reading
     * nested fields.
     */
    private EntityBean entity;

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    /**
     * Nested holder for one user record; static, so it does not hold a reference to an enclosing
     * PublicEntity and can be created and serialized on its own.
     */
    public static class EntityBean implements Serializable {

        private boolean administrator;
        private int count;
        private String createTime;
        private int id;
        private String avatar;
        private String birthday;
        private String email;
        private int gender;
        /**
         * Declared as Object, so serializing an EntityBean throws NotSerializableException if the
         * value stored here is not itself Serializable.
         */
        private Object loginAccount;
        private String mobile;
        private String msg;
        private String nickname;
        private String realName;
        private boolean result;
        private String updateTime;
        private int userId;
        /**
         * Held as a long, while createTime and updateTime are Strings; no conversion happens
         * between them.
         */
        private long signDate;
        private boolean isThirdLogin;
        private String subjectIds;   //标签名称
        private String userInfo;
        private boolean isAgentUser; //是否是代理  false 不是  true 是
        private boolean isMemberUser;//是否是会员 false 不是  true 是


        /**
         * This double is distinct from sumIncomePrice (declared further down) and from the String
         * incomeSumPrice in AgentIncomeBean; nothing keeps the three in step.
         */
        private double incomeSumPrice;//收益
        private double balancePrice;  //账户余额
        private double spreadPrice;   //推广提成
        private double rewardPrice;   //打赏收益

        private String userKeyWord;   //标识代理字段
        private String userStatus;
        private String name;

        private int isVerified;//是否实名认证
        private int faceAuthIsabalible;//人脸验证是否可用
        private boolean mark;
        private int marking;
        private int marked;
        private boolean isAvailabled;
        private int agentId;
        private int cycleNum;
        private boolean isContinue;//是否进行改续期时间
        private int days;//赠送天数
        private String agentUserName;
        private int childNum;
        private int customerNum;
        /**
         * The int isInvite is separate from the boolean field invite: isInvite() returns invite,
         * and getIsInvite() returns this int.
         */
        private int isInvite;
        private int orderNum;
        private int settlementNum;
        /**
         * int status here, separate from the String status on PublicEntity.
         */
        private int status;
        private int userType;
        private String sunNum;
        private String explain;
        private String idCardNo;//认证的身份证号

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        private String shareUrl;

        /**
         * Null until setAgentIncome is called; its class must stay Serializable because this field
         * is serialized with the bean.
         */
        private AgentIncomeBean agentIncome;

        public String getSunNum() {
            return sunNum;
        }

        public void setSunNum(String sunNum) {
            this.sunNum = sunNum;
        }

        public AgentIncomeBean getAgentIncome() {
            return agentIncome;
        }

        public void setAgentIncome(AgentIncomeBean agentIncome) {
            this.agentIncome = agentIncome;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        private String babyName;
        private String babyGender;
        private String babyBirthday;
        private String babyEnglishLevel;

        /**
         * Stores income total and order count as Strings, unlike the numeric incomeSumPrice and
         * orderNum on EntityBean; callers that need numbers must parse them and handle a null or
         * malformed value themselves.
         */
        public static class AgentIncomeBean implements Serializable {
            private String incomeSumPrice;

            public String getIncomeSumPrice() {
                return incomeSumPrice;
            }

            public void setIncomeSumPrice(String incomeSumPrice) {
                this.incomeSumPrice = incomeSumPrice;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            private String orderNum;
        }

        public boolean isMemberUser() {
            return isMemberUser;
        }

        public void setMemberUser(boolean memberUser) {
            isMemberUser = memberUser;
        }

        public int getIsVerified() {
            return isVerified;
        }

        public void setIsVerified(int isVerified) {
            this.isVerified = isVerified;
        }

        public int getFaceAuthIsabalible() {
            return faceAuthIsabalible;
        }

        public void setFaceAuthIsabalible(int faceAuthIsabalible) {
            this.faceAuthIsabalible = faceAuthIsabalible;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        public void setIdCardNo(String idCardNo) {
            this.idCardNo = idCardNo;
        }

        public boolean isAdministrator() {
            return administrator;
        }

        public void setAdministrator(boolean administrator) {
            this.administrator = administrator;
        }


        public boolean isNotMobile() {
            return isNotMobile;
        }

        public boolean isThirdLogin() {
            return isThirdLogin;
        }

        public void setThirdLogin(boolean thirdLogin) {
            isThirdLogin = thirdLogin;
        }

        public void setNotMobile(boolean notMobile) {
            isNotMobile = notMobile;
        }

        private boolean isNotMobile;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getBabyName() {
            return babyName;
        }

        public void setBabyName(String babyName) {
            this.babyName = babyName;
        }

        public String getBabyGender() {
            return babyGender;
        }

        public void setBabyGender(String babyGender) {
            this.babyGender = babyGender;
        }

        public String getBabyBirthday() {
            return babyBirthday;
        }

        public void setBabyBirthday(String babyBirthday) {
            this.babyBirthday = babyBirthday;
        }

        public String getBabyEnglishLevel() {
            return babyEnglishLevel;
        }

        public void setBabyEnglishLevel(String babyEnglishLevel) {
            this.babyEnglishLevel = babyEnglishLevel;
        }

        /**
         * Returns the boolean field invite, not the int field isInvite; use getIsInvite for the
         * int.
         */
        public boolean isInvite() {
            return invite;
        }

        public void setInvite(boolean invite) {
            this.invite = invite;
        }

        private boolean invite;

        public int getMarking() {
            return marking;
        }

        public void setMarking(int marking) {
            this.marking = marking;
        }

        public int getMarked() {
            return marked;
        }

        public void setMarked(int marked) {
            this.marked = marked;
        }

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public boolean isMark() {
            return mark;
        }

        public void setMark(boolean mark) {
            this.mark = mark;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        public String getUserKeyWord() {
            return userKeyWord;
        }

        public void setUserKeyWord(String userKeyWord) {
            this.userKeyWord = userKeyWord;
        }

        /**
         * Reads sumIncomePrice, not incomeSumPrice; setting one through its setter leaves the
         * other at its own value (0.0 if never set).
         */
        public double getSumIncomePrice() {
            return sumIncomePrice;
        }

        public void setSumIncomePrice(double sumIncomePrice) {
            this.sumIncomePrice = sumIncomePrice;
        }

        public double getBalancePrice() {
            return balancePrice;
        }

        public void setBalancePrice(double balancePrice) {
            this.balancePrice = balancePrice;
        }

        public double getSpreadPrice() {
            return spreadPrice;
        }

        public void setSpreadPrice(double spreadPrice) {
            this.spreadPrice = spreadPrice;
        }

        public double getRewardPrice() {
            return rewardPrice;
        }

        public void setRewardPrice(double rewardPrice) {
            this.rewardPrice = rewardPrice;
        }


        /**
         * Separate from incomeSumPrice; the two are filled and read through different accessor
         * pairs.
         */
        private double sumIncomePrice;


        public boolean isAvailabled() {
            return isAvailabled;
        }

        public void setAvailabled(boolean availabled) {
            isAvailabled = availabled;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getAgentId() {
            return agentId;
        }

        public void setAgentId(int agentId) {
            this.agentId = agentId;
        }


        public int getCycleNum() {
            return cycleNum;
        }

        public void setCycleNum(int cycleNum) {
            this.cycleNum = cycleNum;
        }

        public boolean isContinue() {
            return isContinue;
        }

        public void setContinue(boolean aContinue) {
            isContinue = aContinue;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getAgentUserName() {
            return agentUserName;
        }

        public void setAgentUserName(String agentUserName) {
            this.agentUserName = agentUserName;
        }

        public int getChildNum() {
            return childNum;
        }

        public void setChildNum(int childNum) {
            this.childNum = childNum;
        }

        public int getCustomerNum() {
            return customerNum;
        }

        public void setCustomerNum(int customerNum) {
            this.customerNum = customerNum;
        }

        /**
         * Reads the double incomeSumPrice, not sumIncomePrice and not AgentIncomeBean's String
         * field of the same name.
         */
        public double getIncomeSumPrice() {
            return incomeSumPrice;
        }

        public void setIncomeSumPrice(double incomeSumPrice) {
            this.incomeSumPrice = incomeSumPrice;
        }

        /**
         * Returns the int isInvite, which is unrelated to the boolean returned by isInvite().
         */
        public int getIsInvite() {
            return isInvite;
        }

        public void setIsInvite(int isInvite) {
            this.isInvite = isInvite;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public int getSettlementNum() {
            return settlementNum;
        }

        public void setSettlementNum(int settlementNum) {
            this.settlementNum = settlementNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean isAgentUser() {
            return isAgentUser;
        }

        public void setAgentUser(boolean agentUser) {
            isAgentUser = agentUser;
        }

        public String getSubjectIds() {
            return subjectIds;
        }

        public void setSubjectIds(String subjectIds) {
            this.subjectIds = subjectIds;
        }

        public String getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(String userInfo) {
            this.userInfo = userInfo;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public long getSignDate() {
            return signDate;
        }

        public void setSignDate(long signDate) {
            this.signDate = signDate;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns the stored Object as is, so callers must check its runtime type before casting.
         */
        public Object getLoginAccount() {
            return loginAccount;
        }

        public void setLoginAccount(Object loginAccount) {
            this.loginAccount = loginAccount;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * Never returns null or "": for null or "" TextUtils.isEmpty is true and the fixed
         * placeholder string is returned, e.g. realName null gives the placeholder, realName "abc"
         * gives "abc".
         */
        public String getRealName() {
            if (TextUtils.isEmpty(realName)) {
                return "未实名";
            } else {
                return realName;
            }

        }

        /**
         * Stores the value unchanged, null included; the placeholder substitution happens only on
         * read.
         */
        public void setRealName(String realName) {
            this.realName = realName;
        }
    }
}
