package com.zalsaren.sara_android.models;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * Line data set that ensures the lead points are shown for the graph. 
 *
 */
public class MirLineDataSet extends LineDataSet {
	/**
	 * Create an instance of the line data set.
	 * @param yVals The data points to be displayed.
	 * @param label The label to be associated with the data.
	 */
	public MirLineDataSet(List<Entry> yVals, String label) {
		super(yVals, label);
	}

    @Override
    public Entry getEntryForXValue(float xValue, float closestToY, Rounding rounding) {
        // An empty set returns null before any index is read, so callers must handle null.
        if(getEntryCount() == 0)
            return null;
        else if(rounding == Rounding.DOWN)
            //Always use the first item when rounding down
            return getValues().get(0);
        else if(rounding == Rounding.UP)
            //Always use the last item when rounding up
            return getValues().get(getValues().size()-1);
        else
            return super.getEntryForXValue(xValue, closestToY, rounding);
    }
}
