/*
 * Declares the user session contract. It exposes the login data, token, ids, balances, levels and
 * configuration, along with login, visitor, minor and auth state. Gate checks take a Context or
 * Activity plus a source string and return a boolean. setDataConfiguration and updateUserBalance
 * push new values in for the matching getters to return.
 */
package account;

import android.app.Activity;
import android.content.Context;

import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;

import auth.AuthCallback;

public interface UserSession {
    DataLogin getAccount();

    String getCfg();

    DataCommonConfiguration getCommonConfiguration();

    DataConfiguration getConfiguration();

    long getAccountDiamond();

    long getAccountId();

    long getAccountGold();

    long getAccountNobleGold();

    int getCommentLevel();

    int getCommentLevelLimit();

    String getAvatarUrlByUid(long uid);

    long getVisitorId();

    String getPictureUrl();

    void setDataConfiguration(DataConfiguration configuration);

    boolean checkIsMinor();

    /**
     * Returns a single long that is either the account id or the visitor id, as the name gives
     * them.
     */
    long getUidOrVisitorId();

    boolean isAuthed();

    boolean isLogin();

    boolean isVisitor();

    boolean isWeiBoLogin();

    void updateUserBalance(DataBalance balance);

    boolean isSpecialLevel();

    boolean checkAuthLevelLimit(Context context, String contentLevel, String tips);

    boolean checkBindPhone(Context context);

    int getExchangeRate();

    void setIsManager(int isManager);

    boolean checkIsAuthForProduct(Context context, String from);

    void setGetNewHonor(boolean isGetNewHonor);

    boolean isKVip();

    int getMsgReEditLimit();

    int getMsgWithdrawLimit();

    void queryUserInfo();

    void showLessThanLevelLimitDialog(Context context);

    boolean isNobleGoldFreeze();

    String getToken();

    /**
     * The boolean parameter is declared on a wrapped line but belongs to this method.
     */
    boolean checkIsAuthContentLevel(Activity context, String from, String tips, boolean
            isSpecialLevel);

    /**
     * Activity-and-callback overload of checkIsAuth. The overload below takes only a Context and a
     * source string.
     */
    boolean checkIsAuth(Activity context, String from, AuthCallback authCallback);

    boolean checkIsAuth(Context context, String from);

    /**
     * Whether the signed-in account is being deleted (its status is unregister); the content lists
     * then show the "service disabled" empty state.
     */
    boolean isDeletionInProgress();
}
