/*
 * Single shared holder for one floating magnet view, the settings used to build it, and a weak
 * reference to the FrameLayout it should live in. show creates an EnFloatingView from the
 * application context with the stored layout res, icon and layout params, and adds it to the
 * remembered parent. attachToActivity and attachToLayout move the view into another content frame.
 * remove detaches the view on the main thread and forgets it, so a later show builds a new one.
 * setApplication must run before show, which does nothing without it.
 */
package skin.support.ui_module.floating;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.core.view.ViewCompat;

import com.solrino.common.R;

import java.lang.ref.WeakReference;

public class FloatingWindowManager implements FloatingWindowBuilder{
    private volatile static FloatingWindowManager instance;
    private Application application;

    @LayoutRes
    private int layoutRes = R.layout.dev_layout_floating_default_view;
    @DrawableRes
    private int iconRes = R.drawable.icon_tips_ok;
    private FloatingMagnetView magnetView;
    /**
     * Held weakly so the manager, which outlives activities, does not keep a host layout alive.
     */
    private WeakReference<FrameLayout> parentRef;
    private ViewGroup.LayoutParams layoutParams = createDefaultLayoutParams();

    private FloatingWindowManager() {}

    /**
     * 添加悬浮球到容器内部
     */
    private void addToParent(View view){
        // With no remembered parent, or one already collected, the view is created but stays
        // unattached until an attach call.
        if(resolveParentLayout() == null) return;
        resolveParentLayout().addView(view);
    }

    public void setApplication(Application application) {
        this.application = application;
    }

    private void createMagnetView() {
      synchronized (this){
        // Locked so two callers cannot both see an empty slot and build two views; an existing
        // view is kept as is.
        if (application == null || magnetView != null)return;
        EnFloatingView view = new EnFloatingView(application, layoutRes);
        magnetView = view;

        view.setLayoutParams(layoutParams);
        view.setIconImage(iconRes);
        addToParent(view);
      }
    }

    public static FloatingWindowManager getInstance() {
        // Double-checked creation; the volatile field makes the fully built instance visible to
        // threads that skip the lock.
        if (instance == null) {
            synchronized (FloatingWindowManager.class) {
                if (instance == null) {
                    instance = new FloatingWindowManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the activity's content frame, or null when the activity is null or the lookup or
     * cast throws.
     */
    private FrameLayout findContentLayout(Activity activity){
        if (activity == null) return null;
        try {
            View rootView = activity.getWindow().getDecorView();
            FrameLayout contentLayout = (FrameLayout) rootView.findViewById(android.R.id.content);
            return contentLayout;
        } catch (Exception ex){
            ex.printStackTrace();
            return null;
        }
    }

    private FrameLayout resolveParentLayout(){
        if (parentRef == null) return null;
        return parentRef.get();
    }

    private FrameLayout.LayoutParams createDefaultLayoutParams(){
        // Wrapping content on both axes is what lets FloatingMagnetView move the view on both axes
        // while dragging.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = 0x00800053; //Gravity.START | Gravity.BOTTOM
        // Left margin matches the snapping edge margin; the bottom margin is 500 pixels.
        layoutParams.setMargins(FloatingMagnetView.EDGE_MARGIN,
                layoutParams.topMargin,
                layoutParams.rightMargin,
                500);
        return layoutParams;
    }

    @Override
    public FloatingWindowManager setView(FloatingMagnetView magnetView) {
        // Only replaces the held view; it is not added to any parent here.
        this.magnetView = magnetView;
        return this;
    }

    @Override
    public FloatingWindowManager setLayoutRes(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }
    @Override
    public FloatingWindowManager setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
        if (magnetView != null){
            magnetView.setLayoutParams(layoutParams);
        }
        return this;
    }

    @Override
    public FloatingWindowManager setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        return this;
    }


    @Override
    public FloatingWindowManager setMagnetListener(FloatingMagnetListener magnetViewListener) {
        // This setter and the next two reach only a view that already exists; nothing keeps the
        // value for a view that show creates later.
        if (magnetView != null) {
            magnetView.setMagnetViewListener(magnetViewListener);
        }
        return this;
    }

    @Override
    public FloatingWindowManager setAutoMoveToEdge(boolean enable) {
        if (magnetView != null) {
            magnetView.setAutoMoveToEdge(enable);
        }
        return this;
    }

    @Override
    public FloatingWindowManager setDraggable(boolean draggable) {
        if (magnetView != null) {
            magnetView.setDraggable(draggable);
        }
        return this;
    }

    @Override
    public FloatingWindowManager attachToActivity(Activity activity) {
        attachToLayout(findContentLayout(activity));
        System.out.println("悬浮球测试:当前绑定的Activity为:" + activity.getClass().getName());
        return this;
    }

    @Override
    public FloatingWindowManager removeFromActivity(Activity activity) {
        removeFromLayout(findContentLayout(activity));
        return this;
    }

    @Override
    public FloatingWindowManager attachToLayout(FrameLayout parent) {

        // Without a view, or without a parent, only the parent is remembered, so a later show adds
        // the new view there.
        if(parent == null || magnetView == null) {
            this.parentRef = new WeakReference<>(parent);
            return this;
        }

        // If the view is already in this parent, nothing changes; otherwise it leaves its old
        // parent first, since a view can have only one parent.
        if (magnetView.getParent() == parent) return this;
        if (magnetView.getParent() != null) {
            ((ViewGroup) magnetView.getParent()).removeView(magnetView);
        }
        this.parentRef = new WeakReference<>(parent);
        parent.addView(magnetView);
        return this;
    }

    @Override
    public FloatingWindowManager removeFromLayout(FrameLayout parent) {
        if (magnetView != null && parent != null && ViewCompat.isAttachedToWindow(magnetView)) {
            parent.removeView(magnetView);
        }
        // The remembered parent is forgotten only when it is the layout being removed, so removing
        // from an older activity keeps the current one.
        if (resolveParentLayout() == parent) {
            this.parentRef = null;
        }
        return this;
    }

    @Override
    public FloatingWindowManager show() {
        this.createMagnetView();
        return this;
    }

    @Override
    public FloatingMagnetView getView() {
        return magnetView;
    }

    @Override
    public FloatingWindowManager remove() {

        final FloatingMagnetView view;
        // The view is taken and cleared under the lock, then detached in a message on the main
        // looper, so remove can be called off the UI thread.
        synchronized (this) {
            view = magnetView;
            magnetView = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if(view == null){
                    return;
                }
                if (ViewCompat.isAttachedToWindow(view) && view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            }
        });
        return this;
    }


}
