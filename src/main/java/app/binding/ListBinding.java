/*
 * Holds a RecyclerView with title and subtitle TextViews supplied by the caller; the constructor's
 * rootView argument is not stored, so no root reference is kept.
 */
package app.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ListBinding {
  @NonNull
  public final RecyclerView includedRecycler;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  public ListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitleView,
                      @NonNull TextView titleView, @NonNull RecyclerView includedRecycler) {
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.includedRecycler = includedRecycler;
  }

}
