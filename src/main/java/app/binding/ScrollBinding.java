/*
 * Inflates activity_main with no parent, looks up its fourteen children by id and passes them,
 * with the root cast to ScrollView, into the constructor. The holder then only keeps references;
 * it neither checks the views nor changes them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.galvetro.findphone.R;

/**
 * Holds every view of the main screen (activity_main), including the start and listening Lottie
 * views and the error overlay.
 */
public final class ScrollBinding {
  @NonNull
  public final ScrollView root;

  /**
   * actionButton is the only Button; backButton below is declared a TextView.
   */
  @NonNull
  public final Button actionButton;

  @NonNull
  public final LottieAnimationView loadingAnimation;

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
  public final ImageButton btnPro;

  @NonNull
  public final LottieAnimationView lottieFailedOverlay;

  @NonNull
  public final LottieAnimationView successAnimation;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView backButton;

  /**
   * Arguments follow the layout's order, not field order. Same-typed neighbours, such as the two
   * FrameLayouts, two ImageButtons, three Lottie views and six TextViews, compile even if
   * swapped, so keep this order exactly.
   */
  public ScrollBinding(@NonNull ScrollView rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout errorOverlayLayout, @NonNull ImageButton closeButton,
      @NonNull LottieAnimationView loadingAnimation, @NonNull ImageButton btnPro,
      @NonNull LottieAnimationView lottieFailedOverlay,
      @NonNull LottieAnimationView successAnimation, @NonNull TextView errorMessageText,
      @NonNull TextView footerText, @NonNull TextView messageText,
      @NonNull Button actionButton, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView backButton) {
    // root is filled from the rootView parameter; every other field takes the parameter of the
    // same name.
    this.root = rootView;
    this.container = container;
    this.errorOverlayLayout = errorOverlayLayout;
    this.closeButton = closeButton;
    this.loadingAnimation = loadingAnimation;
    this.btnPro = btnPro;
    this.lottieFailedOverlay = lottieFailedOverlay;
    this.successAnimation = successAnimation;
    this.errorMessageText = errorMessageText;
    this.footerText = footerText;
    this.messageText = messageText;
    this.actionButton = actionButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.backButton = backButton;
  }

  @NonNull
  public static ScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no LayoutParams from a container; the
    // caller must attach root, for example through setContentView.
    View root = inflater.inflate(R.layout.activity_main, null, false);
    // Each findViewById sits in the same position as its constructor parameter, so the second
    // argument, R.id.container, lands in container and the ninth, R.id.errorMessageText, in
    // errorMessageText. An id absent from the layout gives null, which is passed on unchecked; a
    // root other than a ScrollView throws ClassCastException.
    return new ScrollBinding((ScrollView) root, root.findViewById(R.id.container),
        root.findViewById(R.id.errorOverlayLayout), root.findViewById(R.id.closeButton),
        root.findViewById(R.id.loadingAnimation), root.findViewById(R.id.btnPro),
        root.findViewById(R.id.lottieFailedOverlay), root.findViewById(R.id.successAnimation),
        root.findViewById(R.id.errorMessageText), root.findViewById(R.id.footerText),
        root.findViewById(R.id.messageText), root.findViewById(R.id.actionButton),
        root.findViewById(R.id.titleText), root.findViewById(R.id.subtitleText),
        root.findViewById(R.id.backButton));
  }

}
