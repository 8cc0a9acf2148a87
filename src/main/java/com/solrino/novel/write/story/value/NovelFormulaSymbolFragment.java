/*
 * Lists the candidate formula symbols and returns the type of the chosen one. initView creates the
 * adapter; initData then marks the entry whose type matches the current formula and loads the
 * list. Confirming returns "formula" to the activity's caller and finishes. Closing finishes
 * without a result.
 */
package com.solrino.novel.write.story.value;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrino.base.baseclass.BaseFragment;
import com.solrino.novel.R;
import com.solrino.novel.network.data.DataFormulaSelect;

import java.io.Serializable;
import java.util.List;

public class NovelFormulaSymbolFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The keys must match what initData reads.
     */
    public static NovelFormulaSymbolFragment newInstance(List<DataFormulaSelect> dataFormulaSelectList, int selectFormula) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("dataFormulaSelectList", (Serializable) dataFormulaSelectList);
        bundle.putInt("selectFormula", selectFormula);
        NovelFormulaSymbolFragment novelFormulaSymbolFragment = new NovelFormulaSymbolFragment();
        novelFormulaSymbolFragment.setArguments(bundle);
        return novelFormulaSymbolFragment;
    }

    /**
     * A null list leaves the adapter without items, and confirm then does nothing because no item
     * can be selected.
     */
    private void initData() {
        if (getArguments() != null) {
            List<DataFormulaSelect> dataFormulaSelectList = (List<DataFormulaSelect>) getArguments().getSerializable("dataFormulaSelectList");
            int selectFormula = getArguments().getInt("selectFormula");
            if (dataFormulaSelectList != null) {
                // Mark the entry matching the current formula as selected
                for (DataFormulaSelect dataFormulaSelect : dataFormulaSelectList) {
                    // Only matching entries are changed; the others keep whatever select flag they
                    // already carry. Every entry with a matching type is marked, not just the
                    // first.
                    if (dataFormulaSelect.getType() == selectFormula) {
                        dataFormulaSelect.setIsSelect(1);
                    }
                }
                symbolAdapter.setItems(dataFormulaSelectList);
            }
        }
    }

    /**
     * Must run before initData, which fills symbolAdapter.
     */
    private void initView(View view) {
        confirmView = view.findViewById(R.id.tv_formula_symbol_confirm);
        confirmView.setOnClickListener(this);
        closeButton = view.findViewById(R.id.iv_formula_symbol_close);
        closeButton.setOnClickListener(this);
        symbolRecyclerView = view.findViewById(R.id.rv_formula_symbol);
        symbolRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        symbolAdapter = new NovelFormulaSelectAdapter(getContext());
        symbolRecyclerView.setAdapter(symbolAdapter);
    }


    private TextView confirmView;
    private ImageView closeButton;
    private RecyclerView symbolRecyclerView;
    private NovelFormulaSelectAdapter symbolAdapter;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_formula_symbol_confirm) {
            // Without a selected item the tap is ignored and the dialog stays open.
            DataFormulaSelect dataFormulaSelect = symbolAdapter.getSelectedItem();
            if (dataFormulaSelect != null) {
                Intent intent = new Intent();
                intent.putExtra("formula", dataFormulaSelect.getType());
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }
        } else if (id == R.id.iv_formula_symbol_close) {
            // Finishing without setResult leaves the caller with RESULT_CANCELED, which
            // NovelFormulaSettingActivity ignores.
            getActivity().finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must come before initData because initData fills the adapter that initView
        // creates.
        View view = inflater.inflate(R.layout.layout_formula_symbol_select, container, false);
        initView(view);
        initData();
        return view;
    }
}
