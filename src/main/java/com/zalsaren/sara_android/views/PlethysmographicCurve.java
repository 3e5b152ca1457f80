package com.zalsaren.sara_android.views;

import android.content.Context;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.GridLabelRenderer;
import com.jjoe64.graphview.Viewport;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.zalsaren.sara_android.R;

/**
 * Wraps a GraphView plus one line series and appends points at increasing x so the curve scrolls
 * once 200 points exist.
 */
public class PlethysmographicCurve {

    // consts
    //  max number of data points kept in the series
    private final int MAX_X = 200;
    //  the length of the buffer where i append and scrolls data points
    private final int max_graph_x = 200;
    // animations
    private static final int STEP_SCROLL_VALUE = 70;
    // graph components
    private final LineGraphSeries<DataPoint> curve_series;
    private final GraphView mGraphView;
    private int x_value;
    // activity context
    private final Context context;

    public PlethysmographicCurve(Context ctx, GraphView graphview, LineGraphSeries<DataPoint> series){
        context = ctx;
        mGraphView = graphview;
        curve_series = series;
        x_value = 0;
        initialize();
    }

    private void initialize(){

        // set paint for the curve series
        Paint pA = new Paint();
        pA.setColor(context.getResources().getColor(R.color.color_dark_blue));
        pA.setStrokeWidth(5);
        pA.setDither(true);                    // set the dither to true
        pA.setStyle(Paint.Style.STROKE);       // set to STOKE
        pA.setStrokeJoin(Paint.Join.ROUND);    // set the join to round... you know
        pA.setStrokeCap(Paint.Cap.ROUND);      // set the paint cap to round too
        pA.setPathEffect(new CornerPathEffect(10));   // set the path effect when they join.
        pA.setAntiAlias(true);			       // set anti alias so it smooths

        // set paint style (for the curve?)
        curve_series.setDrawAsPath(true);
        curve_series.setCustomPaint(pA);

        // set graph view properties
        GridLabelRenderer gridLabel = mGraphView.getGridLabelRenderer();
        // leave always the default height
        gridLabel.setHorizontalLabelsVisible(false);
        gridLabel.setVerticalLabelsVisible(false);
        gridLabel.setGridStyle(GridLabelRenderer.GridStyle.NONE);
        // the viewport communicates to the graph view what to show and how to show it
        Viewport mViewport = mGraphView.getViewport();
        // Matches max_graph_x, so the visible window holds exactly as many points as are kept
        // before scrolling starts.
        mViewport.setMaxX(200);
        mViewport.setYAxisBoundsManual(true);
        mViewport.setXAxisBoundsManual(true);

        // add the series to the graph
        mGraphView.addSeries(curve_series);
    }

    public void appendNewData(double y_val, final int min_val, final int max_val){

        // first param is the data point (x, y) - second sets whether to scroll to the end - third is the max number of points kept
        //  scrolling starts once the buffer is full
        curve_series.appendData(new DataPoint (x_value, y_val), (x_value>=max_graph_x), MAX_X);

        // set the new maximun and minimum Y boundaries to which referring the curves to be plotted
        final Viewport mViewport = mGraphView.getViewport();
        // Y bounds are reset only when they differ, avoiding a viewport update on every appended
        // sample.
        if (mViewport.getMaxY(true) != max_val) {
            mViewport.setMaxY(max_val);
        }
        if (mViewport.getMinY(true) != min_val) {
            mViewport.setMinY(min_val);
        }
        // increase by one the curr x point value
        x_value++;
    }

    public int get_x_value() {return x_value;}
}
