// Stand-in for a skin-support module initialiser (app.a_2.i(app)): hands the application to the manager.
package skin.support.app;

import android.app.Application;

import skin.support.SkinCompatManager;

public class a_2 {

    public static void i(Application application) {
        SkinCompatManager.w(application);
    }
}
