/*
 * A RecyclerView laid out as a vertical list, with an EmptyListAdapter installed at construction
 * until another adapter is set.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialogs.EmptyListAdapter;

public class VerticalListView extends RecyclerView {

  public VerticalListView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    Adapter adapter = new EmptyListAdapter(this);
    setAdapter(adapter);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    setLayoutManager(layoutManager);
  }

}
