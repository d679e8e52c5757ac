/*
 * Lists the PDF editions saved for one date and lets the user read, open elsewhere, share or
 * delete each file. Every row builds its file path from the shared date and the edition's file
 * name. The same file name is the key used to fetch that PDF's password from EditionStore. Tapping
 * a row reads the PDF in PDFViewActivity, and the overflow popup offers in-app reading, an outside
 * viewer through a chooser, sharing, and deletion. When a password exists, the in-app viewer
 * receives it, and the outside-viewer and share paths show it in a toast.
 */
package com.kp.epaperpdf.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kp.epaperpdf.activity.PDFViewActivity;
import com.kp.epaperpdf.bean.FixEPaperEditionListBean;
import com.kp.epaperpdf.db.EditionStore;
import com.kp.epaperpdf.utils.CommonUtils;
import com.kp.epaperpdf3.R;

import java.io.File;
import java.util.ArrayList;

public class EditionListAdapter2 extends RecyclerView.Adapter<EditionListAdapter2.EditionViewHolder> {

    private Context context = null;
    private ArrayList<FixEPaperEditionListBean> editions;
    /**
     * Date string shared by every row; it names both the folder and the file-name suffix.
     */
    String date;
    /**
     * Queried by PDF file name each time a password is needed; the adapter caches none.
     */
    private EditionStore passwordManager;

    @Override
    public void onBindViewHolder(EditionViewHolder holder, int position) {
        this.bindEditionViewHolder(holder, position);
    }

    @Override
    public EditionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createEditionViewHolder(parent, viewType);
    }


    public EditionListAdapter2(ArrayList<FixEPaperEditionListBean> editions, String date, Context context) {
        this.editions = editions;
        this.context = context;
        this.date = date;
        passwordManager = new EditionStore(context);
    }

    public EditionListAdapter2.EditionViewHolder createEditionViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_fixepaper_edition_list_layout, parent, false);
        EditionListAdapter2.EditionViewHolder viewHolder = new EditionListAdapter2.EditionViewHolder(view);
        return viewHolder;
    }

    public void bindEditionViewHolder(final EditionListAdapter2.EditionViewHolder holder, int position) {
        final FixEPaperEditionListBean edition = editions.get(position);
        holder.title.setText(edition.getEditionname());
        // A recycled row may come from an edition that was deleted.
        holder.completedIcon.setVisibility(View.VISIBLE);

        // For file name "city" and date "D", the file is the documents directory plus
        // "D/city_D.pdf". Only delete checks that the file exists; read, open and share use the
        // path as built.
        final String path = CommonUtils.getDocumentsDirPath() + date + "/";
        final String fileName = edition.getFilename() + "_" +
                date + ".pdf";
        final String forSaveFilePath = path + fileName;
        final File file = new File(forSaveFilePath);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password is looked up at tap time, so changes made in the store after
                // binding are picked up.
                readPdfInApp(file, passwordManager.getPassword(fileName));
            }
        });
        holder.overflowMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                PopupMenu popup = new PopupMenu(context, v);

                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.menu_cardview_fix, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {

                            // Deletes the file only if it is present and hides this row's done
                            // icon. The edition stays in the list, and the icon shows again on the
                            // next bind.
                            case R.id.action_delete:
                                try {
                                    if (file.exists())
                                        file.delete();
                                    holder.completedIcon.setVisibility(View.GONE);
                                } catch (Exception ex) {
                                }
                                // Falls out of the switch to return false, while the other actions
                                // report the click as handled.
                                break;
                            case R.id.action_read:
                                readPdfInApp(file, passwordManager.getPassword(fileName));
                                return true;

                            case R.id.action_read_external:
                                openPdf(file, passwordManager.getPassword(fileName));
                                return true;

                            case R.id.action_share_pdf:

                                // The password is only shown to the user; the share intent carries
                                // just the PDF stream.
                                if (!CommonUtils.isEmpty(passwordManager.getPassword(fileName)))
                                    Toast.makeText(context, "Password to view pdf is :" + passwordManager.getPassword(fileName), Toast.LENGTH_LONG).show();
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                Uri data;
                                // From Android N on, a content URI from the app's FileProvider is
                                // used, with authority package name plus ".provider". Older
                                // versions pass the plain file URI.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                                    data = FileProvider.getUriForFile(context,
                                            context.getApplicationContext().getPackageName() + ".provider",
                                            file);
                                else data = Uri.fromFile(file);
                                sendIntent.putExtra(Intent.EXTRA_STREAM, data);
                                sendIntent.setType("application/pdf");
                                context.startActivity(Intent.createChooser(sendIntent, "Share PDF Via.."));
                                return true;
                        }

                        // Reached for delete and for any menu item this switch does not list.
                        return false;
                    }
                });

                popup.show();
            }
        });
    }

    private void openPdf(File file, String password) {

        if (!CommonUtils.isEmpty(password))
            Toast.makeText(context, "Password to view pdf is :" + password, Toast.LENGTH_LONG).show();

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            data = FileProvider.getUriForFile(context,
                    context.getApplicationContext().getPackageName() + ".provider",
                    file);
        else data = Uri.fromFile(file);
        intent.setDataAndType(data, "application/pdf");
        // setFlags replaces every earlier flag, so it has to run before addFlags or the read grant
        // below would be dropped.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        // Lets the viewer picked in the chooser read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent targetIntent = Intent.createChooser(intent, "Open NewsPaper");
        try {
            context.startActivity(targetIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No Pdf reader found. Please install", Toast.LENGTH_LONG).show();
        }
    }

    private void readPdfInApp(File file, String password) {
        Intent pdfIntent = new Intent(context, PDFViewActivity.class);
        // PDFViewActivity gets the absolute path under "pdfpath" and the stored password under
        // "password".
        pdfIntent.putExtra("pdfpath", file.getAbsolutePath());
        pdfIntent.putExtra("password", password);
        context.startActivity(pdfIntent);
    }


    @Override
    public int getItemCount() {
        return editions.size();
    }


    public static class EditionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView title;
        private ImageView overflowMenu;
        private ImageView completedIcon;
        /**
         * Own reference to the row view; binding puts the tap-to-read listener on it.
         */
        private View itemView;

        public EditionViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            title = ( TextView ) itemView.findViewById(R.id.tv_customnews_title);
            overflowMenu = ( ImageView ) itemView.findViewById(R.id.iv_overflowmenu);
            completedIcon = ( ImageView ) itemView.findViewById(R.id.iv_completed);
        }

        @Override
        public void onClick(View v) {
            if (overflowMenu != null) {
                overflowMenu.performClick();
            }
        }
    }
}
