/*
 * Access token data: its string plus expiry, issue and not-before times.
 */
package app.auth;

/**
 * AccessToken的基本数据结构类型接口
 */
public interface TokenResult {
    long getExpiresAt();
    long getIssuedAt();
    String getTokenString();
    long getNotBefore();
}
