/*
 * Wraps an already inflated theme sheet view: bind looks up its eight children by id and passes
 * them, with the root cast to LinearLayout, into the constructor in one expression.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvetro.findphone.R;

/**
 * Holds the theme sheet (bottom_sheet_theme_mode): its close and save buttons, the three mode rows
 * and the left, middle and right images that mark the chosen mode.
 */
public final class ImageTripleBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final ConstraintLayout modeTwoLayout;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final ConstraintLayout modeOneLayout;

  @NonNull
  public final ConstraintLayout modeSystemLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView centerImage;

  @NonNull
  public final ImageView rightImage;

  /**
   * Parameter order differs from field order, with modeTwoLayout coming before saveButton and
   * modeOneLayout; the three same-typed layouts and the three images compile even if swapped, so
   * match the argument order used in bind.
   */
  public ImageTripleBinding(@NonNull LinearLayout root, @NonNull TextView closeButton,
      @NonNull ConstraintLayout modeTwoLayout, @NonNull TextView saveButton,
      @NonNull ConstraintLayout modeOneLayout, @NonNull ConstraintLayout modeSystemLayout,
      @NonNull ImageView leftImage, @NonNull ImageView centerImage,
      @NonNull ImageView rightImage) {
    this.root = root;
    this.closeButton = closeButton;
    this.modeTwoLayout = modeTwoLayout;
    this.saveButton = saveButton;
    this.modeOneLayout = modeOneLayout;
    this.modeSystemLayout = modeSystemLayout;
    this.leftImage = leftImage;
    this.centerImage = centerImage;
    this.rightImage = rightImage;
  }

  @NonNull
  public static ImageTripleBinding bind(@NonNull View root) {
    // findViewById searches root and all its descendants and returns null for an id it cannot
    // find; bind passes such a null on unchecked, and a root that is not a LinearLayout throws
    // ClassCastException at the cast.
    return new ImageTripleBinding((LinearLayout) root, root.findViewById(R.id.closeButton),
        root.findViewById(R.id.modeTwoLayout), root.findViewById(R.id.saveButton),
        root.findViewById(R.id.modeOneLayout), root.findViewById(R.id.modeSystemLayout),
        root.findViewById(R.id.leftImage), root.findViewById(R.id.centerImage),
        root.findViewById(R.id.rightImage));
  }

}
