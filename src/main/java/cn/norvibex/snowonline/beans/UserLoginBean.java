/*
 * Holds a login response read through Jackson 1.x: authtoken, headimg, is_init, nickname, id and
 * username map to fields through @JsonProperty, and unknown keys are ignored. The id is kept as a
 * String here, whereas UserBean stores its id as a long.
 */
package cn.norvibex.snowonline.beans;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserLoginBean{

    @JsonProperty("authtoken")
    private String authtoken;
    @JsonProperty("headimg")
    private String headImg;
    @JsonProperty("is_init")
    private int isInit;
    @JsonProperty("nickname")
    private String nickName;
    private int userType = 0;
    /**
     * The JSON id is read into userId as text, with no numeric conversion.
     */
    @JsonProperty("id")
    private String userId;
    @JsonProperty("username")
    private String username;

    public String getAuthtoken() {
        return authtoken;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getIsInit() {
        return isInit;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserType() {
        return userType;
    }

    public String getUsername() {
        return username;
    }

    public void setAuthtoken(String authtoken) {
        this.authtoken = authtoken;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setIsInit(int isInit) {
        this.isInit = isInit;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
