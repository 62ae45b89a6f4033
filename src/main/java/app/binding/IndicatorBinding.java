/*
 * Holds a ViewPager2, a DotsIndicator, title and subtitle TextViews and a separator view, all
 * handed in through the constructor; there is no inflate or bind factory.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class IndicatorBinding {
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * rootView is accepted but not stored, so the holder keeps only the five children.
   */
  public IndicatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subtitleView, @NonNull TextView titleView,
      @NonNull DotsIndicator dotsIndicator, @NonNull View separator,
      @NonNull ViewPager2 viewPager) {
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.dotsIndicator = dotsIndicator;
    this.separator = separator;
    this.viewPager = viewPager;
  }

}
