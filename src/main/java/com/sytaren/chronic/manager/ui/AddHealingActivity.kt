/*
 * Collects a treatment entry (name, date, plan, effect and notes) for one user's case history and
 * posts it to the server. onCreate reads the user and case-history ids from the intent and routes
 * clicks from the title bar and the layout to onClick. Tapping the date field opens a picker that
 * writes the chosen day back as text. The title-bar action checks the fields, turns that text into
 * a timestamp string and passes a HealingCaseBean to addHealingCase.
 */
package com.sytaren.chronic.manager.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.sytaren.chronic.manager.BaseActivity
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.HealingCaseBean
import com.sytaren.chronic.manager.databinding.ActivityAddHealingBinding
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.timepicker.SelectDateMonthDayTimePop
import com.sytaren.chronic.manager.utils.DateUtils
import com.sytaren.chronic.manager.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone
import timber.log.Timber

class AddHealingActivity : BaseActivity(), View.OnClickListener {

    private lateinit var mBinding: ActivityAddHealingBinding

    /**
     * Both ids stay at -1 when the intent lacks the extra, and that value is sent to the server
     * unchanged.
     */
    private var userId: Int = -1
    private var caseHistoryId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_healing)
        userId = intent.getIntExtra("userId", -1)
        caseHistoryId = intent.getIntExtra("caseHistoryId", -1)
        mBinding.titleLl.title.text = "添加治疗信息"
        mBinding.titleLl.action1Tv.text = "确定"
        mBinding.titleLl.setOnClick(this)
        mBinding.setOnClick(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_ll -> finish()
            R.id.add_healing_year_tv -> {
                hideSoftKeyboard()
                mBinding.addHealingYearTv.isFocusable = true
                mBinding.addHealingYearTv.isFocusableInTouchMode = true
                // The picker's callback runs later, after the user picks a day, and fills the
                // field in "yyyy-MM-dd" form that the action branch parses back.
                SelectDateMonthDayTimePop(this, v, true)
                        .setOnDateTimeSetListener { milliseconds, view ->
                            var text: String? = null
                            try {
                                text = DateUtils.longToString(milliseconds, "yyyy-MM-dd")
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                            mBinding.addHealingYearTv.text = text.toString()
                        }
            }
            R.id.action_ll -> {
                val name = mBinding.addHealingNameEt.text.toString()
                // The name, date and plan are checked in that order, and the first empty one shows
                // its toast and returns, so the fields after it are not checked.
                if (name.isNullOrEmpty()) {
                    ToastUtil.show("治疗名称不能为空")
                    return
                }
                val timeText = mBinding.addHealingYearTv.text.toString()
                if (timeText.isNullOrEmpty()) {
                    ToastUtil.show("治疗时间不能为空")
                    return
                }

                // Convert the picked date into the timestamp format sent to the server
                val date = SimpleDateFormat("yyyy-MM-dd").parse(timeText)
                // The day is parsed at midnight in the device's zone and then printed in
                // GMT+08:00, so a device at UTC sends T08:00:00.000. The trailing 'Z' is only a
                // literal character.
                val timeZone = TimeZone.getTimeZone("GMT+08:00")
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                dateFormat.timeZone = timeZone
                val time = dateFormat.format(date)
                Timber.d("time  :$time")

                val plan = mBinding.addHealingCaseEt.text.toString()
                if (plan.isNullOrEmpty()) {
                    ToastUtil.show("治疗方案不能为空")
                    return
                }
                val result = mBinding.addHealingEffectEt.text.toString()
                val helpNote = mBinding.addHealingDescEt.text.toString()
                // The id is -1 for a new entry, and effect and notes may be empty.
                addHealingCase(HealingCaseBean(-1, name, time, plan, result, helpNote))
            }
        }
    }

    private fun addHealingCase(healingCaseBean: HealingCaseBean) {
        // The request runs on the io scheduler, and its result is handled on the main thread,
        // where the toast and finish must run.
        addDisposable(ServerApi.obtain().addHealingCase(userId, caseHistoryId, healingCaseBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            ToastUtil.show(getString(R.string.add_success))
                            // The screen closes only on success; on failure it stays open with its
                            // input kept, so the user can send again.
                            finish()
                        },
                        {
                            it.printStackTrace()
                            ToastUtil.show(getString(R.string.add_fail))
                        }
                ))
    }
}
