/*
 * Stand-in for the fast-scroll list of the alphabetsindexfastscrollrecycler library, which no
 * registry here serves: a plain RecyclerView that keeps the index bar settings the search screen
 * gives it. It draws no index bar.
 */
package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class IndexFastScrollRecyclerView extends RecyclerView {
    public Typeface typeface;
    public int indexBarTextColor;
    public int indexBarColor;

    /**
     * Index bar attributes set in layout XML are ignored here, whereas the library's constructor
     * reads them.
     */
    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void setIndexBarTextColor(int color) {
        this.indexBarTextColor = color;
    }

    public void setIndexBarColor(int color) {
        this.indexBarColor = color;
    }
}
