package appbar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * View binding of the app_bar_main layout: its root and the toolbar.
 */
public final class AppBarBinding {
	public final CoordinatorLayout root;
	public final Toolbar toolbar;

	public AppBarBinding(CoordinatorLayout root, Toolbar toolbar) {
		this.root = root;
		this.toolbar = toolbar;
	}
}
