/*
 * Shows a paper's editions in a spinner. ArrayAdapter builds both the closed view and the
 * drop-down rows, and then showTitle replaces their text with the item's display title.
 */
package com.kp.epaperpdf.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.kp.epaperpdf.bean.ServerEpaperListBean;

/**
 * The paper's editions in getItems() order, each shown by its display title.
 */
public class EditionSpinnerAdapter extends ArrayAdapter<ServerEpaperListBean.Item> {

    public EditionSpinnerAdapter(Context context, int resource, ServerEpaperListBean.PaperList paperList) {
        // ArrayAdapter keeps the list it is given, so any later sorting or change to the paper's
        // items shows in the spinner.
        super(context, resource, paperList.getItems());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return showTitle(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return showTitle(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Casts the row to TextView, so the layout resource must be a bare TextView; the display title
     * overwrites ArrayAdapter's toString text.
     */
    private View showTitle(View view, int position) {
        ((TextView) view).setText(getItem(position).getDisplayTitle());
        return view;
    }
}
