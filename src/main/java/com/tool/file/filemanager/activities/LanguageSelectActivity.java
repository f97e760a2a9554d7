package com.tool.file.filemanager.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tool.file.filemanager.KeyboardUtils;
import com.tool.file.filemanager.LocaleHelper;
import com.tool.file.filemanager.Modelclass.PathEntry;
import com.tool.file.filemanager.R;
import com.tool.file.filemanager.activities.superclasses.BaseScreenActivity;
import com.tool.file.filemanager.adapters.LanguageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Language choice, shown on first start (from the splash or permission screen) and from the
 * settings (extra isFromSetting). The list rows are PathEntry(display name, language code, flag
 * drawable); the confirm button (LanguageConfirmClickListener) stores the choice in the "rateus"
 * preferences as selected_language and calls openNextScreen.
 */
public class LanguageSelectActivity extends BaseScreenActivity {

    public KeyboardUtils prefsHelper;
    public boolean isFromSetting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTheme(getWindow(), this);
        LocaleHelper.applyLanguage(this);
        setContentView(R.layout.activity_language_select);

        isFromSetting = getIntent().getBooleanExtra("isFromSetting", false);
        prefsHelper = new KeyboardUtils(this);

        List<PathEntry> languages = new ArrayList<>();
        languages.add(new PathEntry("English", "en", R.drawable.flag_en));
        languages.add(new PathEntry("हिन्दी", "hi", R.drawable.flag_hi));
        languages.add(new PathEntry("Español", "es", R.drawable.flag_es));
        languages.add(new PathEntry("Français", "fr", R.drawable.flag_fr));
        languages.add(new PathEntry("Deutsch", "de", R.drawable.flag_de));
        languages.add(new PathEntry("Português", "pt", R.drawable.flag_pt));
        languages.add(new PathEntry("العربية", "ar", R.drawable.flag_ar));
        languages.add(new PathEntry("Bahasa Indonesia", "in", R.drawable.flag_in));
        // The stored language starts selected.
        String current = prefsHelper.preferences.getString("selected_language", "");
        for (PathEntry language : languages) {
            if (language.name.equals(current)) {
                language.selected = true;
            }
        }

        LanguageAdapter adapter = new LanguageAdapter();
        adapter.context = this;
        adapter.languages = languages;
        RecyclerView list = findViewById(R.id.rvLanguage);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        findViewById(R.id.btnDone).setOnClickListener(new LanguageConfirmClickListener(this, adapter));
    }

    /**
     * From the settings: back to them with languageChanged, so they rebuild in the new language.
     * On first start: on to the home screen, passing the incoming intent's data along.
     */
    public void openNextScreen() {
        if (isFromSetting) {
            Intent result = new Intent();
            result.putExtra("languageChanged", true);
            setResult(RESULT_OK, result);
        } else {
            Intent intent = new Intent(this, Home_activity_main.class);
            intent.putExtra("isShowAds", getIntent().getBooleanExtra("isShowAds", false));
            intent.setData(getIntent().getData());
            startActivity(intent);
        }
        finish();
    }
}
