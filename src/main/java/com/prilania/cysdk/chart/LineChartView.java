/*
 * Wraps a LineChart and turns a JSON string into up to three line series for either click ("elem")
 * or view ("page") statistics. The constructor styles the chart once. Each setData call then
 * resets the last-value fields and the time labels, parses the JSON, and, when a "data" object is
 * present, has buildChartData pick the three series keys and legend labels for the event type. The
 * resulting LineData goes into the chart. Afterwards the getters expose each series' final value
 * and label, so they are only meaningful after setData.
 */
package com.prilania.cysdk.chart;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.prilania.mikephil.charting.charts.LineChart;
import com.prilania.mikephil.charting.components.Legend;
import com.prilania.mikephil.charting.components.XAxis;
import com.prilania.mikephil.charting.data.Entry;
import com.prilania.mikephil.charting.data.LineData;
import com.prilania.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LineChartView {
    private LineChart chart;
    private String appId;
    private String status;
    /**
     * Final point of each series from the latest setData, reset to 0 at the start of every call,
     * so a series absent from the data reads as 0.
     */
    private float firstSeriesLast;
    private float secondSeriesLast;
    private float thirdSeriesLast;
    /**
     * Legend labels chosen by buildChartData from eventType; they keep their previous values
     * (initially "") when no "data" object is parsed.
     */
    private String firstSeriesLabel = "";
    private String secondSeriesLabel = "";
    private String thirdSeriesLabel = "";
    private String eventType;
    /**
     * X-axis labels filled only from the first series' "time" fields. This same list object is
     * passed to LineData and is cleared at the start of the next setData.
     */
    ArrayList<String> timeLabels = new ArrayList<String>();

    /**
     * eventType is fixed here and later selects which JSON keys and labels buildChartData uses.
     */
    public LineChartView(Context context, String eventType) {
        chart = new LineChart(context);
        this.eventType = eventType;
        styleChart(chart);
    }

    public LineChart getChart() {
        return this.chart;
    }

    private void styleChart(LineChart chart) {
        // 设置边框显示
        chart.setDrawBorders(false);
        // 设置描述
        chart.setDescription("");
        // 没数据的时候显示的文字
        chart.setNoDataTextDescription("暂无数据");
        // 是否显示网格背景
        chart.setDrawGridBackground(false);
        // 背景网格颜色
        chart.setGridBackgroundColor(Color.CYAN);
        // 能触摸
        chart.setTouchEnabled(true);
        // 内容可拖动
        chart.setDragEnabled(true);
        // 能进行缩放
        chart.setScaleEnabled(true);
        // x、y轴可以分别缩放
        chart.setPinchZoom(false);
        // 设置背景色
        chart.setBackgroundColor(Color.WHITE);

        // 设置图例的位置、形状和字体颜色
        Legend mLegend = chart.getLegend();
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        mLegend.setForm(Legend.LegendForm.CIRCLE);
        mLegend.setFormSize(15f);
        mLegend.setTextColor(Color.BLUE);

        // Plays a 2000 ms horizontal reveal animation when the chart is first drawn.
        chart.animateX(2000);

        // 显示右侧Y轴
        chart.getAxisRight().setEnabled(true);
        // X轴显示在底部
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // The right Y axis is enabled but its labels are hidden, so it draws only the axis line.
        chart.getAxisRight().setDrawLabels(false);
    }

    public void setData(String s) {

        // Clearing state first keeps values and labels from an earlier payload from leaking into
        // this one.
        firstSeriesLast = 0;
        thirdSeriesLast = 0 ;
        secondSeriesLast = 0;
        timeLabels.clear();

        LineData cData = null;
        try {
            // Null or empty input gives the chart an empty LineData, not null, so no series are
            // shown.
            if (TextUtils.isEmpty(s)) {
               cData = new LineData(new ArrayList<String>(),new ArrayList<LineDataSet>());
            } else {
                JSONObject chartDatajson = new JSONObject(s);
                appId = chartDatajson.getString("appid");
                status = chartDatajson.getString("status");
                // Without a "data" key, cData stays null and the chart is given null data.
                if (chartDatajson.has("data")) {
                    cData = buildChartData(chartDatajson);
                }
            }
        } catch (JSONException e) {
            // On a parse error cData is still null, so the chart is set to null data; timeLabels
            // may already hold labels added before the failure.
            e.printStackTrace();
        }
        // 设置数据
        chart.setData(cData);
    }

    /**
     * Reads the three series arrays from the "data" object and builds one LineDataSet per series,
     * each with its own color and the shared styling. A series whose key is missing becomes an
     * empty set.
     */
    private LineData buildChartData(
            JSONObject chartDatajson) throws JSONException {
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        ArrayList<Entry> yVals2 = new ArrayList<Entry>();
        ArrayList<Entry> yVals3 = new ArrayList<Entry>();

        JSONObject datajson = chartDatajson.getJSONObject("data");

        String dVValue = "";
        String pVValue = "";
        String UVValue = "";

        // Chooses the JSON keys and legend labels for the event type; the first, second and third
        // series map to the *_DC/_EC/_UC keys for "elem" and the *_DV/_PV/_UV keys for "page".
        if (eventType.equals("elem")) {
            dVValue = "OFF_ANDROID_DC";
            pVValue = "OFF_ANDROID_EC";
            UVValue = "OFF_ANDROID_UC";
            firstSeriesLabel = "点击用户数";
            secondSeriesLabel = "点击量";
            thirdSeriesLabel = "点击帐号数";
        } else if (eventType.equals("page")) {
            dVValue = "OFF_ANDROID_DV";
            pVValue = "OFF_ANDROID_PV";
            UVValue = "OFF_ANDROID_UV";
            firstSeriesLabel = "浏览用户数";
            secondSeriesLabel = "浏览量";
            thirdSeriesLabel = "浏览帐号数";
        }

        JSONArray dataJsonArray = null;
        JSONArray podJsonArray = null;
        JSONArray dataLevelJsonArray = null;

        if (datajson.has(dVValue)) {
            dataJsonArray = datajson.getJSONArray(dVValue);
        }

        if (datajson.has(pVValue)) {
            podJsonArray = datajson.getJSONArray(pVValue);
        }

        if (datajson.has(UVValue)) {
            dataLevelJsonArray = datajson.getJSONArray(UVValue);
        }

        // Each array element becomes an Entry at x = its position. For example,
        // [{"value":"5","time":"10:00"},{"value":"","time":"11:00"}] yields (5,0) and (0,1),
        // labels ["10:00","11:00"], and firstSeriesLast = 0.
        if (dataJsonArray != null) {
            for (int i = 0; i < dataJsonArray.length(); i++) {
                JSONObject jsonObj = (JSONObject) dataJsonArray.get(i);
                // A missing, null or empty "value" counts as 0. A non-numeric value throws
                // NumberFormatException, which setData does not catch.
                Object vals = !jsonObj.isNull("value") && !TextUtils.isEmpty(jsonObj.getString("value"))
                        ? jsonObj.getString("value") : "0";
                String valueStr = String.valueOf(vals);
                float value = Float.parseFloat(valueStr);
                Entry entry = new Entry(
                        value, i /* xIndex */);
                // Only the element at the last index updates the stored last value.
                if (i == dataJsonArray.length() - 1) {
                    firstSeriesLast = value;
                }
                // An element without "time" adds an empty label, which keeps the label count equal
                // to the first series' point count.
                String timeLabelValue = (jsonObj.has("time")) ? jsonObj.getString("time") : "";
                timeLabels.add(timeLabelValue);
                yVals.add(entry);
            }
        }

        // The second and third series add no labels; their x indexes share the axis labelled by
        // the first series.
        if (podJsonArray != null) {
            for (int i = 0; i < podJsonArray.length(); i++) {
                JSONObject jsonObj = (JSONObject) podJsonArray.get(i);
                Object vals = !jsonObj.isNull("value") && !TextUtils.isEmpty(jsonObj.getString("value"))
                        ? jsonObj.getString("value") : "0";
                String valueStr = String.valueOf(vals);
                float value = Float.parseFloat(valueStr);
                Entry entry = new Entry(
                        value, i /* xIndex */);
                if (i == podJsonArray.length() - 1) {
                    secondSeriesLast = value;
                }
                yVals2.add(entry);
            }
        }

        if (dataLevelJsonArray != null) {
            for (int i = 0; i < dataLevelJsonArray.length(); i++) {
                JSONObject jsonObj = (JSONObject) dataLevelJsonArray.get(i);
                Object vals = !jsonObj.isNull("value") && !TextUtils.isEmpty(jsonObj.getString("value"))
                        ? jsonObj.getString("value") : "0";
                String valueStr = String.valueOf(vals);
                float value = Float.parseFloat(valueStr);
                Entry entry = new Entry(
                        value, i /* xIndex */);
                if (i == dataLevelJsonArray.length() - 1) {
                    thirdSeriesLast = value;
                }

                yVals3.add(entry);
            }
        }

        LineDataSet set1 = new LineDataSet(yVals, firstSeriesLabel);
        LineDataSet set2 = new LineDataSet(yVals2, secondSeriesLabel);
        LineDataSet set3 = new LineDataSet(yVals3, thirdSeriesLabel);

        set1.setColor(Color.parseColor("#00C0BF"));
        set2.setColor(Color.parseColor("#F26077"));
        set3.setColor(Color.parseColor("#DEAD26"));

        styleDataSet(set1);
        styleDataSet(set2);
        styleDataSet(set3);

        // The second series is added first, ahead of the first and third.
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(set2);
        dataSets.add(set1);
        dataSets.add(set3);

        return new LineData(timeLabels, dataSets);
    }

    /**
     * Casting drops the fraction, so 12.7 is returned as 12.
     */
    public int getFirstSeriesLast() {
        return (int) firstSeriesLast;
    }

    public int getSecondSeriesLast() {
        return (int) secondSeriesLast;
    }

    public int getThirdSeriesLast() {
        return (int) thirdSeriesLast;
    }

    public String getFirstSeriesLabel() {
        return firstSeriesLabel;
    }

    public String getSecondSeriesLabel() {
        return secondSeriesLabel;
    }

    public String getThirdSeriesLabel() {
        return thirdSeriesLabel;
    }

    /**
     * Applies the styling shared by all three series: thin lines, small green point markers, a
     * cyan fill under the line, and no per-point value text.
     */
    public void styleDataSet(LineDataSet set) {
        set.setLineWidth(1f);
        set.setCircleSize(1f);
        set.setCircleColor(Color.GREEN);

        set.setDrawFilled(true);
        set.setFillColor(Color.CYAN);

        set.setDrawValues(false);
        set.setHighLightColor(Color.YELLOW);

    }
}
