/*
 * Holds a FrameLayout root with a title TextView, an icon ImageView, a RecyclerView and a
 * SwitchView; every reference is supplied by the caller, as no inflate or bind factory exists.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.iielse.switchbutton.SwitchView;

public final class SwitchBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final SwitchView toggleSwitchView;

  /**
   * Parameter order is title, icon, recycler, switch, which differs from field order.
   */
  public SwitchBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView iconView, @NonNull RecyclerView recyclerView,
      @NonNull SwitchView toggleSwitchView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.recyclerView = recyclerView;
    this.toggleSwitchView = toggleSwitchView;
  }

}
