package f.q.a;

import android.view.View;

/** Stand-in for a page-state library's callbacks (not served); see PageStateManager. */
public abstract class PageListener {
  public abstract String emptyMsg();

  public abstract void onRetry(View retryView);

  public void onEmtptyViewClicked(View emptyView) {
    onRetry(emptyView);
  }

  public abstract boolean isFirstStateLoading();
}
