/*
 * View interface for the discovery screen; it adds nothing to BaseView.
 */
package app.discover;

import app.mvp2.BaseView;

public interface DiscoverView extends BaseView {
}
