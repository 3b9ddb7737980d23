/*
 * Draws a single-series line chart over twelve x-axis slots and lets the user pick a point by
 * dragging. Picks and taps on the hint box are reported through OnRateSelectListener. Each onDraw
 * first runs computePoints, which turns the TreeMap of integer keys to values into cached screen
 * points. It then draws the axis and grid, the line with its fill, the point rings, the hint box,
 * the vertical marker and the selected dot, in that order, so later items sit on top. Touch
 * handling reads state that drawing leaves behind (pointList, pointKeys, pointSpacing, hintArea),
 * so nothing can be selected before the first draw with data. No setter calls invalidate, so the
 * caller must request a redraw after changing anything.
 */
package com.bralanex.lincechatsupport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * All sizes in the fields below are raw pixels. The Dp and Sp setters convert through DensityUtils
 * before storing, while the Px setters store the value as given.
 */
public class LineChatView extends View {

    //x轴单位
    private String xAxisUnit = "月";
    //x轴显示的数据
    private List<String> xAxisData = Arrays.asList("1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月");
    //x轴的数据是否显示（控制x轴月份的提示文字显示隐藏）
    private List<Boolean> xAxisShowData = Arrays.asList(true, false, true, false, false, true, false, false, true, false, false, true);
    //x轴数据字体颜色
    @ColorInt
    private int xAxisTextColor = 0xFF666666;
    //x轴数据字体大小px
    private int xAxisTextSize = 23;
    //x轴数据距离x轴的边距
    private int xAxisMarginTop = 25;
    //x轴下滑线的颜色
    @ColorInt
    private int moveXLineColor = 0xFF03D57A;
    //x轴下滑线的宽度
    private int moveXLineThickness = 3;

    //x轴宽度
    private int xAxisWidth = 2;
    //x轴颜色
    @ColorInt
    private int xAxisColor = 0xFFD0D0D0;

    //y轴单位
    private String yAxisUnit = "￥";
    //y轴线的宽度
    private int yAxisWidth = 2;
    //y轴数据字体大小px
    private int yAxisTextSize = 0;
    //y坐标轴的数据距离右边边距
    private int yAxisDataMarginEnd = 0;

    //y线的个数
    private int yLineNumber = 3;
    //y线的间距
    private int yLineInterval = 65;
    //每个y线的厚度
    private int yLineThickness = 2;
    //y线的颜色
    @ColorInt
    private int yLineColor = 0xFFE1E1E1;


    //额外的数据
    private String extraData = "2020年";

    //折线图数据
    private Map<Integer, Double> brokenLineData = new TreeMap<>();
    //折线图线的颜色
    @ColorInt
    private int brokenLineColor = 0xFF03D57A;
    //折线图线的宽度
    private int brokenLineThickness = 4;
    //折线图线点的宽度
    private int brokenLinePointThickness = 2;
    //折线图线点的半径
    private int brokenLinePointRadius = 8;
    //折线图线点的预选择半径
    private int selectPointRadius = 10;
    //折线图的线填充颜色
    @ColorInt
    private int brokenLineFillColor = 0xFFECF5FB;

    //提示框的宽度
    private int hintWidth = 203;
    //提示框的高度
    private int hintHeight = 104;
    //提示框左边距文字边距
    private int hintPaddingLeft = 28;
    //提示框右边边距文字边距
    private int hintPaddingRight = 56;
    //提示框背景颜色
    @ColorInt
    private int hintBackgroundColor = 0xFF03D57A;
    //提示框中文字颜色
    @ColorInt
    private int hintTextColor = 0xFFFFFFFF;
    //提示框中文字大小
    private int hintTextSize = 27;

    //画笔
    private Paint paint = new Paint();
    //文字画笔
    private TextPaint textPaint = new TextPaint();
    //折线
    private Path linePath = new Path();
    //箭头
    private Path arrowPath = new Path();
    //提示框区域
    private RectF hintArea;
    //基线
    private float baseY = 0f;

    /**
     * Screen positions of the data points in ascending key order, rebuilt by computePoints. Index
     * i here matches index i in pointKeys, which is how selectNearestPoint maps a hit point back
     * to its key.
     */
    private List<Point> pointList = new ArrayList<>();

    /**
     * Lookup from key to screen point, used by computePoints to place selectedPoint on the
     * selected key after a rebuild.
     */
    private Map<Integer, Point> pointMap = new TreeMap<>();
    private List<Integer> pointKeys = new ArrayList<>();
    /**
     * Receives onRateSelected when a rebuild or a drag sets the selection, and onRateClick when a
     * touch goes down inside the hint box. It may stay null.
     */
    private OnRateSelectListener listener;

    /**
     * Read by drawHint, drawMoveXLine and drawSelectedPoint. computePoints copies coordinates into
     * it, while selectNearestPoint replaces it with a Point taken from pointList.
     */
    Point selectedPoint = new Point();

    /**
     * Key of the selected entry, shown in the hint box and passed to the listener. A value of 0
     * also means the points must be rebuilt on the next draw.
     */
    private int selectedKey = 0;
    // Set by onSizeChanged, so the next draw recomputes the points for the new size.
    private boolean sizeChanged = false;

    /**
     * Width of one x slot. drawXAxis refreshes it on every draw, and selectNearestPoint uses half
     * of it as the hit window on each side of a point.
     */
    float pointSpacing = 0;

    /**
     * Kept because the dp and sp conversions in the setters and in drawing need a Context.
     */
    private Context context;


    public LineChatView(Context context) {
        super(context);
        this.context = context;
    }

    public LineChatView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LineChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public LineChatView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    //x轴字体大小sp
    public void setLineChatXAxisDataTextSizeSp(int xAxisTextSize) {
        // The stored pixel size is used both for the label text and as vertical room reserved
        // below the axis, so changing it moves the axis, the grid and baseY.
        this.xAxisTextSize = DensityUtils.spToPx(this.context, xAxisTextSize);
    }

    //x轴字体大小px
    public void setLineChatXAxisDataTextSizePx(int xAxisTextSize) {
        this.xAxisTextSize = xAxisTextSize;
    }

    public void setLineChatXAxisDataMarginTopSizeDp(int xAxisMarginTop) {
        // This margin also lifts the axis line, the grid and baseY by the same amount.
        this.xAxisMarginTop = DensityUtils.dpToPx(this.context, xAxisMarginTop);
    }

    /**
     * 设置 x轴数据上边距 px
     */
    public void setLineChatXAxisDataMarginTopSizePx(int xAxisMarginTop) {
        this.xAxisMarginTop = xAxisMarginTop;
    }

    //x轴单位
    private void setxAxisUnit(String xAxisUnit) {
        this.xAxisUnit = xAxisUnit;
    }

    //y轴单位
    private void setyAxisUnit(String yAxisUnit) {
        this.yAxisUnit = yAxisUnit;
    }

    /**
     * 设置x轴下划线的宽度
     *
     * @param moveXLineThickness px
     */
    public void setLineChatMoveXLineThicknessPx(int moveXLineThickness) {
        this.moveXLineThickness = moveXLineThickness;
    }

    public void setLineChatBorkenLineSelectPointCircleRadiusPx(int selectPointRadius) {
        this.selectPointRadius = selectPointRadius;
    }

    public void setLineChatBorkenLineSelectPointCircleRadiusDp(int selectPointRadius) {
        this.selectPointRadius = DensityUtils.dpToPx(this.context, selectPointRadius);
    }

    public void setLineChatBorkenLineSelectPointThicknesPx(int selectPointThickness) {
    }


    public void setLineChatBorkenLineSelectPointThicknessDp(int selectPointThickness) {
        DensityUtils.dpToPx(this.context, selectPointThickness);
    }

    /**
     * 设置x轴下划线的宽度
     *
     * @param moveXLineThickness dp
     */
    public void setLineChatMoveXLineThicknessDp(int moveXLineThickness) {
        this.moveXLineThickness = DensityUtils.dpToPx(this.context, moveXLineThickness);
    }

    /**
     * 设置x轴下划线的顏色
     *
     * @param moveXLineColor
     */
    public void setLineChatMoveXLineColor(@ColorInt int moveXLineColor) {
        this.moveXLineColor = moveXLineColor;
    }

    /**
     * 设置x轴数据
     *
     * @param xAxisData
     */
    public void setLineChatXAxisData(List<String> xAxisData) {
        // Labels are drawn by index, and xAxisShowData is read with the same index. That list
        // needs at least as many entries as this one, or get throws IndexOutOfBoundsException.
        // Label positions stay at thirteenths of the width whatever this list's length.
        this.xAxisData = xAxisData;
    }

    /**
     * 设置x轴数据是否显示
     *
     * @param xAxisShowData
     */
    public void setLineChatXAxisShowData(List<Boolean> xAxisShowData) {
        this.xAxisShowData = xAxisShowData;
    }

    /**
     * 设置x轴数据字体颜色
     *
     * @param xAxisTextColor
     */
    public void setLineChatXAxisDataTextColor(@ColorInt int xAxisTextColor) {
        this.xAxisTextColor = xAxisTextColor;
    }

    public void setLineChatxAxisColor(@ColorInt int xAxisColor) {
        this.xAxisColor = xAxisColor;
    }

    public void setLineChatXAxisWidthPx(int xAxisWidth) {
        this.xAxisWidth = xAxisWidth;
    }

    public void setLineChatXAxisWidthDp(int xAxisWidth) {
        this.xAxisWidth = DensityUtils.dpToPx(this.context, xAxisWidth);
    }

    public void setLineChatYAxisData(List<String> yAxisData) {
    }


    public void setLineChatYAxisDataTextColor(@ColorInt int yAxisTextColor) {
    }

    public void setLineChatYAxisWidthPx(int yAxisWidth) {
        this.yAxisWidth = yAxisWidth;
    }

    public void setLineChatYAxisWidthDp(int yAxisWidth) {
        this.yAxisWidth = DensityUtils.dpToPx(this.context, yAxisWidth);
    }

    /**
     * 设置y轴数据字体大小px
     *
     * @param yAxisTextSize
     */
    public void setLineChatYAxisDataTextSizePx(int yAxisTextSize) {
        this.yAxisTextSize = yAxisTextSize;
    }

    public void setLineChatYAxisDataTextSizeSp(int yAxisTextSize) {
        this.yAxisTextSize = DensityUtils.spToPx(this.context, yAxisTextSize);
    }

    /**
     * y轴数据距离x轴的边距
     *
     * @param yAxisDataMarginEnd
     */
    public void setLineChatYAxisDataMarginEndSizePx(int yAxisDataMarginEnd) {
        this.yAxisDataMarginEnd = yAxisDataMarginEnd;
    }

    public void setLineChatYAxisDataMarginEndSizeDp(int yAxisDataMarginEnd) {
        this.yAxisDataMarginEnd = DensityUtils.dpToPx(this.context, yAxisDataMarginEnd);
    }

    public void setLineChatYAxisDataIsDraw(boolean yAxisDataIsDraw) {
    }

    public void setLineChatyAxisColorColor(@ColorInt int yAxisColorColor) {
    }

    /**
     * y线的个数
     *
     * @param yLineNumber
     */
    public void setLineChatYLineNumber(int yLineNumber) {
        // Together with yLineInterval and yLineThickness, this fixes the pixel height that the top
        // of the value scale maps to, and the height of the vertical marker.
        this.yLineNumber = yLineNumber;
    }

    /**
     * y线的间距
     *
     * @param yLineInterval px
     */
    public void setLineChatYLineIntervalPx(int yLineInterval) {
        this.yLineInterval = yLineInterval;
    }

    public void setLineChatYLineIntervalDp(int yLineInterval) {
        this.yLineInterval = DensityUtils.dpToPx(this.context, yLineInterval);
    }

    /**
     * 每个y线的厚度
     *
     * @param yLineThickness px
     */
    public void setLineChatYLineThicknessPx(int yLineThickness) {
        this.yLineThickness = yLineThickness;
    }

    public void setLineChatYLineThicknessDp(int yLineThickness) {
        this.yLineThickness = DensityUtils.dpToPx(this.context, yLineThickness);
    }


    /**
     * y线的颜色
     *
     * @param yLineColor
     */
    public void setLineChatYLineColor(@ColorInt int yLineColor) {
        this.yLineColor = yLineColor;
    }

    /**
     * 额外的数据
     *
     * @param extraData
     */
    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }


    /**
     * 折线图数据
     *
     * @param brokenLineData
     */
    public void setBrokenLineData(Map<Integer, Double> brokenLineData) {
        // Resetting selectedKey to 0 makes the next onDraw rebuild the points and select the
        // largest key. The entries are copied into the TreeMap, so keys iterate in ascending
        // order.
        selectedKey = 0;
        this.brokenLineData.clear();
        this.brokenLineData.putAll(brokenLineData);
    }

    /**
     * 折线图线的宽度
     *
     * @param brokenLineThickness px
     */
    public void setLineChatBorkenLineThicknesPx(int brokenLineThickness) {
        this.brokenLineThickness = brokenLineThickness;
    }

    public void setLineChatBorkenLineThicknessDp(int brokenLineThickness) {
        this.brokenLineThickness = DensityUtils.dpToPx(this.context, brokenLineThickness);
    }

    /**
     * 折线图线的颜色
     *
     * @param brokenLineColor
     */
    public void setLineChatBrokenLineColor(@ColorInt int brokenLineColor) {
        this.brokenLineColor = brokenLineColor;
    }

    /**
     * Height is used as given. Width is only a minimum, which drawHint widens to fit the two text
     * lines.
     */
    public void setHintSizeDp(int w, int h){
        this.hintWidth = DensityUtils.dpToPx(this.context, w);
        this.hintHeight = DensityUtils.dpToPx(this.context, h);
    }

    /**
     * 折线图的线填充颜色
     *
     * @param brokenLineFillColor
     */
    public void setLineChatBrokenLineDownFillColor(@ColorInt int brokenLineFillColor) {
        this.brokenLineFillColor = brokenLineFillColor;
    }

    /**
     * 提示框背景颜色
     *
     * @param hintBackgroundColor
     */
    public void setLineChatMoveHintViewBackgroundColor(@ColorInt int hintBackgroundColor) {
        this.hintBackgroundColor = hintBackgroundColor;
    }

    /**
     * 提示框中文字颜色
     *
     * @param hintTextColor
     */
    public void setLineChatMoveHintViewTextColor(@ColorInt int hintTextColor) {
        this.hintTextColor = hintTextColor;
    }

    /**
     * 提示框中文字大小
     *
     * @param hintTextSize px
     */
    public void setLineChatMoveHintViewTextSizePx(int hintTextSize) {
        this.hintTextSize = hintTextSize;
    }

    public void setLineChatMoveHintViewTextSizeSp(int hintTextSize) {
        this.hintTextSize = DensityUtils.spToPx(this.context, hintTextSize);
    }

    /**
     * 折线图线点的宽度
     *
     * @param brokenLinePointThickness px
     */
    public void setLineChatBorkenLinePointThicknesPx(int brokenLinePointThickness) {
        this.brokenLinePointThickness = brokenLinePointThickness;
    }

    public void setLineChatBorkenLinePointThicknessDp(int brokenLinePointThickness) {
        this.brokenLinePointThickness = DensityUtils.dpToPx(this.context, brokenLinePointThickness);
    }

    /**
     * 折线图线点的半径
     *
     * @param brokenLinePointRadius px
     */
    public void setLineChatBorkenLinePointCircleRadiusPx(int brokenLinePointRadius) {
        this.brokenLinePointRadius = brokenLinePointRadius;
    }

    public void setLineChatBorkenLinePointCircleRadiusDp(int brokenLinePointRadius) {
        this.brokenLinePointRadius = DensityUtils.dpToPx(this.context, brokenLinePointRadius);
    }

    /**
     * Style setters do not refresh cached point positions. Only a new data set or a size change
     * rebuilds them.
     */
    public void setOnSelectRateClickListener(@NonNull OnRateSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        sizeChanged = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 获取视图的宽度
        float viewWidth = getWidth();
        // 获取视图的高度
        float viewHeight = getHeight();
        // A padding of exactly 0 is replaced by 5dp on that side, so the chart never touches the
        // view edge. Any nonzero padding is used as is.
        float paddingLeft = getPaddingLeft() == 0 ? DensityUtils.dpToPx(context, 5f) : getPaddingLeft();
        float paddingRight = getPaddingRight() == 0 ? DensityUtils.dpToPx(context, 5f) : getPaddingRight();
        float paddingTop = getPaddingTop() == 0 ? DensityUtils.dpToPx(context, 5f) : getPaddingTop();
        float paddingBottom = getPaddingBottom() == 0 ? DensityUtils.dpToPx(context, 5f) : getPaddingBottom();
        //计算基线和折线点
        computePoints(viewWidth, viewHeight, paddingLeft, paddingRight, paddingTop, paddingBottom);
        //x轴
        drawXAxis(canvas, viewWidth, viewHeight, paddingLeft, paddingRight, paddingTop, paddingBottom);
        //如果有数据
        if (brokenLineData.size() > 0) {
            //折线及填充
            drawBrokenLineFill(canvas, viewWidth, viewHeight, paddingLeft, paddingRight, paddingTop, paddingBottom);
            //折线图的折线点
            drawBrokenLinePoints(canvas, viewWidth, viewHeight, paddingLeft, paddingRight, paddingTop, paddingBottom);
            //提示框
            drawHint(canvas, viewWidth, viewHeight, paddingLeft, paddingRight, paddingTop, paddingBottom);
            //移动x轴线
            drawMoveXLine(canvas, viewWidth, viewHeight, paddingLeft, paddingRight, paddingTop, paddingBottom);
            //绘制选中点
            drawSelectedPoint(canvas, viewWidth, viewHeight, paddingLeft, paddingRight, paddingTop, paddingBottom);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the rest of the gesture coming. A down only checks
        // for a hint tap, while moves and the final up select the point under the finger, so a
        // plain tap on the chart selects on its up. Other actions are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onHintTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                selectNearestPoint(event);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Draws the axis line, the labels on the bottom padding line, and yLineNumber grid lines
     * spaced yLineInterval above the axis. With defaults, a 400 px view and 14 px bottom padding,
     * the axis sits at 400 - 23 - 25 - 14 = 338 and the grid lines at 273, 208 and 143.
     */
    private void drawXAxis(Canvas canvas, float viewWidth, float viewHeight, float paddingLeft, float paddingRight, float paddingTop, float paddingBottom) {
        paint.reset();
        textPaint.reset();
        //x轴线
        paint.setColor(xAxisColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        //线的厚度
        paint.setStrokeWidth(xAxisWidth);
        //线的端头带点圆弧
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 开始 x 点坐标 开始 y 点坐标 结束 x 点坐标 结束 y 点坐标 画笔
        canvas.drawLine(paddingLeft, viewHeight - xAxisTextSize - xAxisMarginTop - paddingBottom, viewWidth - paddingRight, viewHeight - xAxisTextSize - xAxisMarginTop - paddingBottom, paint);


        int count = xAxisData.size();
        // 设置为平滑
        textPaint.setAntiAlias(true);
        //设置对齐方式为居中
        textPaint.setTextAlign(Paint.Align.CENTER);
        //设置填充
        textPaint.setStyle(Paint.Style.FILL);
        //设置颜色
        textPaint.setColor(xAxisTextColor);
        //设置文字内容的大小
        textPaint.setTextSize(xAxisTextSize);


        // Dividing the inner width by 13 gives twelve label slots with one spacing free at each
        // end. For example, an inner width of 260 gives spacing 20 and labels 20 to 240 px from
        // paddingLeft.
        pointSpacing = (viewWidth - paddingLeft - paddingRight) / 13f;
        for (int i = 0; i < count; i++) {
            // 绘制的文字
            String text = xAxisData.get(i);
            // Label i sits at slot i + 1, and computePoints places data key k at paddingLeft + k *
            // spacing, so key 1 lines up with the first label.
            float x = paddingLeft + pointSpacing * (i + 1);
            // 所在的 x 轴 y 点坐标
            float y = viewHeight - paddingBottom;
            // 是否显示
            if (xAxisShowData.get(i)) {
                // 开始绘制显示内容
                canvas.drawText(text, x, y, textPaint);
            }
        }

        paint.reset();
        //布置y轴线
        paint.setColor(yLineColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(yLineThickness);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Counting from 1 keeps the first grid line one interval above the axis instead of on top
        // of it.
        for (int i = 1; i <= yLineNumber; i++) {
            // 开始 x 点坐标 开始 y 点坐标 结束 x 点坐标 结束 y 点坐标 画笔
            canvas.drawLine(paddingLeft, viewHeight - xAxisTextSize - xAxisMarginTop - paddingBottom - yLineInterval * i, viewWidth - paddingRight, viewHeight - xAxisTextSize - xAxisMarginTop - paddingBottom - yLineInterval * i, paint);
        }
    }

    /**
     * Draws each point as a ring in brokenLineColor with a white disc inside, both lifted by half
     * the point stroke width (integer division). With radius 8 and thickness 2, the ring is
     * stroked around radius 8 (covering 7 to 9) and the white disc fills radius 7 up to the ring's
     * inner edge.
     */
    private void drawBrokenLinePoints(Canvas canvas, float viewWidth, float viewHeight,
                                      float paddingLeft, float paddingRight,
                                      float paddingTop, float paddingBottom) {

        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(brokenLinePointThickness);
        paint.setStrokeCap(Paint.Cap.ROUND);
        if (pointList.size() == 0) {
            return;
        }
        for (int i = 0; i < pointList.size(); i++) {
            paint.setColor(brokenLineColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(pointList.get(i).x, pointList.get(i).y - brokenLinePointThickness / 2, brokenLinePointRadius, paint);
            paint.setColor(0xFFFFFFFF);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(pointList.get(i).x, pointList.get(i).y - brokenLinePointThickness / 2, brokenLinePointRadius - brokenLinePointThickness / 2, paint);
        }
    }


    /**
     * Strokes the polyline through the points. It then extends the same path down to baseY under
     * the last point and back under the first, and fills it with brokenLineFillColor, which closes
     * the shape implicitly. The fill is painted after the stroke.
     */
    private void drawBrokenLineFill(Canvas canvas, float viewWidth, float viewHeight, float paddingLeft, float paddingRight, float paddingTop, float paddingBottom) {
        linePath.reset();
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(brokenLineThickness);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(brokenLineColor);
        paint.setStyle(Paint.Style.STROKE);
        if (pointList.size() != 0) {
            linePath.moveTo(pointList.get(0).x, pointList.get(0).y);
            for (int i = 0; i < pointList.size(); i++) {
                linePath.lineTo(pointList.get(i).x, pointList.get(i).y);
            }
        }
        canvas.drawPath(linePath, paint);
        // Needs a non-empty pointList. On the onDraw path that holds, because this runs only when
        // brokenLineData has entries and a new data set forces computePoints to fill the list.
        linePath.lineTo(pointList.get(pointList.size() - 1).x, baseY);
        linePath.lineTo(pointList.get(0).x, baseY);
        paint.setColor(brokenLineFillColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(linePath, paint);
    }

    /**
     * Drawn last in onDraw, this solid dot in moveXLineColor covers the ring at the selected point
     * and the foot of the vertical marker.
     */
    private void drawSelectedPoint(Canvas canvas,
                                   float viewWidth,
                                   float viewHeight,
                                   float paddingLeft,
                                   float paddingRight,
                                   float paddingTop,
                                   float paddingBottom) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(moveXLineColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(selectedPoint.x, selectedPoint.y, selectPointRadius, paint);
    }

    /**
     * Rebuilds pointList, pointKeys and pointMap from brokenLineData, picks the selected key,
     * copies its position into selectedPoint and notifies the listener.
     */
    private void computePoints(float viewWidth,
                               float viewHeight,
                               float paddingLeft,
                               float paddingRight,
                               float paddingTop,
                               float paddingBottom) {
        // Points are computed while selectedKey is 0, which setBrokenLineData forces, and after a
        // size change. Later draws reuse the cached points. If the largest key is itself 0, this
        // check never stops the work and it reruns on every draw.
        if ((selectedKey != 0 && !sizeChanged) || brokenLineData.size() <= 0) {
            return;
        }

        pointKeys.clear();
        pointList.clear();
        // baseY sits xAxisWidth pixels above the axis line that drawXAxis draws, so zero values
        // and the lower edge of the fill lie just above the axis.
        baseY = viewHeight - xAxisWidth - xAxisMarginTop - xAxisTextSize -
                paddingBottom;
        Set<Integer> yAxisKeys = brokenLineData.keySet();
        List<Double> yAxisList = new ArrayList<>();
        //获取折线图数据的最大值
        for (Integer key : yAxisKeys) {
            yAxisList.add(brokenLineData.get(key));
        }

        Collections.sort(yAxisList);
        // The top of the scale is three times half the largest value, rounded down, and never
        // below the largest value. A largest value of 10 gives 5 * 3 = 15. A largest value of 7
        // gives 3 * 3 = 9. A largest value of 1 gives 0, which is forced to 1, so the top is 3.
        double maxValue = yAxisList.get(yAxisList.size() - 1);
        maxValue = Math.floor(maxValue / 2);
        maxValue = maxValue == 0 ? 1 : maxValue;
        maxValue *= 3;
        maxValue = Math.max(maxValue, yAxisList.get(yAxisList.size() - 1));
        // Converts a value to pixels so the scale top reaches the grid height plus the line
        // thicknesses. With defaults and a top of 15, this is (3 * 65 + 3 * 2) / 15 = 13.4 px per
        // unit, so a value of 10 sits 134 px above baseY.
        double scale = ((yLineNumber * yLineInterval) + (yLineThickness * yLineNumber)) / maxValue;
        // 获取每个月份的距离
        float xSpacing = (viewWidth - paddingLeft - paddingRight) / 13f;

        List<Integer> keys = new ArrayList<>();
        for (Integer key : yAxisKeys) {
            //画点
            int x = (int) (key * xSpacing + paddingLeft);
            // Screen y grows downward, so larger values are placed higher by subtracting from
            // baseY.
            int y = (int) (baseY - brokenLineData.get(key) * scale);
            Point point = new Point(x, y);
            pointList.add(point);
            pointMap.put(key, point);
            pointKeys.add(key);
            keys.add(key);

        }
        //获取离右边边距最近的月份的数值
        //需要先排序，不然默认排序会导致数字1/10/11/...在2/3..前面
        Collections.sort(keys);


        // After each new data set, the largest key becomes the initial selection; a size change
        // keeps the selected key. The listener is then told about it from inside onDraw.
        if (!sizeChanged || !brokenLineData.containsKey(selectedKey)) {
            selectedKey = keys.get(keys.size() - 1);
        }
        sizeChanged = false;
        // At this point selectedKey is always one of the keys just placed, either kept because it
        // still exists or set to the largest key.
        if (pointMap.get(selectedKey) != null) {
            selectedPoint.x = pointMap.get(selectedKey).x;
            selectedPoint.y = pointMap.get(selectedKey).y;
        }
        if (listener != null) {
            listener.onRateSelected(selectedKey);
        }
    }

    /**
     * Selects the point whose x lies strictly within half a slot of the touch, whatever the
     * touch's height. Touches with y at or below 0, x at or past the view width, or inside the
     * hint box are ignored. Example: with spacing 20 and a point at x 54, a touch at 60 hits
     * because 44 < 60 < 64. No match leaves the selection unchanged. If int rounding lets two
     * windows overlap, the later point wins and the listener hears both. Nothing matches until
     * drawHint has set hintArea.
     */
    private void selectNearestPoint(MotionEvent e) {
        if (pointList.size() == 0) {
            return;
        }

        for (int i = 0; i < pointList.size(); i++) {
            //在目标点左右两边0.5pointSpacing的宽度均认为是点击在目标点
            if (e.getX() > pointList.get(i).x - pointSpacing / 2 &&
                    e.getX() < pointList.get(i).x + pointSpacing / 2 &&
                    e.getY() > 0 &&
                    e.getX() < getWidth() &&
                    (hintArea != null && !hintArea.contains(e.getX(), e.getY()))) {
                // From here selectedPoint is the same Point object that pointList holds, not a
                // copy.
                selectedPoint = pointList.get(i);
                selectedKey = pointKeys.get(i);
                invalidate();
                if (listener != null) {
                    listener.onRateSelected(selectedKey);
                }
            }
        }
    }

    /**
     * Reports onRateClick with the current key when a down lands inside the last drawn hint box.
     * Before the first drawHint, hintArea is null and the tap is ignored.
     */
    private void onHintTouch(MotionEvent e) {
        if (hintArea != null && hintArea.contains(e.getX(), e.getY())) {
            if (listener != null) {
                listener.onRateClick(selectedKey);
            }
        }
    }

    /**
     * Draws a vertical marker from baseY up by the grid height including line thickness. That is
     * the same height computePoints maps the scale top to, so the marker ends level with the
     * highest possible value.
     */
    private void drawMoveXLine(Canvas canvas,
                               float viewWidth,
                               float viewHeight,
                               float paddingLeft,
                               float paddingRight,
                               float paddingTop,
                               float paddingBottom) {
        paint.reset();
        paint.setStrokeWidth(moveXLineThickness);
        paint.setColor(moveXLineColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 开始 x 点坐标 开始 y 点坐标 结束 x 点坐标 结束 y 点坐标 画笔
        canvas.drawLine(selectedPoint.x,
                baseY,
                selectedPoint.x,
                baseY - (yLineInterval * yLineNumber + yLineNumber * yLineThickness),
                paint);
    }

    /**
     * Draws a rounded box along the top padding at the selected x. Its first line is extraData +
     * key + xAxisUnit, its second is yAxisUnit plus the value to two decimals, and a small
     * right-pointing triangle sits near the lower right corner. The box is also stored in hintArea
     * for the touch handlers.
     */
    @SuppressLint("DefaultLocale")
    private void drawHint(Canvas canvas,
                          float viewWidth,
                          float viewHeight,
                          float paddingLeft,
                          float paddingRight,
                          float paddingTop,
                          float paddingBottom) {
        paint.reset();
        textPaint.reset();

        int w = hintWidth, h = hintHeight;
        paint.setColor(hintBackgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(hintTextColor);
        // The value line is measured at hintTextSize plus 3dp but drawn at plus 2dp, so its width
        // estimate leaves a little spare room.
        textPaint.setTextSize(hintTextSize + DensityUtils.dpToPxFloat(context, 3f));

        // %.2f uses the default locale, which the SuppressLint allows, so the decimal separator
        // follows the device setting.
        float yAxisTextWidth = textPaint.measureText(yAxisUnit + String.format("%.2f", brokenLineData.get(selectedKey)));

        // The width only grows, taking hintWidth or the padded width of the longer line, whichever
        // is larger. For example, 28 + 160 + 56 = 244 > 203, so w becomes 244.
        if (hintPaddingLeft + yAxisTextWidth + hintPaddingRight > w) {
            w = (int) (hintPaddingLeft + yAxisTextWidth + hintPaddingRight);
        }
        textPaint.setTextSize(hintTextSize);
        float xAxisTextWidth = textPaint.measureText(extraData + selectedKey + xAxisUnit);
        if (hintPaddingLeft + xAxisTextWidth + hintPaddingRight > w) {
            w = (int) (hintPaddingLeft + xAxisTextWidth + hintPaddingRight);
        }


        float radius = DensityUtils.dpToPxFloat(context, 5f);

        // The box is centered on the selected point but held inside the paddings. For example,
        // with w = 203, x = 60 and paddingLeft = 14, 60 - 101 < 14, so left becomes 14 and right
        // becomes 217. Note that w / 2 is integer division.
        float left = selectedPoint.x - w / 2;
        if (selectedPoint.x + w / 2 + paddingRight > viewWidth) {
            left = viewWidth - w - paddingRight;
        }
        // The left clamp is tested last, so a box wider than the space ends up aligned to the left
        // padding. With viewWidth 300, paddings of 14, w of 300 and x of 150, left goes -14 then
        // 14, and right goes 286 then 314.
        if (selectedPoint.x - w / 2 < paddingLeft) {
            left = paddingLeft;
        }

        float right = selectedPoint.x + w / 2;
        if (selectedPoint.x + w / 2 + paddingRight > viewWidth) {
            right = viewWidth - paddingRight;
        }
        if (selectedPoint.x - w / 2 < paddingLeft) {
            right = paddingLeft + w;
        }

        // Height stays hintHeight even when the width grew, and the box always starts at
        // paddingTop wherever the point is.
        float bottom = paddingTop + hintHeight;
        hintArea = new RectF(left, paddingTop, right, bottom);
        canvas.drawRoundRect(hintArea, radius, radius, paint);

        textPaint.setTextSize(hintTextSize);
        // Text offsets are fixed dp from the box's left and top edges. hintPaddingLeft and
        // hintPaddingRight only affect the computed width.
        canvas.drawText(extraData + selectedKey + xAxisUnit, left + DensityUtils.dpToPxFloat(context, 16f), paddingTop + hintTextSize + DensityUtils.dpToPxFloat(context, 9f), textPaint);

        textPaint.setTextSize(hintTextSize + DensityUtils.dpToPxFloat(context, 2f));
        canvas.drawText(yAxisUnit + String.format("%.2f", brokenLineData.get(selectedKey)), left + DensityUtils.dpToPxFloat(context, 14f), paddingTop + hintTextSize + DensityUtils.dpToPxFloat(context, 30f), textPaint);

        // A triangle with its vertical edge 20dp left of the box's right edge and its tip 13dp
        // left of it, centred 13dp above the bottom, filled in hintTextColor.
        arrowPath.reset();
        paint.setColor(hintTextColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        arrowPath.moveTo(right - DensityUtils.dpToPxFloat(context, 20f), bottom - DensityUtils.dpToPxFloat(context, 19f));
        arrowPath.lineTo(right - DensityUtils.dpToPxFloat(context, 20f), bottom - DensityUtils.dpToPxFloat(context, 7f));
        arrowPath.lineTo(right - DensityUtils.dpToPxFloat(context, 13f), bottom - DensityUtils.dpToPxFloat(context, 13f));
        arrowPath.lineTo(right - DensityUtils.dpToPxFloat(context, 20f), bottom - DensityUtils.dpToPxFloat(context, 19f));
        canvas.drawPath(arrowPath, paint);
    }

    /**
     * Both callbacks receive the data key, not a list index, and onRateSelected can be called from
     * inside onDraw.
     */
    public interface OnRateSelectListener {
        void onRateSelected(int rate);

        void onRateClick(int rate);
    }

}
