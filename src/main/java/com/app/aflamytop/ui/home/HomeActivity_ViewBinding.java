/*
 * Wires HomeActivity to its layout: the constructor looks up fourteen views and stores them in the
 * activity's fields, then gives each of eight buttons a click listener that forwards to the same
 * onViewClicked. unbind undoes both steps and may run only once, leaving the activity's view
 * fields null. Construction must come after the activity's content view is set, because every
 * lookup is required and fails when the view is absent.
 */
package com.app.aflamytop.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.aflamytop.R;
import com.app.aflamytop.utility.custom.MyDrawerLayout;
import com.daimajia.slider.library.SliderLayout;
import com.google.android.material.navigation.NavigationView;

/**
 * Holds HomeActivity's bound views and routes the eight "more" buttons to onViewClicked; created
 * by ButterKnife.bind(this) and released by unbind().
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null here to detect a second call.
   */
  private HomeActivity target;

  /**
   * Kept only so unbind can detach the listeners; the activity has no fields for these buttons.
   */
  private View btnMoreEnglishMoviesView;
  private View btnMoreArabicMoviesView;
  private View btnMoreAnimationMoviesView;
  private View btnMoreIndianMoviesView;
  private View btnMoreEnglishSeriesView;
  private View btnMoreArabicSeriesView;
  private View btnMoreAsianSeriesView;
  private View btnMoreTurkishSeriesView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Using the window's decor view as the root lets every lookup search the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is missing or the view is of another type;
    // the quoted text names the field in that error.
    target.EnglishMoviesRecycler = Utils.findRequiredViewAsType(source, R.id.EnglishMoviesRecycler, "field 'EnglishMoviesRecycler'", RecyclerView.class);
    target.ArabicMoviesRecycler = Utils.findRequiredViewAsType(source, R.id.ArabicMoviesRecycler, "field 'ArabicMoviesRecycler'", RecyclerView.class);
    target.AnimationMoviesRecycler = Utils.findRequiredViewAsType(source, R.id.AnimationMoviesRecycler, "field 'AnimationMoviesRecycler'", RecyclerView.class);
    target.IndianMoviesRecycler = Utils.findRequiredViewAsType(source, R.id.IndianMoviesRecycler, "field 'IndianMoviesRecycler'", RecyclerView.class);
    target.EnglishSeriesRecycler = Utils.findRequiredViewAsType(source, R.id.EnglishSeriesRecycler, "field 'EnglishSeriesRecycler'", RecyclerView.class);
    target.ArabicSeriesRecycler = Utils.findRequiredViewAsType(source, R.id.ArabicSeriesRecycler, "field 'ArabicSeriesRecycler'", RecyclerView.class);
    target.TurkishSeriesRecycler = Utils.findRequiredViewAsType(source, R.id.TurkishSeriesRecycler, "field 'TurkishSeriesRecycler'", RecyclerView.class);
    target.AsianSeriesRecycler = Utils.findRequiredViewAsType(source, R.id.AsianSeriesRecycler, "field 'AsianSeriesRecycler'", RecyclerView.class);
    target.sliderLay = Utils.findRequiredViewAsType(source, R.id.sliderLay, "field 'sliderLay'", RelativeLayout.class);
    // The layout id slider feeds the field sliderShow, so renaming either side means editing this
    // line.
    target.sliderShow = Utils.findRequiredViewAsType(source, R.id.slider, "field 'sliderShow'", SliderLayout.class);
    target.slideLayout = Utils.findRequiredViewAsType(source, R.id.slideLayout, "field 'slideLayout'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", MyDrawerLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    // Likewise, banner_container lands in adContainer.
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'adContainer'", LinearLayout.class);
    // From here on, view is reused for each button: it is stored in its field and given a listener
    // before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.btnMoreEnglishMovies, "method 'onViewClicked'");
    btnMoreEnglishMoviesView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on unchanged, and it is the only thing that tells the eight
        // buttons apart inside onViewClicked.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreArabicMovies, "method 'onViewClicked'");
    btnMoreArabicMoviesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreAnimationMovies, "method 'onViewClicked'");
    btnMoreAnimationMoviesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreIndianMovies, "method 'onViewClicked'");
    btnMoreIndianMoviesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreEnglishSeries, "method 'onViewClicked'");
    btnMoreEnglishSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreArabicSeries, "method 'onViewClicked'");
    btnMoreArabicSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreAsianSeries, "method 'onViewClicked'");
    btnMoreAsianSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreTurkishSeries, "method 'onViewClicked'");
    btnMoreTurkishSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before any other work, so a second unbind hits
    // the null check and throws instead of clearing twice.
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even while the activity object is
    // still alive.
    target.EnglishMoviesRecycler = null;
    target.ArabicMoviesRecycler = null;
    target.AnimationMoviesRecycler = null;
    target.IndianMoviesRecycler = null;
    target.EnglishSeriesRecycler = null;
    target.ArabicSeriesRecycler = null;
    target.TurkishSeriesRecycler = null;
    target.AsianSeriesRecycler = null;
    target.sliderLay = null;
    target.sliderShow = null;
    target.slideLayout = null;
    target.drawerLayout = null;
    target.navView = null;
    target.adContainer = null;

    // Each listener captured target, so removing it keeps the views from holding the activity; the
    // button references are dropped afterwards.
    btnMoreEnglishMoviesView.setOnClickListener(null);
    btnMoreEnglishMoviesView = null;
    btnMoreArabicMoviesView.setOnClickListener(null);
    btnMoreArabicMoviesView = null;
    btnMoreAnimationMoviesView.setOnClickListener(null);
    btnMoreAnimationMoviesView = null;
    btnMoreIndianMoviesView.setOnClickListener(null);
    btnMoreIndianMoviesView = null;
    btnMoreEnglishSeriesView.setOnClickListener(null);
    btnMoreEnglishSeriesView = null;
    btnMoreArabicSeriesView.setOnClickListener(null);
    btnMoreArabicSeriesView = null;
    btnMoreAsianSeriesView.setOnClickListener(null);
    btnMoreAsianSeriesView = null;
    btnMoreTurkishSeriesView.setOnClickListener(null);
    btnMoreTurkishSeriesView = null;
  }
}
