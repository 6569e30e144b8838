/*
 * Adds a hidden TextView after the content view, then toggles between the content and that view's
 * loading, empty or error text.
 */
package f.q.a;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Stand-in for a page-state library (not served): shows the content view or a loading, empty or error text. */
public class PageStateManager {
  private final View content;
  private final TextView state;
  private final PageListener listener;

  private PageStateManager(View content, PageListener listener) {
    this.content = content;
    this.listener = listener;
    ViewGroup parent = (ViewGroup) content.getParent();
    state = new TextView(content.getContext());
    state.setVisibility(View.GONE);
    parent.addView(state, parent.indexOfChild(content) + 1, content.getLayoutParams());
  }

  public static PageStateManager init(View view, PageListener listener) {
    return new PageStateManager(view, listener);
  }

  public void showContent() {
    content.setVisibility(View.VISIBLE);
    state.setVisibility(View.GONE);
  }

  public void showEmpty() {
    show(listener.emptyMsg(), listener::onEmtptyViewClicked);
  }

  public void showError(String error) {
    show(error, listener::onRetry);
  }

  public void showLoading() {
    show("加载中…", null);
  }

  private void show(String text, View.OnClickListener onClick) {
    content.setVisibility(View.GONE);
    state.setVisibility(View.VISIBLE);
    state.setText(text);
    state.setOnClickListener(onClick);
  }
}
