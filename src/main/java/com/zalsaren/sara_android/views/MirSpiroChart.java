/*
 * Draws a two-axis line chart as an Android view, either on the view's own canvas or into an
 * offscreen bitmap. Callers build Path objects of data points, Element overlays and an optional
 * Customization, then add them to the chart. Each pass through create recomputes several values
 * from the current size: the margins, the origin pixel chosen by the anchor, the pixels per data
 * unit and the tick positions. The data range per positive half-axis and the tick counts are fixed
 * at construction, while setOffset shifts the origin by whole data units and requests a redraw.
 * Curves are drawn segment by segment, then the margins are painted white over any overhang, and
 * static labels, axis titles and bitmap overlays go on top. One shared Paint carries color,
 * stroke, style and path effect between these steps, so the code sets or restores them before the
 * parts that depend on them.
 */
package com.zalsaren.sara_android.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class MirSpiroChart extends View {


    /**
     * Raises valMaxX to the largest x found in any coordinate of any path. The field starts at 0
     * and is never lowered here, so across repeated draws it keeps the largest value seen so far.
     * If every x is negative, it stays 0.
     */
    private void loadMaxX()
    {
        for(int i=0; i < paths.size(); i++)
        {
            for(int h=0; h < paths.get(i).getCoordinates().size(); h++ )
            {
                float value = paths.get(i).getCoordinates().get(h).getX();
                if(value > valMaxX)
                    valMaxX = value;
            }
        }
    }

    /**
     * Same scan as loadMaxX but over y values, accumulating into valMaxY.
     */
    private void loadMaxY()
    {
        for(int i=0; i < paths.size(); i++)
        {
            for(int h=0; h < paths.get(i).getCoordinates().size(); h++ )
            {
                float value = paths.get(i).getCoordinates().get(h).getY();
                if(value > valMaxY)
                    valMaxY = value;
            }
        }
    }

    /**
     * Linear interpolation of x from [in_min, in_max] onto [out_min, out_max]; values outside the
     * input range extrapolate. Example: map(5, 0, 10, 0, 200) = 5*200/10 + 0 = 100. Because this
     * is float division, equal in_min and in_max give NaN or an infinity rather than an exception.
     */
    public static float map(float x, float in_min, float in_max, float out_min, float out_max)
    {
        return (x - in_min) * (out_max - out_min) / (in_max - in_min) + out_min;
    }

    /**
     * CUSTOMIZATION TOOLs
     * setBorderVisibility(left, right, top, bottom)
     * setBorderDimension(left, right, top, bottom)
     * setUnitVisibility(left, right, top, bottom)
     * setAxisVisibility(x, y)
     * setSectionVisibility(left, right, top, bottom)
     * setLineDimension(*LINEDIMENSION* , *REFERENCE*) (0 - 10)
     * setMove(x, y)
     **/
    public static class Customization
    {
        /**
         * Chart-wide appearance settings, read by create on every draw and replaced as a whole
         * through setCustomization.
         */
        public static int MIN = 1;
        public static int MAX;
        /**
         * Border thickness on a 0..10 scale; create maps it to 0..3% of the line reference side,
         * so 2 on a 600 px side gives 2*18/10 = 3.6 px.
         */
        private int borderStroke = 2;
        private boolean borderLeft = true;
        private boolean borderRight = true;
        private boolean borderTop = true;
        private boolean borderBottom = true;
        /**
         * The unit* flags hide or show the numeric tick labels and the section* flags hide or show
         * the tick marks, one per half-axis as used in create.
         */
        private boolean unitLeft = true;
        private boolean unitRight = true;
        private boolean unitTop = true;
        private boolean unitBottom = true;
        private boolean axisX = true;
        private boolean axisY = true;
        private boolean sectionLeft = true;
        private boolean sectionRight = true;
        private boolean sectionTop = true;
        private boolean sectionBottom = true;
        /**
         * Stored by setMove but not read by the chart's drawing code.
         */
        private boolean moveX = false;
        private boolean moveY = false;
        /**
         * Curve stroke on a 0..10 scale, mapped to 0..3% of the reference side. lineReference 0
         * picks the larger view side and 1 the smaller; any other value leaves the reference at 0,
         * which gives zero-width strokes.
         */
        private int lineDimension = 3;
        private int lineReference = 1;
        /**
         * Text size on a 0..10 scale. textReference picks the side in the same way as
         * lineReference; tick labels scale to 0..6% of that side and axis titles to 0..5% of the
         * line reference side.
         */
        private int textDimension = 5;
        private int textReference = 1;
        /**
         * Margins as percentages of the view size: left and right of the width, top and bottom of
         * the height. create converts them to pixels on every draw.
         */
        float borderLeftDim = 0;
        float borderRightDim = 0;
        float borderTopDim = 0;
        float borderBottomDim = 0;
        String textX = "";
        String textY = "";
        /**
         * Turn on full-width horizontal grid lines for the staticLeft or staticRight labels. The
         * labels themselves are drawn whenever their arrays are non-empty, whatever these flags
         * say.
         */
        private boolean staticAxisLeft;
        private boolean staticAxisRight;

        public void setBorderVisibility(boolean left, boolean right, boolean top, boolean bottom)
        {
            this.borderLeft = left;
            this.borderRight = right;
            this.borderTop = top;
            this.borderBottom = bottom;
        }

        public void setBorderStroke(int value){
            borderStroke = value;
        }

        public void setBorderDimension(float left, float right, float top, float bottom)
        {
            borderLeftDim = left;
            borderRightDim = right;
            borderTopDim = top;
            borderBottomDim = bottom;
        }

        public void setUnitVisibility(boolean left, boolean right, boolean top, boolean bottom)
        {
            this.unitLeft = left;
            this.unitRight = right;
            this.unitTop = top;
            this.unitBottom = bottom;
        }

        public void setAxisVisibility(boolean x, boolean y)
        {
            this.axisX = x;
            this.axisY = y;
        }

        public void setSectionVisibility(boolean left, boolean right, boolean top, boolean bottom)
        {
            this.sectionLeft = left;
            this.sectionRight = right;
            this.sectionTop = top;
            this.sectionBottom = bottom;
        }

        public void setMove(boolean x, boolean y)
        {
            this.moveX = x;
            this.moveY = y;
        }

        public void setLineDimension(int dimension, int reference)
        {
            this.lineDimension = dimension;
            this.lineReference = reference;
        }

        public void setTextDimension(int dimension, int reference)
        {
            this.textDimension = dimension;
            this.textReference = reference;
        }

        public void setTextAxisX(String text)
        {
            this.textX = text;
        }

        public void setTextAxisY(String text)
        {
            this.textY = text;
        }

        public void setStaticAxisVisibility(boolean left, boolean right){
            this.staticAxisLeft = left;
            this.staticAxisRight = right;
        }
    }


    /**
     * ANCHOR TOOLs
     * LEFT_TOP = 0;
     * LEFT_CENTER = 1;
     * LEFT_BOTTOM = 2;
     * CENTER_TOP = 3;
     * CENTER = 4;
     * CENTER_BOTTOM = 5;
     * RIGHT_TOP = 6;
     * RIGHT_CENTER = 7;
     * RIGHT_BOTTOM = 8;
     **/
    public static class Anchors
    {
        /**
         * Anchor codes read by getZeroX and getZeroY. Values 0-2 put the origin on the left edge,
         * 3-5 centre it horizontally and 6-8 put it on the right edge. Within each group of three,
         * the codes select top, middle and bottom in that order.
         */
        public static int LEFT_TOP = 0;
        public static int LEFT_CENTER = 1;
        public static int LEFT_BOTTOM = 2;
        public static int CENTER_TOP = 3;
        public static int CENTER = 4;
        public static int CENTER_BOTTOM = 5;
        public static int RIGHT_TOP = 6;
        public static int RIGHT_CENTER = 7;
        public static int RIGHT_BOTTOM = 8;
    }

    /**
     * A single data series: its points in insertion order, color, line type, optional stroke
     * override, offset, axis inversion and an optional local vertical scale. The chart reads these
     * private fields directly while drawing. Each point is joined to the one before it, so a path
     * with fewer than two points draws nothing.
     */
    public static class Path
    {
        private final ArrayList<Coordinates> coordinates;
        private int curveColor;
        /**
         * Local anchor modes for setLocalAnchor. NONE, the default, plots against the chart
         * origin. LEFT and RIGHT plot y against the path's own localMin..localMax range, with x
         * running from the left edge or from the right edge respectively.
         */
        public static int NONE = 0;
        public static int LEFT = 1;
        public static int RIGHT = 2;
        /**
         * Line types: LINE draws solid segments, DASH draws dashed segments and CIRCLE draws a dot
         * at each point after the first.
         */
        public static int LINE = 0;
        public static int DASH = 1;
        public static int CIRCLE = 2;
        private int lineType = 0;
        /**
         * When null, the chart's lineDimension applies. When set, it replaces the stroke width on
         * the same 0..10 scale for this path only; in LEFT mode it also sets the circle radius.
         */
        private Integer lineDimension = null;
        /**
         * Added to each raw value, in data units, only for NONE-anchored paths. y is negated
         * before offsetY is added.
         */
        private float offsetX;
        private float offsetY;
        private int anchor = 0;
        /**
         * Data values mapped to the bottom (localMin) and top (localMax) of the plot area in LEFT
         * and RIGHT modes. If the two are equal, map divides by zero.
         */
        private float localMin;
        private float localMax;
        private boolean inverseX = false;
        private boolean inverseY = false;

        public Path()
        {
            coordinates = new ArrayList<>();
            curveColor = Color.LTGRAY;
        }

        public Path(int color)
        {
            coordinates = new ArrayList<>();
            curveColor = color;
        }

        public void add(float x, float y)
        {
            coordinates.add(new Coordinates(x,y));
        }

        public void setLineType(int type)
        {
            lineType = type;
        }

        public void setLineDimension(int dimension)
        {
            lineDimension = dimension;
        }

        public void setOffset(float x, float y)
        {
            offsetX = x;
            offsetY = y;
        }

        public void setInverse(boolean x, boolean y)
        {
            inverseX = x;
            inverseY = y;
        }

        /**
         * Returns the live list, so callers can add, remove or clear points directly; the changes
         * show on the next draw.
         */
        public ArrayList<Coordinates> getCoordinates()
        {
            return coordinates;
        }

        public void setCurveColor(int color)
        {
            curveColor = color;
        }

        public void clear() { coordinates.clear(); }

        /**
         * Switches the path to LEFT or RIGHT mode with its own vertical scale. Example: with min
         * 0, max 100, a plot bottom at 540 px and a top at 60 px, a y of 50 is drawn at 300 px.
         */
        public void setLocalAnchor(int anchor, float min, float max)
        {
            this.anchor = anchor;
            localMin = min;
            localMax = max;
        }

        private static class Coordinates
        {
            private final float x;
            private final float y;
            public Coordinates(float x, float y) {
                this.x = x;
                this.y = y;
            }
            public float getX() {
                return x;
            }
            public float getY() {
                return y;
            }
        }
    }

    private final ArrayList<Path> paths;
    private final ArrayList<Element> elements;
    /**
     * Half-length in pixels of each tick mark, measured across its axis.
     */
    private final int lineSectionDimension = 20;
    /**
     * Pixel distance from an axis to its tick labels.
     */
    private final int textDistance = 60;
    /**
     * Data extent covered from the origin to the far edge on each axis, before any offset;
     * sectionX and sectionY split that extent into equal tick steps.
     */
    private final float x;
    private final float y;
    private final int sectionX;
    private final int sectionY;
    private final int anchor;
    private Customization custom;
    /**
     * Origin in pixels, recomputed by every create call and then shifted by the current offset.
     */
    private float zeroX = 0;
    private float zeroY = 0;
    /**
     * Pixel position of the far plot edge: width minus the right margin, or height minus the
     * bottom margin, plus the offset.
     */
    private float graphheight = 0;
    private float graphwidth = 0;
    /**
     * Scroll offset in whole data units, set by setOffset; create converts it to pixels through
     * unitSizeX and unitSizeY.
     */
    private int offsetUnitX;
    private int offsetUnitY;
    private float offsetX;
    private float offsetY;
    /**
     * Running maxima filled by loadMaxX and loadMaxY.
     */
    private float valMaxX = 0;
    private float valMaxY = 0;
    float borderLeft = 0;
    float borderRight = 0;
    float borderTop = 0;
    float borderBottom = 0;
    /**
     * Axis, border and label gray, set at the start of each create call.
     */
    private int mainColor;
    /**
     * Label texts for the static scales. An empty array disables that scale, and none may be null
     * because create reads their length.
     */
    private String[] staticRight;
    private String[] staticLeft;
    private String[] staticBottom;
    private final Paint paint;
    private boolean realTime = false;
    /**
     * Pixels per data unit, recomputed on every draw.
     */
    private float unitSizeX = 0;
    private float unitSizeY = 0;
    /**
     * When non-null, segments that touch a point with this value are skipped, leaving gaps in the
     * curve.
     */
    private Float blankValue;

    /**
     * The arguments fix the data extent per axis, the tick counts and the origin anchor; sectionX
     * and sectionY must be non-zero for the tick steps to be finite. The static arrays start empty
     * so their length checks in create pass, and a default Customization is installed.
     */
    public MirSpiroChart(Context context, AttributeSet attrs, float dimensionX, float dimensionY, int sectionX, int sectionY, int anchor) {
        super(context, attrs);
        this.staticRight = new String[0];
        this.staticLeft = new String[0];
        this.staticBottom = new String[0];
        this.blankValue = null;
        paths = new ArrayList<>();
        elements = new ArrayList<>();

        this.x = dimensionX;
        this.y = dimensionY;
        this.sectionX = sectionX;
        this.sectionY = sectionY;
        this.anchor = anchor;

        paint = new Paint();
        paint.setAntiAlias(true);

        custom = new Customization();
    }

    /**
     * Holds the last offscreen render made by getImage.
     */
    private Bitmap image = null;
    private boolean refresh = false;

    @Override
    protected void onDraw(Canvas canvas) {

        // Renders straight onto the view canvas at the view's current size.
        create(canvas, this.getWidth(), this.getHeight());
    }

    /**
     * Does all chart drawing. With a null canvas, it renders into a new bitmap of the given size,
     * which is kept in image. All geometry is derived from width and height on each call, so the
     * same chart can be drawn at any size.
     */
    protected void create(Canvas view, float width, float height)
    {
        Canvas canvas;
        if(view == null)
        {
            image = Bitmap.createBitmap((int)width, (int)height, Bitmap.Config.ARGB_8888);

            canvas = new Canvas();
            canvas.setBitmap(image);
        }
        else
            canvas = view;


        //----------------------- BORDERS
        borderLeft = getPercent(width, custom.borderLeftDim);
        // Example: a width of 1000 with borderLeftDim and borderRightDim both 10 gives 100 px
        // margins.
        borderRight = getPercent(width, custom.borderRightDim);
        borderTop = getPercent(height, custom.borderTopDim);
        borderBottom = getPercent(height, custom.borderBottomDim);

        // graphheight and graphwidth are the bottom and right pixel edges of the plot area, not
        // its size.
        graphheight = height - borderBottom;
        graphwidth = width - borderRight;
        // Example for LEFT_BOTTOM with a 1000x600 view and 10% margins: zeroX = 100 and zeroY =
        // 540.
        zeroX = getZeroX(graphwidth, borderLeft, anchor);
        zeroY = getZeroY(graphheight, borderTop, anchor);
        // Gives (graphwidth - zeroX) / x. Example: (900 - 100) / 8 = 100 px per unit.
        unitSizeX = map(1, 0, x, zeroX, graphwidth) - map(0, 0, x, zeroX, graphwidth);
        unitSizeY = map(1, 0, y, zeroY, graphheight) - map(0, 0, y, zeroY, graphheight);
        // For bottom anchors zeroY equals graphheight, so the first formula spans zero pixels. The
        // unit size is therefore measured from the top margin instead. Example: (540 - 60) / 4 =
        // 120 px per unit.
        if (anchor == Anchors.CENTER_BOTTOM || anchor == Anchors.LEFT_BOTTOM || anchor == Anchors.RIGHT_BOTTOM)
        {
            unitSizeY = map(1, 0, y, borderTop, graphheight) - map(0, 0, y, borderTop, graphheight);
        }
        // Converts the unit offset to pixels and moves the origin and the far edge together, so
        // the visible range slides while keeping its scale. Example: offsetUnitX = -8 at 100 px
        // per unit moves both by -800 px.
        offsetX = unitSizeX * offsetUnitX;
        offsetY = unitSizeY * offsetUnitY;
        zeroX += offsetX;
        zeroY += offsetY;
        graphwidth += offsetX;
        graphheight += offsetY;

        //----------------------- REFERENCES
        float referenceText = 0;
        // Chooses which view side scales tick label text: 0 picks the larger side and 1 the
        // smaller. Any other value leaves 0, which makes the text size 0.
        if(custom.textReference == 0)
        {
            if(height < width)
                referenceText = width;
            else
                referenceText = height;
        }
        else if(custom.textReference == 1)
        {
            if(height > width)
                referenceText = width;
            else
                referenceText = height;
        }

        mainColor = Color.parseColor("#666666");

        //----------------------- DRAWING
        paint.setStrokeCap(Paint.Cap.SQUARE);
        // Clears the whole area to white before anything else is drawn.
        paint.setColor(Color.WHITE);
        canvas.drawRect(0,0,width, height, paint);

        paint.setColor(mainColor);
        paint.setStrokeWidth(1);
        // Axis lines span the plot area between the margins and pass through the shifted origin.
        if(custom.axisX) canvas.drawLine(borderLeft, zeroY,width - borderRight,zeroY, paint);
        if(custom.axisY) canvas.drawLine(zeroX, borderTop, zeroX, height - borderBottom, paint);
        if(custom.axisX)
        {
            // Example: textDimension 5 and a 600 px reference give 5/10 of 36 = 18 px text.
            paint.setTextSize(map(custom.textDimension, 0, 10, 0, getPercent(referenceText, 6)));
            paint.setTextAlign(Paint.Align.CENTER);
            // Walks at most 101 steps right from the origin, each (graphwidth - zeroX) / sectionX
            // wide, and draws only those left of the right margin. Labels skip the origin and show
            // x / sectionX * i; for x = 8 and sectionX = 4 they read 2.0, 4.0, 6.0, 8.0.
            for(int i=0; i<=100 ; i++)
            {
                float linePos = zeroX + ((graphwidth-zeroX)/sectionX) * (float)i;
                if(linePos <= Math.round(width - borderRight))
                {
                    if (custom.sectionRight)
                        canvas.drawLine(linePos, zeroY - lineSectionDimension, linePos, zeroY + lineSectionDimension, paint);
                    if(i>0 && custom.unitRight)
                        canvas.drawText(""+(x/(float)sectionX)*(float)i, linePos, zeroY + textDistance, paint);
                }
            }
            for(int i=0; i<=100 ; i++)
            {
                // The negative-side ticks step left from the origin for every anchor.
                float linePos = zeroX - ((graphwidth-zeroX)/sectionX) * (float)i;

                // Stops at the left margin. Labels here get a "-" prefix in front of the same
                // magnitudes as on the right.
                if(linePos >= Math.round(borderLeft))
                {
                    if (custom.sectionLeft)
                        canvas.drawLine(linePos, zeroY - lineSectionDimension, linePos, zeroY + lineSectionDimension, paint);
                    if(i>0 && custom.unitLeft)
                        canvas.drawText("-"+(x/(float)sectionX)*(float)i, linePos, zeroY + textDistance, paint);
                }
            }
        }

        if(custom.axisY)
        {
            // Y tick labels are right-aligned so they end just left of the vertical axis.
            paint.setTextAlign(Paint.Align.RIGHT);
            // Ticks below the origin in screen space, where y grows downward. They carry "-"
            // labels and are controlled by the sectionTop and unitTop flags. For bottom anchors
            // the step is zero, so only the origin tick lands.
            for(int i=0; i<=100 ; i++)
            {
                float linePos = zeroY + ((graphheight-zeroY)/sectionY) * (float)i;
                if(linePos <= Math.round(height - borderBottom))
                {
                    if (custom.sectionTop)
                        canvas.drawLine(zeroX - lineSectionDimension, linePos, zeroX + lineSectionDimension, linePos, paint);
                    if(i>0 && custom.unitTop)
                        canvas.drawText("-"+(y/(float)sectionY)*(float)i, zeroX - textDistance+lineSectionDimension, linePos, paint);
                }

            }
            for(int i=0; i<=100 ; i++)
            {
                float linePos;
                // For bottom anchors (graphheight - zeroY) is zero, so the upward step is instead
                // unitSizeY times the units per section. Example: 120 px * (4/4) = 120 px per
                // tick.
                if(anchor == Anchors.CENTER_BOTTOM || anchor == Anchors.LEFT_BOTTOM || anchor == Anchors.RIGHT_BOTTOM)
                    linePos = zeroY - unitSizeY * (y/(float)sectionY) * (float)i;
                else
                    linePos = zeroY - ((graphheight-zeroY)/sectionY) * (float)i;
                if(linePos >= Math.round(borderTop))
                {
                    if (custom.sectionBottom)
                        canvas.drawLine(zeroX - lineSectionDimension, linePos, zeroX + lineSectionDimension, linePos, paint);
                    if(i>0 && custom.unitBottom)
                        canvas.drawText(""+(y/(float)sectionY)*(float)i, zeroX - textDistance+lineSectionDimension, linePos, paint);
                }
            }
        }

        // Horizontal grid lines, one per left label, evenly spaced from just above the bottom
        // margin (index 0) to just below the top margin (last index). With a single label, map
        // divides by zero.
        if(custom.staticAxisLeft){
            if(staticLeft.length > 0){
                for (int i = 0; i < staticLeft.length; i++)
                {
                    canvas.drawLine(borderLeft , map(i, 0, staticLeft.length-1, height - borderBottom - 1, borderTop + 1), width - borderRight, map(i, 0, staticLeft.length-1, height - borderBottom - 1, borderTop + 1), paint);
                }
            }
        }
        if(custom.staticAxisRight){
            if(staticRight.length > 0){
                for (int i = 0; i < staticRight.length; i++)
                {
                    canvas.drawLine(width - borderRight , map(i, 0, staticRight.length-1, height - borderBottom - 1, borderTop + 1), borderLeft, map(i, 0, staticRight.length-1, height - borderBottom - 1, borderTop + 1), paint);
                }
            }
        }

        // Recomputed on every draw from the current path points.
        loadMaxX();
        loadMaxY();

        int page = 1;
        float percReference = 0;
        // Same side choice as textReference: 0 picks the larger side, 1 the smaller, and any other
        // value leaves the reference at 0.
        if(custom.lineReference == 0)
        {
            if(height < width)
                percReference = width;
            else
                percReference = height;
        }
        else if(custom.lineReference == 1)
        {
            if(height > width)
                percReference = width;
            else
                percReference = height;
        }



        paint.setStrokeCap(Paint.Cap.ROUND);
        // Example: lineDimension 3 and a 600 px reference give 3/10 of 18 = 5.4 px.
        paint.setStrokeWidth(map(custom.lineDimension, 0, 10, 0, 3 * percReference / 100));

        float drawX;
        float drawY;

        for(int i=0; i < paths.size(); i++)
        {
            paint.setColor(paths.get(i).curveColor);

            // NONE-anchored paths are plotted against the chart origin and share the axes and tick
            // labels.
            if(paths.get(i).anchor == Path.NONE)
            {
                for(int h=0; h < paths.get(i).getCoordinates().size(); h++ )
                {
                    // Each step joins point h-1 to point h, so the first point only starts the
                    // first segment.
                    if(h > 0)
                    {
                        drawX = paths.get(i).getCoordinates().get(h).getX() + paths.get(i).offsetX;
                        // y is negated before the offset is added, so a positive offsetY moves the
                        // curve down in data terms.
                        drawY = paths.get(i).getCoordinates().get(h).getY() * -1 + paths.get(i).offsetY;
                        float seenX = paths.get(i).getCoordinates().get(h - 1).getX() + paths.get(i).offsetX;
                        float seenY = paths.get(i).getCoordinates().get(h - 1).getY() * -1 + paths.get(i).offsetY;

                        // Inversion is applied after the offset, so the offset is mirrored too.
                        if(paths.get(i).inverseX)
                        {
                            drawX = -1*drawX;
                            seenX = -1*seenX;
                        }
                        if(paths.get(i).inverseY)
                        {
                            drawY = -1*drawY;
                            seenY = -1*seenY;
                        }

                        // screen coordinates; the raw values stay for the blank and paging checks
                        float pointX;
                        // Positive values map from the origin out to the far edge. Zero and
                        // negative values map from -x..0 onto the left margin plus the pixel
                        // offset up to the origin; in that branch the ternary always picks
                        // borderLeft. Example: x = 8, zeroX = 100, graphwidth = 900, drawX = 2
                        // gives 100 + 2*800/8 = 300.
                        if(drawX > 0)
                            pointX = map(drawX, 0, x, zeroX, graphwidth);
                        else
                            pointX = map(drawX, -x, 0, (drawX > 0 ? borderRight : borderLeft) + offsetX, zeroX);

                        float prevX;
                        if(seenX > 0)
                            prevX = map(seenX, 0, x, zeroX, graphwidth);
                        else
                            prevX = map(seenX, -x, 0, (seenX > 0 ? borderRight : borderLeft) + offsetX, zeroX);

                        float pointY;
                        // Same split as for x. A negative drawY, which is a positive raw y, lands
                        // between the top margin and the origin.
                        if(drawY > 0)
                            pointY = map(drawY, 0, y, zeroY, graphheight);
                        else
                            pointY = map(drawY, -y, 0, (drawY > 0 ? borderBottom : borderTop) + offsetY, zeroY);

                        float prevY;
                        if(seenY > 0)
                            prevY = map(seenY, 0, y, zeroY, graphheight);
                        else
                            prevY = map(seenY, -y, 0, (seenY > 0 ? borderBottom : borderTop) + offsetY, zeroY);


                        // In blank mode every kept segment is a plain line, and the path's line
                        // type and stroke override are not applied.
                        if(blankValue != null)
                        {
                            if(drawX != blankValue && drawY != blankValue && seenX != blankValue && seenY != blankValue)
                                canvas.drawLine(prevX, prevY, pointX, pointY, paint);
                        }
                        else
                        {
                            // The override stays on the shared Paint for later segments of this
                            // path and is reset after the path ends.
                            if(paths.get(i).lineDimension != null)
                                paint.setStrokeWidth(map(paths.get(i).lineDimension, 0, 10, 0, 3 * percReference / 100));

                            if(paths.get(i).lineType == 0)
                                canvas.drawLine(prevX, prevY, pointX, pointY, paint);
                            else if(paths.get(i).lineType == 1)
                            {
                                // The STROKE style and dash effect change the shared Paint; both
                                // are cleared after the path so that later paths, borders and text
                                // draw normally.
                                paint.setStyle(Paint.Style.STROKE);
                                android.graphics.Path path = new android.graphics.Path();
                                path.moveTo(prevX, prevY);
                                path.lineTo(pointX, pointY);
                                paint.setPathEffect(new DashPathEffect(new float[]{5, 10}, 0));
                                canvas.drawPath(path, paint);
                            }
                            else if(paths.get(i).lineType == 2)
                                canvas.drawCircle(pointX, pointY,3, paint);
                        }

                        // Paging only moves the offset for the next draw, because offsetX was
                        // already fixed above and setOffset requests another draw. page restarts
                        // at 1 on each call. Example: x = 10 and drawX = 12 give page 2 and
                        // setOffset(-10, offsetUnitY).
                        if(realTime)
                            if(drawX > page * this.x)
                            {
                                page++;
                                setOffset(-(int)(page * this.x - this.x), offsetUnitY);
                            }

                    }

                }
                // Restores the chart stroke width, removes the dash effect and returns to FILL
                // after each path.
                paint.setStrokeWidth(map(custom.lineDimension, 0, 10, 0, 3 * percReference / 100));
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
            }
            else if(paths.get(i).anchor == Path.RIGHT)
            {
                // RIGHT mode ignores the path offset. Its x axis runs from the right plot edge
                // leftward and its y uses the path's local range.
                float min = paths.get(i).localMin;
                float max = paths.get(i).localMax;
                for(int h=0; h < paths.get(i).getCoordinates().size(); h++ )
                {
                    if(h > 0)
                    {
                        drawX = paths.get(i).getCoordinates().get(h).getX();
                        drawY = paths.get(i).getCoordinates().get(h).getY();
                        float seenX = paths.get(i).getCoordinates().get(h - 1).getX();
                        float seenY = paths.get(i).getCoordinates().get(h - 1).getY();

                        if(paths.get(i).inverseX)
                        {
                            drawX = -1*drawX;
                            seenX = -1*seenX;
                        }
                        if(paths.get(i).inverseY)
                        {
                            drawY = -1*drawY;
                            seenY = -1*seenY;
                        }

                        float pointX;
                        // Positive x maps from graphwidth at 0 to borderLeft at x, so larger
                        // values move left. Example: borderLeft 100, graphwidth 900, x = 8 and
                        // drawX = 2 give 900 - 200 = 700.
                        if(drawX > 0)
                            pointX = map(drawX, 0, x, graphwidth, borderLeft);
                        else
                            pointX = map(drawX, -x, 0, (drawX > 0 ? borderRight : borderLeft) + offsetX, graphwidth);

                        float prevX;
                        if(seenX > 0)
                            prevX = map(seenX, 0, x, graphwidth, borderLeft);
                        else
                            prevX = map(seenX, -x, 0, (seenX > 0 ? borderRight : borderLeft) + offsetX, graphwidth);

                        // Local vertical scale: localMin sits at the bottom edge, raised by the
                        // inverse of the offset, and localMax at the top margin. y is not negated
                        // in this mode.
                        float pointY = map(drawY, min, max, graphheight - offsetY, borderTop);

                        float prevY = map(seenY, min, max, graphheight - offsetY, borderTop);


                        if(blankValue != null)
                        {
                            if(drawX != blankValue && drawY != blankValue && seenX != blankValue && seenY != blankValue)
                                canvas.drawLine(prevX, prevY, pointX, pointY, paint);
                        }
                        else
                        {
                            if(paths.get(i).lineDimension != null)
                                paint.setStrokeWidth(map(paths.get(i).lineDimension, 0, 10, 0, 3 * percReference / 100));

                            if(paths.get(i).lineType == 0)
                                canvas.drawLine(prevX, prevY, pointX, pointY, paint);
                            else if(paths.get(i).lineType == 1)
                            {
                                paint.setStyle(Paint.Style.STROKE);
                                android.graphics.Path path = new android.graphics.Path();
                                path.moveTo(prevX, prevY);
                                path.lineTo(pointX, pointY);
                                paint.setPathEffect(new DashPathEffect(new float[]{5, 10}, 0));
                                canvas.drawPath(path, paint);
                            }
                            else if(paths.get(i).lineType == 2)
                                canvas.drawCircle(pointX, pointY,3, paint);
                        }

                        if(realTime)
                            if(drawX > page * this.x)
                            {
                                page++;
                                setOffset(-(int)(page * this.x - this.x), offsetUnitY);
                            }
                    }

                }
                paint.setStrokeWidth(map(custom.lineDimension, 0, 10, 0, 3 * percReference / 100));
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
            }
            else if(paths.get(i).anchor == Path.LEFT)
            {
                // LEFT mode mirrors RIGHT but runs x from the left margin rightward; like RIGHT,
                // it ignores the path offset.
                float min = paths.get(i).localMin;
                float max = paths.get(i).localMax;
                for(int h=0; h < paths.get(i).getCoordinates().size(); h++ )
                {
                    if(h > 0)
                    {
                        drawX = paths.get(i).getCoordinates().get(h).getX();
                        drawY = paths.get(i).getCoordinates().get(h).getY();
                        float seenX = paths.get(i).getCoordinates().get(h - 1).getX();
                        float seenY = paths.get(i).getCoordinates().get(h - 1).getY();

                        if(paths.get(i).inverseX)
                        {
                            drawX = -1*drawX;
                            seenX = -1*seenX;
                        }
                        if(paths.get(i).inverseY)
                        {
                            drawY = -1*drawY;
                            seenY = -1*seenY;
                        }

                        float pointX;
                        if(drawX > 0)
                            pointX = map(drawX, 0, x, borderLeft, graphwidth);
                        else
                            pointX = map(drawX, -x, 0, (drawX > 0 ? borderRight : borderLeft) + offsetX, borderLeft);

                        float prevX;
                        if(seenX > 0)
                            prevX = map(seenX, 0, x, borderLeft, graphwidth);
                        else
                            prevX = map(seenX, -x, 0, (seenX > 0 ? borderRight : borderLeft) + offsetX, borderLeft);

                        float pointY = map(drawY, min, max, graphheight - offsetY, borderTop);

                        float prevY = map(seenY, min, max, graphheight - offsetY, borderTop);


                        if(blankValue != null)
                        {
                            if(drawX != blankValue && drawY != blankValue && seenX != blankValue && seenY != blankValue)
                                canvas.drawLine(prevX, prevY, pointX, pointY, paint);
                        }
                        else
                        {
                            if(paths.get(i).lineDimension != null)
                                paint.setStrokeWidth(map(paths.get(i).lineDimension, 0, 10, 0, 3 * percReference / 100));

                            if(paths.get(i).lineType == 0)
                                canvas.drawLine(prevX, prevY, pointX, pointY, paint);
                            else if(paths.get(i).lineType == 1)
                            {
                                paint.setStyle(Paint.Style.STROKE);
                                android.graphics.Path path = new android.graphics.Path();
                                path.moveTo(prevX, prevY);
                                path.lineTo(pointX, pointY);
                                paint.setPathEffect(new DashPathEffect(new float[]{5, 10}, 0));
                                canvas.drawPath(path, paint);
                            }
                            else if(paths.get(i).lineType == 2)
                                canvas.drawCircle(pointX, pointY, paths.get(i).lineDimension != null ? map(paths.get(i).lineDimension, 0, 10, 0, 3 * percReference / 100) : 3, paint);
                        }

                        if(realTime)
                            if(drawX > page * this.x)
                            {
                                page++;
                                setOffset(-(int)(page * this.x - this.x), offsetUnitY);
                            }
                    }

                }
                paint.setStrokeWidth(map(custom.lineDimension, 0, 10, 0, 3 * percReference / 100));
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
            }
        }

        //----------------------- BORDER DRAWING
        paint.setStrokeCap(Paint.Cap.SQUARE);
        // The border is drawn after the curves so that it sits on top of them.
        paint.setColor(mainColor);
        paint.setStrokeWidth(map(custom.borderStroke, 0, 10, 0, 3 * percReference / 100));

        if(custom.borderLeft)
            canvas.drawLine(borderLeft, borderTop, borderLeft, height - borderBottom, paint);
        if(custom.borderRight)
            canvas.drawLine(width - borderRight, borderTop, width - borderRight, height - borderBottom, paint);
        if(custom.borderTop)
            canvas.drawLine(borderLeft, borderTop, width - borderRight, borderTop, paint);
        if(custom.borderBottom)
            canvas.drawLine(borderLeft, height - borderBottom, width - borderRight, height - borderBottom, paint);

        // White rectangles over the four margins hide curve parts and ticks that fall outside the
        // plot area. Anything drawn after this, such as static labels and titles, stays visible in
        // the margins.
        paint.setStrokeWidth(map(custom.borderStroke, 0, 10, 0, 1 * percReference / 100));
        paint.setColor(Color.WHITE);
        canvas.drawRect(0, 0, borderLeft, height, paint);
        canvas.drawRect(width ,0, width - borderRight, height , paint);
        canvas.drawRect(0, 0, width, borderTop, paint);
        canvas.drawRect(0, height, width, height - borderBottom, paint);
        paint.setColor(mainColor);

        // Static scales are drawn whenever their label arrays are non-empty, independent of the
        // staticAxis flags.
        if(staticLeft.length > 0) staticSectionLeft(canvas, width, height, staticLeft);
        if(staticRight.length > 0) staticSectionRight(canvas, width, height,staticRight);
        if(staticBottom.length > 0) staticSectionBottom(canvas, width, height, staticBottom);

        //----------------------- TEXT X Y
        paint.setTextSize(map(custom.textDimension, 0, 10, 0, getPercent(percReference, 5)));
        // The x title is centred between the margins, 100 px below the bottom plot edge.
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(custom.textX, (borderLeft + width - borderRight)/(float)2, height - borderBottom+100, paint);
        // Rotates the canvas 90 degrees about the view centre so the y title runs vertically. The
        // rotation is undone right after; otherwise the elements drawn next would be rotated as
        // well.
        canvas.rotate(90, width/(float)2, height/(float)2);
        paint.setTextSize(map(custom.textDimension, 0, 10, 0, getPercent(percReference, 5)));
        paint.setTextAlign(Paint.Align.CENTER);
        // The title baseline is chosen by the view's shape: square, landscape or portrait views
        // each use a different position.
        if(width == height)
            canvas.drawText(custom.textY, (borderTop + width - borderBottom)/(float)2, width - borderLeft+100, paint);
        else if(width > height)
            canvas.drawText(custom.textY, (borderTop + width - borderBottom)/(float)2, width - borderLeft, paint);
        else
            canvas.drawText(custom.textY, (borderTop + width - borderBottom)/(float)2, borderLeft + width +100, paint);
        canvas.rotate(-90, width/(float)2, height/(float)2);

        for(int i=0; i < elements.size(); i++)
        {
            // Each element is resized against the current line reference before drawing, then its
            // bitmap is stretched into the computed rectangle.
            this.elements.get(i).setDimension(width, height, (int) percReference);
            canvas.drawBitmap(elements.get(i).image, null, elements.get(i).getRect(), null);
        }
    }

    /**
     * Draws the left static scale: 20 px ticks pointing out from the left border and right-aligned
     * labels ending 40 px left of it. Label i is placed evenly from the bottom (index 0) to the
     * top (last). The baseline is pushed down by 0 px for the bottom label, 10 px for middle
     * labels and 20 px for the top label.
     */
    private void staticSectionLeft(Canvas canvas, float width, float height, String[] staticLeft)
    {
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < staticLeft.length; i++)
        {
            int offset = 0;
            if(i == 0)
                offset = 0;
            else if(i == staticLeft.length - 1)
                offset = 20;
            else
                offset = 10;

            canvas.drawLine(borderLeft - 20 , map(i, 0, staticLeft.length-1, height - borderBottom - 1, borderTop + 1), borderLeft, map(i, 0, staticLeft.length-1, height - borderBottom - 1, borderTop + 1), paint);
            canvas.drawText(String.valueOf(staticLeft[i]), borderLeft - 60 + 20, map(i, 0, staticLeft.length-1, height - borderBottom, borderTop) + offset, paint);
        }
    }

    /**
     * Mirror of staticSectionLeft: ticks point out from the right border and left-aligned labels
     * start 40 px to its right, with the same baseline offsets.
     */
    private void staticSectionRight(Canvas canvas, float width, float height, String[] staticRight){
        paint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < staticRight.length; i++)
        {
            int offset = 0;
            if(i == 0)
                offset = 0;
            else if(i == staticRight.length - 1)
                offset = 20;
            else
                offset = 10;

            canvas.drawLine(width - borderRight , map(i, 0, staticRight.length-1, height - borderBottom - 1, borderTop + 1), width - borderRight + 20, map(i, 0, staticRight.length-1, height - borderBottom - 1, borderTop + 1), paint);
            canvas.drawText(String.valueOf(staticRight[i]), width - borderRight + 60 - 20, map(i, 0, staticRight.length-1, height - borderBottom, borderTop) + offset, paint);
        }
    }

    /**
     * Bottom static scale: 20 px ticks below the plot and labels centred 60 px below it, spread
     * evenly from the left margin (index 0) to the right margin.
     */
    private void staticSectionBottom(Canvas canvas, float width, float height, String[] staticBottom){
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < staticBottom.length; i++)
        {
            canvas.drawLine(map(i, 0, staticBottom.length-1, width - borderRight - 1, borderLeft + 1), height - borderBottom , map(i, 0, staticBottom.length-1, width - borderRight - 1, borderLeft + 1), height - borderBottom + 20, paint);
            canvas.drawText(String.valueOf(staticBottom[i]), map(i, 0, staticBottom.length-1, borderLeft, width - borderRight), height - borderBottom + 60, paint);
        }
    }

    /**
     * Adds a series; it is drawn from the next draw onward, since no redraw is requested here.
     */
    public void addPath(Path path)
    {
        this.paths.add(path);
    }

    public void addElement(Element element)
    {
        this.elements.add(element);
    }

    public void refresh() { invalidate();
    }
    /**
     * Stores the flag and requests a redraw only when it is true.
     */
    public void refresh(boolean refresh) {
        this.refresh = refresh;
        if(refresh) invalidate();
    }

    /**
     * Replaces all appearance settings and redraws.
     */
    public void setCustomization(Customization custom)
    {
        this.custom = custom;
        refresh();
    }

    /**
     * Offset in whole data units: a negative x scrolls the visible range toward larger values.
     * Real-time paging also calls this while drawing.
     */
    public void setOffset(int x, int y)
    {
        this.offsetUnitX = x;
        this.offsetUnitY = y;
        refresh();
    }

    public void isRealTime(boolean realtime)
    {
        this.realTime = realtime;
    }

    /**
     * Stored without a redraw. None of the arrays may be null; pass an empty array to hide a
     * scale.
     */
    public void setStaticSection(String[] left, String[] right, String[] bottom)
    {
        this.staticLeft = left;
        this.staticRight = right;
        this.staticBottom = bottom;
    }

    /**
     * Origin x from the anchor code: codes 0-2 return the left margin, 3-5 the midpoint and all
     * others the right plot edge. Example: width 900 and border 100 with CENTER give 500.
     */
    float getZeroX(float width, float border, int anchor)
    {
        switch (anchor)
        {
            case 0:
            case 1:
            case 2:
                return border;
            case 3:
            case 4:
            case 5:
                return (width + border)/(float)2;
            default:
                return width;
        }
    }

    /**
     * Origin y from the anchor code: codes 0, 3 and 6 return the top margin, 1, 4 and 7 the
     * midpoint, and all others the bottom plot edge.
     */
    float getZeroY(float height, float border, int anchor)
    {
        switch (anchor)
        {
            case 0:
            case 3:
            case 6:
                return border;
            case 1:
            case 4:
            case 7:
                return (height + border)/(float)2;
            default:
                return height;

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        event.getAction();
        event.getAxisValue(0);
        event.getAxisValue(1);

        // Returning true keeps the rest of each touch gesture delivered to this view.
        return true;
    }

    /**
     * Pass null to turn gap detection off.
     */
    public void setBlank(Float blank)
    {
        this.blankValue = blank;
    }

    /**
     * A bitmap overlay placed by percentage of the view size and scaled against the chart's line
     * reference.
     */
    public static class Element {
        Bitmap image;
        int scale;
        float x;
        float y;
        Rect rect;

        public Element(Bitmap image, int scale, float x, float y)
        {
            this.image = image;
            this.x = x;
            this.y = y;
            this.scale = scale;
        }

        protected Rect getRect() {
            return rect;
        }

        protected void setDimension(float width, float height, int percent)
        {
            // Integer math throughout. Example: a reference of 600 gives 600*5/100 = 30, and scale
            // 50 maps to 15. A 200 px tall image then gets h = 200*15/100 = 30, and w keeps the
            // aspect ratio.
            percent = (int)map(scale, 0, 100, 0, percent * 5 / 100);
            int h = image.getHeight() * percent / 100;
            int w = image.getWidth() * h / image.getHeight();

            Bitmap resized;
            // A zero width or height keeps the original bitmap. The resized copy is used only to
            // size the rectangle; create draws the original image stretched into it.
            if(w > 0 && h > 0) resized = Bitmap.createScaledBitmap(image, w, h, false);
            else resized = image;

            // x and y are percentages, so (50, 50) centres the element in the view.
            int x = (int)map(this.x, 0, 100, 0, width);
            int y = (int)map(this.y, 0, 100, 0, height);

            rect = new Rect((x - (resized.getWidth()/2)), (y - (resized.getHeight()/2)), resized.getWidth() + x - (resized.getWidth()/2), resized.getHeight() +y - (resized.getHeight()/2));
        }
    }

    /**
     * Renders the chart offscreen at the given size and returns the resulting bitmap. A new bitmap
     * is created on each call.
     */
    public Bitmap getImage(int width, int height)
    {
        create(null, width, height);
        return image;
    }

    //---------------------------------------------------------------- UTILITY
    private float getPercent(float reference, float percent){
        // Example: getPercent(1000, 10) = 100.
        return (reference * percent/100);
    }
}
