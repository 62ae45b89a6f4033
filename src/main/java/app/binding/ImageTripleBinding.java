package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the left, middle and right images of one layout.
 */
public final class ImageTripleBinding {
  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageMiddle;

  @NonNull
  public final ImageView imageRight;

  /**
   * The three ImageViews must arrive in left, middle, right order, and a swap of same-typed
   * arguments still compiles.
   */
  public ImageTripleBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonNegative,
      @NonNull ConstraintLayout buttonNeutral, @NonNull TextView buttonPositive,
      @NonNull ConstraintLayout contentRoot, @NonNull ConstraintLayout innerLayout,
      @NonNull ImageView imageLeft, @NonNull ImageView imageMiddle,
      @NonNull ImageView imageRight) {
    this.imageLeft = imageLeft;
    this.imageMiddle = imageMiddle;
    this.imageRight = imageRight;
  }

}
