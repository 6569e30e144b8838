package f.q.a;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Stand-in for a page-state library (obfuscated, not served): shows a view (c), or loading (f), empty (d), error (e). */
public class c_2 {
  private final View content;
  private final TextView state;
  private final b_2 listener;

  private c_2(View content, b_2 listener) {
    this.content = content;
    this.listener = listener;
    ViewGroup parent = (ViewGroup) content.getParent();
    state = new TextView(content.getContext());
    state.setVisibility(View.GONE);
    parent.addView(state, parent.indexOfChild(content) + 1, content.getLayoutParams());
  }

  public static c_2 b(View view, b_2 listener) {
    return new c_2(view, listener);
  }

  public void c() {
    content.setVisibility(View.VISIBLE);
    state.setVisibility(View.GONE);
  }

  public void d() {
    show(listener.emptyMsg(), listener::onEmtptyViewClicked);
  }

  public void e(String error) {
    show(error, listener::onRetry);
  }

  public void f() {
    show("加载中…", null);
  }

  private void show(String text, View.OnClickListener onClick) {
    content.setVisibility(View.GONE);
    state.setVisibility(View.VISIBLE);
    state.setText(text);
    state.setOnClickListener(onClick);
  }
}
