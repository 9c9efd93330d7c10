/*
 * Shows one patient's readings for one medical indicator as a line chart and a list, and lets the
 * user add or edit readings. onCreate reads the patient, indicator and any preloaded
 * MedicalIndexBean from the intent, wires the list, chart and indicator spinner, then draws from
 * that bean. A spinner pick, an added value and an edited value each end in getSimpleMedicalIndex,
 * which refetches the indicator and redraws through initLineChart and the adapter. The chart
 * helpers share entries and yMaxValue, so initChartData has to run before initChart and
 * initChartBackground.
 */
package com.sytaren.chronic.manager.ui

import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sytaren.chronic.manager.BaseActivity
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.EditMedicalIndexValueBean
import com.sytaren.chronic.manager.bean.IndexDictionary
import com.sytaren.chronic.manager.bean.MedicalIndexBean
import com.sytaren.chronic.manager.bean.MedicalIndexValueBean
import com.sytaren.chronic.manager.databinding.ActivityAddMedicalIndexBinding
import com.sytaren.chronic.manager.interf.ItemClickListener
import com.sytaren.chronic.manager.remote.DictionaryManager
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.ui.adapter.MedicalIndexRvAdapter
import com.sytaren.chronic.manager.utils.MyValueFormatter
import com.sytaren.chronic.manager.utils.ToastUtil
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

/**
 * Also serves as the click listener for both the root binding and the title bar.
 */
class AddMedicalIndexActivity : BaseActivity(), View.OnClickListener {

    /**
     * Id of the indicator on screen, set from the intent and then by the spinner; new readings are
     * filed under it and every reload fetches it.
     */
    private var indicatorIdPath: Int = 0

    /**
     * Patient whose readings are shown, -1 if the intent has none; passed as both patient
     * arguments of every fetch.
     */
    private var patientId: Int = 0

    /**
     * Only feeds the adapter's first list; later loads reach the adapter through setData instead.
     */
    private var mData: List<MedicalIndexValueBean>? = null

    private lateinit var linearLayoutManager: LinearLayoutManager

    private var mMedicalIndexBean: MedicalIndexBean? = null

    private lateinit var adapter: MedicalIndexRvAdapter

    private lateinit var mBinding: ActivityAddMedicalIndexBinding

    /**
     * Chart points, x being a reading's position in the list and y its value; rebuilt by
     * initChartData and read by initChart and initChartBackground.
     */
    var entries: MutableList<Entry> = ArrayList()

    /**
     * Top of the left axis; stays at its previous value when no reading is above 0.
     */
    private var yMaxValue = 5F

    /**
     * Range and unit of the current indicator, shown above the list and handed to the adapter.
     */
    private var mIndexDictionary: IndexDictionary? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, which happens in
        // DataBindingUtil.setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        window?.setFormat(PixelFormat.TRANSPARENT)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_medical_index)
        mBinding.onClick = this
        mBinding.titleLl.onClick = this
        mBinding.titleLl.action1Tv.text = "添加"
        patientId = intent.getIntExtra("patientId", -1)
        // Without an extra, falls back to the id of the dictionary's first entry.
        indicatorIdPath = intent.getIntExtra(
            "indicatorIdPath",
            DictionaryManager.getId(0)
        )
        val serializable = intent.getSerializableExtra("medicalIndexBean")
        // A missing extra or one of another type leaves the bean null, so the chart starts empty
        // and the list has no data.
        mMedicalIndexBean = if (serializable is MedicalIndexBean) serializable else null
        mBinding.titleLl.title.text = "新增指标"

        mIndexDictionary = DictionaryManager.getIndexDictionary(indicatorIdPath)
        mIndexDictionary?.let {
            // For example, min 1, max 10 and unit U show as "1 - 10 U".
            mBinding.valueDescTv.text = "${it.min} - ${it.max} ${it.unit}"
        }

        linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        mBinding.rv.layoutManager = linearLayoutManager
        // itemDecoration and itemClickListener are property initializers, so they already exist
        // here although declared further down.
        mBinding.rv.addItemDecoration(itemDecoration)
        mData = mMedicalIndexBean?.indicators
        adapter = MedicalIndexRvAdapter(mData, mIndexDictionary, itemClickListener)
        mBinding.rv.adapter = adapter

        mBinding.lineChart.setNoDataText("尚未添加监测数据")
        mBinding.lineChart.description.isEnabled = false
        mBinding.lineChart.setDoubleTapToZoomEnabled(false)
        mBinding.lineChart.setScaleEnabled(true)
        mBinding.lineChart.isScaleXEnabled = true
        // Only horizontal pinch-zoom; the y range stays as initChartBackground set it.
        mBinding.lineChart.isScaleYEnabled = false

        // Draws the intent's bean, or an empty chart with y from 0 to 5 when there is none.
        initLineChart(mMedicalIndexBean)

        val allName = DictionaryManager.getAllName()
        allName?.let {
            val adapter =
                ArrayAdapter(this, R.layout.custom_spinner_dropdown_item, it)
            adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item)
            mBinding.spinner.adapter = adapter
            // The spinner starts on the indicator that was passed in.
            mBinding.spinner.setSelection(it.indices.firstOrNull { i -> DictionaryManager.getId(i) == indicatorIdPath } ?: 0)
        }

        // Set after setSelection; each selection switches indicator and refetches, so once the
        // request returns the chart and list show the picked indicator.
        mBinding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Spinner positions map to dictionary ids by index, the same mapping used for the
                // initial selection.
                indicatorIdPath = DictionaryManager.getId(position)
                mIndexDictionary = DictionaryManager.getIndexDictionary(indicatorIdPath)
                mIndexDictionary?.let {
                    mBinding.valueDescTv.text = "${it.min} - ${it.max} ${it.unit ?: ""}"
                }
                // Both patient arguments get patientId and both indicator arguments the new id.
                getSimpleMedicalIndex(
                    patientId,
                    indicatorIdPath.toLong(),
                    patientId,
                    indicatorIdPath.toLong()
                )
            }
        }

    }

    /**
     * With a bean, draws its readings; with null, resets to an empty chart with y from 0 to 5. In
     * both branches the data step comes before initChart and initChartBackground, which read
     * entries and yMaxValue.
     */
    private fun initLineChart(medicalIndexBean: MedicalIndexBean?) {
        medicalIndexBean?.let {
            initChartData(it)

            initChart()

            initChartBackground()

        } ?: run {
            yMaxValue = 5F
            entries.clear()
            initChart()
            initChartBackground()
        }
    }

    /**
     * Turns the bean's readings into points in list order and puts yMaxValue 20% above the
     * largest. E.g. readings 4, 10, 7 give points (0,4), (1,10), (2,7) and a y top of 12. If
     * indicators is null or no reading is above 0, entries end up empty or unscaled and yMaxValue
     * keeps its previous value.
     */
    private fun initChartData(medicalIndexBean: MedicalIndexBean) {
        entries.clear()
        var tempMaxValue = 0F
        medicalIndexBean.indicators?.forEachIndexed { index, medicalIndexValueBean ->
            Timber.tag("XXXXXXX").d("$index:$medicalIndexValueBean")
            medicalIndexValueBean.value.let {
                if (it > tempMaxValue) {
                    tempMaxValue = it.toFloat()
                }
            }
            entries.add(Entry(index.toFloat(), medicalIndexValueBean.value.toFloat()))
        }
        if (tempMaxValue != 0F) {
            yMaxValue = (tempMaxValue * 1.2).toFloat()
        }
    }

    private fun initChartBackground() {
        val xAxis = mBinding.lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // One label per point; granularity 1 keeps labels on whole positions.
        xAxis.setLabelCount(entries.size, false)
        xAxis.granularity = 1F
        // x runs from 0 to entries.size, one step past the last point at size-1; e.g. 3 points
        // give an axis from 0 to 3.
        xAxis.axisMaximum = entries.size.toFloat()
        xAxis.axisMinimum = 0F
        xAxis.gridColor = Color.TRANSPARENT

        val yAxisRight = mBinding.lineChart.axisRight
        val yAxisLeft = mBinding.lineChart.axisLeft
        // Only the left axis is drawn.
        yAxisRight.isEnabled = false

        // y runs from 0 up to the value set by initChartData, or the default of 5.
        yAxisLeft.axisMaximum = yMaxValue
        yAxisLeft.axisMinimum = 0F
        yAxisLeft.textColor = Color.parseColor("#F44336")
        yAxisLeft.axisLineColor = Color.YELLOW

        yAxisLeft.gridColor = Color.parseColor("#9C27B0")

        // Zero is written as 0 and every other label with two decimals.
        yAxisLeft.valueFormatter = AddMedicalIndexAxisFormatter()

    }

    /**
     * Builds one filled data set from entries, hands it to the chart and redraws. Its label comes
     * from the field mMedicalIndexBean, not from initLineChart's argument, so callers set the
     * field before calling initLineChart.
     */
    private fun initChart() {
        val set = LineDataSet(entries, mMedicalIndexBean?.name)
        set.setCircleColor(Color.parseColor("#67BCFF"))
        set.color = Color.parseColor("#67BCFF")
        set.setDrawCircleHole(false)
        set.setDrawFilled(true)
        set.valueFormatter = MyValueFormatter()

        val data = LineData()
        data.addDataSet(set)

        mBinding.lineChart.data = data
        val description = Description()
        description.text = ""
        mBinding.lineChart.description = description

        mBinding.lineChart.invalidate()
    }

    /**
     * Back closes the screen and the title action opens the add dialog; any other id does nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_ll -> {
                finish()
            }
            R.id.action_ll -> {
                showAddDialog()
            }
        }
    }

    /**
     * Posts a new reading on the io scheduler and, once the server completes, refetches on the
     * main thread. The reload uses the indicatorIdPath current at that moment, which differs from
     * the saved one if the spinner changed meanwhile. Failures only print and toast, leaving the
     * chart as it was.
     */
    private fun addMedicalIndex(patientId: Int, medicalIndexValueBean: MedicalIndexValueBean) {
        addDisposable(
            ServerApi.obtain().addMedicalIndex(patientId, medicalIndexValueBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    getSimpleMedicalIndex(
                        patientId,
                        indicatorIdPath.toLong(),
                        patientId,
                        indicatorIdPath.toLong()
                    )
                }, AddMedicalIndexAddErrorConsumer)

        )

    }

    /**
     * Fetches the indicator's readings and redraws. The parameter indicatorIdPath shadows the
     * field, so only the arguments decide what is fetched. On error the bean is cleared and chart
     * and list are emptied, so a failed load leaves no earlier indicator's data on screen.
     */
    private fun getSimpleMedicalIndex(
        idPath: Int,
        indicatorIdPath: Long,
        id: Int,
        indicatorId: Long
    ) {
        addDisposable(
            ServerApi.obtain().getSimpleMedicalIndex(idPath, indicatorIdPath, id, indicatorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    Timber.d("Any :$it")
                    // Stored before initLineChart because initChart names the data set from this
                    // field.
                    mMedicalIndexBean = it
                    initLineChart(it)
                    // The list gets the dictionary current now, matching the range text above it.
                    adapter.setData(it.indicators, mIndexDictionary)
                }, Consumer {
                    it.printStackTrace()
                    mMedicalIndexBean = null
                    initLineChart(mMedicalIndexBean)
                    adapter.clearAllData()
                })

        )
    }

    /**
     * Opens the add form; the lookups run on the inflated view, so they work even though the
     * dialog is already showing.
     */
    private fun showAddDialog() {
        val dialog = AlertDialog.Builder(this).create()
        val view: View = View.inflate(this, R.layout.add_index_dialog, null)
        dialog.setView(view)
        dialog.show()
        view.findViewById<TextView>(R.id.title_tv).text = "添加指数值"
        val contentEt = view.findViewById<EditText>(R.id.content_et)
        val timeLayout = view.findViewById<LinearLayout>(R.id.time_ll)
        val timeTv = view.findViewById<TextView>(R.id.time_tv)
        val sureBtn = view.findViewById<Button>(R.id.btn_sure)
        val cancelBtn = view.findViewById<Button>(R.id.btn_cancel)

        // Picking a date writes it into timeTv as yyyy-MM-dd, the pattern parsed below.
        timeLayout.setOnClickListener(AddDialogDateClickListener(this, timeTv))

        sureBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val contentStr = contentEt.text.toString()
                val timeStr = timeTv.text.toString()
                when {
                    // Text that is not a number, including empty text, is refused first; only then
                    // is the date checked.
                    contentStr.toDoubleOrNull() == null -> {
                        ToastUtil.show("请输入指数值")
                    }
                    timeStr.isEmpty() -> {
                        ToastUtil.show("请选择监测时间")
                    }
                    else -> {
                        // The day parses as midnight in the device's time zone and is rewritten as
                        // wall-clock time in GMT+08:00; the quoted Z is fixed text. E.g. on a UTC
                        // device midnight becomes 08:00:00.000.
                        val date = SimpleDateFormat("yyyy-MM-dd").parse(timeStr)
                        val timeZone = TimeZone.getTimeZone("GMT+08:00")
                        val format: DateFormat =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        format.timeZone = timeZone
                        val time = format.format(date)
                        Timber.d("time  :$time")
                        // The reading is filed under the indicator selected now.
                        val medicalIndexValueBean = MedicalIndexValueBean(
                            indicatorIdPath.toLong(),
                            contentStr.toDouble(),
                            time
                        )
                        addMedicalIndex(patientId, medicalIndexValueBean)

                        // Closes without waiting for the request; a failure surfaces only as a
                        // toast.
                        dialog.dismiss()
                    }

                }
            }
        })
        cancelBtn.setOnClickListener(AddDialogCancelListener(dialog))
    }

    /**
     * Opens the add layout prefilled with an existing reading; saving sends only the value and
     * time, keyed by the reading's id.
     */
    private fun showEditDialog(medicalIndexValueBean: MedicalIndexValueBean) {
        val dialog = AlertDialog.Builder(this).create()

        val view: View = View.inflate(this, R.layout.add_index_dialog, null)
        dialog.setView(view)
        dialog.show()

        view.findViewById<TextView>(R.id.title_tv).text = "修改指数值"
        val contentEt = view.findViewById<EditText>(R.id.content_et)
        val timeLayout = view.findViewById<LinearLayout>(R.id.time_ll)
        val timeTv = view.findViewById<TextView>(R.id.time_tv)
        val sureBtn = view.findViewById<Button>(R.id.btn_sure)
        val cancelBtn = view.findViewById<Button>(R.id.btn_cancel)

        // In the form that saving parses back, whatever the device's locale.
        val value = String.format(Locale.ROOT, "%.2f", medicalIndexValueBean.value)
        contentEt.setText(value)
        // Shown as is, but saving parses it with yyyy-MM-dd, so it must already be in that form
        // unless the user picks a new date.
        timeTv.text = "${medicalIndexValueBean.timeDate}"

        timeLayout.setOnClickListener(EditDialogDateClickListener(this, timeTv))

        sureBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val contentStr = contentEt.text.toString()
                val timeStr = timeTv.text.toString()
                // Same checks and date conversion as the add dialog.
                when {
                    contentStr.toDoubleOrNull() == null -> {
                        ToastUtil.show("请输入指数值")
                    }
                    timeStr.isEmpty() -> {
                        ToastUtil.show("请选择监测时间")
                    }
                    else -> {
                        val date = SimpleDateFormat("yyyy-MM-dd").parse(timeStr)
                        val timeZone = TimeZone.getTimeZone("GMT+08:00")
                        val format: DateFormat =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                        format.timeZone = timeZone
                        val time = format.format(date)
                        Timber.d("time  :$time")

                        val editMedicalIndexValueBean =
                            EditMedicalIndexValueBean(contentStr.toDouble(), time)

                        // The patient and the reading id select the record; the indicator is not
                        // resent.
                        editMedicalIndex(
                            patientId,
                            medicalIndexValueBean.id,
                            editMedicalIndexValueBean
                        )

                        dialog.dismiss()
                    }

                }
            }
        })
        cancelBtn.setOnClickListener(EditDialogCancelListener(dialog))
    }

    /**
     * Sends the edit, then on success refetches the current indicator and toasts success; errors
     * go to AddMedicalIndexEditErrorConsumer.
     */
    private fun editMedicalIndex(
        patientId: Int,
        medicalIndexValueId: Long,
        editMedicalIndexValueBean: EditMedicalIndexValueBean
    ) {
        addDisposable(
            ServerApi.obtain()
                .editMedicalIndexValue(patientId, medicalIndexValueId, editMedicalIndexValueBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    getSimpleMedicalIndex(
                        patientId,
                        indicatorIdPath.toLong(),
                        patientId,
                        indicatorIdPath.toLong()
                    )
                    ToastUtil.show(R.string.edit_success)
                }, AddMedicalIndexEditErrorConsumer)
        )
    }

    /**
     * Tapping a list row opens the edit dialog for that row's reading.
     */
    private val itemClickListener = object : ItemClickListener<MedicalIndexValueBean> {
        override fun onItemClick(view: View, position: Int, data: MedicalIndexValueBean) {
            Timber.d("data: $data")
            showEditDialog(data)
        }
    }

    /**
     * Spaces the rows: each row gets a top margin and only the last also gets a bottom one; with
     * null data none gets the bottom margin. It reads adapter, which onCreate sets before the list
     * lays out.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            itemPosition: Int,
            parent: RecyclerView
        ) {
            outRect.top = this@AddMedicalIndexActivity.resources
                .getDimensionPixelSize(R.dimen.second_margin)
            outRect.bottom = 0
            if (adapter.getData() != null && itemPosition == adapter.getData()!!.size - 1) {
                outRect.bottom = this@AddMedicalIndexActivity.resources
                    .getDimensionPixelSize(R.dimen.second_margin)
            }
        }
    }

}
