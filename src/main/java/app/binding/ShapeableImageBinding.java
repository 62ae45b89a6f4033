/*
 * Inflates the text_image layout and checks its three required children, avatar, frame and
 * textView, in that order, returning them as avatar, badge and nameText or throwing with the name
 * of the first one missing.
 */
package app.binding;

import com.galvetro.findphone.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.util.ViewBindingFinder;

public final class ShapeableImageBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView nameText;

  public ShapeableImageBinding(@NonNull ConstraintLayout root,
      @NonNull ShapeableImageView avatar, @NonNull ImageView badge,
      @NonNull TextView nameText) {
    this.root = root;
    this.avatar = avatar;
    this.badge = badge;
    this.nameText = nameText;
  }

  @NonNull
  public static ShapeableImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false: parent, which may be null, only shapes the root's layout parameters,
    // and the caller adds the view.
    View root = inflater.inflate(R.layout.text_image, parent, false);
    int id;
    // id is reassigned ahead of each lookup, so when frame is absent the break leaves id at
    // R.id.frame and the message names it; the root must be a ConstraintLayout or the cast throws.
    missingId: {
      id = R.id.avatar;
      ShapeableImageView imageView = ViewBindingFinder.findChildViewById(R.id.avatar, root);
      if (imageView != null) {
        id = R.id.frame;
        ImageView overlayView = ViewBindingFinder.findChildViewById(R.id.frame, root);
        if (overlayView != null) {
          id = R.id.textView;
          TextView textView = ViewBindingFinder.findChildViewById(R.id.textView, root);
          if (textView != null) {
            return new ShapeableImageBinding((ConstraintLayout) root, imageView, overlayView, textView);
          }
        }
      }
      break missingId;
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
