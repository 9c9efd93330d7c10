/*
 * Lets the user edit one existing treatment record and send it to the server. onCreate reads the
 * user id, the case history id and a serialized HealingCaseBean from the intent, fills the form
 * from that bean, and sends clicks from both the title bar and the form to onClick. The confirm
 * action checks the fields, writes them back into the same bean, and passes it to editHealingCase.
 * That method runs the request on an io thread and handles the result on the main thread. The date
 * field is set by a picker popup as yyyy-MM-dd text.
 */
package com.sytaren.chronic.manager.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.sytaren.chronic.manager.BaseActivity
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.bean.HealingCaseBean
import com.sytaren.chronic.manager.databinding.ActivityEditHealingBinding
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.timepicker.SelectDateMonthDayTimePop
import com.sytaren.chronic.manager.utils.DateUtils
import com.sytaren.chronic.manager.utils.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone
import timber.log.Timber

/**
 * description : 编辑治疗方案
 */
class EditHealingActivity : BaseActivity(), View.OnClickListener {

    /**
     * Stays -1 when the intent lacks the extra, and is then sent to the server as -1.
     */
    private var userId: Int = -1
    private var caseHistoryId: Int = -1
    private lateinit var mBinding: ActivityEditHealingBinding

    private lateinit var healingCaseBean: HealingCaseBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_edit_healing)
        userId = intent.getIntExtra("userId", -1)
        caseHistoryId = intent.getIntExtra("caseHistoryId", -1)
        // The cast throws if "data" is missing or is not a HealingCaseBean, so every caller must
        // put it in the intent.
        healingCaseBean = intent.getSerializableExtra("data") as HealingCaseBean

        mBinding.titleLl.title.text = "修改治疗信息"
        mBinding.titleLl.action1Tv.text = "确定"

        mBinding.titleLl.onClick = this
        mBinding.onClick = this
        initView()
    }

    private fun initView() {
        healingCaseBean.let {
            mBinding.editHealingNameEt.setText(it.name)

            // The confirm action later parses this text as yyyy-MM-dd, so it must start with a
            // date in that form.
            mBinding.editHealingYearTv.text = it.timeDate.toString()

            mBinding.editHealingCaseEt.setText(it.plan)
            mBinding.editHealingEffectEt.setText(it.curativeEffect)
            mBinding.editHealingDescEt.setText(it.description)
        }
    }

    /**
     * One handler serves the back button, the confirm button and the date field; clicks on any
     * other view are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_ll -> {
                finish()
            }
            R.id.action_ll -> {
                val timeDateStr = mBinding.editHealingYearTv.text.toString()
                val nameStr = mBinding.editHealingNameEt.text.toString()
                if (nameStr.isEmpty()) {
                    ToastUtil.show("治疗名称不能为空")
                    return
                }
                // The name and time are checked before the date is converted, but the plan is
                // checked only after parsing.
                if (timeDateStr.isEmpty()) {
                    ToastUtil.show("治疗时间不能为空")
                    return
                }
                val dayFormat = SimpleDateFormat("yyyy-MM-dd")
                // Reads the day as midnight in the device's default time zone, and throws
                // ParseException if the text does not start with a yyyy-MM-dd date.
                val date = dayFormat.parse(timeDateStr)
                val timeZone = TimeZone.getTimeZone("GMT+08:00")

                // The 'Z' is literal text while the digits are GMT+08:00 clock time, so on a
                // GMT+00:00 device a day gives T08:00:00.000Z and on a GMT+08:00 device it gives
                // T00:00:00.000Z.
                val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                df.timeZone = timeZone
                val timeStr = df.format(date)
                Timber.d("time  :$timeStr")
                val planStr = mBinding.editHealingCaseEt.text.toString()
                if (planStr.isEmpty()) {
                    ToastUtil.show("治疗方案不能为空")
                    return
                }
                val effectStr = mBinding.editHealingEffectEt.text.toString()
                val descStr = mBinding.editHealingDescEt.text.toString()

                // The intent's bean is changed in place, and its existing id is kept as the key
                // passed to editHealingCase.
                healingCaseBean.name = nameStr
                healingCaseBean.time = timeStr
                healingCaseBean.plan = planStr
                healingCaseBean.curativeEffect = effectStr
                healingCaseBean.description = descStr

                editHealingCase(healingCaseBean)
            }
            R.id.edit_healing_year_tv -> {
                hideSoftKeyboard()
                mBinding.editHealingYearTv.isFocusable = true
                mBinding.editHealingYearTv.isFocusableInTouchMode = true
                val menu = SelectDateMonthDayTimePop(this, v, true)
                menu.setOnDateTimeSetListener(object : SelectDateMonthDayTimePop.OnDateTimeSetListener {
                    override fun OnDateTimeSet(milliseconds: Long, view: View) {
                        // dateStr is set only when formatting succeeds.
                        var dateStr: String? = null
                        try {
                            dateStr = DateUtils.longToString(milliseconds, "yyyy-MM-dd")
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                        mBinding.editHealingYearTv.text = dateStr.toString()
                    }
                })
            }
        }
    }


    /**
     * The subscription is handed to addDisposable. On success the activity shows a message and
     * closes; on error it stays open with the edited values, so the user can try again.
     */
    private fun editHealingCase(healingCaseBean: HealingCaseBean) {
        addDisposable(ServerApi.obtain().editHealingCase(userId, caseHistoryId, healingCaseBean.id, healingCaseBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action {
                    ToastUtil.show(getString(R.string.edit_success))
                    finish()
                }, Consumer {
                    it.printStackTrace()
                    ToastUtil.show(getString(R.string.edit_fail))
                }))
    }

}
