/*
 * Finds views by id in either an activity's window or a single view subtree, using a private
 * Finder strategy. Every helper then shares one path for view and resource lookup. Each helper
 * looks the view up with an unchecked generic cast, then sets text, an image or a listener, and
 * most of them return the view. The Action variants wrap a Runnable in a listener that ignores the
 * event's arguments. The All variants attach one listener instance to several ids.
 */
package com.solrino.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewFinder {

    /**
     * Chosen once in the constructor; it decides both where ids are searched and which Resources
     * are used.
     */
    private final Finder finder;

    public ViewFinder(Activity activity) {
        this(activity.getWindow());
    }

    public ViewFinder(Window window) {
        this.finder = new WindowFinder(window);
    }

    public ViewFinder(View view) {
        this.finder = new ViewFinderImpl(view);
    }

    public CompoundButton findCompoundButton(int viewId) {
        return findView(viewId);
    }

    /**
     * The cast is unchecked because of erasure, so a wrong type fails with ClassCastException
     * where the caller assigns the result. An id that is not found yields null, and the setter
     * helpers then throw NullPointerException.
     */
    public <T extends View> T findView(int viewId) {
        return (T) finder.findViewById(viewId);
    }

    public ImageView findImageView(int viewId) {
        return findView(viewId);
    }

    public CompoundButton setCheckedListener(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        CompoundButton button = findView(viewId);
        button.setOnCheckedChangeListener(listener);
        return button;
    }

    /**
     * The Runnable runs on every change, whether the button becomes checked or unchecked; the
     * button and its new state are discarded.
     */
    public CompoundButton setCheckedAction(int viewId, final Runnable action) {
        CompoundButton button = setCheckedListener(viewId, new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                action.run();
            }
        });
        return button;
    }

    /**
     * The same listener object is shared by all the listed buttons; an empty id list does nothing.
     */
    public void setCheckedListenerAll(CompoundButton.OnCheckedChangeListener listener, int... viewIds) {
        for (int viewId : viewIds) {
            findCompoundButton(viewId).setOnCheckedChangeListener(listener);
        }
    }

    /**
     * One wrapper listener is created and shared, so the action cannot tell which button changed.
     */
    public void setCheckedActionAll(final Runnable action, int... viewIds) {
        setCheckedListenerAll(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                action.run();
            }
        }, viewIds);
    }

    public View setClickListener(int viewId, final View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return view;
    }

    public View setClickAction(int viewId, final Runnable action) {
        View view = setClickListener(viewId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        });
        return view;
    }

    /**
     * Any id that is not found makes this throw partway through, leaving earlier views already
     * wired.
     */
    public void setClickListenerAll(final View.OnClickListener listener, int... viewIds) {
        for (int viewId : viewIds) {
            View view = findView(viewId);
            view.setOnClickListener(listener);
        }
    }

    public void setClickActionAll(final Runnable action, int... viewIds) {
        setClickListenerAll(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.run();
            }
        }, viewIds);
    }

    /**
     * The drawable is resolved through the found view's own Resources.
     */
    public ImageView setImageDrawableById(int viewId, int drawble) {
        ImageView view = findImageView(viewId);
        view.setImageDrawable(view.getResources().getDrawable(drawble));
        return view;
    }

    public TextView setTextById(int viewId, int textId) {
        // The string comes from the window's context or the wrapped view, whichever Finder was
        // chosen, and is then set through setText.
        String text = this.finder.getResources4().getString(textId);
        TextView view = setText(viewId, text);
        return view;
    }

    public TextView setText(int viewId, CharSequence text) {
        TextView view = findView(viewId);
        view.setText(text);
        return view;
    }

    public TextView findTextView(int viewId) {
        return findView(viewId);
    }

    /**
     * Searches the window's whole view hierarchy and takes resources from the window's context.
     */
    private static class WindowFinder implements Finder {
        private final Window window;

        WindowFinder(Window window) {
            this.window = window;
        }

        @Override
        public View findViewById(int id) {
            return this.window.findViewById(id);
        }

        @Override
        public Resources getResources4() {
            Context context = this.window.getContext();
            Resources resource = context.getResources();
            return resource;
        }
    }

    /**
     * Searches only the given view and its descendants.
     */
    private static class ViewFinderImpl implements Finder {
        private final View view;

        ViewFinderImpl(View view) {
            this.view = view;
        }

        @Override
        public View findViewById(int id) {
            return this.view.findViewById(id);
        }

        @Override
        public Resources getResources4() {
            return this.view.getResources();
        }
    }

    private static interface Finder {
        View findViewById(int id);

        Resources getResources4();
    }
}
