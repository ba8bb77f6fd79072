/* Stands in for GreenDroid's ActionBar: a plain bar that holds a title. */
package greendroid.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.quanovan.libgreendroid.R;

public class ActionBar extends LinearLayout {

    /**
     * Only Normal exists here; GreenDroid's ActionBar.Type also has Dashboard and Empty, each
     * giving a different bar.
     */
    public enum Type {
        Normal
    }

    public ActionBar(Context context, Type type) {
        super(context);
        TextView title = new TextView(context);
        title.setId(R.id.gd_action_bar_title);
        addView(title);
    }

    /**
     * Returns a vertical layout with this bar above the content, taking the bar out of an earlier one.
     */
    public View above(View content) {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(VERTICAL);
        root.addView(this);
        root.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }
}
