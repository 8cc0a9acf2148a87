package com.solrino.room.music.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.SparseArray;

import com.solrino.room.core.bean.LiveMusicBean;

import java.util.List;

import app.appinit.AppResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The live room's imported music list, kept by the manifest's music provider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MusicDaoTest {

    @Before
    public void setUp() {
        AppResources.getInstance().init(RuntimeEnvironment.getApplication());
    }

    private static LiveMusicBean music(String name, String path) {
        LiveMusicBean bean = new LiveMusicBean();
        bean.setMusicName(name);
        bean.setMusicAuthor("author");
        bean.setMusicPath(path);
        bean.setMusicLength(180_000L);
        return bean;
    }

    @Test
    public void importedMusicIsListedOncePerPathAndCanBeRemoved() {
        SparseArray<LiveMusicBean> picked = new SparseArray<>();
        picked.put(0, music("first", "/music/a.mp3"));
        picked.put(1, music("second", "/music/b.mp3"));
        picked.put(2, music("first again", "/music/a.mp3"));

        MusicDao.insertAll(picked);

        List<LiveMusicBean> listed = MusicDao.queryAll();
        assertEquals(2, listed.size());
        assertEquals("first", listed.get(0).getMusicName());
        assertEquals("/music/b.mp3", listed.get(1).getMusicPath());
        assertEquals(180_000L, listed.get(1).getMusicLength());

        assertEquals(1, MusicDao.deleteByPath("/music/a.mp3"));
        assertFalse(MusicDao.existsByPath("/music/a.mp3"));
        assertTrue(MusicDao.existsByPath("/music/b.mp3"));
        assertEquals(1, MusicDao.deleteById(listed.get(1).getId()));
        assertTrue(MusicDao.queryAll().isEmpty());
    }
}
