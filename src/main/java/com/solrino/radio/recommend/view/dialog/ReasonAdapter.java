/*
 * Binds each DataNoLikeReason's name into a text row and turns row taps into ReasonClickListener
 * calls. The constructor stores the caller's own list, so the count, the bound text and the
 * clicked item all come from that single list. The click handler is attached once per view holder
 * and reads the adapter's current listener at tap time.
 */
package com.solrino.radio.recommend.view.dialog;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.data.common.DataNoLikeReason;
import com.solrino.radio.R;

import java.util.List;

public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> {

    /**
     * The caller's list object itself, so later changes to it show up in counts and binds.
     */
    private List<DataNoLikeReason> reasons;
    private ReasonClickListener listener;

    public ReasonAdapter(List<DataNoLikeReason> reasons) {
        this.reasons = reasons;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return reasons == null ? 0 : reasons.size();
    }

    @Override
    @SuppressLint("RecyclerView")
    public void onBindViewHolder(@NonNull final ReasonViewHolder holder, int position) {
        DataNoLikeReason reason = reasons.get(position);
        // Binding sets only the text, because the click handler was attached once when the holder
        // was created.
        holder.textView.setText(reason.getName());
    }

    @NonNull
    @Override
    public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.radio_item_infinite_feedback, parent, false);
        return new ReasonViewHolder(view);
    }

    public void setOnReasonClickListener(ReasonClickListener listener) {
        this.listener = listener;
    }

    /**
     * A non-static inner class, so it can read the adapter's listener and reasons.
     */
    class ReasonViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        public ReasonViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_infinite_feedback);
            itemView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is NO_POSITION while the row is removed or awaiting
                            // layout, and the check keeps reasons.get from receiving -1. The
                            // listener is read at tap time, so setting it after the holders exist
                            // still works.
                            if (listener != null
                                    && getAdapterPosition() != RecyclerView.NO_POSITION) {
                                listener.onReasonClick(reasons.get(getAdapterPosition()));
                            }
                        }
                    });
        }
    }

    public interface ReasonClickListener {
        void onReasonClick(DataNoLikeReason reason);
    }
}
