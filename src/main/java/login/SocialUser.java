/*
 * Plain holder for a social-login user: login type, name, avatar, gender, description and a
 * SocialToken. The int constants name the type and gender codes used with it. hasValidToken ties
 * the user's validity to the token's stored expiry.
 */
package login;

public class SocialUser {
    /**
     * Type codes; SocialSsoProxy counts only LOGIN_TYPE_THIRD as a bound open id.
     */
    public static final int LOGIN_TYPE_NONE = 0;
    public static final int LOGIN_TYPE_FIRST = 1;
    public static final int LOGIN_TYPE_SECOND = 2;
    public static final int LOGIN_TYPE_THIRD = 3;

    public static final int GENDER_UNKNOWN = 0;
    public static final int GENDER_MALE = 1;
    public static final int GENDER_FEMALE = 2;

    private int type;
    private String name;
    private String avatar;
    private int gender;
    private String desc;
    private SocialToken token;

    public SocialUser() {
    }

    /**
     * This constructor leaves desc null; the six-argument constructor below also sets it.
     */
    public SocialUser(int type, String name, String avatar, int gender, SocialToken token) {
        this.type = type;
        this.name = name;
        this.avatar = avatar;
        this.gender = gender;
        this.token = token;
    }

    public SocialUser(int type, String name, String avatar, int gender, String desc, SocialToken token) {
        this.type = type;
        this.name = name;
        this.avatar = avatar;
        this.gender = gender;
        this.desc = desc;
        this.token = token;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDesc() {
        return desc;
    }

    public int getGender() {
        return gender;
    }

    public String getName() {
        return name;
    }

    public SocialToken getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public boolean hasValidToken(){
        // True only when a token string exists and the stored expiry, in milliseconds, is still
        // ahead of now. A token built with 0 seconds is therefore expired at once.
        return getToken().getToken() != null && System.currentTimeMillis() < getToken().getExpiresTime();
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setToken(SocialToken token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints only the token string, not the refresh token or expiry, and prints null when no
        // token is set.
        return "SocialUser: type=" + type + ", name=" + name + ", avatar=" + avatar + ", gender=" + gender
                + ", desc=" + desc + ", token=" + (token == null ? null : token.getToken());
    }
}
