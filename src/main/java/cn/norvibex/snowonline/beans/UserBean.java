/*
 * Represents a user profile read through Jackson 1.x: each @JsonProperty names the JSON key for
 * its field, and ignoreUnknown lets extra keys pass without error. Bind and status flags are ints
 * that default to 0. Most text fields default to "", so a missing key reads as empty text, but
 * city and ucid have no default and stay null. The JSON key id is routed to userDataBaseId, and
 * getId and setId read and write that same field.
 */
package cn.norvibex.snowonline.beans;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserBean {

    /**
     * city has no initial value, so it is null when the key is absent, unlike most other text
     * fields.
     */
    @JsonProperty("city")
    private String city;
    /**
     * hasPwd is an int flag and stays 0 when has_pwd is missing.
     */
    @JsonProperty("has_pwd")
    private int hasPwd;
    private long id;
    @JsonProperty("is_developer")
    private int isDeveloper;
    @JsonProperty("is_init")
    private int isInit;
    /**
     * Each *_bind key is an int that defaults to 0 when absent; the flags are not derived from
     * whether the matching *_id text is empty.
     */
    @JsonProperty("mobile_bind")
    private int mobileBind;
    @JsonProperty("point")
    private int point;
    @JsonProperty("qq_bind")
    private int qqBind;
    @JsonProperty("sex")
    private int sex;
    /**
     * ucid, like city, has no default and can be null.
     */
    @JsonProperty("ucid")
    private String ucid;
    /**
     * The JSON id lands here as a long, so values beyond the int range fit.
     */
    @JsonProperty("id")
    private long userDataBaseId;
    @JsonProperty("wb_bind")
    private int wbBind;
    @JsonProperty("wx_bind")
    private int wxBind;
    /**
     * The empty-string default applies only when the key is missing; an explicit JSON null, or a
     * setter called with null, replaces it with null.
     */
    @JsonProperty("wx_id")
    private String wxId = "";
    @JsonProperty("wx_unionid")
    private String wxUnionId = "";
    @JsonProperty("qq_id")
    private String qqId = "";
    @JsonProperty("wb_id")
    private String wbId = "";
    @JsonProperty("headimg")
    private String headImg = "";
    @JsonProperty("mobile")
    private String mobile = "";
    @JsonProperty("email")
    private String email = "";
    @JsonProperty("name")
    private String name = "";
    @JsonProperty("username")
    private String username = "";
    @JsonProperty("nickname")
    private String nickName = "";
    @JsonProperty("contact_number")
    private String contactNumber = "";
    @JsonProperty("address")
    private String address = "";
    @JsonProperty("birthday")
    private String birthday = "";
    @JsonProperty("job")
    private String job = "";

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * May return null, because city has no default.
     */
    public String getCity() {
        return city;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getEmail() {
        return email;
    }

    public int getHasPwd() {
        return hasPwd;
    }

    public String getHeadImg() {
        return headImg;
    }

    /**
     * Returns userDataBaseId, the field bound to the JSON key id, so the getter and the mapped key
     * stay in step.
     */
    public long getId() {
        return userDataBaseId;
    }

    public int getIsDeveloper() {
        return isDeveloper;
    }

    public int getIsInit() {
        return isInit;
    }

    public String getJob() {
        return job;
    }

    public String getMobile() {
        return mobile;
    }

    public int getMobileBind() {
        return mobileBind;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPoint() {
        return point;
    }

    public int getQqBind() {
        return qqBind;
    }

    public String getQqId() {
        return qqId;
    }

    public int getSex() {
        return sex;
    }

    /**
     * May return null, because ucid has no default.
     */
    public String getUcid() {
        return ucid;
    }

    public String getUsername() {
        return username;
    }

    public int getWbBind() {
        return wbBind;
    }

    public String getWbId() {
        return wbId;
    }

    public int getWxBind() {
        return wxBind;
    }

    public String getWxId() {
        return wxId;
    }

    public String getWxUnionId() {
        return wxUnionId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHasPwd(int hasPwd) {
        this.hasPwd = hasPwd;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    /**
     * Writes userDataBaseId, so a value set here is what getId returns.
     */
    public void setId(long userDataBaseId) {
        this.userDataBaseId = userDataBaseId;
    }

    public void setIsDeveloper(int isDeveloper) {
        this.isDeveloper = isDeveloper;
    }

    public void setIsInit(int isInit) {
        this.isInit = isInit;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileBind(int mobileBind) {
        this.mobileBind = mobileBind;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setQqBind(int qqBind) {
        this.qqBind = qqBind;
    }

    public void setQqId(String qqId) {
        this.qqId = qqId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setUcid(String ucid) {
        this.ucid = ucid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWbBind(int wbBind) {
        this.wbBind = wbBind;
    }

    public void setWbId(String wbId) {
        this.wbId = wbId;
    }

    public void setWxBind(int wxBind) {
        this.wxBind = wxBind;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public void setWxUnionId(String wxUnionId) {
        this.wxUnionId = wxUnionId;
    }
}
