/*
 * Inflates the text_images layout and checks that its four required children exist, returning them
 * as a holder that maps cameraIcon, centralIcon, frame and textLabel to leftIcon, centerIcon,
 * rightIcon and labelText. A missing child stops inflation with an exception naming that child's
 * resource.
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

import app.util.ViewBindingFinder;

public final class ImageCardBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView labelText;

  public ImageCardBinding(@NonNull ConstraintLayout root, @NonNull ImageView leftIcon,
      @NonNull ImageView centerIcon, @NonNull ImageView rightIcon, @NonNull TextView labelText) {
    this.root = root;
    this.leftIcon = leftIcon;
    this.centerIcon = centerIcon;
    this.rightIcon = rightIcon;
    this.labelText = labelText;
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout parameters and the caller must add
    // root to a container itself; parent may be null.
    View root = inflater.inflate(R.layout.text_images, parent, false);
    int id;
    // id is set to each child's id just before that child is looked up, so when a lookup returns
    // null the break leaves id pointing at that child; if centralIcon is absent, the message names
    // R.id.centralIcon.
    missingId: {
      id = R.id.cameraIcon;
      ImageView cameraIcon = ViewBindingFinder.findChildViewById(R.id.cameraIcon, root);
      if (cameraIcon != null) {
        id = R.id.centralIcon;
        ImageView centralIcon = ViewBindingFinder.findChildViewById(R.id.centralIcon, root);
        if (centralIcon != null) {
          id = R.id.frame;
          ImageView folderIcon = ViewBindingFinder.findChildViewById(R.id.frame, root);
          if (folderIcon != null) {
            id = R.id.textLabel;
            TextView textView = ViewBindingFinder.findChildViewById(R.id.textLabel, root);
            if (textView != null) {
              return new ImageCardBinding((ConstraintLayout) root, cameraIcon, centralIcon,
                  folderIcon, textView);
            }
          }
        }
      }
      break missingId;
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
