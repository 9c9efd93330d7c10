/*
 * Plots the recorded values of one medical indicator as a line chart. newInstance puts the patient
 * id, position and serializable bean into the fragment arguments, and onViewCreated reads them
 * back and sets up zoom and scroll on the chart. It then turns each indicator value into an Entry
 * and derives the left-axis ceiling. Last it calls initChart and then initChartBackground, which
 * both read the shared entries list and yMaxValue, so the loop that fills them must run first.
 */
package com.sytaren.chronic.manager.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.sytaren.chronic.manager.BaseFragment
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.MedicalIndexBean
import com.sytaren.chronic.manager.databinding.FragmetMedicalIndexBinding
import com.sytaren.chronic.manager.remote.DictionaryManager
import com.sytaren.chronic.manager.utils.MyValueFormatter
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter

import timber.log.Timber

class MedicalIndexDetailFragment : BaseFragment(), View.OnClickListener {
    private lateinit var mBinding: FragmetMedicalIndexBinding
    private var mMedicalIndexBean: MedicalIndexBean? = null
    private var patientId = -1
    private var indicatorId = -1
    /**
     * One point per indicator value, with x set to the value's list index (0 to n-1); filled once
     * in onViewCreated.
     */
    private val entries = mutableListOf<Entry>()
    /**
     * Left-axis ceiling; stays at 5 unless some value is greater than 0.
     */
    private var yMaxValue = 5f
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragmet_medical_index,
            container,
            false
        )
        mBinding.setOnClick(this)
        return mBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the bean stays null, both ids stay -1 and the chart keeps its no-data
        // text.
        if (arguments != null) {
            patientId = requireArguments().getInt("patientId")
            val position = requireArguments().getInt("position")
            // The keys read here must match those written in newInstance.
            mMedicalIndexBean =
                requireArguments().getSerializable("medicalIndexBean") as MedicalIndexBean
            indicatorId = DictionaryManager.getId(position)
            Timber.d("medicalIndexBean:$mMedicalIndexBean")
        }
        mBinding.multiLineGlChart.setNoDataText("尚未添加监测数据")
        mBinding.multiLineGlChart.description.isEnabled = false
        mBinding.multiLineGlChart.setDoubleTapToZoomEnabled(false)
        mBinding.multiLineGlChart.isScaleEnabled = true
        mBinding.multiLineGlChart.setScaleXEnabled(true)
        mBinding.multiLineGlChart.setScaleYEnabled(false)

        // The chart is only filled when a bean was passed.
        mMedicalIndexBean?.let {
            var maxValue = 0f
            it.indicators.forEachIndexed { index, medicalIndexValueBean ->
                Timber.tag("XXXXXXX").d("$index:$medicalIndexValueBean")
                if (medicalIndexValueBean.value > maxValue)
                    maxValue = medicalIndexValueBean.value.toFloat()
                entries.add(Entry(index.toFloat(), medicalIndexValueBean.value.toFloat()))

            }
            // maxValue only rises for values above 0, so it stays 0 for an empty list or
            // non-positive values and the default ceiling is kept. Example: values 3, 7.5, 6 give
            // maxValue 7.5 and yMaxValue 9.0.
            if (maxValue != 0f) {
                yMaxValue = maxValue.times(1.2).toFloat()
            }
            initChart()
            initChartBackground()
        }
    }

    private fun initChartBackground() {
        val xAxis: XAxis = mBinding.multiLineGlChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // With 4 entries the points sit at x 0 to 3 while the axis runs from 0 to 4. The 4 labels
        // are spread over that range, which leaves one unit of empty space after the last point.
        xAxis.setLabelCount(entries.size, true)
        xAxis.granularity = 1f
        xAxis.axisMaximum = entries.size.toFloat()
        xAxis.axisMinimum = 0f
        xAxis.gridColor = Color.TRANSPARENT
        val rightAxis: YAxis = mBinding.multiLineGlChart.axisRight
        val leftAxis: YAxis = mBinding.multiLineGlChart.axisLeft
        rightAxis.isEnabled = false
        // Fixing the range at 0 to yMaxValue puts the top about 20% above the largest value.
        leftAxis.axisMaximum = yMaxValue
        leftAxis.axisMinimum = 0f
        leftAxis.textColor = Color.parseColor("#F44336")
        leftAxis.axisLineColor = Color.YELLOW
        leftAxis.gridColor = Color.parseColor("#9C27B0")
        leftAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // Zero prints as "0" and other values use two decimals, so 9.0 shows as "9.00";
                // String.format uses the default locale.
                return if (value == 0f) "0" else String.format("%.2f", value)
            }
        }
    }

    private fun initChart() {
        // The data set label comes from the bean name, which is null when no bean is set.
        val lineDataSet = LineDataSet(entries, mMedicalIndexBean?.name)
        lineDataSet.setCircleColor(Color.parseColor("#67BCFF")) // 圆的颜色
        lineDataSet.color = Color.parseColor("#67BCFF") // 线的颜色
        lineDataSet.setDrawCircleHole(false)
        lineDataSet.setDrawFilled(true)

        lineDataSet.valueFormatter = MyValueFormatter()
        val lineData = LineData()
        lineData.addDataSet(lineDataSet)
        mBinding.multiLineGlChart.data = lineData
        val description = Description()
        description.text = ""
        mBinding.multiLineGlChart.description = description
        // Redraws the chart with the newly assigned data.
        mBinding.multiLineGlChart.invalidate() // refresh
    }

    override fun onClick(v: View) {
    }

    companion object {
        /**
         * The bean is stored as Serializable, so its class must implement Serializable.
         */
        fun newInstance(
            patientId: Int,
            position: Int,
            medicalIndexBean: MedicalIndexBean
        ): MedicalIndexDetailFragment {
            val bundle = Bundle()
            val fragment = MedicalIndexDetailFragment()
            bundle.putInt("patientId", patientId)
            bundle.putInt("position", position)
            bundle.putSerializable("medicalIndexBean", medicalIndexBean)
            fragment.arguments = bundle
            return fragment
        }
    }
}
