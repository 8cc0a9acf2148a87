/*
 * Satisfies the UserSession contract with fixed answers and no state, so code that needs a session
 * object can run without an account backend. Every check and flag method returns false, every
 * numeric getter returns -1, the string getters return an empty string, and the three object
 * getters build a fresh instance on each call. Setters, queryUserInfo and updateUserBalance do
 * nothing, so no call order changes a later result; for example, updateUserBalance followed by
 * getAccountGold still yields -1.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;

import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import account.UserSession;
import auth.AuthCallback;

public final class DefaultAccountService implements UserSession {
    @Override
    public boolean checkAuthLevelLimit(@Nullable Context activity, @Nullable String owner, @Nullable String target) {
        return false;
    }

    @Override
    public boolean checkBindPhone(@Nullable Context activity) {
        return false;
    }

    @Override
    public boolean checkIsAuthContentLevel(@Nullable Activity activity, @Nullable String owner, @Nullable String room, boolean player) {
        return false;
    }

    @Override
    public boolean checkIsAuth(@Nullable Context activity, @Nullable String owner) {
        return false;
    }

    /**
     * The AuthCallback is never invoked, because the body only returns false, so a caller that
     * waits on it to continue a flow receives no signal.
     */
    @Override
    public boolean checkIsAuth(@Nullable Activity activity, @Nullable String owner, @Nullable AuthCallback auth) {
        return false;
    }

    @Override
    public boolean checkIsAuthForProduct(@Nullable Context context, @Nullable String productId) {
        return false;
    }

    @Override
    public boolean checkIsMinor() {
        return false;
    }

    @NotNull
    @Override
    public DataLogin getAccount() {
        // A new DataLogin is created on each call, so two calls never return the same object, and
        // any field set on a result is lost before the next call.
        return new DataLogin();
    }

    @Override
    public long getAccountDiamond() {
        // All the numeric getters return this same -1; multiplying two of them, such as gold by
        // getExchangeRate, gives (-1)*(-1)=1, so a sign check on such a product does not reveal
        // that both were defaults.
        return -1;
    }

    @Override
    public long getAccountGold() {
        return -1;
    }

    @Override
    public long getAccountId() {
        return -1;
    }

    @Override
    public long getAccountNobleGold() {
        return -1;
    }

    @NotNull
    @Override
    public String getAvatarUrlByUid(long uid) {
        return "";
    }

    @NotNull
    @Override
    public String getCfg() {
        return "";
    }

    @Override
    public int getCommentLevel() {
        return -1;
    }

    @Override
    public int getCommentLevelLimit() {
        return -1;
    }

    @NotNull
    @Override
    public DataCommonConfiguration getCommonConfiguration() {
        return new DataCommonConfiguration();
    }

    @NotNull
    @Override
    public DataConfiguration getConfiguration() {
        // Returns a new DataConfiguration each time, and setDataConfiguration below discards its
        // argument, so a configuration passed there never shows up here.
        return new DataConfiguration();
    }

    @Override
    public int getExchangeRate() {
        return -1;
    }

    @Override
    public int getMsgReEditLimit() {
        return -1;
    }

    @Override
    public int getMsgWithdrawLimit() {
        return -1;
    }

    @NotNull
    @Override
    public String getPictureUrl() {
        return "";
    }

    @NotNull
    @Override
    public String getToken() {
        return "";
    }

    @Override
    public long getUidOrVisitorId() {
        return -1;
    }

    @Override
    public long getVisitorId() {
        return -1;
    }

    @Override
    public boolean isAuthed() {
        return false;
    }

    @Override
    public boolean isKVip() {
        return false;
    }

    @Override
    public boolean isLogin() {
        // isLogin, isVisitor and isAuthed all return false, so a caller that tests for a logged-in
        // user and then for a visitor sees neither as true.
        return false;
    }

    @Override
    public boolean isNobleGoldFreeze() {
        return false;
    }

    @Override
    public boolean isSpecialLevel() {
        return false;
    }

    @Override
    public boolean isVisitor() {
        return false;
    }

    @Override
    public boolean isWeiBoLogin() {
        return false;
    }

    @Override
    public void queryUserInfo() {

    }

    @Override
    public void setDataConfiguration(@Nullable DataConfiguration config) {

    }

    @Override
    public void setGetNewHonor(boolean is) {

    }

    @Override
    public void setIsManager(int flag) {

    }

    @Override
    public void showLessThanLevelLimitDialog(@Nullable Context activity) {

    }

    @Override
    public void updateUserBalance(@Nullable DataBalance balance) {

    }

    @Override
    public boolean isDeletionInProgress() {
        return false;
    }

}
