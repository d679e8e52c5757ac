/*
 * Fills a RecyclerView from one mixed list where banner entries render as full-width clickable
 * images and every other entry renders as a newspaper row with a logo and a name. getItemViewType
 * picks the type from each entry's runtime class, and onCreateViewHolder picks the layout from
 * that type. onBindViewHolder then casts the entry back to the matching bean, so the list may hold
 * only Banner and PaperList objects. Banner binds and taps are logged to Firebase Analytics, a
 * banner tap opens its redirection URL in an outside viewer, and a paper tap opens the edition
 * list screen for that paper.
 */
package com.kp.epaperpdf.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kp.epaperpdf.activity.FixEPaperEditionListActivity;
import com.kp.epaperpdf.bean.ServerEpaperListBean;
import com.kp.epaperpdf3.R;

import java.util.ArrayList;

public class BannerNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for resources, analytics, Picasso and starting activities. Paper taps cast it to
     * Activity, so it has to be an Activity context.
     */
    private Context context = null;
    /**
     * Holds ServerEpaperListBean.Banner and ServerEpaperListBean.PaperList entries side by side.
     * The list is kept by reference, so the row count follows it.
     */
    private ArrayList<Object> items;

    private final int TYPE_AD = 1;
    private final int TYPE_NEWS = 2;

    public BannerNewsAdapter(ArrayList<Object> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Only TYPE_NEWS gets the paper layout; every other view type, TYPE_AD included, gets the
        // ad layout.
        if (viewType == TYPE_NEWS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_newspaper_list_layout, parent, false);
            viewHolder = new NewsPaperItemHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_adview, parent, false);
            viewHolder = new AdViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Mirrors onCreateViewHolder: anything that is not TYPE_NEWS was given an AdViewHolder, so
        // the entry at this position must be a Banner.
        if (holder.getItemViewType() != TYPE_NEWS) {
            final ServerEpaperListBean.Banner banner = (ServerEpaperListBean.Banner) items.get(position);
            AdViewHolder adHolder = ((AdViewHolder) holder);

            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Screen width in dp, then applied as the view's pixel height. A 1080-pixel-wide
            // screen at density 3.0 gives 360, so the banner is 360 pixels tall.
            int dpHeight = (int) (displayMetrics.widthPixels / displayMetrics.density);

            adHolder.adImage.getLayoutParams().height = dpHeight;

            Bundle bundle = new Bundle();
            // Runs on every bind, so a banner scrolled off screen and back on is logged again.
            FirebaseAnalytics.getInstance(this.context).setUserProperty("banner_load", banner.getName());
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, banner.getName());
            FirebaseAnalytics.getInstance(this.context).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);


            Picasso.with(context).load(banner.getImageUrl()).into(adHolder.adImage);
            adHolder.adImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    // A tap sets a separate user property and logs a second VIEW_ITEM event with
                    // the same item name as the load.
                    FirebaseAnalytics.getInstance(BannerNewsAdapter.this.context).setUserProperty("banner_click", banner.getName());
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, banner.getName());
                    FirebaseAnalytics.getInstance(BannerNewsAdapter.this.context).logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
                    // Hands the banner's redirection URL to whichever app handles ACTION_VIEW for
                    // it.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(banner.getRedirectionUrl()));
                    BannerNewsAdapter.this.context.startActivity(i);
                }
            });

        } else {
            final ServerEpaperListBean.PaperList paper = (ServerEpaperListBean.PaperList) items.get(position);
            NewsPaperItemHolder paperHolder = ((NewsPaperItemHolder) holder);
            paperHolder.title.setText(paper.getNewspaperName());
            // Any exception while finding or loading the logo only shows a toast; the title set
            // above stays.
            try {
                int drawableId = getDrawableId(String.valueOf(paper.getNewspaperCode()));
                // A bundled drawable is used when getIdentifier finds one. An id of 0 means none,
                // and the logo is fetched from a remote image URL built from the same paper code.
                if (drawableId != 0)
                    Picasso.with(this.context).load(drawableId).into(paperHolder.paperImage);
                else
                    Picasso.with(this.context).load(String.format("http://www.newspaper-logos.example/FileUploader/images/a%s.png", String.valueOf(paper.getNewspaperCode()))).into(paperHolder.paperImage);
            } catch (Exception ex) {
                Toast.makeText(this.context, "drawble not found", Toast.LENGTH_LONG).show();
            }
            paperHolder.paperImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, FixEPaperEditionListActivity.class);
                    // The whole paper bean goes to the edition list screen under the "data" key.
                    intent.putExtra("data", paper);
                    context.startActivity(intent);
                    ((Activity) context).overridePendingTransition(R.anim.trans_zoom_enter, R.anim.trans_left_out);
                }
            });
        }
    }

    // Looks up a bundled logo drawable named "a<paper code>", 0 when there is none
    private int getDrawableId(String paperCode) {
        // Spaces become underscores and letters become lower case, so code "AB 12" is looked up as
        // drawable "aab_12".
        paperCode = paperCode.replace(" ", "_").toLowerCase();
        return context.getResources().getIdentifier("a" + paperCode.toLowerCase(), "drawable", context.getPackageName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The type depends only on the entry's class, so banners can sit at any position among the
        // papers.
        if (items.get(position) instanceof ServerEpaperListBean.Banner)
            return TYPE_AD;
        else return TYPE_NEWS;
    }

    public static class AdViewHolder extends RecyclerView.ViewHolder {

        private ImageView adImage;

        public AdViewHolder (View view) {
            super(view);
            adImage = ( ImageView ) view.findViewById(R.id.iv_adsimage);
        }
    }

    /**
     * Registers itself on the whole row and forwards taps to the logo, so a tap anywhere in the
     * row runs the listener set on paperImage during binding.
     */
    public static class NewsPaperItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private TextView title;
        private ImageView paperImage;

        public NewsPaperItemHolder (View view) {
            super(view);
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
