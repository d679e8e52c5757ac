/*
 * Shows newspapers as rows of logo and name, and opens a paper's web page in a Chrome Custom Tab
 * when its row or logo is tapped. A logo comes from a bundled drawable matched by paper code when
 * one exists. Otherwise it comes from a remote image URL built from that code.
 */
package com.kp.epaperpdf.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.kp.epaperpdf.bean.NewsPaperListBean;
import com.kp.epaperpdf3.R;

import java.util.ArrayList;

public class NewsPaperAdapter extends RecyclerView.Adapter<NewsPaperAdapter.NewsPaperViewHolder> {

    private Context context = null;
    /**
     * Kept by reference, so the count and the rows follow whatever this list holds at bind time.
     */
    private ArrayList<NewsPaperListBean> newspapers;

    @Override
    public void onBindViewHolder(NewsPaperViewHolder holder, int position) {
        this.bindNewsPaperViewHolder(holder, position);
    }

    @Override
    public NewsPaperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createNewsPaperViewHolder(parent, viewType);
    }


    public NewsPaperAdapter(ArrayList<NewsPaperListBean> newspapers, Context context) {
        this.newspapers = newspapers;
        this.context = context;
    }

    public NewsPaperAdapter.NewsPaperViewHolder createNewsPaperViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_newspaper_list_layout, parent, false);
        NewsPaperAdapter.NewsPaperViewHolder viewHolder = new NewsPaperAdapter.NewsPaperViewHolder(view);
        return viewHolder;
    }

    public void bindNewsPaperViewHolder(final NewsPaperAdapter.NewsPaperViewHolder holder, int position) {
        final NewsPaperListBean newspaper = newspapers.get(position);
        holder.title.setText(newspaper.getNewspapername());

        try {
            // getIdentifier returns 0 when no drawable has that name, which selects the remote
            // logo below.
            final int drawable = getDrawableId(newspaper.getNewspapercode());
            if (drawable != 0)
                Picasso.with(this.context).load(drawable).into(holder.paperImage);
            else
                Picasso.with(this.context).load(String.format("http://www.newspaper-logos.example/FileUploader/images/a%s.png", newspaper.getNewspapercode())).into(holder.paperImage);
        } catch (Exception ex) {
            // Any failure, such as a null paper code reaching replace in getDrawableId, only shows
            // a toast; the title is already set.
            Toast.makeText(this.context, "drawble not found", Toast.LENGTH_LONG).show();
        }
        holder.paperImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the logo and, through the holder's forwarding, the whole row lead here.
                openCustomTab(newspaper.getUrl(), newspaper.getNewspapername());
            }
        });

    }

    // Opens the paper's page in a custom browser tab
    private void openCustomTab(String url, String paperName) {

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.build();
        builder.setStartAnimations(context, R.anim.trans_zoom_enter, R.anim.trans_zoom_exit);
        builder.setExitAnimations(context, android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        builder.addDefaultShareMenuItem();
        builder.enableUrlBarHiding();
        builder.setShowTitle(true);
        int toolbarColor = context.getResources().getColor(R.color.colorPrimary);
        int secondaryToolbarColor = context.getResources().getColor(R.color.colorAccent);
        builder.setToolbarColor(toolbarColor);
        builder.setSecondaryToolbarColor(secondaryToolbarColor);

        customTabsIntent.launchUrl(context, Uri.parse(url));


    }

    // Looks up a bundled logo drawable named "a<paper code>", 0 when there is none
    private int getDrawableId(String paperCode) {
        // Spaces become underscores and letters become lower case, so code "XY 7" is looked up as
        // drawable "axy_7".
        paperCode = paperCode.replace(" ", "_").toLowerCase();
        return context.getResources().getIdentifier("a" + paperCode.toLowerCase(), "drawable", context.getPackageName());
    }


    @Override
    public int getItemCount() {
        return newspapers.size();
    }

    public static class NewsPaperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView title;
        private ImageView paperImage;

        public NewsPaperViewHolder(View view) {
            super(view);
            // The row forwards its own taps to the logo, so the custom-tab listener set during
            // binding handles both.
            view.setOnClickListener(this);
            title = ( TextView ) view.findViewById(R.id.tv_newspaper_title);
            paperImage = ( ImageView ) view.findViewById(R.id.iv_paperimage);
        }

        @Override
        public void onClick(View v) {
            paperImage.performClick();
        }
    }
}
