/*
 * Shows the settings screen, labels the current language and lets the user switch between English
 * and Arabic through a bottom sheet. onCreate binds the annotated views, sets up the toolbar and
 * reads the stored language through LanguageTool, which needs DataSave.init to have run first.
 * Choosing a different language stores it under two preference keys and restarts the app at
 * SplashActivity in a fresh task, where the new locale is applied. Choosing the current language
 * only closes the sheet.
 */
package com.app.aflamytop.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.aflamytop.R;
import com.app.aflamytop.ui.splash.SplashActivity;
import com.app.aflamytop.utility.Constant;
import com.app.aflamytop.utility.DataSave;
import com.app.aflamytop.utility.LanguageTool;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class Setting extends AppCompatActivity {


    /**
     * Filled in by Setting_ViewBinding when ButterKnife.bind runs in onCreate, so these fields are
     * null before that call.
     */
    @BindView(R.id.layLanguage)
    LinearLayout layLanguage;
    @BindView(R.id.layDarkTheme)
    LinearLayout layDarkTheme;
    @BindView(R.id.txtLanguage)
    TextView txtLanguage;


    private Toolbar toolbar;
    private TextView txtTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        initToolbar();


        // Must come before getLanguage, because DataSave.getInstance throws when the preferences
        // have not been set yet.
        DataSave.init(this);
        // Only "en" and "ar" change the label; if getLanguage falls back to another device
        // language, the label keeps the text from the layout.
        if (LanguageTool.getLanguage().equals("en")) {
            txtLanguage.setText(getString(R.string.english));

        }
        if (LanguageTool.getLanguage().equals("ar")) {
            txtLanguage.setText(getString(R.string.arabic));
        }
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Clears the default action bar title so that only the custom title_text view inside the
        // toolbar shows the heading.
        getSupportActionBar().setTitle("");
        txtTitle = toolbar.findViewById(R.id.title_text);
        txtTitle.setText(getString(R.string.setting));

    }


    /**
     * Both rows are routed here by the binding class, and the clicked view's id selects the
     * action.
     */
    @OnClick({R.id.layLanguage, R.id.layDarkTheme})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.layLanguage:
                dialogLanguage();
                break;
        }
    }

    public void dialogLanguage() {
        // The sheet is not cancelable, so back presses and outside taps do nothing and it closes
        // only through one of its three cards.
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.SheetDialog);
        dialog.setContentView(R.layout.dialog_menu_language);
        dialog.setCancelable(false);
        final CardView cardEnglish = dialog.findViewById(R.id.cardEnglish);
        final CardView cardArabic = dialog.findViewById(R.id.cardArabic);
        CardView cardCancel = dialog.findViewById(R.id.cardCancel);

        cardEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                txtLanguage.setText(getString(R.string.english));
                // Compares with the stored choice; when it is already English there is nothing to
                // reapply, so the sheet just closes without a restart.
                if (LanguageTool.getLanguage().equals(LanguageTool.English)) {
                    dialog.dismiss();
                } else {
                    // SplashActivity reads LanguageTool.key_Language on startup; Constant.Language_Key
                    // is written with the same value.
                    DataSave.getInstance().saveString(LanguageTool.key_Language, "en");
                    DataSave.getInstance().saveString(Constant.Language_Key, "en");
                    Intent intent = new Intent(Setting.this, SplashActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes this activity and every screen
                    // below it, so all screens are rebuilt after SplashActivity applies the new
                    // locale.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    dialog.dismiss();
                    startActivity(intent);
                    finish();
                }
            }
        });
        cardArabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtLanguage.setText(getString(R.string.arabic));
                if (LanguageTool.getLanguage().equals(LanguageTool.Arabic)) {
                    dialog.dismiss();
                } else {
                    // Same steps as the English card, with "ar" written to both keys before the
                    // restart.
                    DataSave.getInstance().saveString(LanguageTool.key_Language, "ar");
                    DataSave.getInstance().saveString(Constant.Language_Key, "ar");
                    Intent intent = new Intent(Setting.this, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    dialog.dismiss();
                    startActivity(intent);
                    finish();
                }
            }
        });
        cardCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
