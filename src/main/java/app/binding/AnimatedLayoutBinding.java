/*
 * Pairs a ConstraintLayout root with the LottieAnimationView inside it; both references come in
 * through the constructor, as no inflate or bind factory exists here.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  public AnimatedLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView) {
    this.rootView = rootView;
    this.animationView = animationView;
  }

}
