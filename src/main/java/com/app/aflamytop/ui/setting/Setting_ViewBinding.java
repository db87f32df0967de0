/*
 * Connects the Setting activity's annotated fields and its click handler to views in the layout,
 * and undoes this in unbind. The constructor looks up each id and fails with a message naming the
 * field if a view is missing or has the wrong type. It routes clicks on both rows to onViewClicked
 * through a debouncing listener, and keeps the two row views so that unbind can detach their
 * listeners.
 */
package com.app.aflamytop.ui.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.aflamytop.R;

public class Setting_ViewBinding implements Unbinder {
  private Setting target;

  private View layLanguageView;
  private View layDarkThemeView;

  @UiThread
  public Setting_ViewBinding(Setting target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Setting_ViewBinding(final Setting target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layLanguage, "field 'layLanguage' and method 'onViewClicked'");
    target.layLanguage = Utils.castView(view, R.id.layLanguage, "field 'layLanguage'", LinearLayout.class);
    layLanguageView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on the row calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layDarkTheme, "field 'layDarkTheme' and method 'onViewClicked'");
    target.layDarkTheme = Utils.castView(view, R.id.layDarkTheme, "field 'layDarkTheme'", LinearLayout.class);
    layDarkThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtLanguage = Utils.findRequiredViewAsType(source, R.id.txtLanguage, "field 'txtLanguage'", TextView.class);
  }

  @Override
  public void unbind() {
    Setting target = this.target;
    // unbind may run only once; a second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layLanguage = null;
    target.layDarkTheme = null;
    target.txtLanguage = null;

    layLanguageView.setOnClickListener(null);
    layLanguageView = null;
    layDarkThemeView.setOnClickListener(null);
    layDarkThemeView = null;
  }
}
