package router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.solrino.collect.audit.AuditServiceImpl;
import com.solrino.collect.voice.voicelist.VoiceListActivity;
import com.solrino.sharedbox.route.audit.IAuditService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.voice2.VoiceServiceImpl;

/**
 * Routes declared with @Route are found: a provider by its path and by its interface, and a page by its path
 * (through the route tables the build makes and UxRouter.setup hands to ARouter).
 */
@RunWith(RobolectricTestRunner.class)
public class UxRouterTest {

    @Test
    public void declaredRoutesResolve() {
        Application app = RuntimeEnvironment.getApplication();
        UxRouter.setup(false, app);
        UxRouter router = UxRouter.getInstance();

        assertTrue(router.findProviderByPath("/collect/voice") instanceof VoiceServiceImpl);
        assertTrue(router.findProvider(IAuditService.class) instanceof AuditServiceImpl);

        router.buildPostcard("/voice/voice_list").navigation(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VoiceListActivity.class.getName(), started.getComponent().getClassName());
    }
}
