/*
 * Decides whether a comment may be sent and shows a dialog when it is blocked. A process-wide
 * instance keeps the time of the last accepted comment and a map from comment text to its last
 * accepted time. isCommentBlocked enforces a 2 s gap between any two comments and a 10 min gap for
 * repeated text, and records both times only when a comment passes.
 */
package com.solrino.sharedbox.dynamic;

import android.content.Context;
import android.view.View;

import account.ServiceHub;
import account.UserSession;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.DensityUtils;
import com.solrino.base.utils.app.StringUtils;
import com.solrino.sharedbox.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 评论频率限制器
 * 用于检查评论是否被限频
 */
public class CommentRateLimiter {

    private static final long CONTINUOUS_LIMIT_MS = 2000; // 连续评论限制时间：2秒
    private static final long SAME_CONTENT_LIMIT_MS = 10 * 60 * 1000; // 相同评论限制时间：10分钟
    
    /**
     * The instance is created on the first getInstance call; the synchronized getter stops two
     * threads from each creating one.
     */
    private static CommentRateLimiter instance;
    private HashMap<String, Long> lastCommentTimes; // 存储评论内容和最近发送时间
    private long lastCommentTime; // 上次评论时间（用于连续评论判断）
    
    private CommentRateLimiter() {
        lastCommentTimes = new LinkedHashMap<>(5);
        // Starting at 0 puts the first comment far more than 2 s after it, so that comment passes
        // the gap check.
        lastCommentTime = 0;
    }
    
    public static synchronized CommentRateLimiter getInstance() {
        if (instance == null) {
            instance = new CommentRateLimiter();
        }
        return instance;
    }
    
    /**
     * 显示限频提示弹窗
     * @param context 上下文
     * @param messageResId 提示消息资源ID
     */
    public static void showLimitDialog(Context context, int messageResId) {
        CommonUseDialog dialog = new CommonUseDialog(context);
        dialog.justShowConfirmBtn()
                .hideTitleView()
                .setConfirmBtnText(R.string.common_got_it)
                .setMessge(messageResId)
                .setMsgContentMargin(0, DensityUtils.dpToPx(context, 40), 0, DensityUtils.dpToPx(context, 14))
                .setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                    @Override
                    public void onConfirmClick(View view) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
    
    /**
     * 检查评论是否被限频
     * @param context 上下文，用于显示弹窗
     * @param content 评论内容
     * @return true表示被限频，false表示可以发送
     */
    public boolean isCommentBlocked(Context context, String content) {
        // 检查是否登录
        UserSession accountManager = ServiceHub.getInstance().getAccountService();
        // Logged-out users are never blocked, and nothing is recorded for them.
        if (null != accountManager && accountManager.isLogin()) {
            // 1. 检查连续评论限制（2秒内不能评论两次）
            if (Math.abs(System.currentTimeMillis() - lastCommentTime) < CONTINUOUS_LIMIT_MS) {
                showLimitDialog(context, R.string.comment_continuous_limit);
                return true;
            }
        } else {
            return false;
        }
        
        // 如果内容为空，不进行限频检查
        if (StringUtils.isBlank(content)) {
            return false;
        }
        
        // 2. 检查相同评论限制（10分钟内不能发送相同的评论）
        Long lastSameTime = lastCommentTimes.get(content);
        if (lastSameTime != null) {
            if (Math.abs(System.currentTimeMillis() - lastSameTime) < SAME_CONTENT_LIMIT_MS) {
                showLimitDialog(context, R.string.comment_same_limit);
                return true;
            }
        }
        
        // 通过检查，执行相应的记录操作
        // 记录评论内容及最近发送时间
        lastCommentTimes.put(content, System.currentTimeMillis());
        
        // 更新上次评论时间
        lastCommentTime = System.currentTimeMillis();
        
        return false;
    }

}
