/*
 * Click callbacks for a user card; the visitor variant also carries a visitor name.
 */
package hj;

/**
 * 用户信息卡片点击回调
 */
public interface UserCardClickListener {

    void onShowUserCardClick(long uid, String nickname);

    void onShowVisitorUserCardClick(long uid, String visitorName, String nickname);
}
