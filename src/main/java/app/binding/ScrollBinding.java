package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds every view of one scrolling screen, including the success and failure Lottie overlays and
 * the error overlay.
 */
public final class ScrollBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView errorMessageText;

  @NonNull
  public final FrameLayout errorOverlayLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageButton imageView;

  @NonNull
  public final LottieAnimationView lottieFailedOverlay;

  @NonNull
  public final LottieAnimationView lottieSuccessOverlay;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView textView;

  /**
   * Arguments follow the layout's order, not field order. Same-typed neighbours, such as the two
   * FrameLayouts, two ImageButtons, three Lottie views and four TextViews, compile even if
   * swapped, so keep this order exactly.
   */
  public ScrollBinding(@NonNull ScrollView rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout errorOverlayLayout, @NonNull ImageButton closeButton,
      @NonNull LottieAnimationView animationView, @NonNull ImageButton imageView,
      @NonNull LottieAnimationView lottieFailedOverlay,
      @NonNull LottieAnimationView lottieSuccessOverlay, @NonNull TextView errorMessageText,
      @NonNull TextView footerText, @NonNull TextView messageText,
      @NonNull Button actionButton, @NonNull TextView textView) {
    this.container = container;
    this.errorOverlayLayout = errorOverlayLayout;
    this.closeButton = closeButton;
    this.animationView = animationView;
    this.imageView = imageView;
    this.lottieFailedOverlay = lottieFailedOverlay;
    this.lottieSuccessOverlay = lottieSuccessOverlay;
    this.errorMessageText = errorMessageText;
    this.footerText = footerText;
    this.messageText = messageText;
    this.actionButton = actionButton;
    this.textView = textView;
  }

}
