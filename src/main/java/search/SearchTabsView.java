/*
 * View contract for search tabs; it only provides the fragment manager for the pages.
 */
package search;

import androidx.fragment.app.FragmentManager;
import app.mvp2.BaseView;

public interface SearchTabsView extends BaseView {
    FragmentManager getSupportFragmentManager();
}
