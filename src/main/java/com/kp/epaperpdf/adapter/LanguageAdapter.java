/*
 * Shows the language list with a check icon and a coloured name that both follow each bean's
 * selected flag. Taps go to the supplied ProgressListener as the row position. The adapter never
 * changes a selection itself, so the caller has to update the beans and rebind before the look
 * changes.
 */
package com.kp.epaperpdf.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kp.epaperpdf.bean.LanguageListBean;
import com.kp.epaperpdf.listeners.ProgressListener;
import com.kp.epaperpdf3.R;

import java.util.ArrayList;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

    private ArrayList<LanguageListBean> languages;
    private final Context context;
    /**
     * Used here as a selection callback: onProgress receives the tapped row's index.
     */
    private final ProgressListener selectionListener;

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        this.bindLanguageViewHolder(holder, position);
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createLanguageViewHolder(parent, viewType);
    }


    public LanguageAdapter(ArrayList<LanguageListBean> languages, ProgressListener selectionListener, Context context) {
        this.languages = languages;
        this.selectionListener = selectionListener;
        this.context = context;
    }

    public LanguageAdapter.LanguageViewHolder createLanguageViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_langauge_list_layout, parent, false);
        LanguageAdapter.LanguageViewHolder viewHolder = new LanguageAdapter.LanguageViewHolder(view);
        return viewHolder;
    }

    public void bindLanguageViewHolder(final LanguageAdapter.LanguageViewHolder holder, final int position) {
        final LanguageListBean language = languages.get(position);
        holder.name.setText(language.getLanguageName());
        // Both branches set the icon and the colour, so a recycled row never keeps the previous
        // language's look.
        if (!language.isSelected()) {
            holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_language_unselected));
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
        } else {
            holder.checkIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_language_selected));
            holder.name.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, so if rows move without being rebound,
                // the index reported is the old one.
                selectionListener.onProgress(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }


    public static class LanguageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView name;
        private ImageView checkIcon;

        public LanguageViewHolder(View view) {
            super(view);
            // Row taps are forwarded to the check icon, so the whole row and the icon report the
            // same position.
            view.setOnClickListener(this);
            name = ( TextView ) view.findViewById(R.id.tv_newspaper_title);
            checkIcon = ( ImageView ) view.findViewById(R.id.iv_paperimage);
        }

        @Override
        public void onClick(View v) {
            checkIcon.performClick();
        }
    }
}
