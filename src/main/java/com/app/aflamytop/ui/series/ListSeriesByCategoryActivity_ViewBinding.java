/*
 * Binds ListSeriesByCategoryActivity's ButterKnife fields and click handler. The constructor finds
 * recycleView and bannerContainer in the source view and links the back view to onViewClicked
 * through a debouncing listener, and unbind undoes all three.
 */
package com.app.aflamytop.ui.series;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.aflamytop.R;

public class ListSeriesByCategoryActivity_ViewBinding implements Unbinder {
  private ListSeriesByCategoryActivity target;

  private View view7f09008b;

  @UiThread
  public ListSeriesByCategoryActivity_ViewBinding(ListSeriesByCategoryActivity target) {
    // The one-argument form uses the window's decor view as the source to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListSeriesByCategoryActivity_ViewBinding(final ListSeriesByCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or has another view type, naming the field in the message.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view7f09008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListSeriesByCategoryActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.bannerContainer = null;

    // view7f09008b holds the back view so that its listener can be removed here.
    view7f09008b.setOnClickListener(null);
    view7f09008b = null;
  }
}
