/*
 * Hosts one fragment whose class is chosen when the activity is started. The static starters put
 * the fragment's class name, an optional argument bundle and an EdgeBundle into an Intent aimed at
 * this activity; startWithEdge also adds the page id of a UxaPageProvider context. onCreate reads
 * the EdgeBundle before the base class initialises, then builds the named fragment by reflection,
 * adds the source page id to its arguments and places it in the layout's container. If any of this
 * fails, the activity finishes. The created fragment is kept in a field so that activity results
 * and back-key handling can be forwarded to it.
 */
package com.solrino.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solrino.base.baseclass.BaseActivity;
import com.solrino.base.baseclass.BaseFragment;
import com.solrino.common.R;

import app.host.ActivityAware;

import java.io.Serializable;

import app.analytics.SchemaConfig;

import uxa.UxaPageProvider;

public class ContainerActivity extends BaseActivity implements UxaPageProvider {
    /**
     * These are Intent extra keys. FRAGMENT_IS_MINI_SHOWING is read from inside the FRAGMENT_DATA
     * bundle, not from the Intent itself.
     */
    public static final String FRAGMENT_CLASS_NAME = "fragment_class_name";
    public static final String FRAGMENT_DATA = "fragment_data";
    public static final String FRAGMENT_IS_MINI_SHOWING = "fragment_is_mini_showing";
    public static final String FRAGMENT_NO_LAZY_LOAD = "fragment_no_lazy_load";
    public static final String EDGE_BUNDLE = "edge_bundle";

    /**
     * Set in onCreate, and stays null if the fragment could not be created.
     */
    private Fragment fragment = null;
    /**
     * Stays null when the extra is absent or is not an EdgeBundle. In that case both edge getters
     * and the dark status-bar check treat it as false.
     */
    private EdgeBundle edgeBundle;

    /**
     * Delegates with EdgeBundle.Companion.createDefault(), so an edge extra is attached to the
     * Intent.
     */
    public static void start(Context context, Class clazz, Bundle data) {
        startWithEdge(context, clazz, data, EdgeBundle.Companion.createDefault());
    }

    public static void startWithEdge (Context context, Class clazz, Bundle data,
                                      EdgeBundle edgeBundle) {
        Intent starter = new Intent(context, ContainerActivity.class);
        // The source page id is added only when the starting context provides one.
        // startForResultWithEdge never adds it.
        if (context instanceof UxaPageProvider) {
            starter.putExtra("key_source_page", ((UxaPageProvider) context).getUxaPageId());
        }
        if (data != null) {
            starter.putExtra(FRAGMENT_DATA, data);
        }
        if (edgeBundle != null) {
            starter.putExtra(EDGE_BUNDLE, edgeBundle);
        }
        // onCreate passes this canonical name to Class.forName to recreate the fragment.
        starter.putExtra(FRAGMENT_CLASS_NAME, clazz.getCanonicalName());
        // A non-Activity context has no task for the new activity to join, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start it.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    /**
     * Same packing as startWithEdge, but the result is delivered to the calling activity under
     * requestCode. The new-task flag is not needed because the caller is always an Activity.
     */
    public static void startForResultWithEdge(Activity context, Class clazz, Bundle data,
                                 int requestCode, EdgeBundle edgeBundle) {
        Intent starter = new Intent(context, ContainerActivity.class);
        if (data != null) {
            starter.putExtra(FRAGMENT_DATA, data);
        }
        starter.putExtra(FRAGMENT_CLASS_NAME, clazz.getCanonicalName());
        if (edgeBundle != null) {
            starter.putExtra(EDGE_BUNDLE, edgeBundle);
        }
        context.startActivityForResult(starter, requestCode);
    }

    public static void startForResult(Activity context, Class clazz, Bundle data, int requestCode) {
        startForResultWithEdge(context, clazz, data, requestCode, EdgeBundle.Companion.createDefault());
    }

    private void readEdgeBundle() {
        // From API 33 on, the typed getSerializableExtra is used. Older versions fetch the raw
        // value and keep it only if it is an EdgeBundle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            edgeBundle = getIntent().getSerializableExtra(EDGE_BUNDLE, EdgeBundle.class);
        } else {
            Serializable serializable = getIntent().getSerializableExtra(EDGE_BUNDLE);
            if (serializable instanceof EdgeBundle) {
                edgeBundle = (EdgeBundle) serializable;
            }
        }
    }

    @Override
    public boolean canShowMini() {
        // Returns false when no data bundle was passed, and also when the key is missing, because
        // getBoolean defaults to false.
        Bundle bundle = getIntent().getBundleExtra(FRAGMENT_DATA);
        if (bundle != null) {
            return bundle.getBoolean(FRAGMENT_IS_MINI_SHOWING);
        }
        return false;
    }

    @Override
    public boolean isAutoAdaptEdge() {
        // Copies the field into a local so the null check and the call use the same reference.
        EdgeBundle edge = edgeBundle;
        return edge != null && edge.isAutoAdaptEdge();
    }

    @Override
    public boolean isOpenEdgeToEdge() {
        EdgeBundle edge = edgeBundle;
        return edge != null && edge.isOpenEdgeToEdge();
    }

    /**
     * Returns null before onCreate has run or when fragment creation failed.
     */
    protected Fragment getFragment() {
        if (null != fragment) {
            return fragment;
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes first to the base class, then to the shared SchemaConfig handler, and
        // last to the hosted fragment.
        super.onActivityResult(requestCode, resultCode, data);
        SchemaConfig.getCommonExtra().onActivityResult(requestCode, resultCode, data);
        if (null != fragment) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // For an ActivityAware fragment, the back press only calls attachActivity and skips the
        // default handling. Whether the activity closes is then left to the fragment.
        if (getFragment() instanceof ActivityAware) {
            ((ActivityAware) getFragment()).attachActivity(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so that edgeBundle is already set if the base class queries
        // isAutoAdaptEdge or isOpenEdgeToEdge while it initialises.
        readEdgeBundle();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_activity_container);

        EdgeBundle edge = edgeBundle;
        // Light status-bar icons are chosen only when isDark() is exactly Boolean.TRUE. A null
        // result counts as false.
        setStatusBarIconIsLight(edge != null && Boolean.TRUE.equals(edge.isDark()));

        String fragmentClassName = getIntent().getStringExtra(FRAGMENT_CLASS_NAME);
        Bundle fragmentData = getIntent().getBundleExtra(FRAGMENT_DATA);

        // Any exception lands in the catch and finishes the activity. Examples are a null class
        // name, a class that cannot be found, a class with no public no-arg constructor, or a
        // class that is not a Fragment.
        try {
            fragment = (Fragment) Class.forName(fragmentClassName).newInstance();
            // Creates an empty bundle when none was passed, so the source page id can always be
            // added.
            if (fragmentData == null) {
                fragmentData = new Bundle();
            }
            fragmentData.putString("key_source_page", getSourcePageId());
            fragment.setArguments(fragmentData);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment replaces whatever is in the container view rl of
            // layout_activity_container.
            transaction.replace(R.id.rl, fragment).commit();
            initSkeletonIfDefault();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back-key down event is first offered to a BaseFragment. If onBackKeyPressed returns
        // true, the event is consumed; otherwise the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (fragment instanceof BaseFragment) {
                if (((BaseFragment) fragment).onBackKeyPressed()) {
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
