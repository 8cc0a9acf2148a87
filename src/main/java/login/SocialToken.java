/*
 * Holds one social login's open id, access token, refresh token and absolute expiry time in
 * milliseconds.
 */
package login;

public class SocialToken {
    private String openId;
    private String token;
    private String refreshToken;
    private long expiresTime;

    public SocialToken() {
    }

    public SocialToken(String openId, String token, String refreshToken, long expiresTime) {
        this.openId = openId;
        this.token = token;
        this.refreshToken = refreshToken;
        // The constructor treats expiresTime as seconds from now: 7200 becomes the current time
        // plus 7,200,000 ms.
        this.expiresTime = System.currentTimeMillis() + expiresTime * 1000;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public String getOpenId() {
        return openId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getToken() {
        return token;
    }

    /**
     * Unlike the constructor, this setter stores the value as given, with no conversion.
     * SocialUser.hasValidToken compares it directly with the current time in milliseconds, so it
     * must be an absolute millisecond time.
     */
    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "SocialToken#" +
                " openId=" + openId +
                ", token=" + token +
                ", refreshToken=" + refreshToken +
                ", expiresTime=" + expiresTime;
    }
}
