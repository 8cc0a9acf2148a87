/*
 * Implements the UserSession contract as a thin layer over shared login state. Most reads go to
 * the LoginInfoManager singleton, which holds the current DataLogin, the account bean with
 * balances, the configurations and the visitor id. Balance updates and user-info refreshes go to
 * the login utility obtained from LoginFactory. Phone-binding, privilege and minor checks go to
 * AuthUtil or BindPhoneGuard. Several of these take a Context or Activity, so the caller supplies
 * what those helpers need. A user counts as logged in only while a DataLogin is held, and several
 * getters return a fallback when that object or the account bean is null.
 */
package com.solrino.collect.login.account;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.solrino.base.network.EncryptConfigHolder;
import com.solrino.collect.login.auth.AuthUtil;
import com.solrino.collect.login.bind.BindPhoneGuard;
import com.solrino.data.config.DataCommonConfiguration;
import com.solrino.data.config.DataConfiguration;
import com.solrino.data.user.DataBalance;
import com.solrino.live.network.entity.data.DataLogin;

import account.ServiceHub;
import account.UserSession;
import auth.AuthCallback;
import app.config.constants.AppConstants;

public class AccountServiceImpl implements UserSession {
    @Override
    public boolean isLogin() {
        // Logged-in state depends only on a DataLogin being present; no token or uid is checked
        // here.
        return LoginInfoManager.getInstance().getDataLogin() != null;
    }

    @Override
    public boolean isVisitor() {
        // Visitor status comes from the manager only while the AppConstants flag is true;
        // otherwise this returns false whatever the manager holds.
        return AppConstants.boxedTrueCopy4 ? LoginInfoManager.getInstance().isVisitor() : false;
    }

    @Override
    public boolean isKVip() {
        return LoginInfoManager.getInstance().isKVip();
    }

    @Override
    public boolean isSpecialLevel() {
        return LoginInfoManager.getInstance().isSpecialLevel();
    }

    @Override
    public int getCommentLevel() {
        return LoginInfoManager.getInstance().getCommentLevel();
    }

    @Override // account.UserSession
    public String getAvatarUrlByUid(long uid) {
        // Zero and negative uids give an empty string instead of a URL.
        if (uid <= 0) {
            return "";
        }
        // Builds the picture base plus uid plus ".png?t=" plus the current time in milliseconds;
        // for uid 42 that is base + "42.png?t=" followed by the clock value. The query value
        // changes from one millisecond to the next, so repeated calls give different strings.
        return getPictureUrl() + uid + ".png?t=" + System.currentTimeMillis();
    }

    @Override // account.UserSession
    public String getToken() {
        return LoginInfoManager.getInstance().getToken();
    }

    @Override // account.UserSession
    public void updateUserBalance(DataBalance balanceInfo) {
        LoginFactory.getInstance().getLoginUtil().updateUserBalance(balanceInfo);
    }

    @Override // account.UserSession
    public DataConfiguration getConfiguration() {
        return LoginInfoManager.getInstance().getDataConfiguration();
    }

    @Override // account.UserSession
    public void setDataConfiguration(DataConfiguration dataConfiguration) {
        LoginInfoManager.getInstance().setDataConfiguration(dataConfiguration);
    }

    @Override // account.UserSession
    public long getAccountId() {
        return LoginInfoManager.getInstance().getUid();
    }

    @Override // account.UserSession
    public String getCfg() {
        String defaultCfg = EncryptConfigHolder.getEncryptConfig().getDefaultCfg();
        // Reads the common configuration through ServiceHub's account service instead of reading
        // LoginInfoManager directly.
        DataCommonConfiguration commonConfiguration = ServiceHub.getInstance().getAccountService().getCommonConfiguration();
        // A missing configuration or an empty cfg value falls back to the default from the encrypt
        // config. Only a non-empty cfg overrides it.
        if (commonConfiguration == null || TextUtils.isEmpty(commonConfiguration.getCfg())) {
            return defaultCfg;
        }
        return commonConfiguration.getCfg();
    }

    @Override // account.UserSession
    public DataLogin getAccount() {
        return LoginInfoManager.getInstance().getDataLogin();
    }

    @Override // account.UserSession
    public boolean checkIsAuth(Context mContext, String productId) {
        return AuthUtil.checkBindPhone(mContext, productId);
    }

    @Override // account.UserSession
    public boolean checkIsAuth(Activity mContext, String productId, AuthCallback authCallback) {
        return AuthUtil.showBindPhoneDialog(mContext, productId, authCallback);
    }

    @Override // account.UserSession
    public boolean checkIsAuthContentLevel(Activity mContext, String productId, String popName, boolean showChallenge) {
        return AuthUtil.checkPrivilege(mContext, productId, popName, showChallenge);
    }

    @Override // account.UserSession
    public boolean checkAuthLevelLimit(Context mContext, String productId, String colContentLevel) {
        return AuthUtil.showPrivilegeDialog(mContext, productId, colContentLevel);
    }

    @Override // account.UserSession
    public void showLessThanLevelLimitDialog(Context context) {
        AuthUtil.showCommentLimitDialog(context);
    }

    @Override // account.UserSession
    public int getCommentLevelLimit() {
        // Returns the same manager value as getCommentLevel.
        return LoginInfoManager.getInstance().getCommentLevel();
    }

    @Override // account.UserSession
    public boolean isNobleGoldFreeze() {
        AccountBean accountBean = LoginInfoManager.getInstance().getmAccountBean();
        // A missing account bean is also reported as frozen. Only a bean with a nonzero noble
        // status gives false.
        if (accountBean == null || accountBean.getNobleStatus() == 0) {
            return true;
        }
        return false;
    }

    @Override // account.UserSession
    public void setGetNewHonor(boolean isGet) {
        // Dereferences the DataLogin without a null check, so calling this while logged out throws
        // NullPointerException.
        LoginInfoManager.getInstance().getDataLogin().setGetNewHonor(isGet);
    }

    @Override // account.UserSession
    public void setIsManager(int manager) {
        // Same as setGetNewHonor: this needs a logged-in user, or the null DataLogin is
        // dereferenced.
        LoginInfoManager.getInstance().getDataLogin().setIsManager(manager);
    }

    @Override // account.UserSession
    public void queryUserInfo() {
        LoginFactory.getInstance().getLoginUtil().queryUserInfo();
    }

    @Override // account.UserSession
    public long getAccountNobleGold() {
        AccountBean accountBean = LoginInfoManager.getInstance().getmAccountBean();
        // Without an account bean the noble gold balance is reported as 0.
        if (accountBean != null) {
            return accountBean.getNobleGold();
        }
        return 0;
    }

    @Override // account.UserSession
    public long getAccountGold() {
        AccountBean accountBean = LoginInfoManager.getInstance().getmAccountBean();
        if (accountBean != null) {
            return accountBean.getGold();
        }
        // Without an account bean the fallback is the int value of an AppConstants constant,
        // widened to long.
        return AppConstants.boxedZeroCopy.intValue();
    }

    @Override // account.UserSession
    public long getAccountDiamond() {
        AccountBean accountBean = LoginInfoManager.getInstance().getmAccountBean();
        if (accountBean != null) {
            return accountBean.getDiamond();
        }
        // Same fallback pattern as gold, using a different AppConstants constant.
        return AppConstants.boxedZero.intValue();
    }

    @Override // account.UserSession
    public boolean isWeiBoLogin() {
        return LoginInfoManager.getInstance().isWeiboLogin();
    }

    @Override // account.UserSession
    public long getUidOrVisitorId() {
        DataLogin dataLogin = LoginInfoManager.getInstance().getDataLogin();
        // When no user is logged in, the visitor id stands in for the uid. Callers therefore get
        // an id in both states.
        if (dataLogin == null) {
            return LoginInfoManager.getInstance().getVisitorUserID();
        }
        return dataLogin.getUid();
    }

    @Override // account.UserSession
    public long getVisitorId() {
        return LoginInfoManager.getInstance().getVisitorUserID();
    }

    @Override // account.UserSession
    public int getExchangeRate() {
        return LoginInfoManager.getInstance().getExchangeRate();
    }

    @Override // account.UserSession
    public  DataCommonConfiguration getCommonConfiguration() {
        return LoginInfoManager.getInstance().getDataCommonConfiguration();
    }

    @Override // account.UserSession
    public String getPictureUrl() {
        return LoginInfoManager.getInstance().getPictureUrl();
    }

    @Override // account.UserSession
    public boolean checkIsAuthForProduct(Context mContext, String productId) {
        // Delegates to a third AuthUtil bind-phone entry point, separate from both checkIsAuth
        // overloads.
        return AuthUtil.ensureBindPhone(mContext, productId);
    }

    @Override // account.UserSession
    public int getMsgWithdrawLimit() {
        return LoginInfoManager.getInstance().getMsgWithdrawLimit();
    }

    @Override // account.UserSession
    public int getMsgReEditLimit() {
        return LoginInfoManager.getInstance().getMsgReEditLimit();
    }

    @Override // account.UserSession
    public boolean checkIsMinor() {
        return AuthUtil.isMinor();
    }

    @Override // account.UserSession
    public boolean checkBindPhone(Context context) {
        return BindPhoneGuard.showBindPhoneDialog(context);
    }

    @Override // account.UserSession
    public boolean isAuthed() {
        // Answers from AuthUtil's phone-bound state instead of the login data held here.
        return AuthUtil.isPhoneBound();
    }

    @Override // account.UserSession
    public boolean isDeletionInProgress() {
        // Going through getAccount makes a logged-out session report false instead of failing on a
        // null account.
        DataLogin account = getAccount();
        return account != null && account.isUserUnregister();
    }
}
