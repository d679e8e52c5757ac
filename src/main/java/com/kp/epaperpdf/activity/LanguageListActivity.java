/*
 * Lets the user pick one or more newspaper languages and saves their codes as a comma-separated
 * preference. Unless the screen is opened with "isForceShow", an existing saved choice skips it
 * and goes to SplashActivity. The list holds twelve fixed entries, pre-checked from the saved
 * preference. Taps come back through onProgress, which toggles the entry and keeps selectedCount
 * in step, disabling continue when it reaches zero. After saving, a forced visit goes to
 * MainActivity and any other visit moves on to DeleteDaysListActivity.
 */
package com.kp.epaperpdf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.kp.epaperpdf.adapter.LanguageAdapter;
import com.kp.epaperpdf.bean.LanguageListBean;
import com.kp.epaperpdf.listeners.ProgressListener;
import com.kp.epaperpdf.utils.CommonUtils;
import com.kp.epaperpdf.utils.PrefsHelper;
import com.kp.epaperpdf3.R;

import java.util.ArrayList;
import java.util.Arrays;

public class LanguageListActivity extends AppCompatActivity implements ProgressListener{

    private RecyclerView languageRecyclerView;

    private LanguageAdapter languageAdapter;

    private Button continueButton;

    PrefsHelper prefs;
    ArrayList<LanguageListBean> languages = new ArrayList<>();

    /**
     * Number of checked entries, kept in step with the beans by addLanguages and onProgress.
     */
    int selectedCount = 0;

    /**
     * Set from the "isForceShow" extra; it decides whether a saved choice skips this screen and
     * where continue and back lead.
     */
    private boolean forceShow = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        prefs = PrefsHelper.getInstance(this);

        if(getIntent().getExtras()!=null) {
            forceShow = getIntent().getExtras().getBoolean("isForceShow");
        }
        // A saved choice without a forced visit hands off to SplashActivity and finishes this
        // activity.
        if(!forceShow &&!CommonUtils.isEmpty(prefs.getString("pref_lang_new"))){
            Intent intent = new Intent(LanguageListActivity.this, SplashActivity.class);
            startActivity(intent);
            finish();
        }


        continueButton = (Button)findViewById(R.id.btn_continue);
        continueButton.setOnClickListener(new View.OnClickListener() {
            StringBuilder selectedCodes = new StringBuilder();
            @Override
            public void onClick(View view) {
                for (LanguageListBean languageListBean: languages){
                    if( languageListBean.isSelected() ){
                        // Each checked code is followed by a comma; codes 2 and 5 give "2,5,", and
                        // the substring up to the last comma saves "2,5".
                        selectedCodes.append(languageListBean.getLanguagecode() ).append(",");
                    }
                }
                prefs.putString("pref_lang_new",selectedCodes.toString().substring(0,selectedCodes.lastIndexOf(",")));

                if(forceShow) {
                    Intent intent = new Intent(LanguageListActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(LanguageListActivity.this, DeleteDaysListActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });

        // Runs after continueButton is looked up, because addLanguages enables it.
        setupList();
    }



    void setupList(){
        addLanguages();
        languageRecyclerView = (RecyclerView) findViewById(R.id.language_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        languageRecyclerView.setLayoutManager(linearLayoutManager);
        languageRecyclerView.setAdapter(null);
        languageAdapter = new LanguageAdapter(languages,this, this);
        languageRecyclerView.setAdapter(languageAdapter);


    }


    void addLanguages(){
        // Codes "1" to "12" are the values stored in the preference; the labels come from string
        // resources.
        languages.add( new LanguageListBean("1",getResources().getString(R.string.language_gujarati)));
        languages.add( new LanguageListBean("2",getResources().getString(R.string.language_english)));
        languages.add( new LanguageListBean("3",getResources().getString(R.string.language_hindi)));
        languages.add( new LanguageListBean("4",getResources().getString(R.string.language_punjabi)));
        languages.add( new LanguageListBean("5",getResources().getString(R.string.language_tamil)));
        languages.add( new LanguageListBean("6",getResources().getString(R.string.language_kannada)));
        languages.add( new LanguageListBean("7",getResources().getString(R.string.language_telugu)));
        languages.add( new LanguageListBean("8",getResources().getString(R.string.language_malyalam)));
        languages.add( new LanguageListBean("9",getResources().getString(R.string.language_marathi)));
        languages.add( new LanguageListBean("10",getResources().getString(R.string.language_bengali)));

        languages.add( new LanguageListBean("11",getResources().getString(R.string.language_odia)));
        languages.add( new LanguageListBean("12",getResources().getString(R.string.language_urdu)));


        String selected = prefs.getString("pref_lang_new");
        if(!CommonUtils.isEmpty(selected)){
            // A saved "2,5" splits into ["2","5"], so those two entries start checked and
            // selectedCount becomes 2.
            ArrayList<String> savedCodes = new ArrayList<>(Arrays.asList(selected.split(",")));
            for (int i =0; i < languages.size();i++){
                if(savedCodes.contains(languages.get(i).getLanguagecode())){
                    languages.get(i).setSelected(true);
                    selectedCount++;
                }
            }
            continueButton.setEnabled(true);
        }

    }




    @Override
    public void onProgress(int position) {
        // Toggles the selection of the language at the tapped position.
        languages.get(position).setSelected(!languages.get(position).isSelected());
        // selectedCount rises or falls with each toggle, so it matches the number of checked
        // entries.
        if(languages.get(position).isSelected()){
            selectedCount++;
        } else {
            selectedCount--;
        }
        if(selectedCount == 0 ){
            continueButton.setEnabled(false);
        } else {
            continueButton.setEnabled(true);
        }
        // Redraws every row so the new check state shows.
        languageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {

        // On a forced visit, back also opens MainActivity before super.onBackPressed closes this
        // screen.
        if(forceShow){
            Intent intent = new Intent(LanguageListActivity.this, MainActivity.class);
            startActivity(intent);
        }
        super.onBackPressed();

    }
}
