/*
 * getInfo returns only the memory copy, while loadInfo reads PersonCacheHelper only while that
 * copy is null. loadInfo takes the user id as an argument but saveInfo uses the userId field, so
 * setUserId must run before saveInfo for the save to go under that user; a null id passes a null
 * suffix either way.
 */
package app.person.cache;

import com.solrino.base.baseclass.mvi.datasource.CacheProvider;
import com.solrino.data.person.DataPersonalCenter;
import com.solrino.person.helper.PersonCacheHelper;
import com.solrino.person.helper.PersonCacheKey;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps the last personal-center data in memory and persists it per user through PersonCacheHelper under
 * PERSONAL_CENTER_INFO.
 */
public final class PersonalCenterCache implements CacheProvider<DataPersonalCenter> {
    @Nullable
    private DataPersonalCenter info;
    @Nullable
    private Long userId;

    public final void setUserId(@Nullable Long userId) {
        this.userId = userId;
    }

    @Nullable
    public final Long getUserId() {
        return this.userId;
    }

    @Override
    @Nullable
    public DataPersonalCenter getInfo() {
        return this.info;
    }

    /**
     * Once info is set the argument is ignored, so asking for another user returns the earlier
     * data until clear runs; a null load leaves info null, so the next call reads storage again.
     */
    @Nullable
    public final DataPersonalCenter loadInfo(@Nullable Long userId) {
        DataPersonalCenter cached = this.info;
        if (cached == null) {
            String key = PersonCacheKey.PERSONAL_CENTER_INFO;
            String userIdText = null;
            if (userId != null) {
                userIdText = userId.toString();
            }

            DataPersonalCenter loaded = PersonCacheHelper.get(key, DataPersonalCenter.class, userIdText);
            this.info = loaded;
            cached = loaded;
        }

        return cached;
    }

    @Override
    public void saveInfo(@Nullable DataPersonalCenter info) {
        // Null input changes neither the memory copy nor the persisted one.
        if (info != null) {
            this.info = info;
            String key = PersonCacheKey.PERSONAL_CENTER_INFO;
            String userIdText = null;

            if (null != this.userId) {
                userIdText = String.valueOf(userId);
            }

            PersonCacheHelper.save(key, info, userIdText);

        }
    }

    @Override
    public void clear() {
        this.info = null;
    }
}
