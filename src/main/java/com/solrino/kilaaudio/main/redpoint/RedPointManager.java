package com.solrino.kilaaudio.main.redpoint;

import com.solrino.base.utils.SpUtils;

import account.ServiceHub;
import app.appinit.AppResources;

/**
 * Red points of the home tab bar.
 */
public class RedPointManager {

    /**
     * True once the current account has finished its new-user task, or has none left, so the mine
     * tab needs no task dot. Both keys end with the account id, as the level center writes them.
     */
    public static boolean checkNewUserTaskDone() {
        long accountId = ServiceHub.getInstance().getAccountService().getAccountId();
        Object completed = SpUtils.get(AppResources.getInstance().getContext(),
                "sp_key_whether_the_new_user_task_has_been_completed" + accountId, false);
        Object taskNum = SpUtils.get(AppResources.getInstance().getContext(),
                "new_user_task_num" + accountId, 0);
        boolean isCompleted = completed instanceof Boolean && (Boolean) completed;
        boolean hasTask = taskNum instanceof Integer && (Integer) taskNum > 0;
        return isCompleted || !hasTask;
    }
}
