/*
 * Inflates the item_menu layout without a parent and checks its five required children in order,
 * stopping with an exception that names the first one absent. Four are kept: btnClose as
 * menuButton, menuGroup as topPanel, menuTrigger as bottomPanel and menuicon as iconView;
 * getRootLayout hands back the same root.
 */
package app.binding;

import com.galvetro.findphone.R;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.ViewBindingFinder;

public final class ItemMenuBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout bottomPanel;

  /**
   * Parameters run root, menuButton, topPanel, bottomPanel, iconView, which is not field order;
   * the two LinearLayouts compile even if swapped.
   */
  public ItemMenuBinding(@NonNull ConstraintLayout root, @NonNull ImageButton menuButton,
      @NonNull LinearLayout topPanel, @NonNull LinearLayout bottomPanel,
      @NonNull ImageView iconView) {
    this.root = root;
    this.menuButton = menuButton;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.iconView = iconView;
  }

  /** The same view as root. */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return root;
  }

  @NonNull
  public static ItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no LayoutParams from a container, and
    // the caller attaches the returned view itself.
    View root = inflater.inflate(R.layout.item_menu, null, false);
    int id;
    // id is updated before every lookup; on a null result the break leaves it on that id, so a
    // missing menuTrigger yields a message naming R.id.menuTrigger.
    missingId: {
      id = R.id.btnClose;
      ImageButton closeButton = ViewBindingFinder.findChildViewById(R.id.btnClose, root);
      if (closeButton != null) {
        id = R.id.menuGroup;
        LinearLayout menuGroup = ViewBindingFinder.findChildViewById(R.id.menuGroup, root);
        if (menuGroup != null) {
          id = R.id.menuTrigger;
          LinearLayout menuTrigger = ViewBindingFinder.findChildViewById(R.id.menuTrigger, root);
          if (menuTrigger != null) {
            id = R.id.menuicon;
            ImageView menuIcon = ViewBindingFinder.findChildViewById(R.id.menuicon, root);
            if (menuIcon != null) {
              id = R.id.menuname;
              // The label is required in the layout but is not kept in the binding.
              TextView menuText = ViewBindingFinder.findChildViewById(R.id.menuname, root);
              if (menuText != null) {
                return new ItemMenuBinding((ConstraintLayout) root, closeButton, menuGroup,
                    menuTrigger, menuIcon);
              }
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
