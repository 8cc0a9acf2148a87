package com.solrino.collect.skin

import account.ServiceHub
import app.appinit.AppResources
import com.solrino.base.utils.SpUtils

class SkinResourceIds {

    companion object {
        // In-memory copies of the ids; the persisted values are stored per account
        private var skinResourceId: Long? = null
        private var skinResourceUserId: Any? = null
        private var progressBarResourceId: Long? = null
        private var progressBarResourceUserId: Any? = null

        /**
         * The in-memory value saved for the current account takes precedence over the stored
         * one. The stored key is the prefix plus the account id, so a null account id reads the
         * key ending in "null". 0 is returned when nothing was stored.
         */
        fun getProgressBarId(): Long {
            val userId = ServiceHub.getInstance().accountService?.accountId
            return progressBarResourceId?.takeIf { progressBarResourceUserId == userId }
                ?: SpUtils.get(
                    AppResources.getInstance().context,
                    "SP_KEY_DECOR_PROGRESS_BAR_RESOURCE_ID" + userId,
                    0L
                ) as Long
        }

        fun getSkinId(): Long {
            val userId = ServiceHub.getInstance().accountService?.accountId
            return skinResourceId?.takeIf { skinResourceUserId == userId } ?: SpUtils.get(
                AppResources.getInstance().context,
                "SP_KEY_DECOR_SKIN_RESOURCE_ID" + userId,
                0L
            ) as Long
        }

        fun hasProgressBar(): Boolean {
            // 0 is the "no resource" value, whether it came from memory or storage.
            return getProgressBarId() != 0L
        }

        fun hasSkin(): Boolean {
            return getSkinId() != 0L
        }

        /**
         * Memory is updated before storage, so later reads in this process return this id without
         * touching storage.
         */
        fun saveProgressBarId(resourceId: Long) {
            progressBarResourceId = resourceId
            val userId = ServiceHub.getInstance().accountService?.accountId
            progressBarResourceUserId = userId
            SpUtils.put(
                AppResources.getInstance().context,
                "SP_KEY_DECOR_PROGRESS_BAR_RESOURCE_ID" + userId,
                resourceId
            )
        }

        fun saveSkinId(resourceId: Long) {
            skinResourceId = resourceId
            val userId = ServiceHub.getInstance().accountService?.accountId
            skinResourceUserId = userId
            SpUtils.put(
                AppResources.getInstance().context,
                "SP_KEY_DECOR_SKIN_RESOURCE_ID" + userId,
                resourceId
            )
        }
    }
}
