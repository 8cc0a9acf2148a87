/*
 * Wraps a layout whose root is a FrameLayout holding one question text view. Either inflate
 * overload builds the views without attaching them and passes the new root to bind, which finds
 * the single child or fails with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solrino.collect.R;

public final class AiFaqsItemDetailQuestionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView questionText;

    private AiFaqsItemDetailQuestionBinding(@NonNull FrameLayout root,
            @NonNull TextView questionText) {
        this.root = root;
        this.questionText = questionText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static AiFaqsItemDetailQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the new root stays detached and no layout parameters derived from a
        // container are applied to it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AiFaqsItemDetailQuestionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach forced to false lets the inflater build layout parameters for
        // the root from parent; attaching happens below, and attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.ai_faqs_item_detail_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiFaqsItemDetailQuestionBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing child view.
        int id;
        missingId: {
            id = R.id.tv_ai_faqs_detail_question;
            TextView questionText = ViewBindings.findChildViewById(rootView, id);
            if (questionText == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type fails
            // here with a ClassCastException.
            return new AiFaqsItemDetailQuestionBinding((FrameLayout) rootView, questionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
