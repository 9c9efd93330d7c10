/*
 * Runs the app's main screen: a three-page ViewPager driven by a bottom tab bar, where tab clicks
 * set the page and page changes set which icon and label pair is highlighted. On creation it reads
 * the most recent call log number and, if it looks like a mobile number, looks up the patient and
 * opens their detail screen. Every resume fetches the medical index dictionary and hands it to
 * DictionaryManager. Both requests run on the io scheduler, deliver on the main thread, and are
 * registered through addDisposable.
 */
package com.sytaren.chronic.manager.ui

import android.content.Intent
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.sytaren.chronic.manager.BaseActivity
import com.sytaren.chronic.manager.R
import com.sytaren.chronic.manager.databinding.ActivityMainBinding
import com.sytaren.chronic.manager.remote.DictionaryManager
import com.sytaren.chronic.manager.remote.ServerApi
import com.sytaren.chronic.manager.ui.adapter.TabFragmentPagerAdapter
import com.sytaren.chronic.manager.utils.CallLogUtil
import com.sytaren.chronic.manager.utils.DataCheck
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MainActivity : BaseActivity(), View.OnClickListener, ViewPager.OnPageChangeListener {

    private lateinit var mBinding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, otherwise the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)

        window?.setFormat(PixelFormat.TRANSPARENT)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // Binds the layout's onClick variable so the tab containers' clicks reach onClick(v)
        // below.
        mBinding.apply { onClick = this@MainActivity }
        val adapter = TabFragmentPagerAdapter(supportFragmentManager)
        mBinding.vp.apply { addOnPageChangeListener(this@MainActivity) }
        mBinding.vp.adapter = adapter
        // Starting state is set by hand to match page 0; the group views keep their layout
        // defaults here, unlike in onPageSelected.
        mBinding.vp.currentItem = 0
        mBinding.homeIv.isSelected = true
        mBinding.homeTv.isSelected = true
        mBinding.personIv.isSelected = false
        mBinding.personTv.isSelected = false

        // 拿取最近一次来电记录
        CallLogUtil.getLastCallLog(contentResolver)?.let {
            // A null result skips the lookup, and a number that fails the mobile check never
            // triggers a request.
            if (DataCheck.isMobileNO(it)) queryPatientInfo(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only the first launch, so the dictionary is
        // refetched each time.
        getMedicalIndexDictionaries()
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    /**
     * Positions 0, 1 and 2 map to home, group and person; exactly one pair is selected, and any
     * other position leaves the highlight unchanged.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                mBinding.homeIv.isSelected = true
                mBinding.homeTv.isSelected = true
                mBinding.groupIv.isSelected = false
                mBinding.groupTv.isSelected = false
                mBinding.personIv.isSelected = false
                mBinding.personTv.isSelected = false
            }

            1 -> {
                mBinding.homeIv.isSelected = false
                mBinding.homeTv.isSelected = false
                mBinding.groupIv.isSelected = true
                mBinding.groupTv.isSelected = true
                mBinding.personIv.isSelected = false
                mBinding.personTv.isSelected = false
            }

            2 -> {
                mBinding.homeIv.isSelected = false
                mBinding.homeTv.isSelected = false
                mBinding.groupIv.isSelected = false
                mBinding.groupTv.isSelected = false
                mBinding.personIv.isSelected = true
                mBinding.personTv.isSelected = true
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Only sets the page; the tab highlight changes through onPageSelected.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.home_ll -> {
                mBinding.vp.currentItem = 0
            }

            R.id.group_ll -> {
                mBinding.vp.currentItem = 1
            }

            R.id.person_ll -> {
                mBinding.vp.currentItem = 2
            }
        }
    }

    /**------------------- 网络请求相关方法 ------------------*/

    // 根据电话号码精确查询
    private fun queryPatientInfo(phone: String) {
        addDisposable(ServerApi.obtain()
            .queryPatientByPhone(phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // An empty list means no match and nothing opens; with several matches only the
                // first is used.
                if (it.entities.isNotEmpty()) {
                    startActivity(
                        Intent(this, PatientDetailActivity::class.java).apply {
                            putExtra("id", it.entities[0].id)
                            putExtra("data", it.entities[0])
                        })
                }
            }, {
                // Failures are only logged at debug level, with no feedback to the user.
                Timber.d("未匹配到患者信息")
            }))
    }

    // 辅检指标数据字典: 初始化和更新
    private fun getMedicalIndexDictionaries() {
        addDisposable(ServerApi.obtain()
            .getMedicalIndexDictionaries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("getMedicalIndexDictionaries : $it")
                // Only a successful response reaches saveData.
                DictionaryManager.saveData(it)
            },{
                // On failure saveData is not called, so nothing is stored from this request.
                it.printStackTrace()
            }))
    }
}
