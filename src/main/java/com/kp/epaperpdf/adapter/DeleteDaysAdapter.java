/*
 * Reuses LanguageAdapter's rows and tap handling for a list of period labels by wrapping each
 * label in a LanguageListBean. The private constructor keeps the same list it passes to the
 * superclass, so setSelectedPosition changes the very beans the adapter shows.
 */
package com.kp.epaperpdf.adapter;

import android.content.Context;

import com.kp.epaperpdf.bean.LanguageListBean;
import com.kp.epaperpdf.listeners.ProgressListener;

import java.util.ArrayList;

/**
 * Lists the auto-clear periods with the language list's rows; only the row at the selected
 * position is marked, and a tap reports its position to the listener.
 */
public class DeleteDaysAdapter extends LanguageAdapter {

    private final ArrayList<LanguageListBean> rows;

    public DeleteDaysAdapter(ArrayList<String> days, Context context, ProgressListener selectionListener) {
        // A constructor cannot store a value before calling super, so the converted list goes
        // through the private constructor to reach both super and rows.
        this(toRows(days), selectionListener, context);
    }

    private DeleteDaysAdapter(ArrayList<LanguageListBean> rows, ProgressListener selectionListener, Context context) {
        super(rows, selectionListener, context);
        this.rows = rows;
    }

    private static ArrayList<LanguageListBean> toRows(ArrayList<String> days) {
        ArrayList<LanguageListBean> rows = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            // The position becomes the bean's first value; for example, the third label gets "2".
            rows.add(new LanguageListBean(String.valueOf(i), days.get(i)));
        }
        return rows;
    }

    /**
     * Sets the mark on the given position and clears it on every other row, so at most one row is
     * marked; a position out of range clears them all.
     */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setSelected(i == position);
        }
    }
}
